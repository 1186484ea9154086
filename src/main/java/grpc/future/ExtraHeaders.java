/*
 * Immutable holder of one Metadata header set, which is checked with checkNotNull under the name
 * extraHeaders when the holder is built; each intercepted call gets a DelegatingInterceptor over it.
 */
package grpc.future;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import com.google.common.base.Preconditions;

public final class ExtraHeaders implements ClientInterceptor {
  public final Metadata headers;

  public ExtraHeaders(Metadata headers) {
    Preconditions.checkNotNull(headers, "extraHeaders");
    this.headers = headers;
  }

  @Override
  public ClientCall interceptCall(MethodDescriptor method, CallOptions callOptions, Channel next) {
    return new DelegatingInterceptor(this, next.newCall(method, callOptions));
  }
}
