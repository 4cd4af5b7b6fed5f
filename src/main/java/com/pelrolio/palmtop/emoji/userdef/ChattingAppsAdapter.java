/*
 * Feeds a grid of app entries into item_app_userdef views, where each entry is an AppBean with an
 * icon resource and a function name. getView inflates a row only when no recycled view is passed
 * in. It keeps the row's icon and label views in a ViewHolder stored as the view's tag, then binds
 * the entry at that position. Tapping a bound row shows a short toast with that entry's function
 * name.
 */
package com.pelrolio.palmtop.emoji.userdef;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.commom.data.AppBean;

import java.util.ArrayList;

/**
 * 应用的插件适配器
 *
 */
public class ChattingAppsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, so a null list passed to the constructor leaves getCount at 0
     * instead of failing.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();
    private LayoutInflater inflater;

    public ChattingAppsAdapter(Context mContext, ArrayList<AppBean> mDdata) {
        super();
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        if (mDdata != null) {
            this.mDdata = mDdata;
        }
    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows a slot in the list, not a particular
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means there is no recycled row to reuse; otherwise the holder saved
        // in its tag spares the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_app_userdef, null);
            viewHolder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.iv_icon);
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AppBean appBean = mDdata.get(position);
        if (appBean != null) {
            viewHolder.iv_icon.setBackgroundResource(appBean.getIcon());
            viewHolder.tv_name.setText(appBean.getFuncName());
            // The listener is set again on every bind, so a recycled row toasts the name of the
            // entry it now shows, not the one it held before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //点击事件的回调
                    Toast.makeText(mContext, appBean.getFuncName(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }
}
