/*
 * Contract for any component that exposes its Observable source stream.
 */
package service;

import rx.core.Observable;

public abstract interface SourceProvider {
    Observable getSource();
}
