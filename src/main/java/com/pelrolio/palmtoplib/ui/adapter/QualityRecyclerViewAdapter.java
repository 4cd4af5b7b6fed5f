/*
 * Shows quality work orders in a RecyclerView, using the same item_qualitylists row layout as the
 * plan-order list. setData copies the caller's QualityListObject items into the adapter's list and
 * redraws. Binding fills order type, work order number, status label with its header colour, work
 * order title and creation date. A Realm query for a QualityCacheObject matching the current user
 * and item decides whether the icon is shown. Taps on a row go to an optional listener with the
 * row's position at tap time.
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
import com.pelrolio.palmtoplib.bean.model.QualityCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class QualityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Adapter-owned list, filled only through setData. It is empty, so no rows are shown, until
     * the first call.
     */
    ArrayList<QualityListObject> list = null;
    Context mContext;
    /**
     * Realm handed in by the caller and used synchronously in every bind. It is never closed here,
     * so its lifetime belongs to the caller.
     */
    private Realm realm;

    public QualityRecyclerViewAdapter(Context context,Realm realm) {
        this.mContext = context;
        list = new ArrayList<QualityListObject>();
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
        final QualityListObject obj = list.get(position);
        // Null entries are skipped, so their rows keep what they showed before.
        if (obj != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Empty or missing values are written as "", so a recycled row cannot keep the
            // previous item's text.
            if (!CommonTextUtils.isEmpty(obj.getOrderType())){
                viewHolder.quality_text.setText(obj.getOrderType());
            } else {
                viewHolder.quality_text.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getWorkOrderNo())){
                viewHolder.quality_num.setText(obj.getWorkOrderNo());
            } else {
                viewHolder.quality_num.setText("");
            }
            if (!CommonTextUtils.isEmpty(obj.getStatus())) {
                // Matching ignores case. "Processing" and "processing" both get the second label
                // and colour. An unknown or empty status gives an empty label.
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
            if (!CommonTextUtils.isEmpty(obj.getWorkOrderTitle())){
                viewHolder.quality_content.setText(obj.getWorkOrderTitle());
            } else {
                viewHolder.quality_content.setText("");
            }
            // Unlike the other fields, the creation time is written without an emptiness check.
            // The create_date prefix always appears, and the raw time value goes straight into
            // PrineroStringUtils.getFirstText with a space separator.
            viewHolder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(obj.getCreateTime()," "));
            // The icon appears only when a cached record exists with both the preference-stored
            // userId and this item's ID. Records cached by a different user are not matched.
            QualityCacheObject qualityCacheObject = realm.where(QualityCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", obj.getID()).findFirst();
            if(qualityCacheObject != null){
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quality_img.setVisibility(View.GONE);
            }
            // The listener is read at bind time. Setting it later affects only rows bound after
            // that.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at tap time from the layout, so it stays correct
                        // after items shift.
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
     * A non-null list replaces all items with a copy. Null leaves them unchanged but still redraws
     * every row.
     */
    public void setData(ArrayList<QualityListObject> li) {
        if (li != null) {
            list.clear();
            list.addAll(li);
        }
        notifyDataSetChanged();
    }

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
