/*
 * Binds a list of Material items into the grid cells of an image and video picker. Each cell is a
 * square sized from QEApp.WIDTH and shows a thumbnail loaded from the item's file path. A photo
 * (flag 0) also shows a check icon; a video shows a duration label. Taps go to a listener as
 * myClick(flag, position), where flag is 0 for the cover and 1 for the check icon. The
 * constructor's list is held by reference, so the owner can add to it and call
 * notifyDataSetChanged.
 */
package com.prinero.life.activity.images;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinero.life.model.Material;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择器Adapter
 */

public class MultiVideoAdapter extends BaseAdapter {


    /**
     * Receives cell taps; while it is null, taps do nothing.
     */
    onClick onClick;

    public interface onClick
    {
        /**
         * flag is 0 for a tap on the cover image and 1 for a tap on the check icon; pos is the
         * adapter position of the cell.
         */
        void myClick(int flag,int pos);
    }

    public void setMyOnClick(onClick onClick)
    {
        this.onClick=onClick;
    }

    private Context context;
    /**
     * A toggle set kept by select; the drawn check state comes from each Material's isCheck, not
     * from this list.
     */
    private List<Material> mSelectedImages = new ArrayList<>();
    /**
     * Not copied: the caller's list is used directly, and setList clears and refills this same
     * object.
     */
    private List<Material> list;

    public MultiVideoAdapter(List<Material> list, Context context)
    {
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // New cells are inflated and their holder is cached in the tag; recycled cells reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_video_, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Three square columns with 60 taken off for spacing; for example, 1080 gives (1080 - 60)
        // / 3 = 340 per side.
        int w=(QEApp.WIDTH-60)/3;

        RelativeLayout.LayoutParams params01=(RelativeLayout.LayoutParams)viewHolder.rlRoot.getLayoutParams();
        params01.width=w;
        params01.height=w;

        viewHolder.rlRoot.setLayoutParams(params01);

        Material material=list.get(position);

        if(material!=null)
        {
            // A photo shows the check icon and hides the video overlay; the video branch shows the
            // overlay and leaves the check icon's visibility as it was.
            if(material.getFlag()==0)
            {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.llVideoRoot.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.llVideoRoot.setVisibility(View.VISIBLE);
                viewHolder.tvVideoTime.setText(material.getVideoTime());
            }

            String path = list.get(position).getFilePath();
            if (!TextUtils.isEmpty(path))
            {
                // The thumbnail is requested at 400 x 400 from the local file, and only for a
                // non-empty path.
                MyGlide.loadLocalImage(context,viewHolder.ivCover,new File(path), 400,400);
            }

            // The icon mirrors isCheck, which the activity sets before calling select.
            if(material.isCheck())
            {
                viewHolder.checkBox.setImageResource(R.drawable.btn_selected);
            }
            else
            {
                viewHolder.checkBox.setImageResource(R.drawable.btn_unselected);
            }
        }

        // The listeners are set again on every bind, so the captured position matches the item now
        // shown in a recycled cell.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onClick!=null)
                    onClick.myClick(1,position);
            }
        });

        viewHolder.ivCover.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onClick!=null)
                    onClick.myClick(0,position);
            }
        });

        return convertView;
    }

    /**
     * Toggles by equals: an image already in the set is removed, any other is added, then the grid
     * redraws.
     */
    public void select(Material image) {
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            mSelectedImages.add(image);
        }
        notifyDataSetChanged();
    }


    class ViewHolder {
        ImageView ivCover;
        RelativeLayout rlRoot;
        ImageView checkBox;
        LinearLayout llVideoRoot;
        TextView tvVideoTime;

        public ViewHolder(View view) {
            ivCover = (ImageView) view.findViewById(R.id.item_multi_ivCover);
            rlRoot=(RelativeLayout)view.findViewById(R.id.item_multi_rlRoot);
            llVideoRoot=(LinearLayout)view.findViewById(R.id.item_multi_llVideoRoot);
            tvVideoTime=(TextView)view.findViewById(R.id.item_multi_tvVideoTime);
            checkBox = (ImageView) view.findViewById(R.id.item_multi_ivCheck);
        }

    }

    /**
     * Copies into the held list in place, so the owner's reference stays valid. It doesn't notify,
     * so callers redraw afterwards. Passing the held list itself leaves it empty, since it is
     * cleared before copying.
     */
    public void setList(List<Material> list)
    {
        this.list.clear();
        this.list.addAll(list);
    }
}
