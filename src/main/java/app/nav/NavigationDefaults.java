/*
 * Declares one compile-time int constant, NONE, whose value is zero.
 */
package app.nav;

public abstract class NavigationDefaults {
    public static final int NONE = 0;
}
