/*
 * One shared e_2 filter whose result depends only on the member's annotations; the class
 * descriptor goes to Intrinsics.x but is otherwise unused.
 */
package kotlin.descriptors.filter;

import fl.j_2;
import fl.s_2;

import qi.Intrinsics;

public final class d_2 implements e_2 {
    public static final d_2 a = new d_2();

    // Excludes members annotated with the platform-dependent marker.
    @Override
    public final boolean a(j_2 classDescriptor, s_2 member) {
        Intrinsics.x(classDescriptor, "classDescriptor");
        return !member.getAnnotations().o(f_2.a);
    }
}
