/*
 * Immutable holder of one g1_2 header set, which is checked with n_2.j under the name extraHeaders
 * when the holder is built.
 */
package grpc.future;

import xe.g1_2;

import com.google.common.base.Preconditions;

public final class ExtraHeaders implements xe.g_2 {
  public final g1_2 headers;

  public ExtraHeaders(g1_2 headers) {
    Preconditions.checkNotNull(headers, "extraHeaders");
    this.headers = headers;
  }
}
