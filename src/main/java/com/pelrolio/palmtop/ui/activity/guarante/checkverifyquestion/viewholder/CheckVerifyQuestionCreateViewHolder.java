/*
 * Builds the form for creating a check-and-verify question. It is a scrolling column of picker
 * rows (property project, part/system, linked object, fault type, symptom, check date, checker,
 * stage), an address input, a description input and a sideways image strip, with a fixed bottom
 * bar holding a cache button and a finish button. Each picker row's TextView shows the chosen
 * name, and its tag holds the chosen id; commitStringInfo, cacheData and setCacheObj all read or
 * write those tags. Option lists arrive through the public fill methods, and results leave through
 * the IGQuestionCreateImpl passed as mReq. initView must run before any fill or set method,
 * because those write straight into the views it creates.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.IGQuestionCreateImpl;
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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class CheckVerifyQuestionCreateViewHolder extends BaseViewHolder {
    /**
     * Passed to SImagePicker.forResult; the activity that receives the picked images must match on
     * this same code.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;

    /**
     * The same object as mReq, cast in the constructor; a request object that does not implement
     * IGQuestionCreateImpl makes the constructor throw ClassCastException.
     */
    private IGQuestionCreateImpl igqc;
    /**
     * Option lists for the pickers, each set only by its fill method and null until then; the
     * selection listeners index into them with the position the picker reports.
     */
    private List<DataDiscKey> orgDataDisKeys, faultTypeDataDisKeys, faultProgressDataDisKeys, checkManDataDisKeys,
            symptomDataDisKeys;

    /**
     * A new popup is built on every row tap; these fields only keep the latest one.
     */
    private CheckPopupWindow orgPopupWindow, faultTypePopupWindow, faultProgressPopupWindow,
            checkManPopupWindow, symptomPopupWindow;

    private TimePopupWindow timePopupWindow;//检查日期

    /**
     * For the picker rows, the text is the shown name and the tag is the id sent on commit; a null
     * tag means nothing has been chosen or filled yet.
     */
    private TextView tv_org, tv_fault_type, tv_fault_symptom, tv_check_date, tv_check_man,
            tv_fault_progress, tv_department, tv_AvaliableObject;

    private EditText et_address, et_desc;

    /**
     * Row containers that receive their click listeners in setEventClick, so they must exist
     * before that method runs.
     */
    private View view_fault_type, view_fault_symptom, view_check_date, view_check_man, view_fault_progress, view_org;

    //地址所属部位
    private String departmentStr, treeid;

    /**
     * The divider above the image strip; it is always shown and hidden together with
     * imgRecyclerView.
     */
    private View recyclerViewLine;

    private RecyclerView imgRecyclerView;

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Set through setAttachFileData and sent by commitStringInfo, which swaps a null value for an
     * empty list.
     */
    private ArrayList<AttachFile> attachFiles;

    /**
     * Only wires the image adapter here; every view is created later, in initView.
     */
    public CheckVerifyQuestionCreateViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mReq) {
        super(mContext, mReq);
        igqc = (IGQuestionCreateImpl) mReq;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The adapter can report the last deletion before initView has created these
                // views, hence the null check; afterwards the strip and its divider collapse
                // together.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // The root stacks the fixed-height scroll area over a divider and the bottom button bar.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);

        // The scroll height is the full height rate minus a width-scaled amount and the status bar
        // height, so the scroll area does not push the bar added to root after it off screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate
                (mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));

        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        /*物业项目*/
        view_org = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans orgTrans = new ViewTrans(view_org);
        tv_org = orgTrans.castTextView(R.id.btn);
        base.addView(view_org);
        // The same thin grey divider, inset on both sides, follows each row below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*部位/系统*/
        View departmentView = getItemFix(ui, "部位/系统", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans departmentViewTrans = new ViewTrans(departmentView);
        tv_department = departmentViewTrans.castTextView(R.id.btn);
        // The part/system row opens the division list by route, passing departmentStr from
        // setDepartmentData, which may still be null; fillDepartmentData is where a chosen part is
        // written into this form.
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity currentActivity = (Activity) mContext;
                ARouter.getInstance()
                        .build("/checkverify/CheckVerifyQuestionDivisionListActivity").
                        withString("children", departmentStr).
                        navigation();
            }
        });
        base.addView(departmentView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*关联对象*/
        View avaliableObjectView = getItemFix(ui, "关联对象", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans avaliableObjectViewTrans = new ViewTrans(avaliableObjectView);
        tv_AvaliableObject = avaliableObjectViewTrans.castTextView(R.id.btn);
        avaliableObjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A linked object can only be picked after a project, because the project tag is
                // sent as orgId; treeid comes from fillDepartmentData and is null if no part was
                // set.
                if (tv_org.getTag() != null) {

                    ARouter.getInstance()
                            .build("/guarantee/GuaranteeLinkObjListActivity").
                            withString("orgId", tv_org.getTag().toString()).withString("treeid", treeid).
                            navigation();

                } else {
                    YSToast.showToast(mContext, "请先选择物业项目");
                }
            }
        });
        base.addView(avaliableObjectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*地址*/
        View addressView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("请修地址").setEditType(InputType.TYPE_CLASS_TEXT).
                setEditHint("请输入请修地址").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ViewTrans beViewTrans = new ViewTrans(addressView);
        base.addView(addressView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        // fillAvalibleObject also writes into this field, replacing anything typed with the
        // object's position.
        et_address = beViewTrans.castEditText(R.id.edtext1);
        /*故障类型*/
        view_fault_type = getItemFix(ui, "故障类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans faultType = new ViewTrans(view_fault_type);
        tv_fault_type = faultType.castTextView(R.id.btn);
        base.addView(view_fault_type);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*故障症状*/
        view_fault_symptom = getItemFix(ui, "故障症状", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans faultSymptom = new ViewTrans(view_fault_symptom);
        tv_fault_symptom = faultSymptom.castTextView(R.id.btn);
        base.addView(view_fault_symptom);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*检查日期*/
        view_check_date = getItemFix(ui, "检查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans checkDate = new ViewTrans(view_check_date);
        tv_check_date = checkDate.castTextView(R.id.btn);
        base.addView(view_check_date);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*查验人*/
        view_check_man = getItemFix(ui, "查验人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans checkMan = new ViewTrans(view_check_man);
        tv_check_man = checkMan.castTextView(R.id.btn);
        base.addView(view_check_man);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*问题阶段*/
        view_fault_progress = getItemFix(ui, "问题阶段", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ViewTrans questionProgress = new ViewTrans(view_fault_progress);
        tv_fault_progress = questionProgress.castTextView(R.id.btn);
        base.addView(view_fault_progress);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new
                Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFcccccc));
        /*问题描述*/
        View descView = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).
                setLabelText("问题描述").setLabelTextSize(15).setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new
                Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述 ").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                (mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        ViewTrans descViewTrans = new ViewTrans(descView);
        base.addView(descView);
        // The description text is read by commitStringInfo and cacheData, and is restored by
        // setCacheObj.
        et_desc = descViewTrans.castEditText(R.id.edtext1);

        //添加图片间隔
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));
        /*下面是显示图片的recyclerview*/
        //设置标题
        View imageTitleView = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片",
                0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                0)).setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        //设置横线
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                null), 0xffcccccc);

        recyclerViewLine.setVisibility(View.GONE);

        //设置recyclerview
        imgRecyclerView = new RecyclerView(mContext);
        // The strip starts hidden and becomes visible only when fillImageList receives at least
        // one path.
        imgRecyclerView.setVisibility(View.GONE);
        // A grid with one span in horizontal orientation lays the images out as a single row that
        // scrolls sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, OrientationHelper.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        //合成横线和recyclerview的竖直列表
        base.addView(new LinearListBuilder(mContext)
                .create().compositeVerticalList(false, imageTitleView, recyclerViewLine, imgRecyclerView).build());


        //添加图片间隔
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));


        // The left half of the bottom bar (weight 1) is the save-to-local-cache button.
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, 3));

        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);

        // The right half, also weight 1 and with a blue background, is the finish button.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0, null, Gravity
                .CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        // When images are present, they go first through commitImg; otherwise the text fields are
        // sent at once. commitStringInfo is public, so it can also be called from outside this
        // class.
        piece3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkAbleCommit()) {
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        igqc.commitImg(imageList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });

        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAbleCommit()) {
                    // Saves the current form as a local draft through the owner instead of
                    // submitting it.
                    cacheData();
                }
            }
        });

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup
                .LayoutParams.MATCH_PARENT, null), 0xFFcccccc);

        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine
                (piece1, line, piece3).build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc));
        root.addView(bottomView);
        // Must come last, because it attaches listeners to the row views created above.
        setEventClick();
        return root;
    }

    private void setEventClick() {
        // Choosing a project writes its name and id into tv_org and then asks the owner to reload
        // the data that depends on it. For example, choosing position 2 sets the text to entry 2's
        // name, the tag to entry 2's id, and calls getQuestionCreateData with that id.
        view_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orgPopupWindow = new CheckPopupWindow(mContext);
                orgPopupWindow.setPicker(orgDataDisKeys);
                orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_org.setText(orgDataDisKeys.get(options1).getName());
                        tv_org.setTag(orgDataDisKeys.get(options1).getId());
                        String orgId = orgDataDisKeys.get(options1).getId();
                        igqc.getQuestionCreateData(orgId);
                    }
                });
                // The isShowing check keeps a second tap from showing the same popup twice.
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Choosing a fault type calls getFaultSymptom with the new id. tv_fault_symptom keeps its
        // old value until fillFaultSymptom replaces it, and fillFaultSymptom ignores an empty
        // list, so a type with no symptoms leaves the previous symptom in place.
        view_fault_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faultTypePopupWindow = new CheckPopupWindow(mContext);
                // When no fault types have been filled in yet, a toast is shown and the picker
                // does not open.
                if (faultTypeDataDisKeys == null || faultTypeDataDisKeys.size() < 0) {
                    YSToast.showToast(mContext, "故障类型数据错误！");
                    return;
                }

                faultTypePopupWindow.setPicker(faultTypeDataDisKeys);
                faultTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_fault_type.setText(faultTypeDataDisKeys.get(options1).getName());
                        tv_fault_type.setTag(faultTypeDataDisKeys.get(options1).getId());
                        igqc.getFaultSymptom(faultTypeDataDisKeys.get(options1).getId());
                    }
                });
                if (faultTypePopupWindow != null && !faultTypePopupWindow.isShowing()) {
                    faultTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
                }
            }
        });

        // The stage picker only records name and id; it triggers no further loading.
        view_fault_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faultProgressPopupWindow = new CheckPopupWindow(mContext);
                faultProgressPopupWindow.setPicker(faultProgressDataDisKeys);
                faultProgressPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_fault_progress.setText(faultProgressDataDisKeys.get(options1).getName());
                        tv_fault_progress.setTag(faultProgressDataDisKeys.get(options1).getId());
                    }
                });
                if (faultProgressPopupWindow != null && !faultProgressPopupWindow.isShowing()) {
                    faultProgressPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
                }
            }
        });

        view_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks year, month and day. The range runs from the current year Y to Y+100 and
                // starts on today, so with this range a year before Y cannot be chosen.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                timePopupWindow.setRange(year, year + 100);
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Stored only as the text yyyy-MM-dd with no tag; commitStringInfo and
                        // cacheData both read this text.
                        String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                        tv_check_date.setText(time);
                    }
                });
                timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        // fillCheckMan supplies this list without preselecting anyone; the default checker (the
        // logged-in user) comes from fillFaultType.
        view_check_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkManPopupWindow = new CheckPopupWindow(mContext);
                checkManPopupWindow.setPicker(checkManDataDisKeys);
                checkManPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tv_check_man.setText(checkManDataDisKeys.get(options1).getName());
                        tv_check_man.setTag(checkManDataDisKeys.get(options1).getID());
                    }
                });
                if (checkManPopupWindow != null && !checkManPopupWindow.isShowing()) {
                    checkManPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
                }
            }
        });
        view_fault_symptom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Symptoms are chosen only once both a department and a fault type have tags.
                // If no symptoms are loaded yet, they are requested for the current type.
                if (tv_department.getTag() != null && tv_fault_type.getTag() != null) {
                    // With no symptom list loaded yet, the tap only requests one for the current
                    // fault type and returns, so the picker opens on a later tap once
                    // fillFaultSymptom has stored the list.
                    if (symptomDataDisKeys == null) {
                        igqc.getFaultSymptom(tv_fault_type.getTag().toString());
                        return;
                    }
                    symptomPopupWindow = new CheckPopupWindow(mContext);
                    symptomPopupWindow.setPicker(symptomDataDisKeys);
                    symptomPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tv_fault_symptom.setText(symptomDataDisKeys.get(options1).getName());
                            tv_fault_symptom.setTag(symptomDataDisKeys.get(options1).getID());
                        }
                    });
                    if (!symptomPopupWindow.isShowing()) {
                        symptomPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                                0, 0);
                    }

                } else {
                    YSToast.showToast(mContext, "请先选择部位和故障类型！");
                }
            }
        });
    }


    /**
     * toolbar的初始化工作
     */
    @Override
    protected void initToolBar(View toolbar) {
        // The bar's back action and its left area both close the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        //标题
        mTitleBar.mTitle.setText(mContext.getString(R.string.checkverifyquestion_create));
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
                //拍照
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();

                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // The picked images come back to the activity with REQUEST_CODE_IMAGE, not to
                    // this holder.
                    SImagePicker.from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }

            }
        });
    }

    /***
     * 填充物业项目数据
     *
     * @param mDatas
     */
    public void fillOrgData(List<DataDiscKey> mDatas) {
        // Like the other fill methods, it ignores a null or empty list, keeps the list for the
        // picker and preselects entry 0 as both name and tag.
        if (mDatas == null || mDatas.size() == 0)
            return;
        orgDataDisKeys = mDatas;
        tv_org.setText(mDatas.get(0).getName());
        tv_org.setTag(mDatas.get(0).getId());
    }

    /***
     * 填充故障类型
     *
     * @param mDatas
     */
    public void fillFaultType(List<DataDiscKey> mDatas) {
        if (mDatas == null || mDatas.size() == 0)
            return;
        faultTypeDataDisKeys = mDatas;
        tv_fault_type.setText(mDatas.get(0).getName());
        tv_fault_type.setTag(mDatas.get(0).getId());

        // fillFaultType also resets the check date to now and the checker to the user stored in
        // preferences; if it runs after setCacheObj, it overwrites the restored date and checker.
        tv_check_date.setText(CommonUtils.getStringDate());//查验时间是当前时间
        tv_check_man.setText(PreferencesUtils.getFieldStringValue("nickName"));
        tv_check_man.setTag(PreferencesUtils.getFieldStringValue("userId"));
    }

    /***
     * 填充问题处理阶段
     *
     * @param mDatas
     */
    public void fillProcessType(List<DataDiscKey> mDatas) {
        if (mDatas == null || mDatas.size() == 0)
            return;
        faultProgressDataDisKeys = mDatas;
        tv_fault_progress.setText(mDatas.get(0).getName());
        tv_fault_progress.setTag(mDatas.get(0).getId());
    }

    /***
     * 填充检查人
     *
     * @param mDatas
     */
    public void fillCheckMan(List<DataDiscKey> mDatas) {
        if (mDatas == null || mDatas.size() == 0)
            return;
        // It only stores the list; the row keeps whatever fillFaultType or setCacheObj put there.
        checkManDataDisKeys = mDatas;
    }

    /***
     * 部位/系统
     *
     * @param mData
     */
    public void setDepartmentData(String mData) {
        // Kept only to be passed as the "children" extra when the part/system list opens.
        departmentStr = mData;
    }

    /**
     * 填充地址所属部位
     */
    public void fillDepartmentData(String treeid, String treetext) {
        // The tree id is kept twice: in the field, to be passed to the linked-object list, and as
        // the tag that commitStringInfo sends as objectType and cacheData saves as the department
        // id.
        this.treeid = treeid;
        tv_department.setText(treetext);
        tv_department.setTag(treeid);
    }

    /**
     * 关联故障现象
     *
     * @param mDatas
     */
    public void fillFaultSymptom(List<DataDiscKey> mDatas) {
        // The first symptom is preselected. getID is used here, while the fault type uses getId;
        // the cache and commit code read whichever value is in the tag.
        if (mDatas == null || mDatas.size() == 0)
            return;
        symptomDataDisKeys = mDatas;
        tv_fault_symptom.setText(symptomDataDisKeys.get(0).getName());
        tv_fault_symptom.setTag(symptomDataDisKeys.get(0).getID());
    }

    /***
     * 填充关联对象信息
     *
     * @param avaliableObject
     */
    public void fillAvalibleObject(AvaliableObject avaliableObject) {
        // avaliableObject must not be null; the call sets the linked object's name and id and
        // overwrites the address with its position.
        tv_AvaliableObject.setText(avaliableObject.getName());
        tv_AvaliableObject.setTag(avaliableObject.getId());
        et_address.setText(avaliableObject.getPosition());
    }

    /**
     * 填充viewholder的image资源
     *
     * @param pathList
     */
    public void fillImageList(List<String> pathList) {
        // The adapter is attached on every call. An empty or null list clears the adapter's data
        // and hides the strip and its divider; otherwise the paths replace the adapter's data.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * 获取现在的image list 列表文件
     */
    public ArrayList<String> getImageList() {
        // The adapter is created in the constructor, so this normally returns whatever getDatas
        // gives; the finish button treats null and empty the same way.
        ArrayList<String> imageList = null;
        if (imageListRecyclerViewAdapter != null) {
            imageList = imageListRecyclerViewAdapter.getDatas();
        }
        return imageList;
    }

    /**
     * 判断输入内容能否提交
     */
    private boolean checkAbleCommit() {
        return true;
    }


    /**
     * 填入附件信息
     */
    public void setAttachFileData(ArrayList<AttachFile> mList) {
        attachFiles = mList;
    }

    /**
     * 上传文字信息
     */
    public void commitStringInfo() {
        // requestInfo wraps the user id from preferences; the remaining keys are top-level fields.
        JSONObject params = new JSONObject();

        JSONObject userObject = new JSONObject();
        userObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo", userObject);

        params.put("checkDate", tv_check_date.getText().toString());
        params.put("description", et_desc.getText().toString());

        // Ids are sent as the raw tag objects, so a row that was never chosen contributes a null
        // value under its key.
        params.put("faultTypeId", tv_fault_type.getTag());
        params.put("faultPhenomenonId", tv_fault_symptom.getTag());
        params.put("objectId", tv_AvaliableObject.getTag());
        params.put("checker", tv_check_man.getTag());
        // objectType carries the part/system tree id set by fillDepartmentData or restored from
        // the cache.
        params.put("objectType", tv_department.getTag());
        params.put("ownerUnitId", tv_org.getTag());
        params.put("step", tv_fault_progress.getTag());
        // This keeps attachFiles from being sent as null when no attachments were set, for example
        // when no images were uploaded.
        if(attachFiles == null){
            attachFiles = new ArrayList<>();
        }

        params.put("attachFiles", attachFiles);
        params.put("position", et_address.getText().toString());
        igqc.commitStringInfo(params);
    }

    /**
     * 缓存到本地
     */
    private void cacheData() {
        // The cache id is the MD5 of the current time to the second, so two saves within the same
        // second produce the same id.
        QuestionAddCacheObject cacheObject = new QuestionAddCacheObject();
        String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        //缓存id,用当前时间md5
        cacheObject.setCacheId(MD5.md5(curTime));
        //用户id
        cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));

        cacheObject.setCacheDate(CommonUtils.getStringDate());
        cacheObject.setProjectName(tv_org.getText().toString());
        // A null tag is saved as an empty string, so every id field of the cache object is a
        // non-null string.
        cacheObject.setProjectId((tv_org.getTag() != null) ? tv_org.getTag().toString() : "");

        cacheObject.setDepartmentName(tv_department.getText().toString());
        cacheObject.setDepartmentId((tv_department.getTag() != null) ? tv_department.getTag().toString() : "");

        cacheObject.setAvaliableObject(tv_AvaliableObject.getText().toString());
        cacheObject.setAvaliableObjectId((tv_AvaliableObject.getTag() != null) ? tv_AvaliableObject.getTag().toString() : "");
        cacheObject.setAddress(et_address.getText().toString());

        cacheObject.setFaultType(tv_fault_type.getText().toString());
        cacheObject.setFaultTypeId((tv_fault_type.getTag() != null) ? tv_fault_type.getTag().toString() : "");

        cacheObject.setFaultSymptom(tv_fault_symptom.getText().toString());
        cacheObject.setFaultSymptomId((tv_fault_symptom.getTag() != null) ? tv_fault_symptom.getTag().toString() : "");

        cacheObject.setCheckTime(tv_check_date.getText().toString());
        cacheObject.setCheckMan(tv_check_man.getText().toString());
        cacheObject.setCheckManId((tv_check_man.getTag() != null) ? tv_check_man.getTag().toString() : "");

        cacheObject.setFaultProgress(tv_fault_progress.getText().toString());
        cacheObject.setFaultProgressId((tv_fault_progress.getTag() != null) ? tv_fault_progress.getTag().toString() : "");

        cacheObject.setDesc(et_desc.getText().toString());

        //图片
        String imagesJson = imageListRecyclerViewAdapter.getDatasJson();

        cacheObject.setImageList(imagesJson);
        igqc.cacheToLocal(cacheObject);
    }

    //回填缓存数据
    public void setCacheObj(QuestionAddCacheObject cacheObject) {
        // Ids are restored as strings, and ids that were null when cached come back as "". Checks
        // such as tv_org.getTag() != null therefore pass for a restored empty id.
        tv_org.setText(cacheObject.getProjectName());
        tv_org.setTag(cacheObject.getProjectId());

        tv_department.setText(cacheObject.getDepartmentName());
        tv_department.setTag(cacheObject.getDepartmentId());

        tv_AvaliableObject.setText(cacheObject.getAvaliableObject());
        tv_AvaliableObject.setTag(cacheObject.getAvaliableObjectId());
        et_address.setText(cacheObject.getAddress());

        tv_fault_type.setText(cacheObject.getFaultType());
        tv_fault_type.setTag(cacheObject.getFaultTypeId());

        // Only the chosen symptom is restored, not symptomDataDisKeys, so the first tap on the
        // symptom row afterwards requests the list instead of opening the picker.
        tv_fault_symptom.setText(cacheObject.getFaultSymptom());
        tv_fault_symptom.setTag(cacheObject.getFaultSymptomId());

        // The check date has no tag to restore; commit and cache both read only its text.
        tv_check_date.setText(cacheObject.getCheckTime());
        tv_check_man.setText(cacheObject.getCheckMan());
        tv_check_man.setTag(cacheObject.getCheckManId());

        tv_fault_progress.setText(cacheObject.getFaultProgress());
        tv_fault_progress.setTag(cacheObject.getFaultProgressId());

        et_desc.setText(cacheObject.getDesc());

        //图片
        if (!CommonTextUtils.isEmpty(cacheObject.getImageList())) {
            List<String> imagePaths = JSON.parseArray(cacheObject.getImageList(), String.class);
            fillImageList(imagePaths);
        }
    }
}
