/*
 * Defines the singleton package visibility level. Its display text marks a public declaration as
 * package-visible, and it ranks itself against other levels.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import ri.e_2;

import sj.j1_2;
import sj.k1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import sj.o1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
public final class PackageVisibility extends Visibility {

    public static final PackageVisibility INSTANCE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override // sj.p1_2
    public final String b() {
        return "public/*package*/";
    }

    @Override // sj.p1_2
    public final Visibility c() {
        // Maps to the same Visibilities.c level as the other visibility classes here.
        return Visibilities.c;
    }

    @Override // sj.p1_2
    public final Integer a(Visibility visibility) {
        // Returns 0 for this same instance, 1 when the other level is j1_2.c or k1_2.c, and -1 for
        // any other level.
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        e_2 visibilities = o1_2.a;
        if (visibility != j1_2.c && visibility != k1_2.c) {
            return -1;
        }
        return 1;
    }
}
