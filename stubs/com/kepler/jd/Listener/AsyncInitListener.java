/*
 * Stand-in for the JD Kepler SDK's AsyncInitListener (com.kepler.jd.Listener), which is not
 * served.
 */
package com.kepler.jd.Listener;

/** Told how setting up the Kepler SDK ended. */
public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
