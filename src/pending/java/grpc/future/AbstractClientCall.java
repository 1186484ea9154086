/*
 * Abstract base class that extends g0_2 and always passes 0 to its constructor.
 */
package grpc.future;

import g.g0_2;

public abstract class AbstractClientCall extends g0_2 {
  public AbstractClientCall() {
    super(0);
  }
}
