/*
 * Two-way result hook: onSuccess receives a result string, onFailure a message.
 */
package com.evderio.modicare.sponsoring;

public interface CustomCallback {
    void onSuccess(String result);

    void onFailure(String message);
}
