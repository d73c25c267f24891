/*
 * Gets a message and a code; CompleteInfoCallback sends 0 for success and -3 for failure.
 */
package com.brivira.client;

public interface ResultListener {

    public abstract void onResult(String s, int i);
}
