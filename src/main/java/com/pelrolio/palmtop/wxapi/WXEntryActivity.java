/*
 * Activity that takes all of its callback handling from the Umeng WeChat callback activity; its
 * onCreate override only hands the persistable-state overload to the parent.
 */
package com.pelrolio.palmtop.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
