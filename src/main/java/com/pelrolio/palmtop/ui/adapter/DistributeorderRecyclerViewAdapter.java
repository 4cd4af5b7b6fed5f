/*
 * Binds a list of QualityListObject rows into a RecyclerView for distributed orders. setData
 * copies them into the adapter's own list and redraws. onBindViewHolder fills the order type, work
 * order number, status label with header color, content and create date. Each bind also queries
 * the shared Realm for a DistributeOrderCacheObject of the current user and this order, and shows
 * an image marker when one exists. Row taps go to an optional listener with the row's current
 * position.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class DistributeorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the rows; only setData replaces its contents.
     */
    ArrayList<QualityListObject> list;
    Context  mContext;

    /**
     * Queried on every bind and never closed here, so the caller must keep it open while the list
     * can bind rows.
     */
    private Realm realm;

    public DistributeorderRecyclerViewAdapter(Context context,Realm realm){
        mContext  = context;
        list = new ArrayList<>();
        this.realm = realm;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the seven views of item_qualitylists, so rebinding a recycled row costs no further
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_time;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final PercentLinearLayout title_qua_pll;
        public ViewHolder(View view) {
            super(view);
            quality_text = (TextView) view.findViewById(R.id.quality_text);
            quality_num = (TextView) view.findViewById(R.id.quality_num);
            quality_status = (TextView) view.findViewById(R.id.quality_status);
            quality_content = (TextView) view.findViewById(R.id.quality_content);
            quality_img = (ImageView) view.findViewById(R.id.quality_img);
            quality_time = (TextView) view.findViewById(R.id.quality_time);
            title_qua_pll = (PercentLinearLayout) view.findViewById(R.id.title_qua_pll);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final QualityListObject object = list.get(position);
        // A null entry returns early and leaves the recycled row as last bound.
        if(object==null)
            return;

        final ViewHolder viewHolder = (ViewHolder)holder;
        // Type and number go to separate views and each is cleared when empty, so a recycled row
        // never keeps the previous order's values.
        if(!CommonTextUtils.isEmpty(object.getOrderType()))
            viewHolder.quality_text.setText(object.getOrderType());
        else
             viewHolder.quality_text.setText("");

        if(!CommonTextUtils.isEmpty(object.getWorkOrderNo()))
            viewHolder.quality_num.setText(object.getWorkOrderNo());
        else
            viewHolder.quality_num.setText("");

        // Only New, Processing, ToVerify and Finished are mapped, matched case-sensitively. Each
        // sets a localized label and a header color, e.g. ToVerify gives order_status_toVerify on
        // list_color6. An empty status clears the label.
        if(!CommonTextUtils.isEmpty(object.getStatus())) {
            if (object.getStatus().equals("New")) {
                viewHolder.quality_status.setText(mContext.getString(R.string.order_status_new));
                viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
            } else if (object.getStatus().equals("Processing")) {
                viewHolder.quality_status.setText(mContext.getString(R.string.order_status_processing));
                viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));

            } else if (object.getStatus().equals("ToVerify")) {
                viewHolder.quality_status.setText(mContext.getString(R.string.order_status_toVerify));
                viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));

            } else if (object.getStatus().equals("Finished")) {
                viewHolder.quality_status.setText(mContext.getString(R.string.order_status_finished));
                viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
            }
        }else {
            viewHolder.quality_status.setText("");
        }

        if(!CommonTextUtils.isEmpty(object.getWorkOrderTitle()))
            viewHolder.quality_content.setText(object.getWorkOrderTitle());
        else
            viewHolder.quality_content.setText("");

        // The create_date label followed by getFirstText's result for the create time with a space
        // separator, or the label alone when no time is set.
        if(!CommonTextUtils.isEmpty(object.getCreateTime()))
              viewHolder.quality_time.setText(mContext.getString(R.string.create_date)+ PrineroStringUtils.getFirstText(object.getCreateTime()," "));
        else
            viewHolder.quality_time.setText(mContext.getString(R.string.create_date));

        // show the marker when a local cache exists for this order and user
        DistributeOrderCacheObject cacheObject = realm.where(DistributeOrderCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("id",object.getID())
                .findFirst();
        // The query above matches on the preference user id and the order id. A null result means
        // no local cache for this user and order, so the marker is hidden; setting both states
        // keeps a recycled row from showing a stale marker.
        if(cacheObject!=null){
            viewHolder.quality_img.setVisibility(View.VISIBLE);
        }else {
            viewHolder.quality_img.setVisibility(View.GONE);
        }

        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it reflects rows
                    // inserted or removed since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A null argument keeps the current rows but still redraws; otherwise the list is replaced
     * wholesale.
     */
    public void setData(ArrayList<QualityListObject> data){
        if(data!=null){
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Only rows bound after this call get a click handler, since binding attaches one only when
     * the listener is already set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
