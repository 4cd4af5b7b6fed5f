package com.prinero.life.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities by class. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, (Bundle) null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens for a result when the context is an Activity, otherwise starts it plainly.
     */
    public static void startActivity(Context context, Class<?> cls, int requestCode) {
        if (context instanceof Activity) {
            startActivityForResult((Activity) context, cls, requestCode);
        } else {
            startActivity(context, cls);
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
