/*
 * Lists an owner's family members in rows built in code, each with six labels. The labels show
 * name, gender, the withfamilyheadership value, phone, credential type and credential number. Each
 * holder builds the label row with fixed ids and a divider, and onBindViewHolder finds the labels
 * by id and fills them from mFamilyInfo. The credential number is partly masked when it is long
 * enough. setFamilyInfo replaces the list only when the new one has entries, and it always
 * redraws.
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

public class OwnerFamilyListAdapter extends RecyclerView.Adapter<OwnerFamilyListAdapter.ListAdapterViewHolder> {
    private CommonUI ui;
    private Context mContext;
    /**
     * This list is created empty in the constructor and never reassigned, so the null checks
     * always pass.
     */
    private List<PersonalOwnerInfo.FamilyInfoBean> mFamilyInfo;

    /**
     * 刷新家庭成员信息
     *
     * @param familyInfo 家庭成员数据
     */
    public void setFamilyInfo(ArrayList<PersonalOwnerInfo.FamilyInfoBean> familyInfo) {
        // A null or empty list leaves the previous members on screen rather than clearing them.
        if (familyInfo != null && familyInfo.size() > 0) {
            mFamilyInfo.clear();
            mFamilyInfo.addAll(familyInfo);
        }
        notifyDataSetChanged();
    }

    public OwnerFamilyListAdapter(Context context) {
        mContext = context;
        ui = CommonUI.getInstance();
        mFamilyInfo = new ArrayList<>();
    }


    @Override
    public ListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));

        ListAdapterViewHolder holder = new ListAdapterViewHolder(base);
        return holder;
    }


    @Override
    public void onBindViewHolder(ListAdapterViewHolder holder, int position) {


        if (null != mFamilyInfo && mFamilyInfo.size() > 0) {
            // trim() is called on every field, so a null getter result throws a
            // NullPointerException during binding.
            PersonalOwnerInfo.FamilyInfoBean family = mFamilyInfo.get(position);

            ((TextView) holder.getView().findViewById(R.id.label1)).setText(family.getName().trim());
            ((TextView) holder.getView().findViewById(R.id.label2)).setText(family.getGender().trim());
            ((TextView) holder.getView().findViewById(R.id.label3)).setText(family.getWithfamilyheadership().trim());
            ((TextView) holder.getView().findViewById(R.id.label4)).setText(family.getPhone().trim());
            ((TextView) holder.getView().findViewById(R.id.label5)).setText(family.getCredentialsTypeText().trim());
            // 证件号第11至14位打码显示
            if (family.getCredentialsNo().trim().length() >= 14) {
                // An 18-character number keeps characters 1 to 10 and 15 to 18, with four
                // asterisks in between. A 14-character number ends in the asterisks. A
                // 13-character number is shown whole.
                StringBuffer sb = new StringBuffer(family.getCredentialsNo().trim());
                // replace(10, 14) covers indexes 10 to 13. The length check above guarantees that
                // end index 14 is within the string.
                sb.replace(10, 14, "****");
                ((TextView) holder.getView().findViewById(R.id.label6)).setText(sb.toString());
            } else {
                ((TextView) holder.getView().findViewById(R.id.label6)).setText(family.getCredentialsNo().trim());
            }
        }
    }


    @Override
    public int getItemCount() {
        // This equals mFamilyInfo.size(). With zero rows, onBindViewHolder is never called.
        return (mFamilyInfo != null && mFamilyInfo.size() > 0) ? mFamilyInfo.size() : 0;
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

            // These texts fill the six labels, in id order, until the first bind overwrites them.
            String[] mockData = {"张三", "男", "自己", "133333", "居民身份证", "4408811005948923"};
            // These ids must match the lookups in onBindViewHolder. label6 holds the credential
            // number that binding masks.
            int ids[] = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6};

            List<View> views = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                // Every label gets the same weight of 1.0, so the six columns share the row
                // equally, and all are left-aligned.
                TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1.0f, null, Gravity.CENTER_VERTICAL), mockData[i], Gravity.CENTER_VERTICAL | Gravity.LEFT, Color.parseColor("#666666"));
                label1.setId(ids[i]);
                views.add(label1);
            }


            // The label row is added to base first, and the divider is added after it.
            base.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, views.toArray(new View[0])).build());

            // The divider uses the same side insets as the row padding above, so it lines up with
            // the labels.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
            base.addView(lineView);
        }
    }

}
