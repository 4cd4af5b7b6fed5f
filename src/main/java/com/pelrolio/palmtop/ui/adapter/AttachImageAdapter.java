/*
 * Shows attachment images as a grid of square thumbnails that open a full-screen browser when
 * tapped. The constructor copies every attachment URL into a parallel string list once.
 * onCreateViewHolder builds each cell in code instead of inflating a layout. onBindViewHolder
 * loads the thumbnail and hands that URL list and the tapped index to ImageBrowseActivity. The
 * item count follows attachImageObjs, but the URL list is fixed at construction, so later edits to
 * the caller's list are not seen by the browser.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachImageObj;
import com.pelrolio.palmtop.ui.activity.common.ImageBrowseActivity;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

public class AttachImageAdapter extends RecyclerView.Adapter<AttachImageAdapter.AttachImageViewHolder> {

    private Context mContext;

    private ArrayList<AttachImageObj> attachImageObjs;

    /**
     * URL strings in the same order as attachImageObjs, so an adapter position is also an index
     * here. It stays null when the list is null or empty, but then getItemCount is 0, so no click
     * listener that reads it is ever set.
     */
    private ArrayList<String> images;

    public AttachImageAdapter(Context context, ArrayList<AttachImageObj> attachImageObjs) {

        this.mContext = context;

        this.attachImageObjs = attachImageObjs;

        if (attachImageObjs != null && attachImageObjs.size() > 0) {
            images = new ArrayList<>();
            for (int i = 0; i < attachImageObjs.size(); i++) {
                images.add(i, attachImageObjs.get(i).getAttachmentUrl());
            }
        }
    }

    @Override
    public AttachImageAdapter.AttachImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = generateContentView();
        return new AttachImageViewHolder(contentView);
    }

    private View generateContentView() {


        RelativeLayout rl = new RelativeLayout(mContext);


        // tw is the full-width rate minus one gap, and ww splits tw into four columns, each minus
        // one gap. If the helper gave 1000 for 1.0 and 37 for 0.037, tw = 963 and ww = 963 / 4 -
        // 37 = 240 - 37 = 203, so four cells plus their 37 left margins take 960.
        int tw = Util.getWidthRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.037f);

        int ww = tw / 4 - Util.getWidthRate(mContext, 0.037f);


        // Using ww for both width and height makes each cell square, and the top and left margins
        // form the gaps between cells.
        RecyclerView.LayoutParams rl_lp = new RecyclerView.LayoutParams(ww, ww);
        rl_lp.topMargin = Util.getWidthRate(mContext, 0.037f);
        rl_lp.leftMargin = Util.getWidthRate(mContext, 0.037f);
        rl.setLayoutParams(rl_lp);

        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        // The id lets AttachImageViewHolder find this view with findViewById, because the cell is
        // built in code rather than inflated from XML.
        imageView.setId(R.id.draweeView);
        imageView.setBackgroundColor(0xFFCCCCCC);
        RelativeLayout.LayoutParams imageView_lp = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imageView_lp);

        rl.addView(imageView);

        return rl;
    }

    @Override
    public void onBindViewHolder(AttachImageAdapter.AttachImageViewHolder holder, final int position) {
        Uri uri = Uri.parse(attachImageObjs.get(position).getAttachmentUrl());

        if (uri != null) {
            SpecialityDetailUploadImageListRecyclerViewAdapter.showThumb(uri, holder.getDraweeView());
            holder.clickImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time index captured through the final parameter, and it
                    // matches the order of images.
                    ImageBrowseActivity.startActivity(mContext, images, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return attachImageObjs == null ? 0 : attachImageObjs.size();
    }

    public class AttachImageViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private SimpleDraweeView draweeView;

        public AttachImageViewHolder(View view) {
            super(view);
            this.view = view;

            draweeView = (SimpleDraweeView) view.findViewById(R.id.draweeView);
        }

        public SimpleDraweeView getDraweeView() {
            return draweeView;
        }

        public View getView() {
            return this.view;
        }

        public void clickImage(View.OnClickListener clickListener) {

            draweeView.setOnClickListener(clickListener);
        }

    }
}
