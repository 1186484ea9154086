/*
 * Permissive implementation of the b_2, e_2 and g_2 contracts: its member test accepts every
 * member, and each collection query returns the shared u_2.a. There are three separate instances,
 * a, b and c, so identity comparisons can tell them apart even though they behave the same.
 */
package kotlin.descriptors.filter;

import fl.j_2;
import fl.s_2;

import java.util.Collection;

import qi.Intrinsics;
import qi.u_2;

public final class a_2 implements b_2, e_2, g_2 {
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();
    public static final a_2 c = new a_2();

    @Override
    public boolean a(j_2 classDescriptor, s_2 member) {
        Intrinsics.x(classDescriptor, "classDescriptor");
        return true;
    }

    @Override
    public Collection b(j_2 classDescriptor) {
        Intrinsics.x(classDescriptor, "classDescriptor");
        return u_2.a;
    }

    @Override
    public Collection c(qk.f_2 name, j_2 classDescriptor) {
        Intrinsics.x(name, "name");
        Intrinsics.x(classDescriptor, "classDescriptor");
        return u_2.a;
    }

    @Override
    public Collection d(j_2 classDescriptor) {
        return u_2.a;
    }

    @Override
    public Collection e(j_2 classDescriptor) {
        Intrinsics.x(classDescriptor, "classDescriptor");
        return u_2.a;
    }
}
