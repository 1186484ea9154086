/*
 * Future of type AbstractFuture bound to one d0_2 call: h passes the call the message "GrpcFuture was
 * cancelled" with a null second argument, and i builds a description that includes the call under
 * the label clientCall.
 */
package grpc.future;

import com.google.android.gms.tasks.Tasks;
import e8.e0_2;

import com.google.common.util.concurrent.AbstractFuture;
import xe.d0_2;

public final class ClientCallFuture extends AbstractFuture {
  public final d0_2 clientCall;

  public ClientCallFuture(d0_2 clientCall) {
    this.clientCall = clientCall;
  }

  @Override
  public void h() {
    clientCall.a("GrpcFuture was cancelled", null);
  }

  @Override
  public String i() {
    e0_2 helper = Tasks.j(this);
    helper.b(clientCall, "clientCall");
    return helper.toString();
  }
}
