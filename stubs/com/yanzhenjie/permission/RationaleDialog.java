// Stand-in for AndPermission's RationaleDialog: asks whether to go on with a permission request.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RationaleDialog {
    private final AlertDialog.Builder mBuilder;
    private final Rationale mRationale;
    private DialogInterface.OnClickListener mNegativeListener;

    RationaleDialog(Context context, Rationale rationale) {
        mRationale = rationale;
        // Title, message and positive button are fixed Chinese texts here, and only the negative
        // button can be changed; AndPermission's own RationaleDialog also has setters for the
        // title, the message and the positive button.
        mBuilder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("应用需要这些权限才能正常使用，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRationale.resume();
                    }
                });
        setNegativeButton("取消", null);
    }

    public RationaleDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(mBuilder.getContext().getString(textId), listener);
    }

    public RationaleDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mNegativeListener = listener;
        mBuilder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mRationale.cancel();
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(dialog, which);
                }
            }
        });
        return this;
    }

    public void show() {
        mBuilder.show();
    }
}
