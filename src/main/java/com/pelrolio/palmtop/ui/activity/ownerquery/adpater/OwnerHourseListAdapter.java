/*
 * Shows a list of house records in a RecyclerView, one row per OwnerHouseInfosBean, with every row
 * built in code instead of inflated from a layout file. setPersonalHouseInfo copies the given
 * beans into the adapter's own list and refreshes. onCreateViewHolder makes a bare LinearLayout,
 * and the ViewHolder constructor fills it with five equal text columns and a divider line.
 * onBindViewHolder then finds those columns by the ids label1 to label5 and writes the house name,
 * the living-status text and three time values into them.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class OwnerHourseListAdapter extends RecyclerView.Adapter<OwnerHourseListAdapter.ListAdapterViewHolder> {
    /**
     * The adapter keeps its own list, created in the constructor so it is never null. Later
     * changes to the caller's list are not reflected here.
     */
    private ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> mPersonalHouseInfos;
    private Context mContext;
    private CommonUI ui;

    public OwnerHourseListAdapter(Context context) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        this.mPersonalHouseInfos = new ArrayList<>();
    }

    /**
     * The rows are replaced only when the new list has at least one element. A null or empty list
     * leaves the previous rows on screen, but notifyDataSetChanged still runs.
     */
    public void setPersonalHouseInfo(ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> ownerHouseInfos) {
        if (null != ownerHouseInfos && ownerHouseInfos.size() > 0) {
            mPersonalHouseInfos.clear();
            mPersonalHouseInfos.addAll(ownerHouseInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The children of this root are added by the ViewHolder constructor through
        // initConvertView, so each holder must be built on a LinearLayout like this one.
        LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // The row fills the RecyclerView's width, and its height wraps the label row plus the
        // divider.
        ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
        return new ListAdapterViewHolder(base);
    }

    @Override
    public void onBindViewHolder(ListAdapterViewHolder holder, int position) {
        if (null != mPersonalHouseInfos && mPersonalHouseInfos.size() > 0) {
            // getHouseName is trimmed, so a null house name would throw here.
            PersonalOwnerInfo.OwnerHouseInfosBean ownerHouseInfosBean = mPersonalHouseInfos.get(position);
            ((TextView) holder.getView().findViewById(R.id.label1)).setText(ownerHouseInfosBean.getHouseName().trim());
            ((TextView) holder.getView().findViewById(R.id.label2)).setText(ownerHouseInfosBean.getIslivingText());
            ((TextView) holder.getView().findViewById(R.id.label3)).setText(PrineroStringUtils.getFirstText(ownerHouseInfosBean.getLiveintime(), " "));
            ((TextView) holder.getView().findViewById(R.id.label4)).setText(PrineroStringUtils.getFirstText(ownerHouseInfosBean.getIntime(), " "));
            ((TextView) holder.getView().findViewById(R.id.label5)).setText(PrineroStringUtils.getFirstText(ownerHouseInfosBean.getOuttime(), " "));
        }
    }

    @Override
    public int getItemCount() {
        return (null != mPersonalHouseInfos && mPersonalHouseInfos.size() > 0) ? mPersonalHouseInfos.size() : 0;
    }

    public class ListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view, lineView;

        public ListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {

            // The order of these ids fixes the column order: label1 is the leftmost column and
            // label5 the rightmost. The same ids are what onBindViewHolder looks up.
            int[] ids = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5};
            List<View> views = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                // A width of 0 with weight 1.0 gives each of the five labels an equal share of the
                // row width.
                TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), "", 19, 0xff666666);
                label1.setId(ids[i]);
                views.add(label1);
            }


            // The labels go into a horizontal list whose height and side padding come from
            // UIUtils.getWR. It is added before the divider so that the line sits below the
            // labels.
            base.addView(new LinearListBuilder(mContext)
                    .create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, views.toArray(new View[]{}))
                    .build());
            // The divider uses the same side margins as the row padding, so it lines up with the
            // first and last columns.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
            base.addView(lineView);
        }
    }

}
