/*
 * Callback contract that receives a thrown error together with its activity.
 */
package com.prinero.life.lib.firecrasher;

import android.app.Activity;

public interface CrashInterface {
    void onCrash(Throwable throwable, Activity activity);
}
