package com.ralrizo.robot.action;

/**
 * Outcome of AppModules.jumpAction when no screen could be opened.
 */
public interface AppModulesCallBack {
    /** The module list has not been loaded yet. */
    void noInit();

    /** The module list is being requested. */
    void requestData();

    /** No module has this code. */
    void noCode();

    /** The module exists but has nothing to open. */
    void noFunction();
}
