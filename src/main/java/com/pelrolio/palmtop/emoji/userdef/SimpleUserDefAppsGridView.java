/*
 * A grid of user-defined app entries built on SimpleAppsGridView, filled with a fixed list of two
 * entries and shown through ChattingAppsAdapter.
 */
package com.pelrolio.palmtop.emoji.userdef;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.commom.data.AppBean;
import com.pelrolio.palmtop.emoji.commom.widget.SimpleAppsGridView;

import java.util.ArrayList;

public class SimpleUserDefAppsGridView extends SimpleAppsGridView {

    public SimpleUserDefAppsGridView(Context context, boolean isShowIndicator) {
        super(context, isShowIndicator);
    }

    public SimpleUserDefAppsGridView(Context context, AttributeSet attrs, boolean isShowIndicator) {
        super(context, attrs, isShowIndicator);
    }

    /**
     * Replaces the parent's setup: finds gv_apps in the inherited view, lays it out in two columns
     * and binds the photo and camera entries.
     */
    protected void init() {
        GridView gv = (GridView)view.findViewById(R.id.gv_apps);
        // A transparent selector removes the visible highlight behind a pressed item.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setNumColumns(2);
        ArrayList<AppBean> list = new ArrayList<AppBean>();
        list.add(new AppBean(R.drawable.chatting_photo, "图片"));
        list.add(new AppBean(R.drawable.chatting_camera, "拍照"));
        gv.setAdapter(new ChattingAppsAdapter(getContext(), list));
    }
}
