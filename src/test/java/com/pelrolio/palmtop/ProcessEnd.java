package com.pelrolio.palmtop;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's set-up, the previous test's app process ends (its socket threads would otherwise
 * broadcast into the next test's start, before there is an application to show a toast in).
 */
public class ProcessEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Host.endProcess();
    }
}
