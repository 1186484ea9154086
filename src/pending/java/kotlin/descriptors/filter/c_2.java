/*
 * Queries keyed by qualified name, plus resolving a qk.b_2 id.
 */
package kotlin.descriptors.filter;

import java.util.Collection;

public interface c_2 {
    boolean a(qk.c_2 fqName, qk.f_2 name);

    Collection b(qk.c_2 fqName);

    sj.f_2 c(qk.b_2 id);
}
