/*
 * Drives an editable list of check contents, flattened from their categories into a sparse map
 * keyed 0..n-1 by position. setDatas stamps each content with category and owner data and the
 * default result "A". Each row's button opens one shared popup whose wheel lists the result codes
 * loaded by setDic. The popup's content-view tag carries the row position from opening to submit,
 * where the chosen code and its dictionary id are written back. updateItemData attaches notes,
 * getDataJSON serialises the flat list, and componseCommitData regroups contents by category index
 * for submission. Result ids resolve only after setDic has stored a dictionary.
 */
package com.pelrolio.palmtoplib.ui.adapter;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckOrderItem;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContent;
import com.pelrolio.palmtoplib.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtoplib.ui.activity.specialitycheck.SpecialityCheckDetailInsideActivity;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SpecialityDetailMidRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailMidRecyclerViewAdapter.SpecialityViewHolder> {


    private List<SpecialityCheckDetailListItem> datas;

    private SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas;
    private Context mContext;

    /**
     * Dictionary of result codes stored by setDic; getDicID maps a code back to its id through it.
     */
    private RealmResults<DataDiscKey> checklist;

    /**
     * One popup serves every row; which row it edits is kept in its content view's tag.
     */
    private PopupWindow popupWindow;
    private WheelView resultWheelView;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public SpecialityDetailMidRecyclerViewAdapter(Context context) {
        this.mContext = context;
        processDatas = new SparseArrayCompat<>();

        // Built in the constructor, so the wheel exists before setDic gives it an adapter.
        initPopupWindow();

    }

    /**
     * Every content gets result "A" plus the owner unit, plan and category of obj, overwriting any
     * result already set. Keys run 0..n-1 in category order, in a fresh map.
     */
    public void setDatas(SpecialityCheckDetailObject obj, List<SpecialityCheckDetailListItem> datas) {
        this.datas = datas;
        this.processDatas = new SparseArrayCompat<>();

        String ownerUnitId = obj.getOwnerUnitID();
        String ownerUnitName = obj.getOwnerUnitName();
        String planName = obj.getPlanName();
        String categoryId = obj.getCategoryID();
        String categoryName = obj.getCategoryName();

        int sizeIndex = 0;
        for (int x = 0; x < datas.size(); x++) {
            String cateID = datas.get(x).getID();
            String cateName = datas.get(x).getName();
            for (int y = 0; y < datas.get(x).getPMSCheckContents().size(); y++) {
                datas.get(x).getPMSCheckContents().get(y).setParentID(cateID);
                datas.get(x).getPMSCheckContents().get(y).setParentName(cateName);
                datas.get(x).getPMSCheckContents().get(y).setParentPos(x);
                datas.get(x).getPMSCheckContents().get(y).setResult("A");

                datas.get(x).getPMSCheckContents().get(y).setOwnerUnitId(ownerUnitId);
                datas.get(x).getPMSCheckContents().get(y).setOwnerUnitName(ownerUnitName);
                datas.get(x).getPMSCheckContents().get(y).setPlanName(planName);
                datas.get(x).getPMSCheckContents().get(y).setCategoryId(categoryId);
                datas.get(x).getPMSCheckContents().get(y).setCategoryName(categoryName);

                processDatas.put(sizeIndex, datas.get(x).getPMSCheckContents().get(y));
                sizeIndex++;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Takes a prebuilt map as it is; its keys must be 0..n-1 and match the number of contents in
     * datas.
     */
    public void setDatas(List<SpecialityCheckDetailListItem> datas, SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas) {
        this.datas = datas;
        this.processDatas = processDatas;
        notifyDataSetChanged();
    }

    /**
     * Reads keys 0..size-1 in order, so five contents serialise as a list of five in display
     * order.
     */
    public String getDataJSON() {
        List<SpecialityCheckDetailListItemContents> tmp = new ArrayList<>();
        for (int x = 0; x < processDatas.size(); x++) {
            tmp.add(processDatas.get(x));
        }

        return JSON.toJSONString(tmp);
    }

    private void initPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.popup_speciality_detail_select_checkresult, null);

        resultWheelView = contentView.findViewById(R.id.timepicker);

        Button cancelBtn = contentView.findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });


        // Wheel text size is 4 percent of the value Util.getHeightRate returns for this context at
        // rate 1.0.
        resultWheelView.TEXT_SIZE = (Util.getHeightRate(mContext, 1.0f) / 100) * 4;
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A translucent black (alpha 0x33) background fills the screen behind the picker.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);

        // Outside touches do not close the popup; only the cancel or submit buttons do.
        popupWindow.setOutsideTouchable(false);
        // -1 means no row is attached; a submit then only dismisses the popup.
        popupWindow.getContentView().setTag(-1);

        Button submitBtn = contentView.findViewById(R.id.btnSubmit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    // The tag holds the position stored when a row's button opened the popup.
                    int pos = (int) popupWindow.getContentView().getTag();

                    if (pos != -1) {
                        int itemIndex = resultWheelView.getCurrentItem();

                        // The text at the wheel's current index; when it is null the row is left
                        // unchanged.
                        String result = resultWheelView.getTextItem(itemIndex);
                        if (result != null) {
                            processDatas.get(pos).setResult(result);
                            // Null when setDic has not run or no dictionary entry matches the
                            // code.
                            processDatas.get(pos).setResultID(getDicID(result));

                            notifyItemChanged(pos);
                        }
                    }


                    // The popup is dismissed before any navigation.
                    popupWindow.dismiss();

                    // Only when the row's stored result id equals this fixed id (case-insensitive)
                    // does the failed-order creation screen open, with From set to "Special" and
                    // the content attached.
                    if (pos != -1 && processDatas.get(pos) != null && "d59df64f-df3a-4642-bce2-f27b4eaedc50".equalsIgnoreCase(processDatas.get(pos).getResultID())) {
                        ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity")
                                .withString("From", "Special")
                                .withSerializable("SpecialityCheckDetailListItemContents", processDatas.get(pos))
                                .navigation();
                    }

                }
            }
        });
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speciality_detail_mid_r_item, parent, false);
        return new SpecialityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, final int position) {
        final SpecialityCheckDetailListItemContents contents = processDatas.get(position);
        if (contents != null) {
            holder.setContentText(contents.getContent());
            holder.setTitleText(contents.getParentName());
            holder.setCheckResultText(contents.getResult());
        }

        // The button toggles the shared popup: it closes it if it is showing, otherwise it resets
        // the wheel to the first code and records this row's position.
        holder.didTypeSelected(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == popupWindow) {
                    return;
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    resultWheelView.setCurrentItem(0);
                    popupWindow.getContentView().setTag(position);
                    // mContext must be an Activity, because its decor view anchors the popup; any
                    // other Context makes this cast fail.
                    popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.LEFT, 0, 0);
                }
            }
        });

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the editable detail screen, unlike the history adapter's route.
                ARouter.getInstance().build("/specialityCheck/SpecialityCheckDetailInsideActivity").withSerializable("obj", contents).navigation();
            }
        });

        if (position == processDatas.size() - 1) {
            holder.showLine(false);
        } else {
            holder.showLine(true);
        }

    }

    @Override
    public int getItemCount() {
        if (null == datas) {
            return 0;
        }
        int size = 0;
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                size++;
            }
        }
        return size;
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private Button btn;
        private TextView title;
        private TextView content;

        private View line;

        public SpecialityViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            btn = view.findViewById(R.id.btn_selected_type);
            title = view.findViewById(R.id.speciality_detail_mid_project);
            content = view.findViewById(R.id.speciality_detail_mid_content);
            line = view.findViewById(R.id.speciality_detail_mid_line);
        }

        public void didTypeSelected(View.OnClickListener listener) {
            btn.setOnClickListener(listener);
        }

        public void setTitleText(String text) {
            title.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setContentText(String text) {
            content.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setCheckResultText(String text) {
            // Here an empty result shows "A", matching the default that setDatas assigns.
            btn.setText(TextUtils.isEmpty(text) ? "A" : text);
        }

        public void showLine(boolean show) {
            if (show) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }

        public View getView() {
            return view;
        }

    }


    /**
     * Sets the note on the first content whose content id matches d.id case-insensitively, then
     * stops; with no match nothing changes.
     */
    public void updateItemData(SpecialityCheckDetailInsideActivity.InsideData d) {
        for (int x = 0; x < processDatas.size(); x++) {
            if (d.id.equalsIgnoreCase(processDatas.get(x).getContentID())) {
                processDatas.get(x).setWorkNote(d.note);
                return;
            }
        }
    }

    /**
     * Keeps the list for getDicID, then fills the wheel with the codes in ascending "Code" order;
     * a null list leaves the wheel as it was.
     */
    public void setDic(RealmResults<DataDiscKey> list) {
        this.checklist = list;

        List<String> data = new ArrayList<>();
        if (list == null) {
            return;
        }

        RealmResults<DataDiscKey> d = list.sort("Code");
        for (int x = 0; x < d.size(); x++) {
            data.add(d.get(x).getCode() + "");
        }

        resultWheelView.setAdapter(new ArrayWheelAdapter(data));
        resultWheelView.setCurrentItem(0);
    }

    /**
     * The first code that matches case-insensitively supplies the id; with a dictionary set, code
     * must not be null.
     */
    public String getDicID(String code) {
        if (null == checklist) {
            return null;
        }

        RealmResults<DataDiscKey> d = checklist.sort("Code");
        for (int x = 0; x < d.size(); x++) {
            DataDiscKey tmp = d.get(x);
            if (code.equalsIgnoreCase(tmp.getCode())) {
                return tmp.getId();
            }
        }

        return null;
    }

    /**
     * For each category x in datas, builds one CheckOrderItem with the category's ID and the
     * contents whose parent position is x, each carrying its resolved result id and content id.
     * Non-empty notes are joined with commas, so notes "a", "" and "b" give "a,b". Attach files,
     * fail deals and fail notices are sent as empty lists. Returns null when no data has been set.
     */
    public QualityCheckOrderParam componseCommitData() {
        QualityCheckOrderParam qualityCheckOrderParam = new QualityCheckOrderParam();
        if (null == datas) {
            return null;
        }


        ArrayList<CheckOrderItem> orderItems = new ArrayList<>();
        for (int x = 0; x < datas.size(); x++) {
            String oid = datas.get(x).getID();

            CheckOrderItem item = new CheckOrderItem();

            ArrayList<PmsCheckContent> pmsCheckContents = new ArrayList<>();
            item.setID(oid);
            StringBuilder stringBuilder = new StringBuilder();

            // Scans the whole flat map for each category, so the work grows as categories times
            // contents.
            for (int y = 0; y < processDatas.size(); y++) {
                SpecialityCheckDetailListItemContents select = processDatas.get(y);

                if (select.getParentPos() == x) {
                    PmsCheckContent tmpCheck = new PmsCheckContent();
                    // Stores the dictionary id, not the display code; this is null when the code
                    // has no match.
                    tmpCheck.setCheckResult(getDicID(select.getResult()));
                    tmpCheck.setContentID(select.getContentID());

                    if (!TextUtils.isEmpty(select.getWorkNote())) {
                        stringBuilder.append(select.getWorkNote() + ",");
                    }


                    pmsCheckContents.add(tmpCheck);
                }
            }

            // Removes the comma left after the last note.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            item.setPMSCheckContents(pmsCheckContents);
            item.setCheckItemLog(stringBuilder.toString());

            orderItems.add(item);
        }

        qualityCheckOrderParam.setItems(orderItems);
        qualityCheckOrderParam.setAttachFiles(new ArrayList<>());
        qualityCheckOrderParam.setFailDeals(new ArrayList<>());
        qualityCheckOrderParam.setFailNotices(new ArrayList<>());
        return qualityCheckOrderParam;
    }
}
