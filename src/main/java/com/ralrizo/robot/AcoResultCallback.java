package com.ralrizo.robot;

/**
 * Result of one robot question: the raw reply text, or an error description.
 */
public interface AcoResultCallback {
    void onResponse(String response);

    void onError(String errorMessage);
}
