/*
 * Lists violation work orders from a list of ViolationListObject, inflating one row layout per
 * item and filling in its type, number, status, title and creation date. The status text picks one
 * of two background colours for the top band. A Realm lookup by ID decides whether a saved marker
 * is shown. Tapping a row opens one of two ARouter routes chosen by isHistory, passing the item's
 * ID as orderId. Nothing shows until setList is called. The Realm sits in a static field, so
 * setRealm on any instance affects every instance and holder.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ViolationListObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.List;

public class ViolationListAdapter extends RecyclerView.Adapter<ViolationListAdapter.CompreViewHolder> {
    private List<ViolationListObject> list = null;

    private Context context;
    private final LayoutInflater mLayoutInflater;
    private Boolean isHistory;
    /**
     * Static so that the static CompreViewHolder can query it. When it is null, the saved-marker
     * check is skipped and iv_save keeps its layout default.
     */
    private static Realm realm;

    public ViolationListAdapter(Context context, Boolean isHistory) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.isHistory = isHistory;
    }

    public void setRealm(Realm realm) {
        ViolationListAdapter.realm = realm;
    }

    public void setList(List<ViolationListObject> list) {
        this.list = list;
        // Redraws every row, because no finer change information is passed in.
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, parent, false);
        return new CompreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompreViewHolder holder, final int position) {
        // With a null or empty list nothing is filled. getItemCount is then zero, so binding does
        // not happen anyway.
        if (list != null && list.size() > 0) {
            ViolationListObject violationListObject = list.get(position);
            holder.fillData(violationListObject, context);
        }
        // The position is captured at bind time, but list is read when the click happens, so the
        // click uses whatever list setList last stored.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True opens the ProcessDisabled route and false opens the Processing route. Both
                // pass the item's ID under the key orderId.
                if (isHistory) {
                    ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessDisabledActivity").withString("orderId", list.get(position).getID()).navigation();
                } else {
                    ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessingActivity").withString("orderId", list.get(position).getID()).navigation();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class CompreViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private TextView orderType, title, tv_date, orderNo, status;

        private PercentLinearLayout above_pl;

        private ImageView iv_save;

        public CompreViewHolder(View view) {
            super(view);
            this.view = view;
            orderType = (TextView) view.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout) view.findViewById(R.id.above_pl);
            title = (TextView) view.findViewById(R.id.title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            orderNo = (TextView) view.findViewById(R.id.orderNo);
            status = (TextView) view.findViewById(R.id.status);
            iv_save = (ImageView) view.findViewById(R.id.iv_save);
        }

        public void fillData(ViolationListObject violationListObject, Context context) {
            if (violationListObject != null) {
                orderType.setText(violationListObject.getTitle());
                orderNo.setText(violationListObject.getWorkOrderNo());
                // Only these two status texts change the label and the band colour. Any other
                // status leaves both views as they were.
                if (violationListObject.getStatusText().equals("已整改")) {
                    status.setText("已整改");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
                } else if (violationListObject.getStatusText().equals("整改中")) {
                    status.setText("整改中");
                    above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
                }
            title.setText(violationListObject.getWorkOrderTitle());

            // Passes the create time and a space to getFirstText for display after the prefix. An
            // empty value shows the prefix alone.
            if (!CommonTextUtils.isEmpty(violationListObject.getCreateTime())) {
                tv_date.setText("创建日期：" + PrineroStringUtils.getFirstText(violationListObject.getCreateTime(), " "));
            } else {
                tv_date.setText("创建日期：");
            }

            // mark items that are saved locally
            if (realm !=null) {
                // Looks up a locally stored row whose ID field matches exactly. A hit shows
                // iv_save, and no hit hides it.
                ViolationListObject sc = realm.where(ViolationListObject.class).equalTo("ID", violationListObject.getID()).findFirst();
                if (sc != null) {
                    // Rechecks the found ID against the item's ID, ignoring case. Since the query
                    // already matched exactly, this normally passes.
                    if (sc.getID().equalsIgnoreCase(violationListObject.getID())) {
                        iv_save.setVisibility(View.VISIBLE);
                    } else {
                        iv_save.setVisibility(View.GONE);
                    }
                } else {
                    iv_save.setVisibility(View.GONE);
                }
            }

            }
        }

        public View getView() {
            return view;
        }
    }
}
