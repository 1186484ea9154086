/*
 * Yes-or-no test on a class member; a_2 and d_2 implement it.
 */
package kotlin.descriptors.filter;

import fl.j_2;
import fl.s_2;

public interface e_2 {
    boolean a(j_2 classDescriptor, s_2 member);
}
