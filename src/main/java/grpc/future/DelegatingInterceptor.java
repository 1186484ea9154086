/*
 * Forwarding call wrapper: delegate exposes the wrapped ClientCall, and start first merges the
 * stored extra headers into the outgoing headers and only then hands the listener and those
 * headers to the delegate's start.
 */
package grpc.future;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public final class DelegatingInterceptor extends ForwardingClientCall {
  public final ExtraHeaders extraHeaders;
  public final ClientCall delegate;

  public DelegatingInterceptor(ExtraHeaders headers, ClientCall delegate) {
    this.extraHeaders = headers;
    this.delegate = delegate;
  }

  @Override
  public ClientCall delegate() {
    return delegate;
  }

  @Override
  public void start(ClientCall.Listener listener, Metadata headers) {
    headers.merge(extraHeaders.headers);
    delegate.start(listener, headers);
  }
}
