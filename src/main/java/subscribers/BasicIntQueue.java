/*
 * Abstract base that gives subclasses an atomic integer as state; offer always throws
 * UnsupportedOperationException.
 */
package subscribers;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BasicIntQueue extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable {
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
