/*
 * Fills a grid with the avatars of TeamPojo entries, one image per entry, and reuses each cell's
 * ImageView through a ViewHolder kept in the view tag. The picture name decides the source. Names
 * containing "custom/" are loaded by URL through ShowImageLoader after the marker is removed; any
 * other name is read as a bitmap from assets under heads/.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.util.List;

public class TeamFriendGridViewAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Held by reference, so changes the owner makes to it show after notifyDataSetChanged.
     */
    private List<TeamPojo> list;

    public TeamFriendGridViewAdapter(Context ctx, List<TeamPojo> list) {
        super();
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TeamPojo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        TeamPojo pojo = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.team_friend_gridview_item, null);
            holder = new ViewHolder();
            holder.expression = (ImageView) convertView.findViewById(R.id.team_friend_gridview_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String czPic = pojo.getSzPic();
        // An empty picture name leaves whatever image the cell already shows, which can come from
        // a recycled cell.
        if (!TextUtils.isEmpty(czPic)) {
            if (czPic.contains("custom/")){
                QEApp app = (QEApp) ctx.getApplicationContext();
                String headUrl = czPic.replace("custom/","");
                ShowImageLoader showImageLoader = new ShowImageLoader(app);
                showImageLoader.showImg(holder.expression,headUrl);
            }else {
                Bitmap bitmap = FileUtil.getImageFromAssetsFile(ctx.getResources(), "heads/" + czPic);
                holder.expression.setImageBitmap(bitmap);
            }

        }
        return convertView;
    }

    class ViewHolder {
        ImageView expression;
    }

}
