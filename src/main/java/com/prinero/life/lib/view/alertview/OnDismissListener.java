/*
 * Callback invoked with an object when an alert view is dismissed.
 */
package com.prinero.life.lib.view.alertview;

public interface OnDismissListener{
    public void onDismiss(Object object);
}
