/*
 * Shows an owner's vehicles as rows built in code through CommonUI rather than from a layout file.
 * Each holder builds its row once: a horizontal line of three labels with ids label1 to label3,
 * then a divider. onBindViewHolder only looks up those ids and sets owner name, car number and
 * driving number. serPersonalCarInfo copies a non-empty list into mPersonalCarInfo and refreshes.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 业主拥有车辆列表适配器
 */

public class OwnerCarseListAdapter extends RecyclerView.Adapter<OwnerCarseListAdapter.ListAdapterViewHolder> {

    private Context mContext;
    private List<PersonalOwnerInfo.CarInfoBean> mPersonalCarInfo;
    private CommonUI ui;


    /**
     * A null or empty list leaves the previous vehicles in place, though the view is still
     * refreshed.
     */
    public void serPersonalCarInfo(ArrayList<PersonalOwnerInfo.CarInfoBean> infoBeanArrayList) {
        if (infoBeanArrayList != null) {
            if (infoBeanArrayList.size() > 0) {
                mPersonalCarInfo.clear();
                mPersonalCarInfo.addAll(infoBeanArrayList);
            }
        }
        this.notifyDataSetChanged();
    }

    public OwnerCarseListAdapter(Context context) {
        this.mContext = context;

        // ListAdapterViewHolder also uses ui, so it must be set before any holder is created.
        ui = CommonUI.getInstance();
        mPersonalCarInfo = new ArrayList<>();
    }

    @Override
    public ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row starts from the same root, a vertical white LinearLayout that fills the width
        // and wraps its content. The holder adds the children.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
        return new ListAdapterViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(OwnerCarseListAdapter.ListAdapterViewHolder holder, int position) {
        if (mPersonalCarInfo != null && mPersonalCarInfo.size() > 0) {
            PersonalOwnerInfo.CarInfoBean carInfoBean = mPersonalCarInfo.get(position);
            TextView ownerName = (TextView) holder.getView().findViewById(R.id.label1);
            // The owner name is trimmed; the car and driving numbers are shown as given.
            ownerName.setText(carInfoBean.getOwnerName().trim());

            TextView carNumber = (TextView) holder.getView().findViewById(R.id.label2);
            carNumber.setText(carInfoBean.getCarNumber());

            TextView drivingNumber = (TextView) holder.getView().findViewById(R.id.label3);
            drivingNumber.setText(carInfoBean.getDrivingNumber());
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 for an empty list, so no row is bound then.
        if (mPersonalCarInfo != null && mPersonalCarInfo.size() > 0) {
            return mPersonalCarInfo.size();
        } else {
            return 0;
        }
    }

    /**
     * Not static, because initConvertView reads the adapter's mContext and ui.
     */
    public class ListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private View view;

        public ListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout) view);

        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout contentLinear) {
            // These are parallel arrays: index i gives the starting text, view id, layout weight
            // and text size of the i-th label. The ids must match the ones onBindViewHolder looks
            // up.
            String texts[] = new String[]{"张三", "琼B66666", "ruee9DK9949494943"};
            int ids[] = new int[]{R.id.label1, R.id.label2, R.id.label3};
            // Each label gets zero width and a weight, so the row width is split 0.7 : 0.7 : 1.6
            // of a 3.0 total, which gives the third label a little over half.
            float[] weights = new float[]{0.7f, 0.7f, 1.6f};
            int textSize[] = new int[]{19, 17, 17};

            List<TextView> views = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weights[i], null, Gravity.CENTER_VERTICAL), texts[i], textSize[i], 0xff666666);
                tv.setId(ids[i]);
                views.add(tv);

            }
            // Row height and side padding are fractions passed to UIUtils.getWR. The same side
            // inset is reused for the divider below, so the text and the line stay aligned.
            contentLinear.addView(new LinearListBuilder(mContext).create()//
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0))
                    .compositeHorizontalList(false, null, views.toArray(new View[0])).build());
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc);
            contentLinear.addView(lineView);
        }

    }
}
