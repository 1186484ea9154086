/*
 * One shared e_2 filter whose result depends only on the member's annotations; the class
 * descriptor goes to Intrinsics.x but is otherwise unused.
 */
package kotlin.descriptors.filter;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.jvm.internal.Intrinsics;
public final class d_2 implements e_2 {
    public static final d_2 a = new d_2();

    // Excludes members annotated with the platform-dependent marker.
    @Override
    public final boolean a(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return !member.getAnnotations().hasAnnotation(f_2.a);
    }
}
