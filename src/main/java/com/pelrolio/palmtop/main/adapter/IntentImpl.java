/*
 * Callback that ModularAdapter invokes for one tile instead of routing it itself.
 */
package com.pelrolio.palmtop.main.adapter;

public interface IntentImpl {

    public void intentMonitorWebActivity();

}
