/*
 * Shows one customer inquiry order as a scrollable form and lets the user pick inquiry types, type
 * a reply and submit it. initView builds rows whose fields start empty; setDetail fills them from
 * a detail object. setInquiryMainTypes and setInquirySubTypes fill the type pickers, and choosing
 * a main type asks the host for its sub types. setVoice reveals and loads the voice row. The fixed
 * bottom bar opens the process log or builds a ProcessInquiryOrderParam from the shared state and
 * passes it to the host's submit.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 客户诉求详情ViewHolder
 */
public class CustomerAskDetailViewHolder extends BaseViewHolder {
    /**
     * Rows item0 to item9 are display-only and are filled by setDetail. item10 and item11 are the
     * main-type and sub-type pickers. Their text sits in the child with id R.id.btn, which
     * findLabel reads.
     */
    View item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11;
    /**
     * builder1 holds the inquiry content that setDetail fills. builder2 holds the required reply
     * text, which checkStatus checks and the submit click sends.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    /**
     * Kept so setDetail can relabel the image row with the image count.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * The voice row stays hidden until setVoice gets a non-null attachment. voiceTrans looks up
     * its VoiceView by id R.id.checkbox.
     */
    View voiceVi;
    ViewTrans voiceTrans;

    /**
     * The same host as baseViewImpl, cast once here. It receives sub-type requests and the submit
     * call.
     */
    ICustomerAskDetailImpl impl;
    public CustomerAskDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // The host must implement ICustomerAskDetailImpl, or this cast throws ClassCastException
        // when the holder is built.
        impl = (ICustomerAskDetailImpl) baseViewImpl;
    }

    @Override
    protected View initView() {
        // The root stacks a fixed-height scroll area above a fixed bottom bar. The action buttons
        // therefore stay on screen while the form scrolls.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full-screen height rate minus the status bar and minus a 0.266
        // width rate. That is twice the 0.1333 width rate used below for the bottom bar's height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, (int) (Util.getHeightRate(mContext, 1) -
                        Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item0);
        // A thin grey divider, 0.0018 of the width high and inset 0.037 on both sides, separates
        // rows within a group. The taller #F3F3F3 padding views separate groups.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), Color.parseColor("#F3F3F3")));
        item4 = getItemFix(ui, "问询人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item6 = getItemFix(ui, "问询类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item7 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item8 = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item8);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), Color.parseColor("#F3F3F3")));
        item9 = getItemFix(ui, "问询主题", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item9);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The pickers use the shorter getItemFix overload, unlike the display rows above. They are
        // the only rows given click listeners.
        item10 = getItemFix(ui, "问询大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(item10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is created only by setInquiryMainTypes with a non-empty list. Until
                // then, a tap does nothing.
                if (inquiryMainTypePopupWindow != null) {
                    inquiryMainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        item11 = getItemFix(ui, "问询小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(item11);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise, this popup exists only while the last sub-type list was non-empty.
                if (inquirySubTypePopupWindow != null) {
                    inquirySubTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The label is 15sp with no star, and the text starts empty until setDetail puts the
        // inquiry content in it.
        base.addView(builder1.create().isShowStar(false).setLabelText("问询内容").setLabelTextSize(15f).setTextLayoutParams
                (-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext,
                        0.037f), UIUtils.getWR(mContext, 0.037f))).resetEditextAndEnable().build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The star marks this reply as required. Submit is refused while its text is empty.
        base.addView(builder2.create().isShowStar(true).setLabelText("问询答复").setLabelTextSize(15f).setTextLayoutParams
                (-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问询答复").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), Color.parseColor("#F3F3F3")));
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View m3 = imageBuilder.setLabel1TextAndColor("查看图片", Color.parseColor("#666666")).setRootLayoutPadding
                (new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).
                        setRootLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.1333f)).
                        setLabel2TextAndColor("更多", Color.parseColor("#999999")).build();
        base.addView(m3);
        m3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens before setDetail has stored a detail object, because the image
                // list is keyed by the order id.
                if (detailObject != null) {
                    ARouter.getInstance()
                        .build("/common/WorkOrderImageListActivity")
                        .withString("orderId",detailObject.getId())
                        .navigation();
                }
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), Color.parseColor("#F3F3F3")));
        // The row stays hidden until setVoice gets an attachment. A tap anywhere on it forwards
        // the click to the VoiceView inside.
        voiceVi= getItemVoice(ui,"语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans=new ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceVi);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            UIUtils.getWR(mContext, 0.037f), null), Color.parseColor("#F3F3F3")));
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        // Each bottom button takes weight 1, so the log button and the submit button share the bar
        // width equally.
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "查看流程日志",
                        17, Color.parseColor("#666666"));
        ui.setTextSie(16, piece1_tv);
        piece1.addView(piece1_tv);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    // The log screen is opened with orderType "5" and systemType "CRM" next to the
                    // order id. It needs the detail object for that id.
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "5")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, Color.parseColor("#56BBED"), Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", 17, Color.WHITE);
        ui.setTextSie(16, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply text must not be empty and the detail must have arrived. The main and sub type ids
                // are sent as they are, and each stays null if no non-empty type list has arrived.
                if (checkStatus() && detailObject != null) {
                    ProcessInquiryOrderParam param = new ProcessInquiryOrderParam();
                    param.setId(detailObject.getId());
                    param.setMainType(inquiryMainTypeId);
                    param.setSubType(inquirySubTypeId);
                    param.setResponse(builder2.getEditText().getText().toString());
                    // The processor is the userId string held in preferences. The process time is
                    // the current moment, formatted like 2020-01-31 14:05:09.
                    param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                    param.setProcessTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    impl.submit(param);
                } else {
                    // The same toast appears whether the reply is empty or the detail has not yet
                    // arrived.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);

        // The bar places piece1 and piece3 side by side with the vertical line between them. It is
        // added to root rather than to the scroll content, so it stays below the scroll area.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);
        return root;
    }

    private View getItemVoice(CommonUI ui, String leftTxt) {
        // The label and the VoiceView container each take weight 1, so the voice control starts at
        // the middle of the row, after a 0.037 left margin.
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), leftTxt, Gravity.CENTER_VERTICAL, Color.parseColor("#666666"));
        ui.setTextSie(15f, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1,
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 3));
        VoiceView voiceView=new VoiceView(mContext);
        // This id is the key that voiceTrans.castEveryType uses in the row click, setVoice and
        // stopVoice to reach this VoiceView.
        voiceView.setId(R.id.checkbox);
        // The VoiceView is a square with each side 0.1333 of the width, the same as the bottom
        // bar's height.
        voiceView.setLayoutParams(ui.gLinearLayoutParams((int)UIUtils.getWR(mContext,0.1333f),(int)UIUtils.getWR(mContext,0.1333f),null,5));
        btn_result.addView(voiceView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }
    @Override
    protected void initToolBar(View mToolBar) {
        // The Action1 passed to the title bar and the left-area click both just finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(mToolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerask_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Only builder2's reply text is checked. The type ids and the detail object are checked
     * separately at submit.
     */
    private boolean checkStatus() {
        return !CommonTextUtils.isEmpty(builder2.getEditText().getText().toString());
    }

    /**
     * Each picker popup is rebuilt on every non-empty list that arrives, replacing the earlier one
     * along with its listener.
     */
    private CheckPopupWindow inquiryMainTypePopupWindow;
    private CheckPopupWindow inquirySubTypePopupWindow;

    /**
     * These hold the ids sent on submit. They are set from the first list entry when a list
     * arrives, and from each later pick.
     */
    String inquiryMainTypeId;
    String inquirySubTypeId;
    /**
     * Stays null until setDetail gets a non-null object. The image, log and submit clicks do
     * nothing useful until then.
     */
    InquiryOrderDetailObject detailObject;

    public void setDetail(InquiryOrderDetailObject object) {
        // A null detail is ignored and leaves whatever was shown before, including the previous
        // detailObject.
        if (object != null) {

            detailObject = object;

            findLabel(item0).setText(object.getProjectName());
            findLabel(item1).setText(object.getBusinessId());
            findLabel(item2).setText(object.getStructureName());
            findLabel(item3).setText(object.getHouseNum());
            findLabel(item4).setText(object.getCustomerName());
            findLabel(item5).setText(object.getCustomerPhoneNumber());
            findLabel(item6).setText(object.getInquiryTypeText());
            findLabel(item7).setText(object.getSourceText());
            findLabel(item8).setText(object.getStatusText());
            findLabel(item9).setText(object.getTitle());

            builder1.getEditText().setText(object.getContent());

            // Turns the image row label into a count, for example 3 images gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", Color.parseColor("#666666"));

        }
    }

    /**
     * Every row built for these fields is expected to contain a TextView with id R.id.btn. If one
     * does not, setText on the result fails.
     */
    private TextView findLabel(View item) {
        return item.findViewById(R.id.btn);
    }

    public void setInquiryMainTypes(final List<DataDiscKey> datas) {
        // A null or empty main-type list changes nothing, so an earlier popup and id stay in
        // place. Sub types instead clear on empty input.
        if (datas != null && datas.size() > 0) {
            inquiryMainTypePopupWindow = new CheckPopupWindow(mContext);
            inquiryMainTypePopupWindow.setPicker(datas);
            inquiryMainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes the same list the picker was given, so the shown name and
                    // the stored id always come from one entry.
                    findLabel(item10).setText(datas.get(options1).getName());
                    inquiryMainTypeId = datas.get(options1).getId();
                    // Choosing a main type at once asks the host for its sub types. Any reply goes
                    // to setInquirySubTypes, which replaces the sub-type id.
                    impl.getInquirySubTypes(inquiryMainTypeId);
                }
            });
            // The first entry is preselected so that a main type id exists even if the user never
            // opens the picker. For example, a list [A, B] shows A and requests A's sub types
            // straight away.
            findLabel(item10).setText(datas.get(0).getName());
            inquiryMainTypeId = datas.get(0).getId();
            impl.getInquirySubTypes(inquiryMainTypeId);
        }
    }

    /**
     * The same rules apply as for main types, except that an empty sub-type result clears the
     * previous sub-type popup, label and id.
     */
    public void setInquirySubTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            inquirySubTypePopupWindow = new CheckPopupWindow(mContext);
            inquirySubTypePopupWindow.setPicker(datas);
            inquirySubTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item11).setText(datas.get(options1).getName());
                    inquirySubTypeId = datas.get(options1).getId();
                }
            });
            // As with main types, the first sub type is preselected. Submitting without opening
            // the picker therefore sends that first entry's id.
            findLabel(item11).setText(datas.get(0).getName());
            inquirySubTypeId = datas.get(0).getId();
        } else {
            inquirySubTypePopupWindow = null;
            findLabel(item11).setText("");
            inquirySubTypeId = null;
        }
    }

    public void setVoice(VoiceAttachObject voiceAttachObject) {
        // A null attachment leaves the row hidden. A non-null one shows the row and hands the
        // attachment's file URL to the VoiceView.
        if(voiceAttachObject!=null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceAttachObject.getFileUrl());
        }
    }
    public void stopVoice() {
        // Calls stopPlay on the VoiceView whether or not setVoice ever loaded data into it.
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
