/*
 * Callbacks for SDKAgent.showExit: onExit for Yes, onNo for No.
 */
package com.magicseven.lib;

public interface ExitListener {
    void onExit();

    void onNo();
}
