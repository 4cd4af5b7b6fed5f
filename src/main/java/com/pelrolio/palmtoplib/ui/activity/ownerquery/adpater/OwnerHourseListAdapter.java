/*
 * Shows one owner's houses as rows of five equal-width text columns, built in code through
 * CommonUI and LinearListBuilder instead of an XML layout. The adapter keeps its own list, and
 * setPersonalHouseInfo refills that list and refreshes the view. Each ListAdapterViewHolder builds
 * its row once, adding a horizontal strip of five TextViews that carry the label1 to label5 ids
 * and then a divider line. onBindViewHolder finds those TextViews by id and fills in the house
 * name, the living status and three time values.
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
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class OwnerHourseListAdapter extends RecyclerView.Adapter<OwnerHourseListAdapter.ListAdapterViewHolder>{
    /**
     * Created in the constructor and refilled only through addAll, so it is never null and later
     * changes to the caller's list do not reach the adapter.
     */
    private ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> mPersonalHouseInfos;
    private Context mContext;
    private CommonUI ui;
    public OwnerHourseListAdapter(Context context) {
        mContext = context;
        ui = CommonUI.getInstance();
        mPersonalHouseInfos=new ArrayList<>();

    }
    public void setPersonalHouseInfo(ArrayList<PersonalOwnerInfo.OwnerHouseInfosBean> data){
        // A null or empty argument keeps the rows already shown, but the adapter still calls
        // notifyDataSetChanged.
        if (data!=null && data.size()>0){
            mPersonalHouseInfos.clear();
            mPersonalHouseInfos.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public OwnerHourseListAdapter.ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The white vertical root stays empty here; the holder's constructor adds the text strip
        // and then the divider to it.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE,
                0);
        // Height wraps content, so the row height comes from the strip height that initConvertView
        // passes to setRootLayoutParams.
        ui.setParams(root, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
        return new ListAdapterViewHolder(root);
    }

    @Override
    public void onBindViewHolder(OwnerHourseListAdapter.ListAdapterViewHolder holder, int position) {
        if (mPersonalHouseInfos!=null && mPersonalHouseInfos.size()>0){
            PersonalOwnerInfo.OwnerHouseInfosBean bean=mPersonalHouseInfos.get(position);
            // These lookups work only because initConvertView gave the five TextViews these same
            // ids.
            TextView Label1 =  holder.getView().findViewById(R.id.label1);
            Label1.setText(bean.getHouseName().trim());//户号名称
            TextView Label2 =  holder.getView().findViewById(R.id.label2);
            Label2.setText(bean.getIslivingText());//是否常住
            TextView Label3 =  holder.getView().findViewById(R.id.label3);
            Label3.setText(PrineroStringUtils.getFirstText(bean.getLiveintime(), " "));//入住时间
            TextView Label4 =  holder.getView().findViewById(R.id.label4);
            Label4.setText(PrineroStringUtils.getFirstText(bean.getIntime()," "));//入住时间
            TextView Label5 =  holder.getView().findViewById(R.id.label5);
            Label5.setText(PrineroStringUtils.getFirstText(bean.getOuttime()," "));//退租时间
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for an empty list, which keeps onBindViewHolder from being
        // called.
        if (mPersonalHouseInfos!=null && mPersonalHouseInfos.size()>0){
            return mPersonalHouseInfos.size();
        }else {
            return 0;
        }
    }

    /**
     * An inner rather than static class, so it can use the adapter's ui and mContext while
     * building the row.
     */
    public class ListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View lineView;

        public ListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout convertView) {
            List<View> listViews = new ArrayList<>();
            TextView iconTextView;
            // The order of the ids fixes the column order from left to right, and onBindViewHolder
            // relies on that order.
            int[] textIDs = {R.id.label1, R.id.label2, R.id.label3,R.id.label4,R.id.label5};
            for (int i = 0; i < textIDs.length; i++) {
                // Width 0 with weight 1f gives each of the five columns an equal share of the
                // strip width. Text starts empty and is grey 0xff666666, left-aligned and
                // vertically centred.
                iconTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                        "",Gravity.LEFT | Gravity.CENTER_VERTICAL,0xff666666);
                iconTextView.setId(textIDs[i]);
                listViews.add(iconTextView);
            }

            // The strip's height and its left and right padding come from UIUtils.getWR with
            // 0.1333f and 0.037f.
            convertView.addView(new LinearListBuilder(mContext).create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),0))
                    .compositeHorizontalList(false, null, listViews.toArray(new View[0])).build());

            // The divider uses the same 0.037f side margins as the strip padding, so it lines up
            // with the text columns.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC);

            // Added after the strip, so in the vertical root it sits below each row.
            convertView.addView(lineView);
        }
    }
}
