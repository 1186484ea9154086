/*
 * Holds the qk.c_2 name that d_2 looks for among member annotations.
 */
package kotlin.descriptors.filter;

public abstract class f_2 {
    public static final qk.c_2 a = new qk.c_2("kotlin.internal.PlatformDependent");
}
