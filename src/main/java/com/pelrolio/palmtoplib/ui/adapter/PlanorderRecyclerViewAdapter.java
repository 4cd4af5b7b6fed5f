/*
 * Shows plan orders in a RecyclerView, one item_qualitylists row per PlanorderListObject. Callers
 * fill it through setData, which copies the given items into the adapter's own list and redraws.
 * onBindViewHolder writes each item's type text, code, status, plan name and creation time onto
 * its row, and gives four known statuses a fixed label and header colour. It also asks the
 * supplied Realm whether a PlanCacheObject exists for the current user and this item, and shows an
 * icon if one does. Row taps go to an optional listener together with the row's current position.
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
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class PlanorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Adapter-owned list of the shown items. It starts empty in the constructor and only setData
     * refills it, so getItemCount is 0 until then.
     */
    ArrayList<PlanorderListObject> list = null;
    Context mContext;
    /**
     * The caller supplies this Realm, and it is queried on every bind. The adapter never closes
     * it, so it must stay open for as long as rows can be bound.
     */
    private Realm realm;

    public PlanorderRecyclerViewAdapter(Context context,Realm realm) {
        this.mContext = context;
        list = new ArrayList<PlanorderListObject>();
        this.realm=realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry skips binding entirely, so the recycled row keeps whatever it showed for
        // its previous item.
        final PlanorderListObject obj = list.get(position);
        if (obj != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Every text field is set on both branches because rows are recycled. Without the else
            // branch, a row could keep text from an earlier item.
            if (!CommonTextUtils.isEmpty(obj.getOrderTypeText())){
                viewHolder.quality_text.setText(obj.getOrderTypeText());
            } else {
                viewHolder.quality_text.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getCode())){
                viewHolder.quality_num.setText(obj.getCode());
            } else {
                viewHolder.quality_num.setText("");
            }
            // Status is compared ignoring case, so "new" and "NEW" both take the first branch. Any
            // value outside the four handled ones blanks the label.
            if (!CommonTextUtils.isEmpty(obj.getStatus())) {
                if (obj.getStatus().equalsIgnoreCase("New")) {
                    viewHolder.quality_status.setText("新生成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if(obj.getStatus().equalsIgnoreCase("Processing")){
                    viewHolder.quality_status.setText("进行中");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                } else if(obj.getStatus().equalsIgnoreCase("ToVerify")){
                    viewHolder.quality_status.setText("待验证");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                } else if(obj.getStatus().equalsIgnoreCase("Finished")){
                    viewHolder.quality_status.setText("处理完成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                } else {
                    viewHolder.quality_status.setText("");
                }
            } else {
                viewHolder.quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getPlanName())){
                viewHolder.quality_content.setText(obj.getPlanName());
            } else {
                viewHolder.quality_content.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getCreateTime())){
                // The time text is the create_date string followed by whatever
                // PrineroStringUtils.getFirstText returns for the creation time with a space
                // separator.
                viewHolder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(obj.getCreateTime()," "));
            } else {
                viewHolder.quality_time.setText("");
            }
            // The lookup is keyed on both the userId stored in preferences and the item's ID, so a
            // cached entry saved under another user does not show the icon. findFirst runs
            // synchronously on the binding thread.
            PlanCacheObject planCacheObject = realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", obj.getID()).findFirst();
            if(planCacheObject != null){
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quality_img.setVisibility(View.GONE);
            }
            // The listener is read at bind time. Rows bound before setOnItemClickLitener was
            // called get no click handler until they are bound again.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read when the tap happens, not from the bound
                        // position. This keeps the reported index correct if items moved after
                        // binding.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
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
     * Null input keeps the current items but still triggers a full redraw. A non-null list
     * replaces every item, and later changes to the caller's list do not reach the adapter.
     */
    public void setData(ArrayList<PlanorderListObject> li) {
        if (li != null) {
            list.clear();
            list.addAll(li);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated, so binding does not
     * search the view tree again.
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

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
