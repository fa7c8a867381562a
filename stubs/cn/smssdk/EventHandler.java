/*
 * Stand-in for Mob SMSSDK's EventHandler (cn.smssdk), which is not served: only the members the
 * app calls.
 */
package cn.smssdk;

/**
 * Told the result of each SMSSDK event, on the SDK's worker thread: data is the SDK's answer on
 * success and a Throwable on failure.
 */
public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
