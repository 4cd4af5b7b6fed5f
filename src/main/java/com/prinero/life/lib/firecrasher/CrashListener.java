/*
 * Abstract crash callback; subclasses implement onCrash and may call recover, which hands the
 * activity to FireCrasher.recover.
 */
package com.prinero.life.lib.firecrasher;

import android.app.Activity;

public abstract class CrashListener {
    protected void recover(Activity activity) {
        FireCrasher.recover(activity);
    }

    public abstract void onCrash(Throwable throwable, Activity activity);
}
