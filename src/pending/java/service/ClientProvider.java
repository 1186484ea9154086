/*
 * Contract for any component that hands out a RequestSession client.
 */
package service;

import rx.core.RequestSession;

public abstract interface ClientProvider {
    RequestSession getClient();
}
