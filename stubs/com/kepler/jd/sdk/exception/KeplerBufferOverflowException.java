/*
 * Stand-in for the JD Kepler SDK's KeplerBufferOverflowException (com.kepler.jd.sdk.exception),
 * which is not served.
 */
package com.kepler.jd.sdk.exception;

/** Declared by the Kepler page openers for custom data they cannot hold. */
public class KeplerBufferOverflowException extends Exception {
    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}
