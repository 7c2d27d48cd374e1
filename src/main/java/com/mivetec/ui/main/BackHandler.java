/*
 * Lets a fragment take over the system back press from its activity.
 */
package com.mivetec.ui.main;

public interface BackHandler {
    void handleBack();
}
