/*
 * Defines the singleton protected-and-package visibility level, with its display text and the
 * level it maps to. It ranks itself like the package level, except that g1_2.c gets no ranking.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import ri.e_2;

import sj.g1_2;
import sj.j1_2;
import sj.k1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import sj.o1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
public final class ProtectedAndPackageVisibility extends Visibility {

    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override // sj.p1_2
    public final String b() {
        return "protected/*protected and package*/";
    }

    @Override // sj.p1_2
    public final Visibility c() {
        return Visibilities.c;
    }

    @Override // sj.p1_2
    public final Integer a(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Equality here goes through Intrinsics.areEqual, whereas the package level compares by identity.
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        if (visibility == g1_2.c) {
            // For g1_2.c the result is null rather than a number.
            return null;
        }
        e_2 visibilities = o1_2.a;
        // Otherwise the result is 1 for j1_2.c or k1_2.c and -1 for every other level.
        if (visibility != j1_2.c && visibility != k1_2.c) {
            return -1;
        }
        return 1;
    }
}
