/*
 * Defines the singleton protected-and-package visibility level, with its display text and the
 * level it maps to. It ranks itself like the package level, except that Visibilities.Internal gets no ranking.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
public final class ProtectedAndPackageVisibility extends Visibility {

    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    @Override
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Equality here goes through Intrinsics.areEqual, whereas the package level compares by identity.
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        if (visibility == Visibilities.Internal.INSTANCE) {
            // For Visibilities.Internal the result is null rather than a number.
            return null;
        }
        Visibilities visibilities = Visibilities.INSTANCE;
        // Otherwise the result is 1 for Visibilities.Private or PrivateToThis and -1 for every other level.
        if (visibility != Visibilities.Private.INSTANCE && visibility != Visibilities.PrivateToThis.INSTANCE) {
            return -1;
        }
        return 1;
    }
}
