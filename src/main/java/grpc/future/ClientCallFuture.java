/*
 * Future of type AbstractFuture bound to one ClientCall: interruptTask passes the call the message
 * "GrpcFuture was cancelled" with a null second argument, and pendingToString builds a description
 * that includes the call under the label clientCall.
 */
package grpc.future;

import com.google.common.base.MoreObjects;

import com.google.common.util.concurrent.AbstractFuture;
import io.grpc.ClientCall;

public final class ClientCallFuture extends AbstractFuture {
  public final ClientCall clientCall;

  public ClientCallFuture(ClientCall clientCall) {
    this.clientCall = clientCall;
  }

  @Override
  public void interruptTask() {
    clientCall.cancel("GrpcFuture was cancelled", null);
  }

  @Override
  public String pendingToString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
    helper.add("clientCall", clientCall);
    return helper.toString();
  }
}
