/*
 * Hook that lets the module grid open the monitoring screen.
 */
package com.pelrolio.palmtoplib.main.adapter;

public interface IntentImpl {
    void intentMonitorWebActivity();
}
