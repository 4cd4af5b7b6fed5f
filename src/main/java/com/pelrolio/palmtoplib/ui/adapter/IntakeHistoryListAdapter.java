/*
 * Shows inspection history work orders held in a fastjson JSONArray, with each row built from
 * list_item_comprenhensive. setList swaps in the array and redraws. onBindViewHolder hands the
 * row's JSONObject to the holder's fillData, which writes a fixed type label, WorkOrderNo, a
 * status label and header color chosen from StatusText, the title and the creation date. Binding
 * then sets a click handler that routes through ARouter to the history detail page with the row's
 * ID.
 */
package com.pelrolio.palmtoplib.ui.adapter;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

public class IntakeHistoryListAdapter extends RecyclerView.Adapter<IntakeHistoryListAdapter.CompreViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Null until setList is called; getItemCount treats null as zero rows.
     */
    private JSONArray dataArray = null;
    private Context context;


    public IntakeHistoryListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(JSONArray array) {
        // The array is kept as given, not copied, so later changes made by the caller appear on
        // the next redraw.
        dataArray = array;
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mItemView = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, viewGroup, false);
        CompreViewHolder orderListItemViewHolder = new CompreViewHolder(mItemView);
        return orderListItemViewHolder;
    }


    @Override
    public void onBindViewHolder(CompreViewHolder compreViewHolder,
                                 final int i) {

        // With no data nothing is bound, and index i is read only from a non-empty array.
        if (dataArray != null && dataArray.size() > 0) {
            final JSONObject obj = dataArray.getJSONObject(i);
            compreViewHolder.fillData(obj, context);
            compreViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page receives the record's ID field under the key id.
                    ARouter.getInstance().build("/intakemanage/IntakeHistoryDetailActivity")
                            .withString("id", obj.getString("ID")).navigation();

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }

    public static class CompreViewHolder extends RecyclerView.ViewHolder {
        private TextView orderType;
        private TextView tv_date;
        private TextView title;
        private TextView orderNo;
        private TextView status;
        private ImageView iv_save;
        private PercentLinearLayout above_pl;
        /**
         * The whole row view, returned by getView so the adapter can attach the click handler to
         * it.
         */
        private View view;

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


        public void fillData(JSONObject object, Context context) {
            if (object == null) {
                return;
            }
            // The type label is the same fixed text for every row in this list.
            orderType.setText("验房历史");
            orderNo.setText(object.getString("WorkOrderNo"));
            // StatusText chooses both the label and the header color: 待确认 gets list_color1, 已确认
            // gets list_color4 and 未通过 gets list_color3. Any other value leaves the label and
            // color as they were.
            if (object.getString("StatusText").equals("待确认")) {
                status.setText("待确认");
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
            } else if (object.getString("StatusText").equals("已确认")) {
                status.setText("已确认");
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
            } else if (object.getString("StatusText").equals("未通过")) {
                status.setText(" 未通过");
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color3));
            }
            title.setText(object.getString("WorkOrderTitle"));
            // The date is written only when CreateTime is non-empty. It shows the prefix plus what
            // getFirstText returns for CreateTime with a space separator.
            if(!TextUtils.isEmpty(object.getString("CreateTime"))){
                tv_date.setText("创建日期: " + PrineroStringUtils.getFirstText(object.getString("CreateTime"), " "));
            }
        }

        public View getView() {
            return view;
        }
    }
}
