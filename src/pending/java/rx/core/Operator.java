/*
 * Single-method callback that takes an rf.i_2 value in apply.
 */
package rx.core;

public interface Operator {
    void apply(rf.i_2 value);
}
