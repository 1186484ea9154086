/*
 * Queries keyed by qualified name, plus resolving a qk.b_2 id.
 */
package kotlin.descriptors.filter;

import java.util.Collection;

public interface c_2 {
    boolean a(kotlin.reflect.jvm.internal.impl.name.FqName fqName, kotlin.reflect.jvm.internal.impl.name.Name name);

    Collection b(kotlin.reflect.jvm.internal.impl.name.FqName fqName);

    kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor c(kotlin.reflect.jvm.internal.impl.name.ClassId id);
}
