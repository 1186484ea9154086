/*
 * Single-method callback that receives one value through onSuccess.
 */
package rx.core;

public interface Consumer<T> {
    void onSuccess(Object obj);
}
