/*
 * Builds and drives the confirmation screen for a guarantee (repair) order. initView lays out a
 * fixed-height scrolling form of read-only rows, three multi-line text fields and an image strip,
 * with a cache/finish button bar below it. fillData must run before the buttons or the image row
 * are used, because it sets jsonDataObject, whose "ID" every navigation, cache and commit reads.
 * Picked images come in through fillImageList, and attachments through setAttachFileData. The
 * "finish" button hands picked image paths to igoImpl.commitImg, or posts the text payload
 * straight away through commitStringInfo when no image is picked. The "cache" button saves the
 * description and image list through igoImpl.cacheData; fillCacheData restores them.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.IGOrderConfrimImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class GuaranteeOrderConfrimViewHolder extends BaseViewHolder {

    /**
     * The same object as the impl passed to the constructor, cast once so the confirm-specific
     * callbacks (commitImg, commitStringInfo, cacheData) can be called.
     */
    private IGOrderConfrimImpl igoImpl;

    private TextView tv_OwnerUnitName;
    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_MaUnitName;
    private TextView tv_MaConfirmer;
    private EditText et_Comments;
    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    private EditText et_build_desc;
    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Kept as a field, unlike the other edit builders, so fillData can reach its EditText to fill
     * the processing result and make it read-only.
     */
    LeftTextBottomEditHavStarBuilder resultBuilder;

    /**
     * Kept so fillData can replace the row's right-hand text with the real selection count.
     */
    private LeftTextRightTextBuilder questionBuilder;
    /**
     * Kept so fillData can append the image count to the "view images" label.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Raw PMSPreChecks array text from the detail; it is passed as-is to the question list screen,
     * so it stays null until fillData runs.
     */
    private String questionJSON;
    /**
     * Attachments sent with the text commit; null until setAttachFileData is called, and replaced
     * by an empty list at commit time.
     */
    private ArrayList<AttachFile> attachFiles;

    /**
     * Parsed copy of the JSON passed to fillData; the source of the order "ID" and of
     * "ResultsProcessing".
     */
    private JSONObject jsonDataObject;

    //选择图片的请求码
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * The cast throws ClassCastException if impl is not an IGOrderConfrimImpl, so this holder only
     * works with that kind of host.
     */
    public GuaranteeOrderConfrimViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.igoImpl = (IGOrderConfrimImpl) impl;

        // The adapter is created here, before initView builds the RecyclerView it is later
        // attached to in fillImageList.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The views are created in initView, so the null check keeps this callback
                // harmless if it fires before they exist. Once the last image is deleted, the
                // strip and its divider collapse to match the initial empty state.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Everything but the bottom bar goes into the scroll view; the divider line and button row
        // are appended to RootLayout after it.
        LinearLayout RootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        RootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // Height is fixed, not weighted: full screen height minus a 0.266 width-rate band and the
        // status bar, so the views added after the scroll view stay in the space left over.
        int scrollTHeightRate = Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);//滚动区域高度
        ui.setParams(mNestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollTHeightRate, 0f, null, 0));
        RootLayout.addView(mNestedScrollView);
        LinearLayout ll_scroll_rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mNestedScrollView.addView(ll_scroll_rootView);

        {
            //物业项目
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            // Label2 is captured before build so fillData can later set the value; the same
            // pattern is used by every read-only row below.
            tv_OwnerUnitName = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("物业项目", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //问题列表
            questionBuilder = new LeftTextRightTextBuilder(mContext);
            questionBuilder = questionBuilder.create();

            // The right-hand text is a placeholder; fillData overwrites it with "已选择N个" only.
            View QuestionRootLayout = questionBuilder.setLabel1TextAndColor("问题列表", 0xff666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel2TextAndColor("已选择0个,共10个,点击修改", 0xff999999)
                    .build();

            // Opens the question list with the current questionJSON; tapping before fillData sends
            // null.
            QuestionRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity")
                            .withString("questionJSON", questionJSON)
                            .navigation();
                }
            });

            ll_scroll_rootView.addView(QuestionRootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //请修地址
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_Address = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("请修地址", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //物业方负责人
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_Contact = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("物业方负责人", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //联系电话
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_ContactPhone = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("联系电话", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //跟进人
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_Follower = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("跟进人", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            // Padding rather than a line marks the break between the property-side rows and the
            // repair-unit rows.
            addPadding(ll_scroll_rootView);
        }

        {
            //保修单位
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_MaUnitName = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("保修单位", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //保修单位负责人
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_MaConfirmer = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("保修单位负责人", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //维保意见
            LeftTextBottomEditHavStarBuilder builderFDA = new LeftTextBottomEditHavStarBuilder(mContext);
            builderFDA = builderFDA.create();
            et_Comments = builderFDA.getEditText();
            // The maintenance comments field is filled by fillData from getComments rather than
            // typed from scratch.
            View rootLayout = builderFDA.isShowStar(false)
                    .setLabelText("维保意见")
                    .setLabelTextSize(15f)
                    .setLabelTextColor(0xff666666)
                    .setEditHintDisabled()
                    .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                    .setEditText("")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0462f)))
                    .resetEditextAndEnable()
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //维保定级
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_MaintainLevelName = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("维保定级", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //截止时间
            LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
            builder = builder.create();
            tv_CustomerConfirmTime = builder.getLabe2();
            View rootLayout = builder.setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("截止时间", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false)
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addLine(ll_scroll_rootView);
        }

        {
            //处理结果
            resultBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
            resultBuilder = resultBuilder.create();
            // No EditText reference is taken here; fillData reaches it through resultBuilder.
            View rootLayout = resultBuilder.isShowStar(false)
                    .setLabelText("处理结果")
                    .setLabelTextSize(15f)
                    .setLabelTextColor(0xff666666)
                    .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                    .setEditHintText("请输入处理结果")
                    .setEditHintTextColor(Color.LTGRAY)
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f)))
                    .build();

            ll_scroll_rootView.addView(rootLayout);
            addPadding(ll_scroll_rootView);
        }

        {
            //建设单位说明
            LeftTextBottomEditHavStarBuilder builderFDA = new LeftTextBottomEditHavStarBuilder(mContext);
            builderFDA = builderFDA.create();
            // This is the only field checkAbleCommit validates, and its text becomes
            // coUnitDescription in the commit and desc in the cache.
            et_build_desc = builderFDA.getEditText();
            View rootLayout = builderFDA.isShowStar(false)
                    .setLabelText("建设单位说明")
                    .setLabelTextSize(15f)
                    .setLabelTextColor(0xff666666)
                    .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                    .setEditHintText("请输入建设单位说明")
                    .setEditHintTextColor(Color.LTGRAY)
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f)))
                    .build();
            ll_scroll_rootView.addView(rootLayout);

            ll_scroll_rootView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null), 0xfff3f3f3));
        }

        final View imageRootLayout;
        {
            // The builder is stored before create() is called on it, so fillData's later label
            // update goes through imageBuilder.
            imageBuilder = new LeftTextRightTextBuilder(mContext);
            //查看图片
            LeftTextRightTextBuilder builder = imageBuilder.create();
            imageRootLayout = builder
                    .setLabel1TextAndColor("查看图片", 0xff666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0))
                    .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                    .setLabel2TextAndColor("更多", 0xff999999)
                    .build();

            //图片列表
            recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
            recyclerViewLine.setVisibility(View.GONE);
            imgRecyclerView = new RecyclerView(mContext);
            imgRecyclerView.setVisibility(View.GONE);
            // A horizontal GridLayoutManager with a span count of 1 lays the thumbnails out as a
            // single horizontal row.
            imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

            // The header row, divider and strip are stacked into one vertical block so they show
            // and hide together under the same header.
            View imagelistRootLayout = new LinearListBuilder(mContext)
                    .create()
                    .compositeVerticalList(false, imageRootLayout, recyclerViewLine, imgRecyclerView)
                    .build();

            ll_scroll_rootView.addView(imagelistRootLayout);
            ll_scroll_rootView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null), 0xfff3f3f3));
        }

        {
            //底部控件

            //左侧按钮
            LinearLayout buttonleft = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            // Both buttons get width 0 and weight 1, so the bar is split into two equal halves
            // with the line view between them.
            ui.setParams(buttonleft, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
            buttonleft.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));

            //右侧按钮
            final LinearLayout buttonRight = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
            ui.setParams(buttonRight, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
            TextView buttonText = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
            ui.setTextSie(15f, buttonText);
            buttonRight.addView(buttonText);


            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent when the construction-unit description is empty.
                    if (!checkAbleCommit()) {
                        return;
                    }
                    final ArrayList<String> imagePath = getImageList();

                    // With images picked, only commitImg is called here; commitStringInfo is not
                    // invoked by this class in that branch. With none, the text payload goes out
                    // at once.
                    if (imagePath != null && imagePath.size() > 0) {
                        igoImpl.commitImg(imagePath);
                    } else {
                        commitStringInfo();
                    }
                }
            });

            // Reads "ID" from jsonDataObject, so this tap needs fillData to have run first.
            imageRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", jsonDataObject.getString("ID"))
                            .navigation();
                }
            });

            buttonleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cache button applies the same non-empty description rule as the finish
                    // button, so an empty description is never cached.
                    if (!checkAbleCommit()) {
                        return;
                    }

                    cacheData();
                }
            });

            final View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

            final View buttonLayout = new LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(buttonleft, lineView, buttonRight)
                    .build();
            // A thin full-width line separates the scroll area from the button bar.
            RootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
            RootLayout.addView(buttonLayout);
        }

        return RootLayout;
    }

    @Override
    protected void initToolBar(View rootLayout) {
        // The title bar's callback and the left-area click both just finish the host activity;
        // nothing is saved on the way out.
        TitleBarHolder titlebar = new TitleBarHolder(rootLayout, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titlebar.mTitle.setText(mContext.getString(R.string.guarantee_create_confrim));

        titlebar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        titlebar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titlebar.mRightImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //剩余可以插入的图片数量
                int imageSizeCanInsert = imageListRecyclerViewAdapter.getCanInsertDataSize();
                // At zero the picker is not opened and only a toast is shown.
                if (imageSizeCanInsert == 0) {
                    //提示不能继续添加图片
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }

                // The picker result comes back to the host activity with REQUEST_CODE_IMAGE (102);
                // this class does not handle it itself.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(imageSizeCanInsert)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    public void fillData(String json, GuaranteeOrderDetail guaranteeOrderConfrimDetailVM) {
        // Replaces any earlier parse, so a second call switches the order ID used by every later
        // click and commit.
        this.jsonDataObject = JSONObject.parseObject(json);
        // For example, an image count of 3 gives the label "查看图片(3)".
        imageBuilder.setLabel1TextAndColor("查看图片" + "(" + guaranteeOrderConfrimDetailVM.getImageCount() + ")", 0xff666666);
        tv_OwnerUnitName.setText(guaranteeOrderConfrimDetailVM.getOwnerUnitName());
        tv_Address.setText(guaranteeOrderConfrimDetailVM.getAddress());
        tv_Contact.setText(guaranteeOrderConfrimDetailVM.getContact().trim());
        tv_ContactPhone.setText(guaranteeOrderConfrimDetailVM.getContactPhone());
        tv_Follower.setText(guaranteeOrderConfrimDetailVM.getFollower());
        tv_MaUnitName.setText(guaranteeOrderConfrimDetailVM.getMaUnitName());
        tv_MaConfirmer.setText(guaranteeOrderConfrimDetailVM.getMaConfirmer());
        et_Comments.setText(guaranteeOrderConfrimDetailVM.getComments());
        tv_MaintainLevelName.setText(guaranteeOrderConfrimDetailVM.getMaintainLevelName());
        tv_CustomerConfirmTime.setText(guaranteeOrderConfrimDetailVM.getCustomerConfirmTime());
        questionJSON = guaranteeOrderConfrimDetailVM.getPMSPreChecks();
        // PMSPreChecks is JSON array text. Its element count, 0 when it is missing, replaces the
        // "0 selected" placeholder set in initView.
        final JSONArray array = JSONArray.parseArray(questionJSON);
        // If the array holds four entries the row reads "已选择4个"; a null parse result shows
        // "已选择0个".
        questionBuilder.getLabe2().setText("已选择" + (array == null ? 0 : array.size()) + "个");
        // The processing result comes from the raw JSON, not from the detail object.
        resultBuilder.getEditText().setText(jsonDataObject.getString("ResultsProcessing"));

        // Both focus flags are cleared so the result text is shown but cannot be edited by the
        // user.
        resultBuilder.getEditText().setFocusable(false);
        resultBuilder.getEditText().setFocusableInTouchMode(false);
    }

    public void fillImageList(List<String> data) {
        // The adapter is attached on every call; before the first call the strip has no adapter.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        // A null or empty list clears the adapter and collapses the strip and divider, the same
        // state as after the last image is deleted.
        if (data == null || data.size() == 0) {
            imageListRecyclerViewAdapter.clearData();

            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);

            return;
        }

        recyclerViewLine.setVisibility(View.VISIBLE);
        imgRecyclerView.setVisibility(View.VISIBLE);

        // The new list is handed to the adapter whole; setDatas is the only call made here, with
        // no separate merge of old and new entries.
        imageListRecyclerViewAdapter.setDatas(data);
    }

    public ArrayList<String> getImageList() {
        // Returns the adapter's list; the finish button treats a null or empty result as "no
        // images".
        return imageListRecyclerViewAdapter != null ? imageListRecyclerViewAdapter.getDatas() : null;
    }

    public void setAttachFileData(ArrayList<AttachFile> data) {
        // Stored only; it is read when commitStringInfo builds the payload.
        this.attachFiles = data;
    }


    private Boolean checkAbleCommit() {
        // TextUtils.isEmpty only tests for zero length, so a description of spaces passes the
        // check.
        if (TextUtils.isEmpty(et_build_desc.getText().toString())) {
            YSToast.showToast(mContext, "建设单位说明不能为空!");
            return false;
        }

        return true;
    }

    /**
     * Builds {requestInfo:{UserId}, id, coUnitDescription, attachFiles} and passes it to igoImpl;
     * it is public, so code outside this class can also start the text commit.
     */
    public void commitStringInfo() {

        JSONObject postdata = new JSONObject();

        JSONObject requestInfo = new JSONObject();
        // The user ID comes from saved preferences, not from the order JSON.
        String userId = PreferencesUtils.getFieldStringValue("userId");
        requestInfo.put("UserId", userId);

        postdata.put("requestInfo", requestInfo);
        postdata.put("id", jsonDataObject.getString("ID"));
        postdata.put("coUnitDescription", et_build_desc.getText().toString());
        // An empty list replaces null so attachFiles is always written into the payload.
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        postdata.put("attachFiles", attachFiles);

        igoImpl.commitStringInfo(postdata);
    }

    /**
     * 保存数据
     */
    private void cacheData() {
        // Captures the order ID, the description and the current image list; fillCacheData
        // restores only the description and images.
        GuaranteeOrderConfirmCache cache = new GuaranteeOrderConfirmCache();
        // The ID is an MD5 of the current time formatted to the second, so two caches saved within
        // the same second get the same cacheId.
        cache.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        cache.setOrderId(jsonDataObject.getString("ID"));
        cache.setDesc(et_build_desc.getText().toString());
        // Images are stored as JSON text; fillCacheData parses them back into a String list.
        cache.setImageList(imageListRecyclerViewAdapter.getDatasJson());

        igoImpl.cacheData(cache);
    }

    /**
     * The description is always overwritten, even with null or an empty string from the cache.
     */
    public void fillCacheData(GuaranteeOrderConfirmCache cache) {
        et_build_desc.setText(cache.getDesc());
        // An empty cached image list leaves the current strip untouched instead of clearing it.
        if (!CommonTextUtils.isEmpty(cache.getImageList())) {
            fillImageList(JSON.parseArray(cache.getImageList(), String.class));
        }
    }
}
