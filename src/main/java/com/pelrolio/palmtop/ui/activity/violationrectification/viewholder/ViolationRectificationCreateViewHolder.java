/*
 * Builds the form for recording a new violation and sends it for submission or saves it as a local
 * draft. The form has cascading pickers for project, building, house and decoration, a status
 * picker, a multi-select violation type popup, a date picker, a content box and a horizontal image
 * strip. Each selection is kept as text and a tag (the id) on the row's R.id.btn TextView, and the
 * submit and cache code reads those tags back. The fill methods take lists from the
 * ViolationCreateImpl host; each picks a cached or first entry and asks impl for the next level by
 * that entry's id. fillCacheData has to run before the fill methods for a saved draft's values to
 * be preferred over the list defaults.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 描述:新建违规整改的视图
 */
public class ViolationRectificationCreateViewHolder extends BaseViewHolder {

    /**
     * Request code handed to SImagePicker.forResult in the toolbar camera handler, so the hosting
     * activity's result for the picked images arrives under this value.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Picker popups, one for each cascading level plus status. Each stays null until its fill
     * method receives a non-empty list, and the empty-list branches set them back to null. The row
     * click handlers check for null before showing.
     */
    private CheckPopupWindow projectPopWindow;
    private CheckPopupWindow buildPopWindow;
    private CheckPopupWindow housePopWindow;
    private CheckPopupWindow decorationPopWindow;
    private CheckPopupWindow statusPopWindow;

    /**
     * Created in the constructor rather than in initView, so getImageList, the camera button's
     * remaining-capacity check and cacheLocalData can always call it, even before any image
     * exists.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView imgRecyclerView;

    /**
     * Form rows. The label TextView inside each one (found by findLabel) carries the shown text,
     * and its tag carries the selected id. The submit and cache code read both.
     */
    private View projectView, buildView, houseView, decorationView,
            violationDateView, statusView, violationTypeView,
            view_confirm_man, view_confirm_date;

    /**
     * The base view cast to the screen's interface. All data requests (building, house, decoration
     * lists), image upload, text submit and local caching go through it.
     */
    private ViolationCreateImpl impl;

    private RecyclerView typeRecyclerView;
    private ViolationTypeListAdapter adapter;
    /**
     * The single list instance shared with ViolationTypeListAdapter. Each entry's description
     * field is used as a selection flag holding "true" or "false". fillTypeData refills it in
     * place, and the popup's item click toggles it.
     */
    private List<DataDiscKey> violationTypeList;
    private List<DataDiscKey> selectTypeData;
    /**
     * Comma-joined ids of the chosen types, such as "3,7". It stays null until the popup's confirm
     * button is pressed or fillTypeData restores ids from a cached draft, and both
     * commitStringInfo and cacheLocalData call toString on it.
     */
    private StringBuilder typeId = null;
    /**
     * Attachment ids supplied through setImgList and sent as AttachIds. commitStringInfo replaces
     * null with an empty list before sending.
     */
    private List<String> imgList;
    /**
     * Draft being edited, set by fillCacheData. While it is non-null, the fill methods use its
     * names and ids instead of each list's first entry.
     */
    ViolationCreateCacheObject cacheObject;

    /**
     * Type selection popup. It is built on the first click of the type row and reused after that,
     * so its adapter stays bound to violationTypeList.
     */
    private PopupWindow mViolationPopup;

    /**
     * One-shot flags so that a cached project, building, house and decoration are applied only on
     * the first fill at each level. Later fills, such as after the user picks another project,
     * fall back to the new list's first entry. Status has no flag, so a cached status wins on
     * every fillStatusData call.
     */
    private boolean orgFrist = true;
    private boolean buildFirst = true;
    private boolean houseFirst = true;
    private boolean decorationFirst = true;

    /**
     * Editable discoverer name. fillTypeData prefills it with the stored nickname and
     * cacheLocalData saves it. commitStringInfo does not send it and sends the userId as
     * DiscovererID instead.
     */
    LeftTextRightEditHavStarBuilder violationManBuilder;
    private LeftTextBottomEditHavStarBuilder content_builder;

    /**
     * The cast requires iBaseView to implement ViolationCreateImpl, or a ClassCastException is
     * thrown here. The image adapter and the type list are created now because later fill calls
     * and the type popup use these same instances.
     */
    public ViolationRectificationCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (ViolationCreateImpl) iBaseView;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

        violationTypeList = new ArrayList<>();
    }

    /**
     * Rows are added to base in on-screen order: project, building, house, decoration, discoverer,
     * discovery date, status, type, content, registrant, registration date, then images. The
     * bottom menu is added to root after the scroll view so that it sits under it.
     */
    @Override
    protected View initView() {
        // 表单各项放在可滚动区域内，底部为 缓存本地 | 完成 菜单

        LinearLayout root = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);

        // 减去状态栏等占用的高度
        int scrollHeight = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ViewGroup.LayoutParams sacrollViewParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight, 0, null, 0);

        ui.setParams(scrollView, sacrollViewParams);
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0, Gravity.NO_GRAVITY);

        scrollView.addView(base);

        // Project row. A click opens projectPopWindow from the bottom of the activity's decor
        // view, but only after fillOrgData has created it and only when it is not already showing.
        // The building, house, decoration and status rows follow the same pattern.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // A thin light-gray divider inset equally on both sides. The same construction is repeated
        // between most rows below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // The click listener set here is later replaced by fillDecoration, or removed when no
        // decoration data is returned.
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(decorationView);
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Gray spacer block that separates the location group from the discoverer and date group.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Discoverer row with a free-text field that requests focus. Its builder is kept in a
        // field so that fillTypeData and cacheLocalData can reach its EditText.
        violationManBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View violationManView = violationManBuilder.setLabelText("违规发现人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditTextEnable()
                .setEditHint("张三")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(violationManView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // The date row builds a new date picker on each click through ShowSelectTimePopWindow. Its
        // label is what commitStringInfo sends as DiscoverDate.
        violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(violationDateView);
        violationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectTimePopWindow();
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Status row. Its tag holds the status id sent as Status, or an empty string when nothing
        // is set.
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusView);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusPopWindow != null && !statusPopWindow.isShowing()) {
                    statusPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Type row. Its label holds the selected type names, and checkData refuses to submit or
        // cache while that label is empty.
        violationTypeView = getItemFix(ui, "违规类别", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(violationTypeView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // The popup content is built only once, on the first click. Entries that fillTypeData adds
        // later reach it through adapter.notifyDataSetChanged, because the adapter holds the same
        // violationTypeList.
        violationTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自定义违规类别弹出框
                if (mViolationPopup == null) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8c000000));
                    mViolationPopup.setOutsideTouchable(true);
                }
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
            }
        });

        // Content editor with a star marker. checkData rejects empty text, and commitStringInfo
        // sends the text as Content.
        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(content_builder
                .isShowStar(true)
                .setLabelText("违规内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,
                        UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入违规内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Registrant and registration-date rows have no click handler. fillTypeData fills them
        // with the stored nickname and the current date, and the date is sent as IllegalRegTime.
        view_confirm_man = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(view_confirm_man);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        view_confirm_date = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(view_confirm_date);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 生成一行　查看图片
        View viewImgItem = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        // Horizontal image strip. It is hidden until fillImageList first gives it data and
        // attaches the adapter.
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setBackgroundColor(0xfff3f3f3);
        imgRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager imageListLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imgRecyclerView.setLayoutManager(imageListLayoutManager);
        imgRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        // Stacks the "view images" header row above the image strip as a single block.
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, viewImgItem, imgRecyclerView);
        base.addView(linearListBuilder.build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Adds the divider and the cache/finish bar under the scroll view. This call must come
        // after root.addView(scrollView) for the bar to appear at the bottom.
        gBottomMenu(root);

        return root;
    }

    /**
     * @describe: 弹出时间选择框
     */
    private void ShowSelectTimePopWindow() {

        // A new year/month/day picker is made on every call, so no picker state carries over
        // between opens.
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //调整时间可选区间
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        // The selectable years run from the current year Y to Y+100, so the picker offers no
        // earlier year. For example, it opens on today and allows no year before Y.
        pwTime.setRange(mYear, mYear + 100);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as yyyy-MM-dd and written to the date row label,
                // from where commitStringInfo and cacheLocalData read it.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(violationDateView).setText(time);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * @describe: 底部菜单：缓存本地、完成
     */
    private void gBottomMenu(LinearLayout root) {
        // 两个部件
        LinearLayout piece1 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0, Gravity.CENTER_VERTICAL);
        // Left half of the bar, the "cache locally" button, weighted 1 so that it shares the width
        // equally with the finish button.
        ui.setParams(piece1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        piece1.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));

        // 完成
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        // Finish. It validates first. When images are present, only the upload through
        // impl.commitImg is started here. With no images, the text record is sent at once through
        // commitStringInfo.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    // 有图片时先提交图片，否则直接提交文本信息
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });

        // Caching a draft needs the same validation as submitting, so a draft without a type or
        // content is rejected.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    cacheLocalData();
                }
            }
        });

        // 竖线
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        // Bar holding the two halves, separated by a line, with its height set to 0.1333 of the
        // width rate.
        View bottomMenuView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(bottomMenuView);
    }

    /**
     * Builds the full-screen type popup. A tap on the translucent backdrop dismisses it. Above the
     * backdrop are a white list of types, where each tap toggles that entry, and a cancel/confirm
     * bar. The adapter and typeRecyclerView are assigned here, so they exist only after the first
     * open.
     */
    @NonNull
    private RelativeLayout gAddViolationPopup() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext,
                0,
                Gravity.BOTTOM);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        LinearLayout base = ui.gLinearLayout(mContext,
                LinearLayout.HORIZONTAL,
                0,
                Gravity.BOTTOM);
        ui.setParams(base,
                ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null));
        contentView.addView(base);

        typeRecyclerView = new RecyclerView(mContext);
        typeRecyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        typeRecyclerView.setLayoutManager(LayoutManager);
        // The list height is fixed at half the width rate. Longer type lists scroll inside it.
        ViewGroup.LayoutParams param = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.5F), 0.0F, null, Gravity.NO_GRAVITY);

        typeRecyclerView.setLayoutParams(param);
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        typeRecyclerView.setAdapter(adapter);

        // Toggles the tapped entry's flag. "true" in any letter case becomes "false", and any
        // other value, including "false", becomes "true". The whole list is then redrawn.
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (violationTypeList != null) {
                    if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true")) {
                        violationTypeList.get(position).setDescription("false");
                    } else {
                        violationTypeList.get(position).setDescription("true");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        base.addView(typeRecyclerView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));

        TextView confirmBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL),
                "确认", Gravity.CENTER, Color.WHITE);
        confirmBtn.setBackgroundColor(0xff47a8ef);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm rebuilds the names and typeId from the entries the adapter returns as
                // selected. For picks A (id 3) and B (id 7), the label becomes "A,B," and typeId
                // becomes "3,7". With nothing picked, both are empty, and checkData then blocks
                // submission.
                StringBuilder builderName = new StringBuilder();
                selectTypeData = adapter.returnSelect();
                typeId = new StringBuilder();
                if (selectTypeData.size() != 0) {
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        builderName.append(selectTypeData.get(i).getName());
                        builderName.append(",");
                        typeId.append(selectTypeData.get(i).getId());
                        typeId.append(",");
                    }
                }
                // Only the id string loses its trailing comma. The label text keeps it.
                if (typeId.length() > 0) {
                    typeId.deleteCharAt(typeId.length() - 1);
                }
                findLabel(violationTypeView).setText(builderName.toString());
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        confirmBtn.setId(R.id.btn_done);

        TextView cancelBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL),
                "取消", Gravity.CENTER, 0xff999999);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        cancelBtn.setId(R.id.btn_cancel);

        ui.setTextSie(15f, confirmBtn, cancelBtn);

        // Button bar with cancel on the left and confirm on the right, split by a line.
        base.addView(new LinearListBuilder(mContext).create()
                .setCreateLine(true)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, cancelBtn, confirmBtn)
                .build());
        return contentView;
    }

    /**
     * Builds a weighted bar item with centered 15sp text. Passing 0 for bg or textC picks the
     * default blue background or white text, so 0 cannot be used as a real color here.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                text, Gravity.CENTER, textC == 0 ? 0xFFFFFFFF : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Title bar setup. Both the back action and the left area finish the activity. The right
     * camera icon opens the image picker.
     */
    @Override
    protected void initToolBar(View toolbar) {

        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 还可以添加的图片数量
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                // A remaining capacity of 0 means the adapter is full, so the picker is not opened
                // and a limit message is shown instead.
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }

                // Asks for at most the remaining number of images, in three columns with the
                // camera offered. The result returns to the activity under REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * @describe: 获取label设置文本
     */
    private TextView findLabel(View parent) {
        // Every form row is expected to contain a TextView with id R.id.btn. The result is cast
        // without checks, and all label and tag reads in this class go through it.
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * @describe: 填充物业项目数据
     * @parameter: projectList
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        // A new popup is made on every call. A selection sets the project label and tag, then
        // requests that project's buildings, which restarts the cascade below it.
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        // The cached project is used only on the first fill. Otherwise the first list entry is
        // taken, so projectList must not be empty.
        if (cacheObject != null && orgFrist) {
            findLabel(projectView).setText(cacheObject.getOrgName());
            findLabel(projectView).setTag(cacheObject.getOrgId());
            orgFrist = false;
            impl.getBuildList(cacheObject.getOrgId());
        } else {
            findLabel(projectView).setText(projectList.get(0).getName());
            findLabel(projectView).setTag(projectList.get(0).getId());
            impl.getBuildList(projectList.get(0).getId());
        }
    }

    /**
     * @describe: 填充建筑结构数据
     * @parameter: buildingList
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // An empty list clears the building, house and decoration rows and their popups and stops
        // the cascade: no house or decoration request follows.
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            buildPopWindow = null;
            housePopWindow = null;
            decorationPopWindow = null;
            YSToast.showToast(mContext, "暂无建筑结构数据！");
        } else {
            // A non-empty list gets a new picker. Its selection sets the building and requests
            // that building's houses.
            buildPopWindow = new CheckPopupWindow(mContext);
            buildPopWindow.setPicker(buildingList);
            buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(buildView).setText(buildingList.get(options1).getName());
                    findLabel(buildView).setTag(buildingList.get(options1).getId());
                    impl.getHouseList(buildingList.get(options1).getId());
                }
            });
            // The cached building is applied once. After that, the first building in the new list
            // becomes the default and its houses are requested.
            if (cacheObject != null && buildFirst) {
                findLabel(buildView).setText(cacheObject.getBuildName());
                findLabel(buildView).setTag(cacheObject.getBuildId());
                buildFirst = false;
                impl.getHouseList(cacheObject.getBuildId());
            } else {
                findLabel(buildView).setText(buildingList.get(0).getName());
                findLabel(buildView).setTag(buildingList.get(0).getId());
                impl.getHouseList(buildingList.get(0).getId());
            }
        }
    }

    /**
     * @describe: 填充房产信息数据
     * @parameter: houseList
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        // With no houses, the house and decoration rows and their popups are cleared, but the
        // building selection stays.
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            housePopWindow = null;
            decorationPopWindow = null;
            YSToast.showToast(mContext, "暂无房产信息数据！");
        } else {
            housePopWindow = new CheckPopupWindow(mContext);
            housePopWindow.setPicker(houseList);
            housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(houseList.get(options1).getName());
                    findLabel(houseView).setTag(houseList.get(options1).getId());

                    // The decoration request needs both the project id, taken from the project
                    // label's tag, and the house id. The project tag is always set once
                    // fillOrgData has run.
                    impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(options1).getId());
                }
            });
            // The cached house is applied once. Later fills default to the list's first house.
            if (cacheObject != null && houseFirst) {
                findLabel(houseView).setText(cacheObject.getHouseName());
                findLabel(houseView).setTag(cacheObject.getHouseId());
                houseFirst = false;
                impl.getDecorationList(findLabel(projectView).getTag().toString(), cacheObject.getHouseId());
            } else {
                findLabel(houseView).setText(houseList.get(0).getName());
                findLabel(houseView).setTag(houseList.get(0).getId());
                impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
            }
        }
    }

    /**
     * @describe: 填充装修申报
     * @parameter: dataDiskeyList
     */
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList) {
        // Unlike the other fill methods, a null list is handled here and treated like an empty
        // one.
        if (dataDiskeyList == null || dataDiskeyList.size() == 0) {
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            // With no decoration data, the row's click is removed entirely, and the next non-empty
            // list restores it.
            decorationView.setOnClickListener(null);
            YSToast.showToast(mContext, "暂无装修申报信息数据！");
        } else {
            decorationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                        decorationPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                                Gravity.BOTTOM, 0, 0);
                    }
                }
            });

            // The picker is rebuilt from the new list. Choosing an entry only sets the label and
            // tag, because the cascade ends at this level.
            decorationPopWindow = new CheckPopupWindow(mContext);
            decorationPopWindow.setPicker(dataDiskeyList);
            decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());
                }
            });
            // The cached decoration is applied once. Otherwise the first entry is preselected.
            if (cacheObject != null && decorationFirst) {
                findLabel(decorationView).setText(cacheObject.getDecorationName());
                findLabel(decorationView).setTag(cacheObject.getDecorationId());
                decorationFirst = false;
            } else {
                findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
                findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());
            }
        }
    }

    /**
     * @describe: 填充状态信息数据
     * @parameter: List<DataDiscKey> violationStatusList
     */
    public void fillStatusData(final List<DataDiscKey> violationStatusList) {

        // An empty or null status list only shows a message, and any earlier status picker and
        // label stay as they were.
        if (violationStatusList == null || violationStatusList.size() == 0) {
            YSToast.showToast(mContext, "暂无状态数据！");
        } else {
            statusPopWindow = new CheckPopupWindow(mContext);
            statusPopWindow.setPicker(violationStatusList);
            statusPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(statusView).setText(violationStatusList.get(options1).getName());
                    findLabel(statusView).setTag(violationStatusList.get(options1).getId());
                }
            });
            // The cached status is applied on every call because there is no first-time flag here.
            if (cacheObject != null) {
                findLabel(statusView).setText(cacheObject.getStatusName());
                findLabel(statusView).setTag(cacheObject.getStatusId());
            } else {
                findLabel(statusView).setText(violationStatusList.get(0).getName());
                findLabel(statusView).setTag(violationStatusList.get(0).getId());
            }
        }
    }

    /**
     * 填充 违规类型
     */
    public void fillTypeData(List<DataDiscKey> violationTypeList) {
        // Besides loading the types, the non-empty branch also fills the discoverer, registrant
        // and both date rows. An empty list only clears the types and shows a message, and leaves
        // those rows unchanged.
        if (violationTypeList.size() == 0) {
            this.violationTypeList.clear();
            YSToast.showToast(mContext, "暂无违规类别数据！");
        } else {
            // Cleared and refilled in place rather than replaced. The type popup's adapter takes
            // the list at the moment the popup is first opened and keeps that same list.
            this.violationTypeList.clear();
            // Ids of the cached selection, used to mark the matching entries as selected.
            List<String> typeList = new ArrayList<>();

            if (cacheObject != null) {
                if (!CommonTextUtils.isEmpty(cacheObject.getTypeId())) {
                    // For a cached typeId of "3,7", this gives ["3","7"]. An entry is marked
                    // selected only if its getId equals one of these strings exactly.
                    String[] templist = cacheObject.getTypeId().split(",");
                    for (int i = 0; i < templist.length; i++) {
                        typeList.add(templist[i]);
                    }
                    // Restoring typeId lets a cached draft be submitted without reopening the
                    // popup.
                    typeId = new StringBuilder();
                    typeId.append(cacheObject.getTypeId());
                }
                if (!CommonTextUtils.isEmpty(cacheObject.getTypeName()))
                    findLabel(violationTypeView).setText(cacheObject.getTypeName());
            }


            // Each entry is copied into a new DataDiscKey, so toggling selection flags never
            // changes the objects in the caller's list.
            for (int i = 0; i < violationTypeList.size(); i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setCode(violationTypeList.get(i).getCode());
                dataDiscKey.setID(violationTypeList.get(i).getID());
                dataDiscKey.setId(violationTypeList.get(i).getId());
                dataDiscKey.setName(violationTypeList.get(i).getName());
                if (typeList.contains(violationTypeList.get(i).getId())) {
                    dataDiscKey.setDescription("true");
                } else {
                    dataDiscKey.setDescription("false");
                }
                // Inserting at index i right after clear() is the same as appending, so the order
                // follows the source list.
                this.violationTypeList.add(i, dataDiscKey);
            }
            // The adapter is null until the type popup has been opened once. Until then, the new
            // entries are picked up when the popup builds it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The registrant is always the stored nickname and the registration date is always the
            // current date, even when a draft is loaded.
            findLabel(view_confirm_man).setText(PreferencesUtils.getFieldStringValue("nickName"));
            findLabel(view_confirm_date).setText(CommonUtils.getStringDate());

            // The discoverer field is reset to the nickname on every call, so a cached discoverer
            // name is not restored here.
            violationManBuilder.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
            // A cached discovery date takes precedence over the current date.
            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getFindDate())) {
                findLabel(violationDateView).setText(cacheObject.getFindDate());
            } else {
                findLabel(violationDateView).setText(CommonUtils.getStringDate());
            }
        }
    }

    /**
     * @describe: 添加图片
     */
    public void fillImageList(List<String> pathList) {
        // The adapter receives the paths and the strip becomes visible. The adapter is attached
        // here rather than in initView.
        imageListRecyclerViewAdapter.setDatas(pathList);
        imgRecyclerView.setVisibility(View.VISIBLE);
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
    }

    /**
     * @describe: 获取图片list
     */
    public ArrayList<String> getImageList() {
        // Returns the adapter's data list. It is null only if the adapter is null, which the
        // constructor prevents.
        ArrayList<String> imageList = null;
        if (imageListRecyclerViewAdapter != null) {
            imageList = imageListRecyclerViewAdapter.getDatas();
        }
        return imageList;
    }

    /**
     * 设置图片附件列表，提交时作为 AttachIds
     *
     * @param imgList
     */
    public void setImgList(List<String> imgList) {
        // Attachment ids for the next commitStringInfo call, sent as AttachIds.
        this.imgList = imgList;
    }

    /**
     * 提交文本数据
     */
    public void commitStringInfo() {
        // Request shape: {"requestInfo":{"Items":{...fields...},"Count":0,"Type":0}}. Items is a
        // single object, not an array.
        JSONObject params = new JSONObject();
        JSONObject param0 = new JSONObject();
        JSONObject param1 = new JSONObject();
        // Decoration and status are optional and go out as an empty string when none was selected.
        param0.put("DecorationApplicationId", findLabel(decorationView).getTag() != null ? findLabel(decorationView).getTag().toString() : "");
        // DiscovererID and IllegalRegisterID are both the logged-in userId. The discoverer name
        // typed into the form is not part of the request.
        param0.put("DiscovererID", PreferencesUtils.getFieldStringValue("userId"));
        param0.put("DiscoverDate", findLabel(violationDateView).getText().toString());
        param0.put("Status", findLabel(statusView).getTag() != null ? findLabel(statusView).getTag().toString() : "");
        // typeId must be non-null at this point. It is set by the popup's confirm button or
        // restored from a cached draft.
        param0.put("Type", typeId.toString());
        param0.put("Content", content_builder.getEditText().getText().toString());
        param0.put("IllegalRegisterID", PreferencesUtils.getFieldStringValue("userId"));
        param0.put("IllegalRegTime", findLabel(view_confirm_date).getText().toString());

        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        // An empty list is sent when no attachment ids were set.
        param0.put("AttachIds", imgList);
        param1.put("Items", param0);
        param1.put("Count", 0);
        param1.put("Type", 0);
        params.put("requestInfo", param1);
        impl.commitStringInfo(params);
    }

    /**
     * Builds a new draft from the current form. Editing an existing draft keeps its cacheId, so
     * impl can store it under the same id. A new draft gets an id from the MD5 of the current time
     * to the second.
     */
    private void cacheLocalData() {
        ViolationCreateCacheObject cacheObject = new ViolationCreateCacheObject();
        if (this.cacheObject != null) {
            cacheObject.setCacheId(this.cacheObject.getCacheId());
        } else {
            String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
            cacheObject.setCacheId(MD5.md5(curTime));
        }
        // The draft is tagged with the current userId.
        cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        cacheObject.setOrgName(findLabel(projectView).getText().toString());
        // The org tag is read without a null check, so that field must have been filled.
        // Building, house, decoration and status ids are only copied when a tag is present.
        cacheObject.setOrgId(findLabel(projectView).getTag().toString());

        cacheObject.setBuildName(findLabel(buildView).getText().toString());
        if (findLabel(buildView).getTag() != null) {
            cacheObject.setBuildId(findLabel(buildView).getTag().toString());
        }

        cacheObject.setHouseName(findLabel(houseView).getText().toString());
        if (findLabel(houseView).getTag() != null) {
            cacheObject.setHouseId(findLabel(houseView).getTag().toString());
        }

        cacheObject.setDecorationName(findLabel(decorationView).getText().toString());
        if (findLabel(decorationView).getTag() != null) {
            cacheObject.setDecorationId(findLabel(decorationView).getTag().toString());
        }

        cacheObject.setFindManName(violationManBuilder.getEditText().getText().toString());
        cacheObject.setFindDate(findLabel(violationDateView).getText().toString());

        cacheObject.setStatusName(findLabel(statusView).getText().toString());
        if (findLabel(statusView).getTag() != null) {
            cacheObject.setStatusId(findLabel(statusView).getTag().toString());
        }

        cacheObject.setContent(content_builder.getEditText().getText().toString());

        cacheObject.setRegisterManName(findLabel(view_confirm_man).getText().toString());
        cacheObject.setRegisterDate(findLabel(view_confirm_date).getText().toString());

        // The image paths are stored as a JSON string. fillCacheData later reads them back with
        // JSON.parseArray.
        String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
        cacheObject.setImageList(imagesJson);
        cacheObject.setTypeName(findLabel(violationTypeView).getText().toString());
        // typeId is saved so that fillTypeData can mark those types again and restore typeId when
        // the draft is reopened.
        cacheObject.setTypeId(typeId.toString());
        // The current date string is recorded as the draft's save date.
        cacheObject.setCacheDate(CommonUtils.getStringDate());

        impl.cacheLocal(cacheObject);
    }

    /**
     * 填充缓存数据
     *
     * @param cacheObject
     */
    public void fillCacheData(ViolationCreateCacheObject cacheObject) {
        // Stores the draft so that later fill calls prefer its values. Only content, status and
        // images are written to the form here, and the rest is applied as the matching lists
        // arrive.
        this.cacheObject = cacheObject;
        content_builder.getEditText().setText(cacheObject.getContent());
        findLabel(statusView).setText(cacheObject.getStatusName());
        findLabel(statusView).setTag(cacheObject.getStatusId());

        // The image strip is shown only when the draft has a non-empty image JSON string.
        if (!CommonTextUtils.isEmpty(cacheObject.getImageList())) {
            List<String> imagePaths = JSON.parseArray(cacheObject.getImageList(), String.class);
            fillImageList(imagePaths);
        }
    }

    /**
     * Only the type label and the content are checked, in that order. When both are empty, only
     * the type message is shown.
     */
    private Boolean checkData() {
        if (CommonTextUtils.isEmpty(findLabel(violationTypeView).getText().toString())) {
            YSToast.showToast(mContext, "违规类别不能为空！");
            return false;
        } else if (CommonTextUtils.isEmpty(content_builder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "违规内容不能为空！");
            return false;
        }
        return true;
    }
}
