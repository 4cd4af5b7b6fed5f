/*
 * Lists an owner's cars in rows built entirely in code rather than from a layout resource. Each
 * holder builds a horizontal row of three labels with fixed ids and then a divider line.
 * onBindViewHolder looks up those ids to show the owner name, car number and driving number from
 * mPersonalCarInfo. serPersonalCarInfo replaces the list only when the new one has entries, and it
 * always redraws.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class OwnerCarseListAdapter extends RecyclerView.Adapter<OwnerCarseListAdapter.ListAdapterViewHolder> {
    private CommonUI ui;
    private Context mContext;

    /**
     * This list is created empty in the constructor and never reassigned, so the null checks
     * elsewhere always pass.
     */
    private List<PersonalOwnerInfo.CarInfoBean> mPersonalCarInfo;

    /**
     * 刷新业主车辆信息
     *
     * @param carInfo 数据
     */
    public void serPersonalCarInfo(ArrayList<PersonalOwnerInfo.CarInfoBean> carInfo) {
        // A null or empty list leaves the previous cars on screen rather than clearing them.
        if (carInfo != null && carInfo.size() > 0) {
            mPersonalCarInfo.clear();
            mPersonalCarInfo.addAll(carInfo);
        }
        notifyDataSetChanged();
    }

    public OwnerCarseListAdapter(Context context) {
        mContext = context;
        ui = CommonUI.getInstance();
        mPersonalCarInfo = new ArrayList<>();
    }


    @Override
    public ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This container gets no children here. The holder constructor adds the label row and the
        // divider to it.
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));

        ListAdapterViewHolder holder = new ListAdapterViewHolder(base);


        return holder;
    }


    @Override
    public void onBindViewHolder(ListAdapterViewHolder holder, int position) {


        if (null != mPersonalCarInfo && mPersonalCarInfo.size() > 0) {

            // Each bind sets all three labels, so text from a recycled row is always replaced.
            // Only the owner name is trimmed.
            PersonalOwnerInfo.CarInfoBean carInfoBean = mPersonalCarInfo.get(position);
            ((TextView) holder.getView().findViewById(R.id.label1)).setText(carInfoBean.getOwnerName().trim());
            ((TextView) holder.getView().findViewById(R.id.label2)).setText(carInfoBean.getCarNumber());
            ((TextView) holder.getView().findViewById(R.id.label3)).setText(carInfoBean.getDrivingNumber());
        }
    }


    @Override
    public int getItemCount() {
        // This equals mPersonalCarInfo.size(). With zero rows, onBindViewHolder is never called.
        return (mPersonalCarInfo != null && mPersonalCarInfo.size() > 0) ? mPersonalCarInfo.size() : 0;

    }


    public class ListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View lineView;

        public ListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast needs the root to be a LinearLayout, which onCreateViewHolder always
            // supplies.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {

            // These texts fill the labels only until the first bind overwrites them.
            String[] mockData = {"张三", "琼B66666", "ruee9DK9949494943"};
            // These ids must match the ones onBindViewHolder looks up. The text, id, weight and
            // gravity arrays are read with the same index, so each needs three entries.
            int ids[] = {R.id.label1, R.id.label2, R.id.label3};
            // The weights add up to 3.0, and the third label, which shows the driving number, gets
            // 1.6 of that.
            float wegiets[] = {0.7f, 0.7f, 1.6f};
            // Only the first label, the owner name, is left-aligned. The other two are centred.
            int gravitys[] = {Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER, Gravity.CENTER};

            List<View> views = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, wegiets[i], null, Gravity.CENTER_VERTICAL), mockData[i], gravitys[i], Color.parseColor("#666666"));
                label1.setId(ids[i]);
                views.add(label1);
            }
            base.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, views.toArray(new View[0])).build());


            // The divider is added after the label row, as the last child of base.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
            base.addView(lineView);
        }
    }

}
