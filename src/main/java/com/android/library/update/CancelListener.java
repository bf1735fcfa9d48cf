/*
 * Called by UpdateVersion after its cancel button closes the update dialog.
 */
package com.android.library.update;

public interface CancelListener {
    public void cancel();
 }
