/*
 * Concrete enterprise model; it meets IEnterpriseMode through the inherited saving logic.
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

public class EnterpriseMode extends BaseEnterpriseMode implements IEnterpriseMode {

    public EnterpriseMode() {
        super();
    }
}
