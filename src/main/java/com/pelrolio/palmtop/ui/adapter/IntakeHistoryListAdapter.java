/*
 * Binds a fastjson JSONArray of inspection-history records to the shared list_item_comprenhensive
 * row layout. onBindViewHolder takes the JSONObject at the position and hands it to
 * CompreViewHolder.fillData, which writes WorkOrderNo, StatusText, WorkOrderTitle and CreateTime
 * into the row. A tap opens IntakeHistoryDetailActivity through ARouter with the record's "ID" as
 * the "id" extra. setList swaps the whole array and refreshes every row; the adapter keeps no
 * other state.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class IntakeHistoryListAdapter extends RecyclerView.Adapter<IntakeHistoryListAdapter.CompreViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Null until setList is called; getItemCount reports 0 until then.
     */
    private JSONArray dataArray = null;
    private Context context;

    public IntakeHistoryListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList( JSONArray dataArray) {
        this.dataArray = dataArray;
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, parent, false);
        return new CompreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompreViewHolder holder, final int position) {
        if (dataArray != null && dataArray.size() > 0) {
            final JSONObject obj=dataArray.getJSONObject(position);
            holder.fillData(obj, context);
            // The listener captures the JSONObject bound here, so the tap sends that record's "ID"
            // even if the array is replaced later.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/intakemanage/IntakeHistoryDetailActivity")
                                .withString("id", obj.getString("ID"))
                                .navigation();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }


    /**
     * Looks up every view once at creation; iv_save is found but never changed by this adapter.
     */
    public static class CompreViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView orderType;
        private PercentLinearLayout above_pl;
        private TextView title;
        private TextView tv_date;
        private TextView orderNo;
        private TextView status;
        private ImageView iv_save;


        public CompreViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            orderType = (TextView) itemView.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout) itemView.findViewById(R.id.above_pl);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            orderNo = (TextView) itemView.findViewById(R.id.orderNo);
            status = (TextView) itemView.findViewById(R.id.status);
            iv_save = (ImageView) itemView.findViewById(R.id.iv_save);
        }

        public void fillData(JSONObject object,Context context) {
            if (object != null) {
                orderType.setText("验房历史");
                orderNo.setText(object.getString("WorkOrderNo"));
                // Each record must carry StatusText, because equals is called on the value
                // directly. Only these three statuses write the status text and colour. For any
                // other status both keep whatever the row last showed.
                if (object.getString("StatusText").equals("待确认")) {
                    status.setText("待确认");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                } else if (object.getString("StatusText").equals("已确认")) {
                    status.setText("已确认");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
                } else if (object.getString("StatusText").equals("未通过")) {
                    // The text shown carries a leading space that the matched StatusText does not.
                    status.setText(" 未通过");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color3));
                }
                title.setText(object.getString("WorkOrderTitle"));
                // The date is written only when CreateTime is non-empty; otherwise tv_date keeps
                // its previous text, which on a recycled row belongs to another record.
                if(!TextUtils.isEmpty(object.getString("CreateTime"))) {
                    tv_date.setText("创建日期: " + PrineroStringUtils.getFirstText(object.getString("CreateTime")," "));
                }
            }
        }

        public View getView() {
            return view;
        }
    }

}
