/*
 * Shows one violation record for rectification and collects the rectification result for
 * submission. The record's fields fill read-only rows, a two-column grid of violation types and a
 * read-only content box, all built in initView; fillData loads them from a JSON object. The user
 * types the correction text and may pick photos with the toolbar camera. Pressing the complete
 * button checks the text, then either hands the picked images to impl.commitImg or goes straight
 * to commitDetailInfo. commitDetailInfo builds the request from the on-screen labels and the
 * attachment ids set through setImgList.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.OptionListAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class ViolationRectificationProcessingViewHolder extends BaseViewHolder {

    /**
     * Request code passed to the image picker's forResult, so the picked-image result can be told
     * apart from other activity results.
     */
    public static final int REQUEST_CODE_IMAGE = 0X66;
    /**
     * Two-column grid of the violation types; it gets its adapter only in fillData.
     */
    RecyclerView violationRecyclerView;
    private View projectView;
    private View houseInfoView;
    private View decorationView;
    private View violationManView;
    private View violationDateView;
    private View statusView;
    private View registerManView;
    private View registerDeteView;
    private View confirmManView;
    private View confirmDeteView;

    /**
     * Rows for the rectification registrant and registration date; fillData fills them from the
     * current user and today's date, and commitDetailInfo reads the date back as RegTime.
     */
    private View confirmRegisterManView;
    private View confirmRegisterDeteView;

    /**
     * Editable, starred correction box; checkData rejects an empty value and commitDetailInfo
     * sends its text as CorrectSituation.
     */
    private LeftTextBottomEditHavStarBuilder confirm_builder;

    /**
     * Read-only box for the violation content.
     */
    private LeftTextBottomEditHavStarBuilder content_builder;

    private RecyclerView imgRecyclerView;

    /**
     * Kept as a field so fillData can add the image count to its "view images" label after the
     * layout is built.
     */
    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Holds the picked image paths; the camera button asks it how many more it can take, and
     * getImageList reads its data back.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Host callback that receives the image upload and the final request.
     */
    private ViolationDetailImpl impl;
    /**
     * Record id taken from the "Id" key in fillData; it stays null until then, yet both the "more
     * images" click and commitDetailInfo use it.
     */
    String order_id;
    /**
     * Attachment ids to send as AttachIds; null until setImgList is called, and commitDetailInfo
     * swaps a null for an empty list.
     */
    private List<String> imgList;
    String[] selectType;

    /**
     * The host must implement ViolationDetailImpl, or the cast throws ClassCastException. The
     * image adapter is created here rather than in initView so it exists for the camera click,
     * getImageList and fillImageList.
     */
    public ViolationRectificationProcessingViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        impl = (ViolationDetailImpl) iBaseViewImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        // Builds a vertical screen: a scroll area of labelled rows separated by thin grey lines,
        // then the bottom menu appended by gBottomMenu.
        LinearLayout mainLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mainLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: screen height less a width-based amount and less
        // the status bar height. This leaves space in mainLinearLayout for the bottom menu row
        // that gBottomMenu adds below it.
        ui.setParams(scrollView,
                ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        mainLinearLayout.addView(scrollView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(linearLayout);
        // Each getItemFix row holds the TextView that findLabel looks up later. The empty values
        // are placeholders that fillData overwrites.
        linearLayout.addView(projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(violationManView = getItemFix(ui, "违规发现人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));

        linearLayout.addView(new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("违规类别", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        // Fixed size is set because the grid's item count only changes when fillData installs a
        // new adapter.
        violationRecyclerView = new RecyclerView(mContext);
        violationRecyclerView.setBackgroundColor(0xFFf3f3f3);
        violationRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        violationRecyclerView.setHasFixedSize(true);
        linearLayout.addView(violationRecyclerView);
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFf3f3f3));
        // Hint disabled: this box only displays the violation content that fillData writes.
        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        linearLayout.addView(content_builder.isShowStar(false)
                .setLabelText("违规内容").setLabelTextSize(15)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("").setEditHintDisabled()
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());


        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(registerManView = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(registerDeteView = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(confirmManView = getItemFix(ui, "整改确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(confirmDeteView = getItemFix(ui, "整改确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));

        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));

        linearLayout.addView(confirmRegisterManView = getItemFix(ui, "整改登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        linearLayout.addView(confirmRegisterDeteView = getItemFix(ui, "整改登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        // Shown with a star because this is the one field checkData requires.
        confirm_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        linearLayout.addView(confirm_builder.isShowStar(true)
                .setLabelText("整改情况").setLabelTextSize(15)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFf3f3f3));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View rightLayout = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // Opens the full image list screen for this record through ARouter, passing order_id.
        // Before fillData has run the orderId extra is null.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/common/WorkOrderImageListActivity")
                        .withString("orderId", order_id)
                        .navigation();
            }
        });

        // Hidden until fillImageList supplies picked paths. It scrolls horizontally with a height
        // of a quarter of the screen width.
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setBackgroundColor(0xFFf3f3f3);
        imgRecyclerView.setVisibility(View.GONE);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        linearLayout.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, rightLayout, imgRecyclerView)
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFf3f3f3));
        gBottomMenu(mainLinearLayout);
        return mainLinearLayout;
    }

    /**
     * Builds the bottom bar with two equal-weight items split by a vertical line: a local-cache
     * item that shows a toast and closes the activity, and the complete item.
     */
    private void gBottomMenu(LinearLayout mainLinearLayout) {
        LinearLayout ll_saveTOLocal = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(ll_saveTOLocal, ui.gLinearLayoutParams(0, MATCH_PARENT, 1, null, Gravity.LEFT));
        ll_saveTOLocal.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        ll_saveTOLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSToast.showToast(mContext, "缓存成功");
                ((Activity) mContext).finish();
            }
        });

        // Passing 0 for both colours makes getMenuItem use its default blue background and white
        // text.
        LinearLayout menu_complete = getMenuItem("完成", 0, 0);
        menu_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent unless checkData passes. If images were picked they go to
                // impl.commitImg, and the detail request is not sent from here; otherwise the
                // detail request is sent at once with an empty attachment list.
                if (checkData()) {
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitDetailInfo();
                    }
                }
            }
        });

        View divider = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), MATCH_PARENT, null), 0xFFcccccc);
        View builder = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(ll_saveTOLocal, menu_complete).build();
        mainLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc));
        mainLinearLayout.addView(builder);
    }

    /**
     * A zero colour or text colour means "use the default" (blue 0xFF56BBED, white 0xFFFFFFFF). As
     * a result, a fully transparent colour of 0 can never be requested. The item takes weight 1
     * with zero width, so it shares the row equally with its sibling.
     */
    private LinearLayout getMenuItem(String title, int color, int textColor) {
        LinearLayout menu_item = ui.gLinearLayout(mContext, CommonUI.VERTICAL, color == 0 ? 0xFF56BBED : color, Gravity.CENTER_VERTICAL);
        ui.setParams(menu_item, ui.gLinearLayoutParams(0, MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView menuItem = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0, null, Gravity.CENTER), title, Gravity.CENTER, textColor == 0 ? 0xFFFFFFFF : textColor);
        ui.setTextSie(15, menuItem);
        menu_item.addView(menuItem);
        return menu_item;
    }

    /**
     * Both the title bar's action callback and the left title area close the activity. The right
     * image becomes the camera entry for adding photos.
     */
    @Override
    protected void initToolBar(View addView) {
        TitleBarHolder holder = new TitleBarHolder(addView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images it can accept. When it reports 0 the
                // user gets the ten-image limit toast; otherwise the picker is capped at that
                // number. For example, a report of 3 lets the picker select at most 3 photos. The
                // picker shows three per row, includes the camera and returns its result under
                // REQUEST_CODE_IMAGE.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(canInsertDataSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Copies the record into the views; it must run before commitDetailInfo or the "more" click so
     * that order_id is set. Values are read with fastjson getString, which returns null for a
     * missing key. The confirmor and registrant rows are filled from the stored nickName
     * preference and today's date, not from the record. Those labels are what commitDetailInfo
     * later reads as ConfirmDate and RegTime.
     */
    public void fillData(JSONObject jsonObject) {
        // For example, an ImageCount of "4" makes the label read "查看图片(4)".
        imageBuilder.setLabel1TextAndColor("查看图片" + "(" + jsonObject.getString("ImageCount") + ")", 0xff666666);
        findLabel(projectView).setText(jsonObject.getString("ProjectName"));
        findLabel(houseInfoView).setText(jsonObject.getString("HouseFullName"));
        findLabel(decorationView).setText(jsonObject.getString("DecorationProjectName"));
        // The application id and discoverer id are stored as view tags beside the shown names.
        findLabel(decorationView).setTag(jsonObject.getString("DecorationApplicationId"));
        findLabel(violationManView).setText(jsonObject.getString("Discoverer"));
        findLabel(violationManView).setTag(jsonObject.getString(" DiscovererID"));
        findLabel(violationDateView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("DiscoverDate"), " "));
        findLabel(statusView).setText(jsonObject.getString("StatusText"));
        content_builder.getEditText().setText(jsonObject.getString("Content"));


        findLabel(registerManView).setText(jsonObject.getString("IllegalRegister"));
        findLabel(registerDeteView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("IllegalRegTime"), " "));
        findLabel(confirmManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(confirmDeteView).setText(CommonUtils.getStringDate());
        findLabel(confirmRegisterManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(confirmRegisterDeteView).setText(CommonUtils.getStringDate());

        // The type names arrive as one comma-separated string. For example, "A,B" yields two
        // entries shown side by side in the two-column grid. A missing TypeName gives null here,
        // and split then throws NullPointerException.
        selectType = jsonObject.getString("TypeName").split(",");
        violationRecyclerView.setAdapter(new OptionListAdapter(mContext, selectType));
        order_id = jsonObject.getString("Id");
    }

    /**
     * Every row built by getItemFix is expected to contain a TextView with id R.id.btn; the cast
     * fails if the view is not a TextView.
     */
    private TextView findLabel(View parentView) {
        return (TextView) parentView.findViewById(R.id.btn);
    }

    /**
     * Builds {"requestInfo": {...}} and passes it to impl.commitDetailInfo. Both ConfirmorID and
     * RegisterID come from the stored userId preference. Both dates are read back from the labels
     * that fillData set. AttachIds is whatever setImgList last supplied, so on the image path
     * setImgList must be called before this method or the attachments are sent as an empty list.
     */
    public void commitDetailInfo() {

        JSONObject request = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        requestInfo.put("AttachIds", imgList);
        requestInfo.put("ConfirmDate", findLabel(confirmDeteView).getText().toString());
        requestInfo.put("ConfirmorID", PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("CorrectSituation", confirm_builder.getEditText().getText().toString());
        requestInfo.put("Id", order_id);
        requestInfo.put("RegTime", findLabel(confirmRegisterDeteView).getText().toString());
        requestInfo.put("RegisterID", PreferencesUtils.getFieldStringValue("userId"));
        request.put("requestInfo", requestInfo);
        impl.commitDetailInfo(request);
    }

    /**
     * Makes the image strip visible and hands the paths to the shared adapter. This same adapter
     * is what getImageList and the camera's remaining-count check read.
     */
    public void fillImageList(ArrayList<String> listPath) {
        imgRecyclerView.setVisibility(View.VISIBLE);

        imageListRecyclerViewAdapter.setDatas(listPath);
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
    }


    /**
     * The null branch cannot be reached once the constructor has run, because the adapter is
     * created there.
     */
    public ArrayList<String> getImageList() {
        return imageListRecyclerViewAdapter != null ? imageListRecyclerViewAdapter.getDatas() : null;
    }

    /**
     * Supplies the attachment ids that commitDetailInfo sends as AttachIds.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Only the correction text is validated. When it is empty, a toast names the field and false
     * is returned, so the complete click sends nothing.
     */
    private Boolean checkData() {
        boolean checkResult = true;
        if (CommonTextUtils.isEmpty(confirm_builder.getEditText().getText().toString())) {
            checkResult = false;
            YSToast.showToast(mContext, "整改情况不能为空！");
        }
        return checkResult;
    }
}
