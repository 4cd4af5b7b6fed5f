/*
 * Shows one inspection record as a read-only screen. initView builds a scrolling column of label
 * rows, a check-item list, a remarks box and a picture row, and all of them start empty. setDetail
 * later writes the record's values into the stored builder fields and swaps in a new adapter that
 * holds the record's check items, so it needs initView to have assigned those fields first. The
 * record that setDetail stores is also what the picture row reads when tapped. Each check-item row
 * opens its own item on another screen, and both title-bar controls close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtop.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class FacilitieLoopDotRecrodHistoryViewHolder extends BaseViewHolder {
    /**
     * builder1 to builder4 are kept so that setDetail can rewrite their right-hand text after the
     * views exist; builder5 is kept but only ever shows its fixed header text.
     */
    LeftTextRightTextBuilder builder1;
    LeftTextRightTextBuilder builder2;
    LeftTextRightTextBuilder builder3;
    LeftTextRightTextBuilder builder4;
    LeftTextRightTextBuilder builder5;
    /**
     * Holds the remarks text field, which setDetail fills from the record's remark.
     */
    LeftTextBottomEditHavStarBuilder builder6;

    /**
     * Its adapter is replaced on each non-null setDetail call rather than updated in place.
     */
    RecyclerView checkListRecyclerView;
    /**
     * The last record passed to setDetail. It is null until then, and the picture row checks it
     * before navigating.
     */
    EquipmentCheckDetailObject detailObject;

    public FacilitieLoopDotRecrodHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
    }


    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, -1, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        final NestedScrollView scrollView = new NestedScrollView(mContext);
        scrollView.setBackgroundColor(0xfff3f3f3);
        // The scroll view gets a fixed height rather than match-parent: getHeightRate(mContext, 1)
        // minus getWidthRate(mContext, 0.1333f) minus the status bar height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        // NestedScrollView takes a single child, so every row below is added to base in
        // top-to-bottom order.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        builder1 = new LeftTextRightTextBuilder(mContext);
        // The right-hand text starts empty, and setDetail replaces it with the project name. The
        // next three rows follow the same pattern with the record's name, object name and time.
        base.addView(builder1.create()
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(3)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .isShowArrow(false)
                .build());
        // A thin light-gray divider, inset by the same 0.037f side padding as the rows so its ends
        // line up with the text.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder2 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder2.create()
                .setLabel1TextAndColor("点检项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(3)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .isShowArrow(false)
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder3 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder3.create()
                .setLabel1TextAndColor("点检对象", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(3)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .isShowArrow(false)
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder4 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder4.create()
                .setLabel1TextAndColor("录入时间", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(3)
                .isShowArrow(false)
                .build());

        // A gray gap that separates the record's header rows from the check-item section below.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder5 = new LeftTextRightTextBuilder(mContext);
        // The header row for the list. Both labels are fixed text, and the second one gets extra
        // right padding of getWR(mContext, 0.074f).
        base.addView(builder5.create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setLabel1TextAndColor("检查内容", 0xff666666)
                .setLabel2TextAndColor("检查结果", 0xff666666)
                .setLabel2PaddingRight(new Rect(0, 0, UIUtils.getWR(mContext, 0.074f), 0))
                .isShowArrow(false)
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        checkListRecyclerView = new RecyclerView(mContext);
        checkListRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        checkListRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts with an empty adapter, so the list shows zero rows until setDetail installs a
        // populated one.
        checkListRecyclerView.setAdapter(new CheckListItemRecyclerViewAdapter(mContext));
        base.addView(checkListRecyclerView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Remarks row: no star, hint disabled, and text empty until setDetail copies the record's
        // remark into it.
        base.addView(builder6.create()
                .isShowStar(false)
                .setLabelText("说明备注")
                .setLabelTextSize(15)
                .setEditHintDisabled()
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        // A gray gap that separates the remarks from the picture row.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        /**
         * 查看图片
         */
        final View imageRow = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        base.addView(imageRow);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // detailObject is read at click time. A tap before setDetail does nothing, and later taps
        // send the most recently set record's id as "orderId".
        imageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null)
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
            }
        });
        return root;
    }

    /**
     * Builds one horizontal row with a 15-size label on the left and, on the right, a SwitchView
     * given the id R.id.checkbox inside a weighted container.
     */
    private View getItemCheckBox(CommonUI ui, String left, boolean isOpen) {

        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL),
                left, Gravity.CENTER_VERTICAL, 0xff666666);

        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        SwitchView switchView = new SwitchView(mContext);
        switchView.setId(R.id.checkbox);
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btn_result.addView(switchView);
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title-bar callback and the left-area click both finish the activity that mContext is
        // cast to.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from the loopcheck_detail string resource.
        mTitleBar.mTitle.setText(mContext.getString(R.string.loopcheck_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null argument is ignored, so whatever was shown before stays. For a non-null record, the
     * four header values and the remark are written into the builders, then a fresh adapter
     * replaces the old one. If getCheckItems() returns null, setData skips it and the new adapter
     * shows zero rows.
     */
    public void setDetail(EquipmentCheckDetailObject object) {
        if (object != null) {
            this.detailObject = object;
            builder1.setLabel2TextAndColor(object.getProjectName(), 0xff999999);
            builder2.setLabel2TextAndColor(object.getName(), 0xff999999);
            builder3.setLabel2TextAndColor(object.getObjectName(), 0xff999999);
            builder4.setLabel2TextAndColor(object.getTime(), 0xff999999);
            builder6.setEditText(object.getRemark());
            CheckListItemRecyclerViewAdapter adapter = new CheckListItemRecyclerViewAdapter(mContext);
            adapter.setData(object.getCheckItems());
            checkListRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * A non-static inner adapter. Its own mContext field shadows the outer holder's, while the
     * CheckListViewHolder instances it creates read the outer mContext.
     */
    public class CheckListItemRecyclerViewAdapter extends RecyclerView.Adapter<CheckListViewHolder> {
        private Context mContext;
        private CommonUI ui;
        /**
         * Owned by the adapter: setData copies the given items into this list rather than keeping
         * the caller's list.
         */
        ArrayList<EquipmentCheckItemObject> checkItems;

        public CheckListItemRecyclerViewAdapter(Context context) {
            this.mContext = context;
            ui = CommonUI.getInstance();
            checkItems = new ArrayList<>();
        }

        /**
         * Clears and refills the list, then notifies the RecyclerView so every row is rebound.
         * Null input leaves the current rows as they are.
         */
        public void setData(List<EquipmentCheckItemObject> items) {
            if (items != null) {
                checkItems.clear();
                checkItems.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public CheckListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row root is a LinearLayout, because CheckListViewHolder casts its item view to
            // that type.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new CheckListViewHolder(base);
        }

        @Override
        public void onBindViewHolder(CheckListViewHolder viewHolder, int i) {
            // Labels each row with the item's content before choosing what to put in the value
            // field.
            final EquipmentCheckItemObject checkItemObject = checkItems.get(i);
            viewHolder.builder.setLabelText(checkItemObject.getContent());
            // Type codes are matched case-insensitively: "readvalue" shows getResult() and
            // "JUDGEBOOL" shows getResultText(). Any other code sets no text here, so the field
            // keeps its current content.
            if (checkItemObject.getTypeCode().equalsIgnoreCase("ReadValue")) {
                viewHolder.builder.setEditText(checkItemObject.getResult());
            } else if (checkItemObject.getTypeCode().equalsIgnoreCase("JudgeBool")) {

                viewHolder.builder.setEditText(checkItemObject.getResultText());
            }
            // Both focus flags are cleared so the value field cannot take focus or open the
            // keyboard, which keeps the list display-only.
            viewHolder.builder.getEditText().setFocusableInTouchMode(false);
            viewHolder.builder.getEditText().setFocusable(false);
            // The listener captures this bind's item and is set again on every bind. The item goes
            // to the remark screen as a Serializable extra under the key "item".
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/facilitie/FacilitieLoopRemarkSpecActivity")
                            .withSerializable("item", checkItemObject)
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return checkItems.size();
        }

    }


    /**
     * Builds its row content once, in the constructor. Binding only changes the builder's label
     * and value text.
     */
    public class CheckListViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        LeftTextRightEditHavStarBuilder builder;

        public CheckListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // This cast depends on onCreateViewHolder supplying a LinearLayout.
            initConvertView((LinearLayout) this.itemView);
        }

        public View getView() {
            return itemView;
        }

        /**
         * Builds one horizontal row: a 15-size label, a fixed-size button with id R.id.popLayoutId
         * showing btnText, and a gray right arrow.
         */
        private View getItem(CommonUI ui, String left, String btnText) {
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL),
                    left, Gravity.CENTER_VERTICAL, 0xff666666);

            ui.setTextSie(15, label1);
            LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(btn_result, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129F), UIUtils.getWR(mContext, 0.0833f), 0.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));
            View btn_1 = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129F), UIUtils.getWR(mContext, 0.0833f), null), 0xff666666,
                    null, btnText, true, true);
            btn_1.setId(R.id.popLayoutId);
            ui.setPadding(btn_1,
                    new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
            btn_result.addView(btn_1);
            ImageView arrow = new ImageView(mContext);
            ui.setParams(arrow,
                    ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));
            arrow.setId(R.id.arrow);
            arrow.setImageResource(R.mipmap.arrow_right_gray);
            return new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(label1, btn_result, arrow)
                    .build();
        }

        /**
         * A single row with the label width set to getWR(mContext, 0.67f), a right-aligned
         * single-line value, the arrow shown and no star. Label and value start empty and are
         * filled per bind.
         */
        private void initConvertView(LinearLayout base){
            builder =
                    new LeftTextRightEditHavStarBuilder(mContext);

            base.addView(builder.create()
                    .setLabelText("")
                    .requestFocus(true)
                    .isShowStar(false)
                    .isShowArrow(true)
                    .setEditHint("")
                    .setEditGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT)
                    .setEditSingle()
                    .setLabelParams(UIUtils.getWR(mContext, 0.67f), -2)
                    .setParentPadding(0, 0, UIUtils.getWR(mContext, 0.037f), 0)
                    .requestFocus(true)
                    .build());
        }

    }


}
