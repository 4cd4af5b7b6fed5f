/*
 * Shows a full-height popup listing share targets as rows of a name and icon, and reports taps
 * through an AdapterView.OnItemClickListener. The constructor inflates the panel and sets
 * dismiss-on-outside-touch behaviour; initData then attaches the list and listener, and show
 * displays the window. The inner Adapter reads mData and mItemClick from the window at bind and
 * click time, so initData must run before show for rows to appear.
 */
package com.yuntongxun.plugin.login.baseview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yuntongxun.plugin.login.R;

import java.util.List;

public class SharePanelWindow extends PopupWindow {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private RecyclerView mRecyclerView;

    private List<SharePanelItem> mData ;
    private AdapterView.OnItemClickListener mItemClick;

    /**
     * Private so the window cannot be built without a Context, which the inflater and layout need.
     */
    private SharePanelWindow(){
    }

    public SharePanelWindow(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mRootView = mInflater.inflate(R.layout.layout_share_panel , null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(mRootView);
        this.setOutsideTouchable(true);

        // ACTION_OUTSIDE only reaches the popup because outside touch is enabled above; returning
        // true consumes that touch after dismissing.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handle = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    handle = true;
                }
                return handle;
            }
        });
    }

    public void initData(List<SharePanelItem> data , AdapterView.OnItemClickListener itemClick){
        // A null list is ignored and leaves any earlier adapter in place; an empty list installs
        // an adapter with zero rows.
        if(data!= null && data.size() >= 0){
            mData = data;
            mItemClick = itemClick;
            Adapter mAdapter = new Adapter();
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        }
    }

    public void show(int gravity){
        // Places the window at the given gravity with zero x and y offsets.
        this.showAtLocation(mRootView, gravity, 0, 0);
    }


     /**
      * Plain holder for one row: display text and a drawable resource id, read directly by the
      * adapter.
      */
     static public class SharePanelItem {
        String name;
        int icon;

        public SharePanelItem(String name,int icon){
            this.name = name;
            this.icon = icon;
        }
     }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.shareboard_item,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SharePanelItem item = mData.get(position);
            final ViewHolder h = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays right after rows shift; NO_POSITION means the row is being
                    // removed and the tap is dropped.
                    int pos = h.getAdapterPosition();
                    if (mItemClick != null && pos != RecyclerView.NO_POSITION) {
                        // No AdapterView exists here, so the parent argument is null and the row
                        // index is passed as both position and id.
                        mItemClick.onItemClick(null, v, pos, pos);
                    }
                }
            });
            // With a null item the recycled holder keeps whatever text and image it showed before.
            if(item!=null) {
                holder.textView.setText(item.name);
                holder.imageView.setImageResource(item.icon);
            }
        }

        @Override
        public int getItemCount() {
            return mData!=null? mData.size():0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.shareboard_pltform_name);
                imageView = (ImageView) itemView.findViewById(R.id.shareboard_pltform_image);
            }

            TextView textView;
            ImageView imageView;
        }
    }

}
