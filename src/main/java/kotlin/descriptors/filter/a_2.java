/*
 * Permissive implementation of the b_2 and e_2 contracts: its member test accepts every
 * member, and each collection query returns the shared EmptyList.INSTANCE. There are three separate instances,
 * a, b and c, so identity comparisons can tell them apart even though they behave the same.
 */
package kotlin.descriptors.filter;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
public final class a_2 implements b_2, e_2 {
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();
    public static final a_2 c = new a_2();

    @Override
    public boolean a(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return true;
    }

    @Override
    public Collection b(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection c(kotlin.reflect.jvm.internal.impl.name.Name name, ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection d(ClassDescriptor classDescriptor) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection e(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }
}
