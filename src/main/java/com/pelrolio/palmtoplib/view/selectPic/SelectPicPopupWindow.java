package com.pelrolio.palmtoplib.view.selectPic;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrolio.palmtoplib.R;

/**
 * Bottom menu "拍照 / 从相册选择 / 取消"; the tapped button's id goes to the ItemClickImpl.
 */
public class SelectPicPopupWindow extends PopupWindow implements View.OnClickListener {

    private ItemClickImpl itemClickListener;

    public SelectPicPopupWindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.pw_select_pic, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.popwin_anim_style);
        root.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        root.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickImpl listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.itemClick(v.getId());
        } else {
            dismiss();
        }
    }
}
