/*
 * Yes-or-no test on a class member; a_2 and d_2 implement it.
 */
package kotlin.descriptors.filter;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
public interface e_2 {
    boolean a(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member);
}
