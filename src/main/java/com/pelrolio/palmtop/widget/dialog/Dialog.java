/*
 * Builds a message dialog at 80% of the activity's display width, with a title, a failed-send
 * message and a resend button, using MyAlertDialog, which shows itself when constructed. The
 * context is cast to Activity to read the display width, so any other Context type throws
 * ClassCastException. The LocalBroadcastManager instance is fetched on the first call and kept in
 * a static field shared by later calls.
 */
package com.pelrolio.palmtop.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.BaseAdapter;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;

import sj.keyboard.round.OnFileNetListener;

public class Dialog {

    static LocalBroadcastManager localBroadcastManager;

    public static void alert(final Context context,final Object listitemid, final Integer position, final Long msgId, final MessageService mh,final OnFileNetListener fileNetListener, final BaseAdapter adapter){
        if(localBroadcastManager==null){
            localBroadcastManager=LocalBroadcastManager.getInstance(context);
        }
        Activity activity = ((Activity)context);
        // Example: a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels.
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);

        MyAlertDialog dialog=new MyAlertDialog(activity,width);
        dialog.setTitle(context.getString(R.string.message_remind));
        dialog.setMessage(context.getString(R.string.fail_to_send_message));
        dialog.setPositiveButton(context.getString(R.string.resend), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
