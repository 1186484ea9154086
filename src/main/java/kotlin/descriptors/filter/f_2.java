/*
 * Holds the qk.c_2 name that d_2 looks for among member annotations.
 */
package kotlin.descriptors.filter;

public abstract class f_2 {
    public static final kotlin.reflect.jvm.internal.impl.name.FqName a = new kotlin.reflect.jvm.internal.impl.name.FqName("kotlin.internal.PlatformDependent");
}
