/*
 * Base panel click listener whose defaults ask for no contact selection and return -1 as the
 * selection limit; subclasses may override these and must still implement onIMPannelClick.
 */
package com.yuntongxun.plugin.im.manager;

public abstract class OnIMPanelClickListener implements IPanelClickListener {

    public boolean onPanelSelectContacts() {
        return false;
    }

    public int onPanelSelectLimit() {
        return -1;
    }

}
