/*
 * Forwarding call wrapper: h exposes the wrapped d0_2, and g first passes the stored extra headers
 * to the outgoing headers' d method and only then hands the listener and those headers to the
 * delegate's g.
 */
package grpc.future;

import xe.c0_2;
import xe.d0_2;
import xe.f_2;
import xe.g1_2;

public final class DelegatingInterceptor extends c0_2 {
  public final ExtraHeaders extraHeaders;
  public final d0_2 delegate;

  public DelegatingInterceptor(ExtraHeaders headers, d0_2 delegate) {
    this.extraHeaders = headers;
    this.delegate = delegate;
  }

  @Override
  public d0_2 h() {
    return delegate;
  }

  @Override
  public void g(f_2 listener, g1_2 headers) {
    headers.d(extraHeaders.headers);
    delegate.g(listener, headers);
  }
}
