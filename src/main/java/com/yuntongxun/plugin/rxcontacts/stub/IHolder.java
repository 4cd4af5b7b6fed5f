/*
 * View tag recording which row type built a view, checked by rows before they reuse it.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.view.View;

public class IHolder {
    protected int type;

    public IHolder(int mType) {
        this.type = mType;
    }

    public int getType() {
        return type;
    }

    public IHolder initHolder(View convertView) {
        return this;
    }
}
