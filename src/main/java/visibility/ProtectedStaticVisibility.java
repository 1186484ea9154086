/*
 * Defines the singleton protected static visibility level, with its display text and Visibilities.Protected as the
 * level it maps to. It keeps the superclass's ranking against other levels.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
public final class ProtectedStaticVisibility extends Visibility {

    public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
