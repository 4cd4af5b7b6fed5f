/* An AsyncTask bound to the screen that started it. */
package com.yuntongxun.plugin.im.common.base;

import android.content.Context;
import android.os.AsyncTask;

public abstract class ECAsyncTask extends AsyncTask<Object, Void, Object> {

    protected final Context mContext;

    public ECAsyncTask(Context context) {
        mContext = context;
    }
}
