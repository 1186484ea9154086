/*
 * Enumerates the three stub kinds: blocking, future and asynchronous.
 */
package grpc.future;

public enum StubType {
  BLOCKING,
  FUTURE,
  ASYNC
}
