/*
 * Builds the form screen for creating a check/verify problem record: a fixed-height scrolling
 * column of picker rows, an address field, a description field and an image strip, above a bottom
 * bar with a local-cache button and a submit button. Data comes in through the fill and set
 * methods, and requests go out through the IGQuestionCreateImpl host (loading project data and
 * symptoms, uploading images, submitting, caching). Each picker row shows the chosen name as its
 * text and keeps the chosen id as its TextView tag, and commitStringInfo and cacheData both read
 * the form back from those tags and texts. initView must run before setEventClick and before any
 * fill method, because it assigns every view field they touch.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.IGQuestionCreateImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * CheckVerifyQuestion
 * 创建
 * 创建新的CheckVerify问题
 */
public class CheckVerifyQuestionCreateViewHolder extends BaseViewHolder {
    /**
     * Request code handed to the image picker's forResult; the activity's result handling must use
     * the same value to recognise the picked images.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Every network and cache request from this screen goes through this host; it is the impl
     * passed to the constructor, cast to the question-create interface.
     */
    private IGQuestionCreateImpl igqc;
    /**
     * Each of these shows the selected name as text and carries the selected id in its tag;
     * commitStringInfo sends the tags, and cacheData stores both the text and the tag.
     */
    private TextView tv_org, tv_department, tv_AvaliableObject, tv_fault_type, tv_fault_symptom, tv_check_date,
            tv_check_man, tv_fault_progress;
    /**
     * Row containers that receive their click listeners in setEventClick, so they must be assigned
     * in initView before that call.
     */
    private View view_org, view_fault_type, view_fault_symptom, view_check_date, view_check_man, view_fault_progress;
    //地址、问题描述
    private EditText et_address, et_desc;
    /**
     * Divider above the image strip; it is visible only while the strip is, and both are hidden
     * when the last image is removed.
     */
    private View recyclerViewLine;
    private RecyclerView imgRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * A new popup is built on every click (the symptom popup on every fillFaultSymptom call), so
     * each field holds only the most recent instance.
     */
    private CheckPopupWindow orgPopupWindow, faultTypePopupWindow, faultProgressPopupWindow, symptomPopupWindow, checkManPopupWindow;
    private TimePopupWindow timePopupWindow;
    /**
     * Option lists for the pickers; each stays null until its fill method receives a non-empty
     * list, and a later null or empty list leaves the previous one in place.
     */
    private List<DataDiscKey> orgDataDisKeys, faultTypeDataDisKeys, faultProgressDataDisKeys, symptomDataDisKeys, checkManDataDisKeys;
    /**
     * Upload results stored by setAttachFileData and sent under attachFiles by commitStringInfo,
     * which substitutes an empty list when none were stored.
     */
    private ArrayList<AttachFile> attachFiles;
    /**
     * Part/system id set only by fillDepartmentData and passed as treeid when the linked-object
     * list is opened; it stays null until then.
     */
    private String treeid;

    /**
     * The image adapter is created here, before initView builds the strip, so the delete callback
     * checks the strip and divider for null before hiding them.
     */
    public CheckVerifyQuestionCreateViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        igqc = (IGQuestionCreateImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Hiding both views when the last image is deleted leaves no empty band under the
                // header; fillImageList makes them visible again once it gets images.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Root column: the scroll view first, then a divider and the bottom button bar, so the
        // buttons stay outside the scrolling area.
        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Height = screen-height rate 1.0 minus the width rate 0.266 minus the status bar height,
        // leaving the rest of the screen for the rows added after it; e.g. terms of 1920, 287 and
        // 72 give a 1561-pixel scroll view.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        mainLayout.addView(nestedScrollView);
        LinearLayout contantLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(contantLL);
        //物业项目
        view_org = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_org = new ViewTrans(view_org).castTextView(R.id.btn);
        contantLL.addView(view_org);
        // Thin grey divider inset equally on both sides; the same divider follows each row below.
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //部位/系统
        View view_department = getItemFix(ui, "部位/系统", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_department = new ViewTrans(view_department).castTextView(R.id.btn);
        // The part/system list receives departmentStr under "children"; it is read at click time,
        // so whatever setDepartmentData stored last is what gets sent.
        view_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity mActivity = (Activity) mContext;
                ARouter.getInstance()
                        .build("/checkverify/CheckVerifyQuestionDivisionListActivity")
                        .withString("children", departmentStr)
                        .navigation();
            }
        });
        contantLL.addView(view_department);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //关联对象
        View view_linkObj = getItemFix(ui, "关联对象", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_AvaliableObject = new ViewTrans(view_linkObj).castTextView(R.id.btn);
        view_linkObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The linked-object list needs the project id from tv_org's tag, set by
                // fillOrgData, the project picker or setCacheObj; with no tag a toast asks for a
                // project first and nothing opens.
                if (tv_org.getTag() != null) {
                    ARouter.getInstance()
                            .build("/guarantee/GuaranteeLinkObjListActivity")
                            .withString("orgId", tv_org.getTag().toString())
                            .withString("treeid", treeid)
                            .navigation();
                } else {
                    YSToast.showToast(mContext, "请先选择物业项目");
                }
            }
        });
        contantLL.addView(view_linkObj);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //请修地址
        View view_adr = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("请修地址")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入请修地址")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        ViewTrans adr_viewTrans = new ViewTrans(view_adr);
        contantLL.addView(view_adr);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        et_address = adr_viewTrans.castEditText(R.id.edtext1);
        //故障类型
        view_fault_type = getItemFix(ui, "故障类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_fault_type = new ViewTrans(view_fault_type).castTextView(R.id.btn);
        contantLL.addView(view_fault_type);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //故障症状
        view_fault_symptom = getItemFix(ui, "故障症状", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_fault_symptom = new ViewTrans(view_fault_symptom).castTextView(R.id.btn);
        contantLL.addView(view_fault_symptom);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //检查日期
        view_check_date = getItemFix(ui, "检查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_check_date = new ViewTrans(view_check_date).castTextView(R.id.btn);
        contantLL.addView(view_check_date);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //查验人
        view_check_man = getItemFix(ui, "查验人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_check_man = new ViewTrans(view_check_man).castTextView(R.id.btn);
        contantLL.addView(view_check_man);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //问题阶段
        view_fault_progress = getItemFix(ui, "问题阶段", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        tv_fault_progress = new ViewTrans(view_fault_progress).castTextView(R.id.btn);
        contantLL.addView(view_fault_progress);
        contantLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //问题描述
        View view_desc = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述 ")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        ViewTrans desc_viewtrans = new ViewTrans(view_desc);
        contantLL.addView(view_desc);
        et_desc = desc_viewtrans.castEditText(R.id.edtext1);
        //line
        contantLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //查看图片
        View view_img = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A single-row horizontal grid, so thumbnails lie in one line and scroll sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        View img_compostlist = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, view_img, recyclerViewLine, imgRecyclerView)
                .build();
        contantLL.addView(img_compostlist);

        //line
        View line_fix = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3);
        contantLL.addView(line_fix);
        //底部按钮
        //缓存本地按钮
        LinearLayout button_save = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(button_save, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        button_save.addView(ui.gButtonHasLeftDraw(mContext,
                "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        //页脚提交按钮
        LinearLayout button_commit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(button_commit, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView button_commit_bt = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, button_commit_bt);
        button_commit.addView(button_commit_bt);
        // When images are pending, only commitImg is called here and commitStringInfo is not;
        // without images the text fields are submitted directly. The attachFiles sent later come
        // from setAttachFileData.
        button_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAbleCommit()) {
                    //待提交的图片
                    ArrayList<String> prepareList = getImageList();
                    if (prepareList != null && prepareList.size() > 0) {
                        igqc.commitImg(prepareList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });
        // Saving locally goes through the same checkAbleCommit gate as submitting before cacheData
        // builds the draft.
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAbleCommit()) {
                    cacheData();
                }
            }
        });
        View bottom_line = ui.gLineView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        View bottom_compost = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(button_save, bottom_line, button_commit)
                .build();
        mainLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        mainLayout.addView(bottom_compost);
        // Listeners are attached only after every row view above has been assigned, since
        // setEventClick dereferences those fields.
        setEventClick();
        return mainLayout;
    }

    /**
     * Attaches the click behaviour for the project, fault type, stage, date, checker and symptom
     * rows; the part and linked-object rows got theirs inline in initView.
     */
    private void setEventClick() {
        //物业项目弹窗
        view_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a project stores its name and id on tv_org and then asks the host to
                // load data for that project id.
                orgPopupWindow = new CheckPopupWindow(mContext);
                orgPopupWindow.setPicker(orgDataDisKeys);
                orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        tv_org.setText(orgDataDisKeys.get(options1).getName());
                        tv_org.setTag(orgDataDisKeys.get(options1).getId());
                        String id = orgDataDisKeys.get(options1).getId();
                        igqc.getQuestionCreateData(id);
                    }
                });
                // Every popup on this screen is shown at the bottom of the activity's decor view,
                // and only if it is not already showing.
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //故障类型弹窗
        view_fault_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faultTypePopupWindow = new CheckPopupWindow(mContext);
                // The picker opens only once the fault type list has been loaded as non-null;
                // otherwise a toast reports a fault type data error.
                if (faultTypeDataDisKeys != null && faultTypeDataDisKeys.size() >= 0) {
                    faultTypePopupWindow.setPicker(faultTypeDataDisKeys);
                    faultTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            //返回的分别是三个级别的选中位置
                            tv_fault_type.setText(faultTypeDataDisKeys.get(options1).getName());
                            tv_fault_type.setTag(faultTypeDataDisKeys.get(options1).getId());
                            //未选择部位时不获取故障症状
                            if (tv_department.getTag() != null) {
                                igqc.getFaultSymptom(faultTypeDataDisKeys.get(options1).getId(), tv_department.getTag().toString());
                            }
                        }
                    });
                    if (faultTypePopupWindow != null && !faultTypePopupWindow.isShowing()) {
                        faultTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    YSToast.showToast(mContext, "故障类型数据错误！");
                }
            }
        });
        view_fault_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faultProgressPopupWindow = new CheckPopupWindow(mContext);
                faultProgressPopupWindow.setPicker(faultProgressDataDisKeys);
                faultProgressPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        tv_fault_progress.setText(faultProgressDataDisKeys.get(options1).getName());
                        tv_fault_progress.setTag(faultProgressDataDisKeys.get(options1).getId());
                    }
                });
                if (faultProgressPopupWindow != null && !faultProgressPopupWindow.isShowing()) {
                    faultProgressPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });
        //检查日期
        view_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker offers the current year through 100 years later and starts on
                // today; e.g. a current year of Y gives the range Y to Y+100. The choice is
                // written as yyyy-MM-dd text, which commitStringInfo sends as checkDate.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                int currenYear = Calendar.getInstance().get(Calendar.YEAR);
                timePopupWindow.setRange(currenYear, currenYear + 100);
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String nowerString = CommonUtils.getTime(date, "yyyy-MM-dd");
                        tv_check_date.setText(nowerString);
                    }
                });
                timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //查验人
        view_check_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checker picker shows a search box; the stored tag comes from getID(), as the
                // symptom picker's does, while the project, fault type and stage pickers use
                // getId().
                checkManPopupWindow = new CheckPopupWindow(mContext);
                checkManPopupWindow.setPicker(checkManDataDisKeys);
                checkManPopupWindow.setEdtSearchVisible(true);
                checkManPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        tv_check_man.setText(checkManDataDisKeys.get(options1).getName());
                        tv_check_man.setTag(checkManDataDisKeys.get(options1).getID());
                    }
                });
                if (checkManPopupWindow != null && !checkManPopupWindow.isShowing()) {
                    checkManPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });
        //故障症状
        view_fault_symptom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查部门、故障类型
                if (tv_department.getTag() != null && tv_fault_type.getTag() != null) {
                    igqc.getFaultSymptom(tv_fault_type.getTag().toString(), tv_department.getTag().toString());
                } else {
                    YSToast.showToast(mContext, "请先选择部位和故障类型！");
                }
            }
        });
    }

    /**
     * JSON text stored by setDepartmentData and passed unparsed to the part/system list screen.
     */
    private String departmentStr;

    public void setDepartmentData(String jsonString) {
        departmentStr = jsonString;
    }

    /**
     * The part id is kept in both treeid and tv_department's tag; the tag is what gets submitted
     * as objectType and cached as departmentId.
     */
    public void fillDepartmentData(String id, String name) {
        treeid = id;
        tv_department.setText(name);
        tv_department.setTag(treeid);
    }

    /**
     * Sets the adapter again on each call; a null or empty list clears the adapter and hides the
     * strip and divider, and any other list replaces the adapter's data and shows both.
     */
    public void fillImageList(List<String> datas) {
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (datas == null || datas.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(datas);
        }
    }

    @Override
    protected void initToolBar(View rootView) {
        // The title bar's back action and a tap on its left area both finish the activity without
        // saving.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.checkverifyquestion_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCanInsertDataSize gives the remaining image slots; at 0 a toast names the
                // 10-image limit, otherwise the picker is capped at the remaining count, e.g. 3
                // images already added against that limit gives maxCount 7.
                int maxCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (maxCount == 0) {
                    YSToast.showToast(mContext, "最多只能上传" + 10 + "张图片");
                    return;
                }
                SImagePicker.from(castAct(mContext))
                        .maxCount(maxCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * A non-empty list becomes the project options and its first entry is preselected; a null or
     * empty list changes nothing, so the label and options keep their earlier values.
     */
    public void fillOrgData(List<DataDiscKey> orgData) {
        if (orgData != null && orgData.size() != 0) {
            orgDataDisKeys = orgData;
            tv_org.setText(orgDataDisKeys.get(0).getName());
            tv_org.setTag(orgDataDisKeys.get(0).getId());
        }
    }

    /**
     * Besides preselecting the first fault type, this sets the check date to today and the checker
     * to the user's nickName and userId from preferences, replacing any values restored by
     * setCacheObj before it. This happens only for a non-empty list.
     */
    public void fillFaultType(List<DataDiscKey> faultTypeData) {
        if (faultTypeData != null && faultTypeData.size() != 0) {
            faultTypeDataDisKeys = faultTypeData;
            tv_fault_type.setText(faultTypeData.get(0).getName());
            tv_fault_type.setTag(faultTypeData.get(0).getId());
            tv_check_date.setText(CommonUtils.getStringDate());
            tv_check_man.setText(PreferencesUtils.getFieldStringValue("nickName"));
            tv_check_man.setTag(PreferencesUtils.getFieldStringValue("userId"));
        }
    }

    /**
     * Same pattern for problem stages: a non-empty list is stored and its first entry preselected.
     */
    public void fillProcessType(List<DataDiscKey> processType) {
        if (processType != null && processType.size() != 0) {
            faultProgressDataDisKeys = processType;
            tv_fault_progress.setText(processType.get(0).getName());
            tv_fault_progress.setTag(processType.get(0).getId());
        }
    }

    /**
     * Only stores the checker options; the default checker is the current user, set in
     * fillFaultType.
     */
    public void fillCheckMan(List<DataDiscKey> checkMan) {
        if (checkMan != null && checkMan.size() != 0) {
            checkManDataDisKeys = checkMan;
        }
    }

    /**
     * Builds and shows the symptom popup as soon as a non-empty list arrives, and preselects the
     * first symptom so the row has a value even if the popup is dismissed. For a null or empty
     * list no popup appears, and the row keeps its previous value.
     */
    public void fillFaultSymptom(List<DataDiscKey> symptom) {
        if (symptom != null && symptom.size() != 0) {
            symptomDataDisKeys = symptom;
            symptomPopupWindow = new CheckPopupWindow(mContext);
            symptomPopupWindow.setPicker(symptom);
            symptomPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    tv_fault_symptom.setText(symptomDataDisKeys.get(options1).getName());
                    tv_fault_symptom.setTag(symptomDataDisKeys.get(options1).getID());
                }
            });
            if (symptomPopupWindow != null && !symptomPopupWindow.isShowing()) {
                symptomPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            tv_fault_symptom.setText(symptomDataDisKeys.get(0).getName());
            tv_fault_symptom.setTag(symptomDataDisKeys.get(0).getID());

        }
    }

    /**
     * data must be non-null; the linked object sets its name and id and replaces whatever address
     * was typed with the object's position.
     */
    public void fillAvalibleObject(AvaliableObject data) {
        tv_AvaliableObject.setText(data.getName());
        tv_AvaliableObject.setTag(data.getId());
        et_address.setText(data.getPosition());
    }

    /**
     * Returns the adapter's current image list; the null branch applies only when no adapter
     * exists, and the constructor always creates one.
     */
    public ArrayList<String> getImageList() {
        return imageListRecyclerViewAdapter != null ? imageListRecyclerViewAdapter.getDatas() : null;
    }

    public void setAttachFileData(ArrayList<AttachFile> uploadImgResBeanDatas) {
        attachFiles = uploadImgResBeanDatas;
    }

    /**
     * Builds the submission from the form: ids come from the row tags, so a row that was never set
     * contributes a null value, while checkDate, description and position are taken from the
     * views' text.
     */
    public void commitStringInfo() {
        JSONObject jsonObject = new JSONObject();
        //构建UserID
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonObject.put("requestInfo", requestInfo);
        jsonObject.put("checkDate", tv_check_date.getText().toString());
        jsonObject.put("description", et_desc.getText().toString());
        jsonObject.put("faultTypeId", tv_fault_type.getTag());
        jsonObject.put("faultPhenomenonId", tv_fault_symptom.getTag());
        jsonObject.put("objectId", tv_AvaliableObject.getTag());
        jsonObject.put("checker", tv_check_man.getTag());
        jsonObject.put("objectType", tv_department.getTag());
        jsonObject.put("ownerUnitId", tv_org.getTag());
        jsonObject.put("step", tv_fault_progress.getTag());
        // Defaulting to an empty list keeps the attachFiles key present even when no images were
        // uploaded.
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        jsonObject.put("attachFiles", attachFiles);
        // position is the address field, which picking a linked object fills with its position.
        jsonObject.put("position", et_address.getText().toString());
        //执行提交网络请求
        igqc.commitStringInfo(jsonObject);
    }

    //缓存本地
    private void cacheData() {
        // Unlike commitStringInfo, every missing tag becomes an empty string, and both names and
        // ids are stored so setCacheObj can rebuild the rows without reloading option lists.
        // Images are kept as the adapter's JSON string.
        QuestionAddCacheObject questionAddCacheObject = new QuestionAddCacheObject();
        questionAddCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        questionAddCacheObject.setCacheDate(CommonUtils.getStringDate());
        questionAddCacheObject.setProjectName(tv_org.getText().toString());
        questionAddCacheObject.setProjectId(tv_org.getTag() != null ? tv_org.getTag().toString() : "");
        questionAddCacheObject.setDepartmentName(tv_department.getText().toString());
        questionAddCacheObject.setDepartmentId(tv_department.getTag() != null ? tv_department.getTag().toString() : "");
        questionAddCacheObject.setAvaliableObject(tv_AvaliableObject.getText().toString());
        questionAddCacheObject.setAvaliableObjectId(tv_AvaliableObject.getTag() != null ? tv_AvaliableObject.getTag().toString() : "");
        questionAddCacheObject.setAddress(et_address.getText().toString());
        questionAddCacheObject.setFaultType(tv_fault_type.getText().toString());
        questionAddCacheObject.setFaultTypeId(tv_fault_type.getTag() != null ? tv_fault_type.getTag().toString() : "");
        questionAddCacheObject.setFaultSymptom(tv_fault_symptom.getText().toString());
        questionAddCacheObject.setFaultSymptomId(tv_fault_symptom.getTag() != null ? tv_fault_symptom.getTag().toString() : "");
        questionAddCacheObject.setCheckTime(tv_check_date.getText().toString());
        questionAddCacheObject.setCheckMan(tv_check_man.getText().toString());
        questionAddCacheObject.setCheckManId(tv_check_man.getTag() != null ? tv_check_man.getTag().toString() : "");
        questionAddCacheObject.setFaultProgress(tv_fault_progress.getText().toString());
        questionAddCacheObject.setFaultProgressId(tv_fault_progress.getTag() != null ? tv_fault_progress.getTag().toString() : "");
        questionAddCacheObject.setDesc(et_desc.getText().toString());
        questionAddCacheObject.setImageList(imageListRecyclerViewAdapter.getDatasJson());
        // A draft opened through setCacheObj keeps its cache id, so saving it again reuses that
        // id; a new draft gets the MD5 of the current time formatted to the second.
        if (cacheObj != null) {//如果已经有缓存的idmd5了，直接拿来使用
            questionAddCacheObject.setCacheId(cacheObj.getCacheId());
        } else {
            questionAddCacheObject.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        }
        igqc.cacheToLocal(questionAddCacheObject);
    }

    /**
     * Draft loaded by setCacheObj; while it is non-null, cacheData reuses its cache id instead of
     * making a new one.
     */
    QuestionAddCacheObject cacheObj;

    /**
     * Restores every row's text and tag, both inputs and the images from a cached draft, which
     * must be non-null. treeid is not restored here, so the linked-object list keeps getting the
     * treeid from the last fillDepartmentData call.
     */
    public void setCacheObj(QuestionAddCacheObject cacheObj) {
        this.cacheObj = cacheObj;
        //填充数据
        tv_org.setText(cacheObj.getProjectName());
        tv_org.setTag(cacheObj.getProjectId());
        tv_department.setText(cacheObj.getDepartmentName());
        tv_department.setTag(cacheObj.getDepartmentId());
        tv_AvaliableObject.setText(cacheObj.getAvaliableObject());
        tv_AvaliableObject.setTag(cacheObj.getAvaliableObjectId());
        et_address.setText(cacheObj.getAddress());
        tv_fault_type.setText(cacheObj.getFaultType());
        tv_fault_type.setTag(cacheObj.getFaultTypeId());
        tv_fault_symptom.setText(cacheObj.getFaultSymptom());
        tv_fault_symptom.setTag(cacheObj.getFaultSymptomId());
        tv_check_date.setText(cacheObj.getCheckTime());
        tv_check_man.setText(cacheObj.getCheckMan());
        tv_check_man.setTag(cacheObj.getCheckManId());
        tv_fault_progress.setText(cacheObj.getFaultProgress());
        tv_fault_progress.setTag(cacheObj.getFaultProgressId());
        et_desc.setText(cacheObj.getDesc());
        List<String> imgs = null;
        // The image list is parsed as a JSON array of strings and shown only when the stored
        // string is non-empty; otherwise the strip stays as it was.
        if (!CommonTextUtils.isEmpty(cacheObj.getImageList())) {
            imgs = JSON.parseArray(cacheObj.getImageList(), String.class);
            fillImageList(imgs);
        }
    }

    /**
     * Gate used by both bottom buttons before submitting or caching; it returns true, so neither
     * action is blocked by field checks.
     */
    private boolean checkAbleCommit() {
        return true;
    }
}
