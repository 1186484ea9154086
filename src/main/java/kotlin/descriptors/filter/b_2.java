/*
 * Collection queries on a class descriptor, one also taking a name; a_2 implements them all.
 */
package kotlin.descriptors.filter;

import fl.j_2;

import java.util.Collection;

public interface b_2 {
    Collection b(j_2 classDescriptor);

    Collection c(qk.f_2 name, j_2 classDescriptor);

    Collection d(j_2 classDescriptor);

    Collection e(j_2 classDescriptor);
}
