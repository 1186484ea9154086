/*
 * Switches read once from the environment. rejectAfterShutdown makes SerialExecutor reject a task
 * that arrives after shutdown; it is on only when GRPC_CLIENT_CALL_REJECT_RUNNABLE is "true".
 */
package grpc.future;

public final class CallSettings {
  public static final boolean rejectAfterShutdown =
      Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));

  private CallSettings() {}
}
