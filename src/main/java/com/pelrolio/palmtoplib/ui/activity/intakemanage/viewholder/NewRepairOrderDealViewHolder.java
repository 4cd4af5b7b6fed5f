/*
 * Builds and drives a scrollable form for handling a repair work order: read-only rows show the
 * order's project, address, contact, status and a count of question entries, and the user enters a
 * maintenance opinion, a rating, a deadline and a result, and can attach photos. The owning screen
 * fills the form through setDetailObj, setQusetionType, fillSubImageList or setCacheData. It reads
 * the form back through the public getters to cache a draft. Pressing the complete button
 * validates the two text fields, then either hands the picked images to the owner for upload or
 * submits the order parameters directly. The owner then calls commitOrderWithImg with the returned
 * attachment ids.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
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
 * Form holder whose owner must implement ICheckHouseRepairOrderImpl; the constructor casts to it,
 * so any other IBaseViewImpl fails at construction with a ClassCastException.
 */
public class NewRepairOrderDealViewHolder extends BaseViewHolder {

    /**
     * Empty until setDetailObj runs; while empty, the image row's click does nothing.
     */
    private String mOrderId = "";
    /**
     * Id of the chosen maintenance rating, sent as the level id; stays empty if no rating options
     * are ever supplied.
     */
    private String mQuestionLv = "";
    private CheckPopupWindow QuestionLvPopupWindow;
    /**
     * Deadline default, formatted once when the holder is created, so it is the construction time
     * rather than the time the form is shown; a pick in the time dialog replaces it.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    private TimePopupWindow timePopupWindow;
    /**
     * Raw question entries, serialized again to a JSON string when the question row is tapped.
     */
    private JSONArray dataArray;
    /**
     * Cached draft kept so that a later setQusetionType call can restore the saved rating instead
     * of defaulting to the first option.
     */
    private CheckHouseRepairOrderCacheObj cacheData;
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem8;
    private RecyclerView mRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private LinearLayout mPiece3;
    private LeftTextRightTextBuilder imageBuilder;
    private LeftTextBottomEditHavStarBuilder opinionEditext;
    private LeftTextBottomEditHavStarBuilder resultEditext;
    private View mRecyclerViewLine;
    private ICheckHouseRepairOrderImpl impl;

    /**
     * Request code the image picker result comes back with, so the owning activity can match it in
     * its result callback.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    public NewRepairOrderDealViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
        impl = (ICheckHouseRepairOrderImpl) iBaseViewImpl;
        imageListRecyclerViewAdapter = new
                SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the user removes the last attached image, the strip and its divider are hidden
        // again; the null check covers a callback that arrives before initView has created those
        // views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter
                .UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout mLayout2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
        mLayout2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView mScrollView = new NestedScrollView(mContext);
        int statusBarHeight = getStatusBarHeight(mContext);
        // The scroll area is sized explicitly: full screen height minus status bar and toolbar, so
        // the bottom action bar added after it stays visible below. For example, with a 1920
        // screen, a 66 status bar and a 287 toolbar, the area is 1567 pixels high.
        int screenHeight = Util.getHeightRate(mContext, 1.0f);
        int toolBarHeight = Util.getWidthRate(mContext, 0.266f);

        ui.setParams(mScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - toolBarHeight - statusBarHeight, 0, null, 0));
        mLayout2.addView(mScrollView);

        LinearLayout mLayout3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
        mScrollView.addView(mLayout3);

        // Each row is built by the base class helper getItemFix, and its value is later written
        // through findLabel, which looks up the TextView with id btn inside the row.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLayout3.addView(mItem1);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        // Tapping this row opens the question list screen, but only after setDetailObj has
        // supplied a non-null array.
        mItem2 = getItemFix(ui, "问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLayout3.addView(mItem2);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem3 = getItemFix(ui, "请修地址", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLayout3.addView(mItem3);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem4 = getItemFix(ui, "物业方负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLayout3.addView(mItem4);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLayout3.addView(mItem5);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem6 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLayout3.addView(mItem6);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        opinionEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        mLayout3.addView(opinionEditext.create()
                .isShowStar(true)
                .setLabelText("维保意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                                .LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维保意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        mItem7 = getItemFix(ui, "维保定级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLayout3.addView(mItem7);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        mItem8 = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mLayout3.addView(mItem8);
        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        resultEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        mLayout3.addView(resultEditext.create()
                .isShowStar(true)
                .setLabelText("处理结果")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                                .LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理结果")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        // Row label is rewritten later by setDetailObj to include the order's image count; tapping
        // opens the work order image list for the current order id.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View view = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        mLayout3.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonTextUtils.isEmpty(mOrderId)) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", mOrderId)
                            .navigation();
                }
            }
        });


        mLayout3.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Divider and horizontal image strip start hidden and are shown only by fillSubImageList
        // when there is at least one image.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mLayout3.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        mLayout3.addView(mRecyclerView);

        mLayout3.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        LinearLayout mLayout4 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(mLayout4, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        mLayout4.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));

        // Caching is delegated to the owner, which is expected to read the form back through the
        // public getters below.
        mLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cacheData();
            }
        });


        LinearLayout mLayout5 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(mLayout5, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView tvOk = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "完成",
                Gravity.CENTER,
                0xffffffff);
        ui.setTextSie(15, tvOk);
        mLayout5.addView(tvOk);

        // Images take a different submit path: they go to the owner for upload first, and the
        // order is sent from commitOrderWithImg with the resulting ids; without images the order
        // is submitted directly with a loading indicator.
        mLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                    if (datas != null && datas.size() > 0)
                        impl.commitImg(datas);
                    else
                        commitOrder();
                }
            }
        });

        View vLine2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View customViewBottom = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mLayout4, vLine2, mLayout5)
                .build();
        //添加线
        mLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        //添加底部菜单
        mLayout2.addView(customViewBottom);
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataArray != null) {
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionListActivity")
                            .withString("dataArray", dataArray.toJSONString())
                            .navigation();
                }
            }
        });
        // Does nothing until setQusetionType has received a non-empty list and created the popup.
        mItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuestionLvPopupWindow != null && !QuestionLvPopupWindow.isShowing()) {
                    QuestionLvPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //初始化截止时间控件
        mItem8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on every tap, covering the current year plus or minus
                // 100 years; for a current year of 2000 that is 1900 to 2100. It opens on the
                // current time, not on the value already shown. The chosen time updates both mTime
                // and the row label, and the label is what is submitted.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
                int end = Calendar.getInstance().get(Calendar.YEAR);
                timePopupWindow.setRange(end - 100, end + 100);
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                        findLabel(mItem8).setText(mTime);

                    }
                });

                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });
        return mLayout2;
    }

    /**
     * Builds an alternative bottom bar from two getMenuItem cells with default colors and the same
     * cache and complete behavior as the bar in initView. It adds the divider and then the bar to
     * the given layout.
     */
    private void gBottomMenu(LinearLayout mBottomLayout) {
        LinearLayout mLayout4 = getMenuItem("缓存本地", 0, 0);
        LinearLayout mLayout5 = getMenuItem("完成", 0, 0);
        View vLine2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffffffff);
        View customViewBottom = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mLayout4, vLine2, mLayout5)
                .build();
        //添加线
        mBottomLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));

        mLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cacheData();
            }
        });
        mLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                    if (datas != null && datas.size() > 0)
                        impl.commitImg(datas);
                    else
                        commitOrder();
                }
            }
        });
        //添加底部菜单
        mBottomLayout.addView(customViewBottom);
    }

    /**
     * Checks the opinion first and then the result; only the first empty field gets a toast.
     * Whitespace-only input counts as empty because of the trim. The rating and deadline are not
     * checked here.
     */
    private boolean checkStatus() {

        boolean isCommit = true;

        String advice = opinionEditext.getEditText().getText().toString().trim();
        if (CommonTextUtils.isEmpty(advice)) {
            YSToast.showToast(mContext, "维保意见不能为空");
            return false;
        }

        String result = resultEditext.getEditText().getText().toString().trim();
        if (CommonTextUtils.isEmpty(result)) {
            YSToast.showToast(mContext, "处理结果不能为空");
            return false;
        }

        return isCommit;
    }

    /**
     * Zero means "use the default" for both colors: bgColor 0 gives the blue 0xff56bbed and
     * textColor 0 gives white, so a fully transparent color cannot be requested. The cell takes
     * weight 1 with zero width so that two cells share the bar equally.
     */
    private LinearLayout getMenuItem(String str, int bgColor, int textColor) {
        LinearLayout mLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? 0xff56bbed : bgColor, Gravity.CENTER_VERTICAL);
        ui.setParams(mLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView tvOk = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                str,
                Gravity.CENTER,
                textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15, tvOk);
        mLayout.addView(tvOk);
        return mLayout;
    }

    /**
     * A null or empty list leaves the popup unset and the rating empty. Otherwise it preselects a
     * rating: the cached rating when setCacheData has run earlier with a non-empty id, else the
     * first option. So setCacheData must come before this call for a draft's rating to be
     * restored. The selection listener indexes the same list with the first option index.
     */
    public void setQusetionType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            QuestionLvPopupWindow = new CheckPopupWindow(mContext);
            QuestionLvPopupWindow.setPicker(datas);
            QuestionLvPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem7).setText(datas.get(options1).getName());
                    mQuestionLv = datas.get(options1).getId();
                }
            });
            if (cacheData != null && !CommonTextUtils.isEmpty(cacheData.getMaintenanceRatingId())) {
                findLabel(mItem7).setText(cacheData.getMaintenanceRatingText());
                mQuestionLv = cacheData.getMaintenanceRatingId();
            } else {
                findLabel(mItem7).setText(datas.get(0).getName());
                mQuestionLv = datas.get(0).getId();
            }

        }
    }

    /**
     * Order id and question array are stored even when the object is null, so navigation and
     * submit still carry them. The deadline row is reset to mTime here, which is why setCacheData
     * writes its saved end time only after calling this.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject object, String orderId, JSONArray parts) {
        mOrderId = orderId;
        dataArray = parts;
        if (object != null) {
            imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", 0xff666666);

            findLabel(mItem1).setText(object.getProjectName());
            findLabel(mItem3).setText(object.getAddress());
            findLabel(mItem4).setText(object.getPropertyPrincipalName());
            findLabel(mItem5).setText(object.getPropertyPrincipalPhone());
            findLabel(mItem6).setText(object.getStatusText());
            findLabel(mItem8).setText(mTime);
            ArrayList<?> parts1 = object.getMaintenanceOrderParts();
            // With no parts the question row keeps its empty text; for three parts it reads
            // 共3个,点击查看.
            if (parts1.size() > 0) {
                findLabel(mItem2).setText("共" + parts1.size() + "个,点击查看");
            }


        }

    }

    /**
     * Every row from getItemFix must contain a TextView with id btn; otherwise the lookup returns
     * null and the setText calls on it fail.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }


    /**
     * The deadline is taken from the row label rather than mTime, so a deadline restored from
     * cache is submitted as shown. The user id comes from stored preferences under userId.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setDeadlineTime(findLabel(mItem8).getText().toString());
        param.setMaintenanceLevelID(mQuestionLv);
        param.setMaintenanceOpinion(opinionEditext.getEditText().getText().toString().trim());
        param.setMaintenanceResult(resultEditext.getEditText().getText().toString().trim());
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Same parameters as commitOrder plus the uploaded attachment ids; it shows no loading
     * indicator of its own.
     */
    public void commitOrderWithImg(ArrayList<String> datas) {
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setDeadlineTime(findLabel(mItem8).getText().toString());
        param.setMaintenanceLevelID(mQuestionLv);
        param.setMaintenanceOpinion(opinionEditext.getEditText().getText().toString().trim());
        param.setMaintenanceResult(resultEditext.getEditText().getText().toString().trim());
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(datas);
        impl.submit(param);
    }


    /**
     * Both the title bar's back action and the left area finish the hosting activity.
     */
    @Override
    protected void initToolBar(View mRootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mRootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("保修单位处理");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to the slots the adapter still has free; when none are
                // left the user is told the limit is 10 images and the picker is not opened. The
                // picked paths come back to the activity under REQUEST_CODE_IMAGE.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });

    }


    /**
     * The adapter is attached again on each call. A non-empty list replaces the adapter's data and
     * shows the strip. A null or empty list clears it and hides the strip, so the hidden-or-shown
     * state always matches the data.
     */
    public void fillSubImageList(List<String> imgs){
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imgs!=null&&imgs.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgs);
        }else{
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        }
    }

    /*获取*/
    public String getMaintenanceAdvice(){
        return opinionEditext.getEditText().getText().toString().trim();
    }

    public String getMainRatingId(){
       return mQuestionLv;
    }

    public String getMainRatingText(){
        // Returns the label text, so a cached draft keeps the name shown to the user alongside the
        // id from getMainRatingId.
        return findLabel(mItem7).getText().toString().trim();
    }

    public String getEndTime(){
        return findLabel(mItem8).getText().toString();
    }

    public String getResult(){
        return resultEditext.getEditText().getText().toString().trim();
    }

    /**
     * Produces the JSON form that setCacheData later parses back as an array of strings.
     */
    public String getImgString(){
        return imageListRecyclerViewAdapter.getDatasJson();
    }

    /**
     * Restores a saved draft. The detail string is parsed twice: once into the detail bean and
     * once as a raw object, to pull out the MaintenanceOrderParts array for the question row. The
     * text fields and end time are written after setDetailObj so they are not overwritten by its
     * defaults. Images are restored only when the saved list string is non-empty, otherwise the
     * strip keeps its current state.
     */
    public void setCacheData(CheckHouseRepairOrderCacheObj data) {
        cacheData=data;
        CheckHouseRepairOrderDetailObject d = JSON.parseObject(data.getDetailString(), CheckHouseRepairOrderDetailObject.class);
        JSONObject json = JSON.parseObject(data.getDetailString());
        JSONArray MaintenanceOrderParts = JSON.parseArray(json.getString("MaintenanceOrderParts"));

        setDetailObj(d,data.getOrderId(),MaintenanceOrderParts);
        opinionEditext.getEditText().setText(data.getMaintenanceAdvice());
        findLabel(mItem8).setText(data.getEndTime());
        resultEditext.getEditText().setText(data.getResult());
        if (!CommonTextUtils.isEmpty(data.getImgList())){
            fillSubImageList(JSON.parseArray(data.getImgList(),String.class));
        }

    }

}
