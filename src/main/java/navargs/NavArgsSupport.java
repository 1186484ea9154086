/*
 * Shared first step of the fromBundle methods of the navigation argument classes: checks the
 * bundle, lets it load the argument class's types, and tells whether the key is present.
 */
package navargs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class NavArgsSupport {

    private NavArgsSupport() {
    }

    /**
     * Throws NullPointerException naming the parameter when the bundle is null; a present key with
     * a null value still counts as present.
     */
    public static boolean hasArgument(Bundle bundle, String parameterName, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
