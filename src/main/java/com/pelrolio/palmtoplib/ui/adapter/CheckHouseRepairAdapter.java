/*
 * Shows a list of MoveHouseListObject orders as cards. Each card gets the order's title,
 * work-order number, a status label with a header colour, content text and creation date. An icon
 * appears when Realm holds a CheckHouseRepairOrderCacheObj for the same order and the logged-in
 * user. Callers fill the list through setData, which replaces its contents and redraws every row.
 * The click callback is attached while rows are bound, so it should be set before data arrives.
 * The Realm passed in is queried on every bind and has to stay open while the list is shown.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.MoveHouseListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CheckHouseRepairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When this is null at bind time the row gets no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    Context mContext;
    /**
     * Only used for the per-row cache lookup; this adapter never closes it, so its owner controls
     * its lifetime.
     */
    private Realm realm;
    /**
     * Owned by the adapter; setData copies items in, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    ArrayList<MoveHouseListObject> list;

    public CheckHouseRepairAdapter(Context context, Realm realm) {
        this.mContext = context;
        list = new ArrayList<>();
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Position stays in 0..size-1 because getItemCount returns list.size(); a null element
        // skips all binding and leaves the recycled row as it was.
        MoveHouseListObject object = list.get(position);
        if(object!=null){
            final ViewHolder viewholder = ((ViewHolder) holder);

            // The else branches set empty text because holders are recycled; without them a row
            // would keep the previous item's values.
            if (!CommonTextUtils.isEmpty(object.getTitle())) {
                viewholder.quality_text.setText(object.getTitle());
            }else{
                viewholder.quality_text.setText("");
            }
            if (!CommonTextUtils.isEmpty(object.getWorkOrderNo())) {
                viewholder.quality_num.setText(object.getWorkOrderNo());
            }else{
                viewholder.quality_num.setText("");
            }
            if(!CommonTextUtils.isEmpty(object.getStatus())){
                // Status is matched ignoring case, so "new" and "NEW" both take this branch; only
                // "New" and "WaitVerify" get a label and colour, and any other value clears the
                // label.
                if(object.getStatus().equalsIgnoreCase("New")){
                    viewholder.quality_status.setText("新生成");
                    viewholder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                }else if(object.getStatus().equalsIgnoreCase("WaitVerify")){
                    viewholder.quality_status.setText("待验证");
                    viewholder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                }else{
                    viewholder.quality_status.setText("");
                }
            }else{
                viewholder.quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle())){
                viewholder.quality_content.setText(object.getWorkOrderTitle());
            }else{
                viewholder.quality_content.setText("");
            }
            // The date line is the create_date string followed by what getFirstText returns for
            // the creation time with a space as separator.
            viewholder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(object.getCreateTime(), " "));
            // The lookup needs both the userId stored in preferences and this order's ID to match,
            // so a cached order is marked only for the user who cached it.
            CheckHouseRepairOrderCacheObj repairObject = realm.where(CheckHouseRepairOrderCacheObj.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("orderId", object.getID()).findFirst();
            if (repairObject != null){
                viewholder.quality_img.setVisibility(View.VISIBLE);
            }else{
                viewholder.quality_img.setVisibility(View.GONE);
            }
            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                // A new listener is installed on every bind, replacing the one left by the
                // previous item that used this holder.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at click time, not captured from position,
                        // so the reported index stays correct after rows move.
                        int pos = viewholder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Null data keeps the current items but still forces a full redraw; non-null data replaces
     * everything.
     */
    public void setData(ArrayList<MoveHouseListObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Rows that are already bound only pick up the callback when they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Caches the view lookups from item_qualitylists once per holder, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;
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
}
