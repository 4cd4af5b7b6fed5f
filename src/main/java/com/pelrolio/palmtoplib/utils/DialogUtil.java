/*
 * Builds and shows modal choice dialogs in two styles: bottom sheets made with BottomDialog around
 * an inflated layout, and centered AlertDialogs whose window content is replaced by a custom
 * layout after show(). Every method is static and fire-and-forget: it shows the dialog, fills the
 * labels from its arguments, then wires each tappable view. Each action handler dismisses the
 * dialog first and only then passes the clicked view to the caller's listener when that listener
 * is non-null, so a null listener turns the control into a plain close button. No dialog reference
 * is returned, so a caller cannot close a dialog from outside.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prinero.life.lib.utils.BottomDialog;
import com.pelrolio.palmtoplib.R;

/**
 * Holds no state; each call creates its own dialog instance, which only the anonymous click
 * listeners of that call capture.
 */
public class DialogUtil {

    /**
     * @param context
     * @param snapshotClick 拍照点击事件
     * @param albumClick    从相册选中点击事件
     */
    public static void showImagePickerDialog(Context context, View.OnClickListener snapshotClick, View.OnClickListener albumClick) {
        // Delegates with null labels, so both picker buttons keep whatever text the
        // comm_image_picker layout defines.
        showImagePickerDialog(context, null, snapshotClick, albumClick);
    }

    /**
     * Bottom sheet with two actions and a cancel button; btnText, when given, must have at least
     * two entries, index 0 labelling the snapshot button and index 1 the album button, or indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void showImagePickerDialog(Context context, String[] btnText, View.OnClickListener snapshotClick, View.OnClickListener albumClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.comm_image_picker, null);
        final BottomDialog houseSelectDialog = new BottomDialog.Builder(context).setCustomView(view).build();

        // The buttons are looked up in the inflated view itself rather than through the dialog, so
        // finding them after show() works on the same view tree passed to setCustomView.
        houseSelectDialog.show();
        Button btn_image_picker_snapshot = view.findViewById(R.id.btn_image_picker_snapshot);
        Button btn_image_picker_album = view.findViewById(R.id.btn_image_picker_album);
        Button btn_image_picker_cancel = view.findViewById(R.id.btn_image_picker_cancel);

        // A null array leaves the layout's default labels; the cancel button's label is never
        // changed here.
        if (btnText != null) {
            btn_image_picker_snapshot.setText(btnText[0]);
            btn_image_picker_album.setText(btnText[1]);
        }

        // Cancel only closes the sheet and notifies no caller.
        btn_image_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
            }
        });

        // Dismissal happens before the callback, so a listener that opens a camera screen or
        // another dialog does so with this sheet already being closed.
        btn_image_picker_snapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (snapshotClick != null) {
                    snapshotClick.onClick(v);
                }
            }
        });

        btn_image_picker_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (albumClick != null) {
                    albumClick.onClick(v);
                }
            }
        });
    }

    /**
     * Three-action variant built on dialog_image_picker: btnText needs at least three entries when
     * non-null, mapped in order to the snapshot0, snapshot1 and snapshot2 buttons, and each of
     * those buttons dismisses and then calls the listener with the same index.
     */
    public static void showImagePickerDialog1(Context context, String[] btnText, View.OnClickListener snapshotClick0, View.OnClickListener snapshotClick1, View.OnClickListener snapshotClick2) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_picker, null);
        final BottomDialog houseSelectDialog = new BottomDialog.Builder(context).setCustomView(view).build();

        houseSelectDialog.show();
        Button btn_image_picker_snapshot0 = view.findViewById(R.id.btn_image_picker_snapshot0);
        Button btn_image_picker_snapshot1 = view.findViewById(R.id.btn_image_picker_snapshot1);
        Button btn_image_picker_snapshot2 = view.findViewById(R.id.btn_image_picker_snapshot2);
        // This layout's cancel button has the btn_image_picker_cancel1 id, not the id used by the
        // two-action picker.
        Button btn_image_picker_cancel = view.findViewById(R.id.btn_image_picker_cancel1);

        if (btnText != null) {
            btn_image_picker_snapshot0.setText(btnText[0]);
            btn_image_picker_snapshot1.setText(btnText[1]);
            btn_image_picker_snapshot2.setText(btnText[2]);
        }

        btn_image_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
            }
        });

        btn_image_picker_snapshot0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (snapshotClick0 != null) {
                    snapshotClick0.onClick(v);
                }
            }
        });

        btn_image_picker_snapshot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (snapshotClick1 != null) {
                    snapshotClick1.onClick(v);
                }
            }
        });

        btn_image_picker_snapshot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (snapshotClick2 != null) {
                    snapshotClick2.onClick(v);
                }
            }
        });
    }

    /**
     * Centered dialog with two tappable texts and no separate cancel view: type1 and type2 fill
     * payType_type1 and payType_type2, and tapping one dismisses and then calls mListener1 or
     * mListener2 respectively.
     */
    public static void showTwoSelectDialog(Context mContext, String type1, String type2, View.OnClickListener mListener1, View.OnClickListener mListener2) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        // setContentView must follow show(): AlertDialog installs its own layout when first shown,
        // which would override content set earlier, and the findViewById calls below only find
        // these views once this layout is in place.
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_paytype);
        TextView type1Tv = alertDialog.findViewById(R.id.payType_type1);
        TextView type2Tv = alertDialog.findViewById(R.id.payType_type2);
        type1Tv.setText(type1);
        type2Tv.setText(type2);
        type1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener1 != null) {
                    mListener1.onClick(view);
                }
            }
        });
        type2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener2 != null) {
                    mListener2.onClick(view);
                }
            }
        });
    }

    /**
     * 单选、取消对话框
     *
     * @param context mContext
     * @param right   操作的文字
     */
    public static void showClieMessageList(Context context, String right, View.OnClickListener rightView) {
        // Bottom sheet with a single action plus cancel; a non-null right relabels the action
        // button, and rightView runs after the sheet is dismissed.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_picker1, null);
        final BottomDialog houseSelectDialog = new BottomDialog.Builder(context).setCustomView(view).build();

        houseSelectDialog.show();
        Button btn_image_picker_snapshot0 = view.findViewById(R.id.btn_image_picker_snapshot0);
        Button btn_image_picker_cancel = view.findViewById(R.id.btn_image_picker_cancel1);

        // A null right keeps the layout's label; the cancel button's label is fixed by the layout.
        if (right != null) {
            btn_image_picker_snapshot0.setText(right);
        }

        btn_image_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
            }
        });

        btn_image_picker_snapshot0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSelectDialog.dismiss();
                if (rightView != null) {
                    rightView.onClick(v);
                }
            }
        });
    }


    /**
     * Message dialog with two buttons where only the right one reports back: the left view just
     * dismisses, while the right view dismisses and then calls mListener.
     */
    public static void showTwoDialog(Context mContext, String content, String left, String right
            , View.OnClickListener mListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_update);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        contentTv.setText(content);
        leftTv.setText(left);
        rightTv.setText(right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    /**
     * Same as the String overload but takes a CharSequence so styled text keeps its spans, applies
     * the caller's gravity to the content, and attaches a scrolling movement method so the content
     * view can scroll through text longer than its visible area.
     */
    public static void showTwoDialog(Context mContext, CharSequence content, String left, String right
            , int gravity, View.OnClickListener mListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_update);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        contentTv.setText(content);
        contentTv.setGravity(gravity);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        leftTv.setText(left);
        rightTv.setText(right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    /**
     * Overload with callbacks on both buttons in crossed order: mListener1 belongs to the right
     * view and mListener2 to the left one, so passing (confirm, cancel) wires confirm to the right
     * button.
     */
    public static void showTwoDialog(Context mContext, String content, String left, String right
            , View.OnClickListener mListener1, View.OnClickListener mListener2) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_update);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        contentTv.setText(content);
        leftTv.setText(left);
        rightTv.setText(right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener2 != null) {
                    mListener2.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener1 != null) {
                    mListener1.onClick(view);
                }
            }
        });
    }

    /**
     * Combines the gravity and scrolling setup with two callbacks, keeping the crossed order of
     * the overload above: mListener1 for the right view, mListener2 for the left.
     */
    public static void showTwoDialog(Context mContext, String content, String left, String right
            , int gravity, View.OnClickListener mListener1, View.OnClickListener mListener2) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_update);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        contentTv.setText(content);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setGravity(gravity);
        leftTv.setText(left);
        rightTv.setText(right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener2 != null) {
                    mListener2.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener1 != null) {
                    mListener1.onClick(view);
                }
            }
        });
    }

    /**
     * Uses dialog_layout_update2, where the caller's content goes into dialog_content2;
     * dialog_content only receives gravity and scrolling here, so any text it shows comes from the
     * layout. Listeners follow the same crossed order: mListener1 right, mListener2 left.
     */
    public static void showTwoDialog2(Context mContext, String content, String left, String right
            , int gravity, View.OnClickListener mListener1, View.OnClickListener mListener2) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_update2);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView contentTv2 = alertDialog.findViewById(R.id.dialog_content2);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setGravity(gravity);
        leftTv.setText(left);
        rightTv.setText(right);
        contentTv2.setText(content);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener2 != null) {
                    mListener2.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener1 != null) {
                    mListener1.onClick(view);
                }
            }
        });
    }

    /**
     * Two-button dialog that cannot be cancelled: mLeftListener and mRightListener map directly to
     * the left and right views, and one of them must be tapped to close it.
     */
    public static void showPersionDialog(Context mContext, String content, String left, String right
            , View.OnClickListener mLeftListener, View.OnClickListener mRightListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        // With cancelable false, the back key and touches outside no longer dismiss the dialog, so
        // the two views are the only way out.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_permission);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_right);
        leftTv.setText(left);
        rightTv.setText(right);
        contentTv.setText(content);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mLeftListener != null) {
                    mLeftListener.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mRightListener != null) {
                    mRightListener.onClick(view);
                }
            }
        });
    }

    /**
     * Message dialog dismissed by a tap anywhere on its root view; the tap calls listener after
     * dismissing, and dismissListener is notified on every dismissal, whether by that tap, the
     * back key or an outside touch.
     */
    public static void showMessageDialog(Context context, String msg, View.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_message, null);
        // The inflated view is kept in a local so the whole layout, rather than a single button,
        // can serve as the tap target.
        window.setContentView(view);
        TextView contentTv = (TextView) alertDialog.findViewById(R.id.dialog_content);
        contentTv.setText(msg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }

            }
        });
        // Registering after show() is enough because the listener only matters when the dialog
        // closes; passing null leaves no dismiss callback.
        alertDialog.setOnDismissListener(dismissListener);
    }

    /**
     * Titled two-button dialog where, unlike the showTwoDialog overloads, listeners follow screen
     * order: mListener1 handles the left view and mListener2 the right one.
     */
    public static void showTwoDialogWithTitle(Context mContext, String title, String content, String left, String right
            , View.OnClickListener mListener1, View.OnClickListener mListener2) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_layout_two_title);
        TextView titleTv = alertDialog.findViewById(R.id.dialog_two_title);
        TextView contentTv = alertDialog.findViewById(R.id.dialog_two_content);
        TextView leftTv = alertDialog.findViewById(R.id.dialog_two_left);
        TextView rightTv = alertDialog.findViewById(R.id.dialog_two_right);
        titleTv.setText(title);
        contentTv.setText(content);
        leftTv.setText(left);
        rightTv.setText(right);

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener1 != null) {
                    mListener1.onClick(view);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (mListener2 != null) {
                    mListener2.onClick(view);
                }
            }
        });
    }
}
