/*
 * Shares a download link through a list dialog. The list items come from a string array resource,
 * and the tapped index picks one of three actions. Index 0 shows a fixed layout in a plain dialog,
 * index 1 opens an SMS composer and index 2 opens an email chooser. Both message paths put a
 * localized string before the link and start the activity for a result, with request code 1002 for
 * SMS and 1001 for email.
 */
package com.pelrolio.palmtop.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.pelrolio.palmtop.R;

public class ShareDialog {
    private Activity activity;
    public ShareDialog(Activity activity){
        this.activity = activity;
    }

    /**
     * The order of the string array must match the switch cases, and an index above 2 does
     * nothing. A list dialog built with setAdapter closes itself after an item tap.
     */
    public void showShareDialog() {
        String[] array =  activity.getResources().getStringArray(R.array.share_array);
        // Wrapping the activity in a ContextThemeWrapper applies the custom style to the dialog
        // this builder creates.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));

        ListAdapter adapter = new ArrayAdapter<String>(
                activity, R.layout.chat_long_menu, array);
        builder.setAdapter(adapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                final android.app.Dialog customDialog = new android.app.Dialog(activity, R.style.AlertDialogNoBlackBorder);
                                customDialog.setContentView(R.layout.qrcode_mydale);
                                customDialog.show();
                                break;
                            case 1:
                                sendSMS("http://203.0.113.10/download/app.apk");
                                break;
                            case 2:
                                sendMail("http://203.0.113.10/download/app.apk");
                                break;
                        }
                    }
                });
        builder.show();
    }

    /**
     * Puts the subject and body in ACTION_SEND extras and wraps the intent in a chooser so the
     * user picks the app. 1001 is the request code that comes back to the activity's
     * onActivityResult.
     */
    private void sendMail(String url){
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        String content = activity.getString(R.string.url_of_download_qe_on_android) + url;
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,activity.getString(R.string.share_of_qe_on_android));
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivityForResult(Intent.createChooser(emailIntent, activity.getString(R.string.please_select_content_of_sending_by_email)), 1001);
    }

    /**
     * Intent.setType clears the data set by the constructor, so the intent is resolved by the MIME
     * type rather than by the smsto: URI. The body travels in the sms_body extra, and 1002 is the
     * request code.
     */
    private void sendSMS(String url){
        String content = activity.getString(R.string.url_of_download_qe_on_android) + url;
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", content);
        sendIntent.setType("vnd.android-dir/mms-sms");
        activity.startActivityForResult(sendIntent, 1002);
    }


}
