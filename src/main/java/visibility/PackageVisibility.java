/*
 * Defines the singleton package visibility level. Its display text marks a public declaration as
 * package-visible, and it ranks itself against other levels.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
public final class PackageVisibility extends Visibility {

    public static final PackageVisibility INSTANCE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final Visibility normalize() {
        // Maps to the same Visibilities.Protected level as the other visibility classes here.
        return Visibilities.Protected.INSTANCE;
    }

    @Override
    public final Integer compareTo(Visibility visibility) {
        // Returns 0 for this same instance, 1 when the other level is Visibilities.Private or PrivateToThis, and -1 for
        // any other level.
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        Visibilities visibilities = Visibilities.INSTANCE;
        if (visibility != Visibilities.Private.INSTANCE && visibility != Visibilities.PrivateToThis.INSTANCE) {
            return -1;
        }
        return 1;
    }
}
