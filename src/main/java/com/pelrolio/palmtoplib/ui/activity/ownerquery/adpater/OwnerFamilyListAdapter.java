/*
 * Shows an owner's family members as rows built in code through CommonUI. Each holder builds one
 * row of six equal-width labels, label1 to label6, plus a divider. onBindViewHolder fills them
 * with the name, gender, the getWithfamilyheadership value, phone, credentials type and
 * credentials number, trimming each. setFamilyInfo copies a non-empty list into mFamilyInfo and
 * refreshes.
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
 * 业主家庭成员列表适配器
 */

public class OwnerFamilyListAdapter extends RecyclerView.Adapter<OwnerFamilyListAdapter.ListAdapterViewHolder> {

    private Context mContext;
    private List<PersonalOwnerInfo.FamilyInfoBean> mFamilyInfo;
    private CommonUI ui;


    /**
     * A null or empty list keeps the previous members, but the view is still refreshed.
     */
    public void setFamilyInfo(ArrayList<PersonalOwnerInfo.FamilyInfoBean> familyInfoBeanArrayList) {
        if (familyInfoBeanArrayList != null) {
            if (familyInfoBeanArrayList.size() > 0) {
                mFamilyInfo.clear();
                mFamilyInfo.addAll(familyInfoBeanArrayList);
            }
        }
        this.notifyDataSetChanged();
    }

    public OwnerFamilyListAdapter(Context context) {
        this.mContext = context;

        ui = CommonUI.getInstance();
        mFamilyInfo = new ArrayList<>();
    }

    @Override
    public ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
        return new ListAdapterViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(OwnerFamilyListAdapter.ListAdapterViewHolder holder, int position) {
        if (mFamilyInfo != null && mFamilyInfo.size() > 0) {
            // Every field is trimmed before display, so each getter here is expected to return a
            // non-null string.
            PersonalOwnerInfo.FamilyInfoBean familyInfoBean = mFamilyInfo.get(position);
            TextView name = (TextView) holder.getView().findViewById(R.id.label1);
            name.setText(familyInfoBean.getName().trim());

            TextView gender = (TextView) holder.getView().findViewById(R.id.label2);
            gender.setText(familyInfoBean.getGender().trim());

            TextView withFamilyRels = (TextView) holder.getView().findViewById(R.id.label3);
            withFamilyRels.setText(familyInfoBean.getWithfamilyheadership().trim());

            TextView phone = (TextView) holder.getView().findViewById(R.id.label4);
            phone.setText(familyInfoBean.getPhone().trim());

            TextView credentialsType = (TextView) holder.getView().findViewById(R.id.label5);
            credentialsType.setText(familyInfoBean.getCredentialsTypeText().trim());

            // Masks the credentials number when its trimmed length is at least 14.
            // StringBuilder.replace(10, 14, "****") overwrites the 11th to 14th characters, so the
            // length is unchanged. A 14-character value keeps its first 10 characters and ends in
            // four asterisks; an 18-character value keeps 10, masks 4 and keeps the last 4.
            // Shorter values are shown unmasked.
            if (familyInfoBean.getCredentialsNo().trim().length() >= 14) {
                StringBuilder sb = new StringBuilder(familyInfoBean.getCredentialsNo().trim());
                sb.replace(10, 14, "****");
                TextView credentialsNo = (TextView) holder.getView().findViewById(R.id.label6);
                credentialsNo.setText(sb.toString());
            } else {
                TextView credentialsNo = (TextView) holder.getView().findViewById(R.id.label6);
                credentialsNo.setText(familyInfoBean.getCredentialsNo().trim());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 for an empty list, so onBindViewHolder is not reached for this adapter then.
        if (mFamilyInfo != null && mFamilyInfo.size() > 0) {
            return mFamilyInfo.size();
        } else {
            return 0;
        }
    }

    /**
     * Not static, because building the row needs the adapter's mContext and ui.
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
            // These are parallel arrays: index i gives the starting text, view id and text size of
            // the i-th label. The ids must be the six that onBindViewHolder looks up.
            String texts[] = new String[]{"张三", "男", "自己", "133333", "居民身份证", "4408811005948923"};
            int ids[] = new int[]{R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6};
            int textSize[] = new int[]{19, 19, 19, 19, 19, 19};

            List<TextView> views = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                // All six labels have zero width and weight 1.0, so each gets one sixth of the
                // padded row width.
                TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), texts[i], textSize[i], 0xff666666);
                tv.setId(ids[i]);
                views.add(tv);
            }
            // Uses the same row height, side padding and divider inset as OwnerCarseListAdapter,
            // so both lists line up when shown together.
            contentLinear.addView(new LinearListBuilder(mContext).create()//
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0))
                    .compositeHorizontalList(false, null, views.toArray(new View[0])).build());
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc);
            contentLinear.addView(lineView);
        }

    }
}
