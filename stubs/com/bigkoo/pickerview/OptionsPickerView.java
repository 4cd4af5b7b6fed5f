// Stand-in for Android-PickerView 3.x OptionsPickerView: one-level options shown as a single-choice dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
    }

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private int mSelected;
    private List<?> mItems = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mSelected = builder.selected;
    }

    public void setPicker(List<?> items) {
        mItems = items != null ? items : new ArrayList<>();
    }

    public void show() {
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = mItems.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(labels, Math.min(mSelected, labels.length - 1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mSelected = which;
                        d.dismiss();
                        if (mListener != null) {
                            // Options 2 and 3 are always 0 and the choice commits on tap, whereas
                            // the library's wheel picker reports its wheels when the confirm
                            // button is pressed.
                            mListener.onOptionsSelect(which, 0, 0, dialog[0].getListView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int selected;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1) {
            selected = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
