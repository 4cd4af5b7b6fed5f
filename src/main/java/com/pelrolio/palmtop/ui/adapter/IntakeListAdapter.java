/*
 * Binds a fastjson JSONArray of check-in review records to list_item_comprenhensive rows. Tapping
 * a row opens IntakeDetailActivity with the record's "ID". setList stores the array together with
 * a "from" value and refreshes every row. onBindViewHolder passes each JSONObject to
 * CompreViewHolder.fillData, which picks the row colour from the machine code in "Status" and
 * shows the separate "StatusText" string. The "from" value is forwarded unchanged to the detail
 * page on every tap.
 */
package com.pelrolio.palmtop.ui.adapter;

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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class IntakeListAdapter extends RecyclerView.Adapter<IntakeListAdapter.CompreViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private JSONArray dataArray = null;
    private Context context;
    /**
     * Set only together with the data in setList. It is read when a row is tapped rather than when
     * it is bound, so taps always forward the value from the latest setList call.
     */
    private String from;

    public IntakeListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(JSONArray dataArray, String from) {
        this.dataArray = dataArray;
        this.from = from;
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
            final JSONObject obj = dataArray.getJSONObject(position);
            holder.fillData(obj, context);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the record ID as "id" and the stored origin as "from"; the detail page
                    // receives both extras on every tap.
                    ARouter.getInstance()
                            .build("/intakemanage/IntakeDetailActivity")
                            .withString("id", obj.getString("ID"))
                            .withString("from", from)
                            .navigation();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataArray == null ? 0 : dataArray.size();
    }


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

        public void fillData(JSONObject object, Context context) {
            if (object != null) {
                orderType.setText("入住审核");
                orderNo.setText(object.getString("Code"));

                // The colour follows the Status code, which must be present because equals is
                // called on it. Processing, Pass and Refuse each pick a colour; any other code
                // leaves the background as the row last had it.
                if (object.getString("Status").equals("Processing")) {
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                } else if (object.getString("Status").equals("Pass")) {
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
                } else if (object.getString("Status").equals("Refuse")) {
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color3));
                }
                // The status text is always taken from StatusText, whatever the Status code was,
                // so the text and the colour come from two independent fields.
                status.setText(object.getString("StatusText"));
                title.setText(object.getString("WorkOrderTitle"));
                // CreateTime goes to getFirstText with a single space as the separator, with no
                // emptiness check first.
                tv_date.setText("创建日期: " + PrineroStringUtils.getFirstText(object.getString("CreateTime")," "));
            }
        }

        public View getView() {
            return view;
        }
    }

}
