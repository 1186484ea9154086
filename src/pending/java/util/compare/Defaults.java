/*
 * Holds one shared e_2 instance, created when the class is loaded.
 */
package util.compare;

import ck.e_2;

public abstract class Defaults {

    public static final e_2 DEFAULT_INSTANCE = new e_2();
}
