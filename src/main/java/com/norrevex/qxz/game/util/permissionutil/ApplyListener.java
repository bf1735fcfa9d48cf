/*
 * Callback contract for the outcome of a permission request: success, failure or rationale.
 */
package com.norrevex.qxz.game.util.permissionutil;

public interface ApplyListener {
    void onSuccess();

    void onFail();

    void onRationale();
}
