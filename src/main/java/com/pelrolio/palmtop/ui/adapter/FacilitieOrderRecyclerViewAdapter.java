/*
 * Binds a list of facility-inspection work orders into RecyclerView rows. Each row shows the
 * order's title, a fixed heading and the creation date, and a saved icon appears when a
 * FacLoopCache record in Realm has that order's id. Callers fill the rows with setData, can supply
 * a Realm with setRealm, and can register a click callback with setOnItemClickLitener. Both the
 * Realm and the callback only affect rows that are bound after they are set.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FacLoopCache;
import com.pelrolio.palmtop.bean.model.FacilitieOrderListObject;

import io.realm.Realm;

import java.util.ArrayList;

public class FacilitieOrderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context mContext;
    ArrayList<FacilitieOrderListObject> list;
    /**
     * Static, so a Realm given to setRealm on any instance is seen by every instance of this
     * adapter; it stays null until setRealm is first called.
     */
    private static Realm realm;

    public FacilitieOrderRecyclerViewAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    public void setRealm(Realm realm){
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facilitielist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position always lies within 0..list.size()-1, because getItemCount reports the size
        // of this same list.
        FacilitieOrderListObject object = list.get(position);

        if (null != object) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle()) ){
                viewHolder.facilitie_content.setText(object.getWorkOrderTitle());
            }else{
                viewHolder.facilitie_content.setText("");
            }

            viewHolder.facilitie_title.setText("设施巡检");

            // The date shown is the first ten characters of createTime, and a value shorter than
            // ten characters makes substring throw StringIndexOutOfBoundsException.
            if (!CommonTextUtils.isEmpty(object.getCreateTime()) ){
                viewHolder.facilitie_time.setText("创建日期" + object.getCreateTime().substring(0,10));
            }else{
                viewHolder.facilitie_time.setText("");
            }

            // The listener is attached only if a callback was registered before this bind. It
            // reads getLayoutPosition when clicked, so the reported position follows the row even
            // if items moved after binding.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                    }
                });
            }

            if (realm != null)
            {
                // Finds the first cached record whose orderId equals this order's ID. The null and
                // case-insensitive check then decides whether the saved icon is shown or hidden.
                FacLoopCache sc = realm.where(FacLoopCache.class)
                        .equalTo("orderId",object.getID()).findFirst();
                if(sc!=null&&sc.getOrderId().equalsIgnoreCase(object.getID())){
                    viewHolder.iv_save.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.iv_save.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument keeps the current rows but still forces a full redraw. Otherwise the rows
     * are replaced with the elements of the given list.
     */
    public void setData(ArrayList<FacilitieOrderListObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView facilitie_title;
        public final TextView facilitie_content;
        public final TextView facilitie_time;
        private ImageView iv_save;

        public ViewHolder(View view) {
            super(view);
            facilitie_title = (TextView) view.findViewById(R.id.facilitie_title);
            facilitie_content = (TextView) view.findViewById(R.id.facilitie_content);
            facilitie_time = (TextView) view.findViewById(R.id.facilitie_time);
            iv_save = (ImageView) view.findViewById(R.id.iv_save);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
