/*
 * Builds the chat keyboard's extra panel as a four-column grid with two fixed entries, picture and
 * camera, inflated into this layout at construction. A tap passes the tapped entry's label to the
 * hosting ChatNewActivity, which decides what to open.
 */
package com.pelrolio.palmtop.emoji.commom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.commom.data.AppBean;
import com.ralrizo.immessage.actvity.ChatNewActivity;

import java.util.ArrayList;

/**
 * 聊天键盘“+”面板：图片、拍照两项，点击交给聊天页的 onAppItemClick(名称)。
 */
public class SimpleAppsGridView extends RelativeLayout {

    protected View view;

    public SimpleAppsGridView(Context context, boolean isShowIndicator) {
        this(context, null, isShowIndicator);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs, boolean isShowIndicator) {
        super(context, attrs);
        // inflate with a root attaches the layout and returns that root, so view refers to this
        // layout and the grid is looked up inside it.
        view = LayoutInflater.from(context).inflate(R.layout.view_apps, this);
        init();
    }

    protected void init() {
        GridView gv = (GridView) view.findViewById(R.id.gv_apps);
        gv.setNumColumns(4);
        final ArrayList<AppBean> list = new ArrayList<AppBean>();
        // The label is the localized string, so onAppItemClick receives the translated text of
        // R.string.image or R.string.take_photo, not a fixed key.
        list.add(new AppBean(R.drawable.chatting_photo, getContext().getString(R.string.image)));
        list.add(new AppBean(R.drawable.chatting_camera, getContext().getString(R.string.take_photo)));
        gv.setAdapter(new ArrayAdapter<AppBean>(getContext(), R.layout.item_app_userdef, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled, so the icon and text are set on every call; otherwise a
                // reused cell would still show its previous entry.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app_userdef, parent, false);
                }
                AppBean bean = getItem(position);
                ((ImageView) convertView.findViewById(R.id.iv_icon)).setBackgroundResource(bean.getIcon());
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getFuncName());
                return convertView;
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // In any other host the tap does nothing.
                if (getContext() instanceof ChatNewActivity) {
                    ((ChatNewActivity) getContext()).onAppItemClick(list.get(position).getFuncName());
                }
            }
        });
    }
}
