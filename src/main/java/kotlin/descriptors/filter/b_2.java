/*
 * Collection queries on a class descriptor, one also taking a name; a_2 implements them all.
 */
package kotlin.descriptors.filter;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import java.util.Collection;

public interface b_2 {
    Collection b(ClassDescriptor classDescriptor);

    Collection c(kotlin.reflect.jvm.internal.impl.name.Name name, ClassDescriptor classDescriptor);

    Collection d(ClassDescriptor classDescriptor);

    Collection e(ClassDescriptor classDescriptor);
}
