/*
 * Callback receiving the clicked alert item's object and its position.
 */
package com.prinero.life.lib.view.alertview;

public interface OnAlertItemClickListener{
    public void onAlertItemClick(Object object, int position);
}
