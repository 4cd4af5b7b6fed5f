/*
 * Shows move-in review work orders from a fastjson JSONArray in list_item_comprenhensive rows.
 * setList stores the array and a from tag together and redraws. Each bind lets the holder's
 * fillData write Code, the header color chosen from the Status code, StatusText, the title and the
 * creation date. Binding also attaches a click handler that opens the move-in detail page through
 * ARouter with the row's ID and the stored from value.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class IntakeListAdapter extends RecyclerView.Adapter<IntakeListAdapter.CompreViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private JSONArray dataArray = null;
    private Context context;
    /**
     * Origin tag passed to the detail page on every click. One value is shared by all rows, and
     * each setList call replaces it.
     */
    private String from;


    public IntakeListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The array and the tag are kept by reference and are always replaced together.
     */
    public void setList(JSONArray array, String from) {
        dataArray = array;
        this.from = from;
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

        // Binding is skipped while there is no data.
        if (dataArray != null && dataArray.size() > 0) {
            final JSONObject obj = dataArray.getJSONObject(i);
            compreViewHolder.fillData(obj, context);
            compreViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // from is read at click time, so the detail page gets the value from the
                    // latest setList call.
                    ARouter.getInstance().build("/intakemanage/IntakeDetailActivity")
                            .withString("id", obj.getString("ID")).withString("from", from).navigation();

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
            orderType.setText("入住审核");
            orderNo.setText(object.getString("Code"));
            // The color comes from the Status code (Processing gets list_color1, Pass gets
            // list_color4, Refuse gets list_color3), while the text shown comes from StatusText.
            // Any other code keeps the previous color.
            if (object.getString("Status").equals("Processing")) {
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
            } else if (object.getString("Status").equals("Pass")) {
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
            } else if (object.getString("Status").equals("Refuse")) {
                above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color3));
            }
            status.setText(object.getString("StatusText"));
            title.setText(object.getString("WorkOrderTitle"));
            // Unlike the history list, the date here is written every time from CreateTime through
            // getFirstText.
            tv_date.setText("创建日期: " + PrineroStringUtils.getFirstText(object.getString("CreateTime"), " "));
        }

        public View getView() {
            return view;
        }
    }
}
