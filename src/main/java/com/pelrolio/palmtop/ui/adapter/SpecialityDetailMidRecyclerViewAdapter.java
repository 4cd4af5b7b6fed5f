/*
 * Editable variant of the speciality check list. It flattens grouped check contents into a
 * position-keyed sparse array, giving each content the result "A" and the owner unit, plan and
 * category of the parent object. Each row's button opens one shared full-screen popup with a wheel
 * of dictionary codes loaded by setDic. Submitting writes the chosen code and its dictionary id to
 * the row whose position is held in the popup's content-view tag, then refreshes that row.
 * updateItemData merges a note into a content. getDataJSON serialises the flattened contents, and
 * componseCommitData regroups them by parent position into a QualityCheckOrderParam. setDic must
 * run before the wheel has codes or getDicID can resolve any.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.pickerview.ArrayWheelAdapter;
import com.ralrizo.base.pickerview.WheelView;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckOrderItem;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PmsCheckContent;
import com.pelrolio.palmtop.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtop.ui.activity.specialitycheck.SpecialityCheckDetailInsideActivity;
import com.pelrolio.palmtop.utils.Util;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SpecialityDetailMidRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailMidRecyclerViewAdapter.SpecialityViewHolder> {
    private Context mContext;
    /**
     * Flattened contents keyed 0 to n-1 in group order. Binding, the popup's submit, the JSON
     * export and commit building all read this same array.
     */
    private SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas;
    private List<SpecialityCheckDetailListItem> datas;
    /**
     * One popup serves every row; the row it edits travels in its content view's tag.
     */
    private PopupWindow popupWindow;
    private WheelView resultWheelView;
    private SpecialityCheckDetailObject specialObject;
    /**
     * Kept so that getDicID can map a result code back to its dictionary id.
     */
    private RealmResults<DataDiscKey> checklist;

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * The popup is built here, and a row's button later casts the context to Activity to show it,
     * so the context has to be an Activity.
     */
    public SpecialityDetailMidRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.processDatas = new SparseArrayCompat<>();
        initPopupWindow();
    }

    /**
     * A fresh sparse array is made on each call, so entries from an earlier list cannot remain.
     * Example: groups with 1 and 2 contents give keys 0, 1 and 2 with parent positions 0, 1 and 1.
     */
    public void setDatas(SpecialityCheckDetailObject data, List<SpecialityCheckDetailListItem> datas) {
        this.datas = datas;
        this.specialObject = data;
        this.processDatas = new SparseArrayCompat<>();
        int count = 0;
        String ownerUnitId = data.getOwnerUnitID();
        String ownerUnitName = data.getOwnerUnitName();
        String planName = data.getPlanName();
        String categoryId = data.getCategoryID();
        String categoryName = data.getCategoryName();
        for (int i = 0; i < datas.size(); i++) {
            String id = datas.get(i).getID();
            String name = datas.get(i).getName();
            for (int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                datas.get(i).getPMSCheckContents().get(j).setParentID(id);
                datas.get(i).getPMSCheckContents().get(j).setParentName(name);
                datas.get(i).getPMSCheckContents().get(j).setParentPos(i);
                // Every content starts with result code "A"; its result id is set only once a code
                // is picked, and componseCommitData resolves the id from the code itself.
                datas.get(i).getPMSCheckContents().get(j).setResult("A");
                datas.get(i).getPMSCheckContents().get(j).setOwnerUnitId(ownerUnitId);
                datas.get(i).getPMSCheckContents().get(j).setOwnerUnitName(ownerUnitName);
                datas.get(i).getPMSCheckContents().get(j).setPlanName(planName);
                datas.get(i).getPMSCheckContents().get(j).setCategoryId(categoryId);
                datas.get(i).getPMSCheckContents().get(j).setCategoryName(categoryName);
                processDatas.put(count, datas.get(i).getPMSCheckContents().get(j));
                count++;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * The given array is used directly; its keys must run 0 to size-1 with no gaps, because
     * getDataJSON and componseCommitData read it with get(i) for each index.
     */
    public void setDatas(List<SpecialityCheckDetailListItem> datas, SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas) {
        this.datas = datas;
        this.processDatas = processDatas;
        this.notifyDataSetChanged();
    }

    public String getDataJSON() {
        List<SpecialityCheckDetailListItemContents> temp = new ArrayList<>();
        // A missing key would add null to the list, since the loop runs over indices and not over
        // stored keys.
        for(int i = 0; i < processDatas.size(); i++) {
            SpecialityCheckDetailListItemContents item = processDatas.get(i);
            temp.add(item);
        }
        // fastjson turns the list into a JSON array string.
        String sContent = JSON.toJSONString(temp);
        return sContent;
    }

    private void initPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.popup_speciality_detail_select_checkresult, null);
        resultWheelView = (WheelView) contentView.findViewById(R.id.timepicker);
        Button cancel = (Button) contentView.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        //为Timepicker即时间选择器规定一个适应手机分辨率的文字大小
        resultWheelView.TEXT_SIZE = Util.getHeightRate(mContext, 1) / 100 * 4;
        // Filling the whole screen with a semi-transparent black background dims everything behind
        // the wheel.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        //外部不可点击销毁
        popupWindow.setOutsideTouchable(false);
        // -1 marks that no row has been chosen; submit skips the update in that case but still
        // dismisses.
        popupWindow.getContentView().setTag(-1);
        Button btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null) {
                    // Set to the bound position when that row's button opened the popup.
                    int pos = (int)popupWindow.getContentView().getTag();
                    if(pos != -1) {
                        // The wheel's current text is a dictionary code string, as loaded by
                        // setDic.
                        String result = resultWheelView.getTextItem(resultWheelView.getCurrentItem());
                        processDatas.get(pos).setResult(result);
                        // Null when the code is not in the dictionary or no dictionary has been
                        // set.
                        processDatas.get(pos).setResultID(getDicID(result));
                        // Only this row rebinds, so its button shows the new code.
                        notifyItemChanged(pos);
                    }
                    popupWindow.dismiss();
                    // a failed result opens the failed-order creation
                    if(pos != -1 && processDatas.get(pos) != null && "d59df64f-df3a-4642-bce2-f27b4eaedc50".equalsIgnoreCase(processDatas.get(pos).getResultID())) {
                        ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").withString("From", "Special").withSerializable("SpecialityCheckDetailListItemContents", processDatas.get(pos)).navigation();
                    }
                }
            }
        });
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speciality_detail_mid_r_item, parent, false);
        SpecialityViewHolder holder = new SpecialityViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, final int position) {
        // Same position-as-key lookup as the other binding paths.
        final SpecialityCheckDetailListItemContents contents = processDatas.get(position);
        if (contents != null) {
            holder.setContentText(contents.getContent());
            holder.setTitleText(contents.getParentName());
            holder.setCheckResultText(contents.getResult());
        }
        // A tap while the popup is showing closes it. Otherwise the wheel goes back to the first
        // code and the tag records this row's position before the popup opens.
        holder.didTypeSelected(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        resultWheelView.setCurrentItem(0);
                        popupWindow.getContentView().setTag(position);
                        // The decor view of the hosting Activity anchors the popup with zero
                        // offsets.
                        popupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.LEFT, 0, 0);
                    }
                }
            }
        });
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap opens the inside detail screen with this content under "obj".
                ARouter.getInstance().build("/specialityCheck/SpecialityCheckDetailInsideActivity").withSerializable("obj", contents).navigation();
            }
        });
        // Only the last row hides its divider line.
        if(position == processDatas.size() - 1) {
            holder.showLine(false);
        } else {
            holder.showLine(true);
        }
    }

    @Override
    public int getItemCount() {
        // Sums the content counts of all groups; it is zero before setDatas.
        int count = 0;
        if (datas == null) {
            count = 0;
        } else {
            for(int i = 0; i < datas.size(); i++) {
                for(int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Linear search by content id, compared case-insensitively. Only the first match receives the
     * note; with no match nothing changes and no row is refreshed.
     */
    public void updateItemData(SpecialityCheckDetailInsideActivity.InsideData contents) {
        for(int i = 0; i < processDatas.size(); i++) {
            SpecialityCheckDetailListItemContents item = processDatas.get(i);
            if(contents.id.equalsIgnoreCase(item.getContentID())) {
                item.setWorkNote(contents.note);
                break;
            }
        }
    }
    /**
     * Codes are sorted by "Code" and shown as strings. A null dictionary is still stored, which
     * leaves the wheel unchanged and makes getDicID return null.
     */
    public void setDic(final RealmResults<DataDiscKey> checklist) {
        this.checklist = checklist;
        final ArrayList<String> datasList = new ArrayList<String>();
        if(checklist != null) {
            List<DataDiscKey> list = checklist.sort("Code");
            for(int i = 0; i < list.size(); i++) {
                final DataDiscKey dic = list.get(i);
                datasList.add(""+dic.getCode());
            }
            final ArrayWheelAdapter<String> spinnerTypAdapter = new ArrayWheelAdapter<String>(datasList);
            resultWheelView.setAdapter(spinnerTypAdapter);
            resultWheelView.setCurrentItem(0);
        }
    }

    /**
     * Sorts the dictionary again and returns the id of the first entry whose code matches
     * case-insensitively, or null when none matches.
     */
    public String getDicID(String code) {
        String s = null;
        if(checklist != null) {
            List<DataDiscKey> list = checklist.sort("Code");
            for(int i = 0; i < list.size(); i++) {
                final DataDiscKey dic = list.get(i);
                if(code.equalsIgnoreCase(dic.getCode())) {
                    return dic.getId();
                }
            }
            return s;
        }
        return s;
    }

    /**
     * Returns null if no list has been set. For each group index i it scans every flattened
     * content and takes those whose parent position is i. Each result code is converted to its
     * dictionary id, and non-empty notes are joined with commas.
     */
    public QualityCheckOrderParam componseCommitData() {
        QualityCheckOrderParam param = new QualityCheckOrderParam();
        if (datas == null) {
            param = null;
        } else {
            ArrayList<CheckOrderItem> Items = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String id = datas.get(i).getID();
                CheckOrderItem ci = new CheckOrderItem();
                ArrayList<PmsCheckContent> PMSCheckContents = new ArrayList<>();
                ci.setID(id);
                StringBuilder clog = new StringBuilder();
                for(int j = 0; j < processDatas.size(); j++) {
                    SpecialityCheckDetailListItemContents sc = processDatas.get(j);
                    // Parent position links a content to its group, so contents from a supplied
                    // array must carry matching positions.
                    if(sc.getParentPos() == i) {
                        PmsCheckContent pc = new PmsCheckContent();
                        pc.setCheckResult(getDicID(sc.getResult()));
                        pc.setContentID(sc.getContentID());
                        if(!TextUtils.isEmpty(sc.getWorkNote())) {
                            clog.append(sc.getWorkNote() + ",");
                        }
                        PMSCheckContents.add(pc);
                    }
                }
                // Drops the trailing comma. Example: notes "a", empty and "b" give "a,b".
                if(clog.length() > 0) {
                    clog.deleteCharAt(clog.length() - 1);
                }
                ci.setPMSCheckContents(PMSCheckContents);
                ci.setCheckItemLog(clog.toString());
                Items.add(ci);
            }
            // Attachments, fail deals and fail notices are always sent as empty lists.
            param.setItems(Items);
            param.setAttachFiles(new ArrayList<>());
            param.setFailDeals(new ArrayList<>());
            param.setFailNotices(new ArrayList<>());
        }
        return param;
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private View view;
        private TextView title;
        private TextView content;
        private Button btn;
        public SpecialityViewHolder(View v) {
            super(v);
            this.view = v;
            this.btn = this.view.findViewById(R.id.btn_selected_type);
            this.title = this.view.findViewById(R.id.speciality_detail_mid_project);
            this.content = this.view.findViewById(R.id.speciality_detail_mid_content);
            this.line = this.view.findViewById(R.id.speciality_detail_mid_line);
        }
        /**
         * Lets the adapter attach the popup-opening handler to the result button.
         */
        public void didTypeSelected(View.OnClickListener clickListener) {
            this.btn.setOnClickListener(clickListener);
        }

        public void setTitleText(String t) {
            title.setText(TextUtils.isEmpty(t) ? "" : t);
        }
        public void setContentText(String c) {
            content.setText(TextUtils.isEmpty(c) ? "" : c);
        }

        public void setCheckResultText(String r) {
            // An empty result shows "A", the same default that setDatas assigns.
            btn.setText(TextUtils.isEmpty(r) ? "A" : r);
        }
        public void showLine(boolean show) {
            if(show) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
        public View getView() {
            return view;
        }

    }
}
