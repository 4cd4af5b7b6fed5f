/* Search results of the contact screen: employees and phone-book contacts matching the key, listed like the enterprise list. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.content.Context;

import com.yuntongxun.plugin.rxcontacts.enterprise.EnterpriseContactApapter;

public class SearchContactApapter extends EnterpriseContactApapter {
    public SearchContactApapter(Context context) {
        super(context, 1);
    }
}
