/*
 * Builds and drives a form for creating a distribution order. The form has a scrolling column of
 * project, category and dealer pickers, a linked-object field, location and description inputs and
 * a hidden horizontal image strip, with a fixed save/finish bar below. The host, cast to
 * IDistributeorderCreateImpl, feeds lists in through fillOrgData, fillCategoryData and
 * fillDealerData. The prefill entry points (setCacheObj, setFromOrder, the setFrom...Commit
 * methods, setFromDistributeVerify and setFromCodeObject) copy ids and labels into the shared
 * fields orgId, categoryId, dealerId and aboutObjId. Whenever both orgId and categoryId are known,
 * impl.getDealers is asked for dealers, and fillDealerData then resets the dealer choice. Finish
 * validates with checkStatus, then either hands picked images to impl.commitImg or submits through
 * commitOrder; commitOrderWithImg submits the same fields with attachments, and save packs the
 * same state into a DistributeCacheObject for impl.cacheToLocal.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
import java.lang.reflect.Field;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * BaseViewHolder supplies mContext, ui and castAct, which are used throughout. The fill and
 * prefill methods dereference the row wrappers and edit builders created in initView, so initView
 * must have run before any of them is called.
 */
public class DistributeOrderCreateViewHolder extends BaseViewHolder {
    /**
     * Separator above the image strip. It is shown and hidden in the same steps as recyclerView,
     * so the line and the strip always change visibility together.
     */
    private View recyclerViewLine;
    RecyclerView recyclerView;

    /**
     * Wrappers around the project, category and dealer rows. castTextView(R.id.btn) reaches each
     * row's value text; checkStatus reads the dealer text, and the save handler reads the project
     * and category names from it.
     */
    ViewTrans majortrans, protrans, chargetrans;
    LeftTextRightEditHavStarBuilder aboutObjEdit;
    LeftTextBottomEditHavStarBuilder addressEdit, descEdit;

    /**
     * Starts as an empty string, so the equalsIgnoreCase call in the linked-object click handler
     * has a receiver before setFrom runs. Only the value "PlanOrder" (any case) changes where that
     * click routes.
     */
    String from="";

    /**
     * Each popup stays null until its fill method receives data. The row click handlers check for
     * null, so tapping a row before its data arrives does nothing.
     */
    private CheckPopupWindow categoryPopupWindow;
    private CheckPopupWindow orgPopupWindow;
    private CheckPopupWindow dealerPopupWindow;

    /**
     * Selected category id. It is set by the category popup, a cached draft or a prefill method,
     * and is sent as the request's subject.
     */
    private String categoryId;
    /**
     * Ids read by commitOrder, commitOrderWithImg and the save handler. dealerText mirrors the
     * chosen dealer's name so the save handler can store it without reading the row.
     */
    String orgId;
    String dealerId;
    String dealerText;
    String aboutObjId;
    /**
     * Set only by setCacheObj. While non-null, the fill methods restore the cached selections
     * instead of the first list item, and save reuses its cacheId so the draft is overwritten
     * rather than duplicated.
     */
    DistributeCacheObject cacheObject;
    AvaliableObject avaliableObject;
    /**
     * Set only by setFromOrder, and passed to the linked-object screen when from is PlanOrder.
     */
    List<PlanorderDetailWorkObjObject> linkPlanObjList;

    private IDistributeorderCreateImpl impl;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    public DistributeOrderCreateViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        // Casting here means the host view must implement IDistributeorderCreateImpl, otherwise
        // construction throws a ClassCastException.
        impl = (IDistributeorderCreateImpl) iBaseViewImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the adapter reports that its last image was removed, the strip and its line are
        // hidden. The null checks cover a callback arriving before initView has created those
        // views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected View initView() {
        // Root column: the scroll area on top, then a horizontal line and the button bar, which
        // stays fixed below the scroll area.
        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestScrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit pixel height: the getHeightRate value minus a
        // width-based allowance minus the status bar height. This leaves space below it for the
        // fixed button bar, which is sized from width.
        LinearLayout.LayoutParams lp = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0.0F, null, 0);
        ui.setParams(nestScrollView, lp);
        mainLayout.addView(nestScrollView);


        // A NestedScrollView holds a single child, so every form row is added to this inner
        // column.
        LinearLayout nestonscrollView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestScrollView.addView(nestonscrollView);

        // Project row. Tapping it opens orgPopupWindow from the bottom of the activity's decor
        // view. The isShowing check stops a second tap from showing it twice.
        View projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        protrans = new ViewTrans(projectView);
        nestonscrollView.addView(projectView);
        addLine(nestonscrollView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Category row. It opens categoryPopupWindow under the same null and isShowing guards as
        // the project row.
        View majorView = getItemFix(ui, "专业", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        majortrans = new ViewTrans(majorView);
        nestonscrollView.addView(majorView);
        addLine(nestonscrollView);
        majorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
                    categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Dealer row. Its popup only exists after fillDealerData has received a non-empty list.
        View chargeView = getItemFix(ui, "负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        chargetrans = new ViewTrans(chargeView);
        nestonscrollView.addView(chargeView);
        addLine(nestonscrollView);
        chargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
                    dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //关联对象
        aboutObjEdit = new LeftTextRightEditHavStarBuilder(mContext);
        // requestFocus is called with true and then false; the builder receives them in that
        // order, so the later false is the last value applied.
        nestonscrollView.addView(aboutObjEdit.create()
                .setLabelText("关联对象")
                .requestFocus(true)
                .isShowStar(true)
                .isShowArrow(false)
                .setEditHint("请选择关联对象")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .requestFocus(false)
                .build());
        addLine(nestonscrollView);
        // Paste and the selection menu are blocked on this field, so it cannot be pasted into; a
        // click opens the selection screen instead.
        disableCopyAndPaste(aboutObjEdit.getEditText());
        aboutObjEdit.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plan-order forms pass the stored linkPlanObjList to the selection screen. Every
                // other form passes the current orgId, which is null if no project has been chosen
                // yet.
                if(from.equalsIgnoreCase("PlanOrder")){
                    ARouter.getInstance().build("/common/SelectedLinkObjListActivity")
                            .withSerializable("linkPlanObjList", (Serializable) linkPlanObjList)
                            .navigation();
                }else{
                    ARouter.getInstance().build("/common/SelectedLinkObjListActivity")
                            .withString("orgId",orgId)
                            .navigation();
                }
            }
        });
        // Location input. setAvaliableObject, setFromDistributeVerify, setFromFacLoopCommit and
        // setFromCodeObject overwrite it with an object's position.
        addressEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        nestonscrollView.addView(addressEdit
                .create()
                .isShowStar(true)
                .setLabelText("位置")
                .setLabelTextSize(15)
                .setLabelTextColor(0XFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入位置")
                .setEditHintTextColor(Color.LTGRAY)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f)))
                .build()
        );
        addLine(nestonscrollView);
        // Problem description input. checkStatus requires it to be non-blank.
        descEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        nestonscrollView.addView(descEdit
                .create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0XFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(Color.LTGRAY)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f)))
                .build()
        );
        //图片
        View pictrueLabelView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3);
        // Grey spacer before the image section. The section is a header row, a separator line and
        // a horizontal RecyclerView; the line and the list start GONE.
        nestonscrollView.addView(pictrueLabelView);
        View pictrueLabel = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0XFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("",0XFF999999).isShowArrow(false)
                .build();

        View pictrueLabelLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        recyclerViewLine = pictrueLabelLine;
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // The strip's fixed height comes from the inherited getImageRecyclerViewHeightFixLP.
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        View abObj = new LinearListBuilder(mContext).create().compositeVerticalList(false, pictrueLabel, pictrueLabelLine, recyclerView).build();
        nestonscrollView.addView(abObj);
        nestonscrollView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null), 0XFFF3F3F3));
        LinearLayout leftButtonLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(leftButtonLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, Gravity.LEFT));
        // Left half of the button bar: saves the form as a local draft.
        View leftImageButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        leftButtonLayout.addView(leftImageButton);
        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save uses the same checks as finish, so an incomplete form is never cached. The
                // local cacheObject shadows the field, which is why the field is reached as
                // DistributeOrderCreateViewHolder.this.cacheObject.
                if(checkStatus()) {
                    DistributeCacheObject cacheObject = new DistributeCacheObject();
                    cacheObject.setOrgId(orgId);
                    // The project and category names are read back from the row text rather than
                    // from a list, so a name set by a prefill method is stored as displayed.
                    cacheObject.setOrgName(protrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setCategoryId(categoryId);
                    cacheObject.setCategoryName(majortrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setDealerId(dealerId);
                    cacheObject.setDealerName(dealerText);
                    cacheObject.setAboutObj(aboutObjEdit.getEditText().getText().toString());
                    cacheObject.setAddress(addressEdit.getEditText().getText().toString());
                    cacheObject.setAboutObjId(aboutObjId);
                    String userId  = PreferencesUtils.getFieldStringValue("userId");
                    cacheObject.setUserId(userId);
                    cacheObject.setDescription(descEdit.getEditText().getText().toString());
                    cacheObject.setCreatDate(CommonUtils.getStringDate());
                    // Images are stored as the adapter's JSON string; setCacheObj parses it back
                    // with JSON.parseArray into a list of String.
                    cacheObject.setImgList(imageListRecyclerViewAdapter.getDatasJson());
                    // A restored draft keeps its id. A new draft's id is the MD5 of the current
                    // time formatted to the second, so it changes at most once per second.
                    if(DistributeOrderCreateViewHolder.this.cacheObject!=null){
                        cacheObject.setCacheId(DistributeOrderCreateViewHolder.this.cacheObject.getCacheId());
                    }else{
                        String time = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                        String id = MD5.md5(time);
                        cacheObject.setCacheId(id);
                    }
                    impl.cacheToLocal(cacheObject);
                }
            }
        });
        // Right half of the button bar, on a blue background: validates and submits.
        LinearLayout rightButtonLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(rightButtonLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, Gravity.LEFT));
        TextView position_ok = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER), "完成",
                Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, position_ok);
        rightButtonLayout.addView(position_ok);
        rightButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler body runs only when Util.isNotFastClick() returns true.
                if(Util.isNotFastClick()){
                    /**
                     * 点击完成后的逻辑: 判断是否有图片->如果有图片 上传图片的接口先
                     */
                    if(checkStatus()){
                        // If any images are in the adapter, only impl.commitImg is called here.
                        // Without images the order goes out directly through commitOrder.
                        ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                        if(datas!=null&&datas.size()>0){
                            impl.commitImg(datas);
                        }else{
                            commitOrder();
                        }
                    }else{
                        return;
                    }
                }
            }
        });
        View rightSplitLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        // The button bar is the save half, a vertical line and the finish half in one row, 0.1333
        // of the screen width tall.
        View commitWrapper = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(leftButtonLayout, rightSplitLineView, rightButtonLayout).build();
        View horizontalSplitLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mainLayout.addView(horizontalSplitLineView);

        mainLayout.addView(commitWrapper);
        return mainLayout;
    }

    /**
     * Blocks clipboard use on the field in four ways: long presses are consumed, long-click is
     * turned off, each ACTION_DOWN turns off the cursor and selection handles through reflection,
     * and the action mode callback refuses to create the cut/copy/paste menu. A null field is
     * ignored. An exception from any step is printed, and the steps already applied stay in place.
     */
    public void disableCopyAndPaste(final EditText editText) {
        if (editText == null)
            return;
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    return true;
                }
            });
            // 禁止粘贴
            editText.setLongClickable(false);
            // Returns false so the touch still reaches the EditText for focus and cursor
            // placement. The reflection runs again on every press rather than once.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false from onCreateActionMode cancels the action mode, so no
                    // selection menu appears.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Turns off the editor's insertion and selection handles via reflection
    private void setInsertionDisabled(EditText editText) {
        // Relies on the framework's private TextView.mEditor field and two flags on
        // android.widget.Editor. If any lookup or set fails, for example because mEditor is null,
        // the exception is printed and the handles keep their current state.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * Checks, in order, that the dealer, the linked object, the description and the location are
     * present. It stops at the first blank one and shows its toast. Trimming means a
     * whitespace-only value counts as empty. Project and category are not checked here.
     */
    private boolean checkStatus() {
        if(CommonTextUtils.isEmpty(chargetrans.castTextView(R.id.btn).getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.charge_is_null));
            return false;
        }
        if(CommonTextUtils.isEmpty(aboutObjEdit.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.aboutObj_is_null));
            return false;
        }
        if(CommonTextUtils.isEmpty(descEdit.getEditText().getText().toString().trim())){
            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
            return false;
        }
        if(CommonTextUtils.isEmpty(addressEdit.getEditText().getText().toString().trim())){
            YSToast.showToast(mContext, "位置不能为空");
            return false;
        }
        return true;
    }

    /**
     * Shows the loading indicator, then builds the request from the current fields. categoryId
     * travels as the subject and the location text as the position. No attachments are set on this
     * path.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        DistributeOrderCreateParam param = new DistributeOrderCreateParam();
        param.setOwnerUnitID(orgId);
        param.setSubject(categoryId);//专业
        param.setPrincipalID(dealerId);//负责人ID
        param.setQuestionDesc(descEdit.getEditText().getText().toString());//描述问题
        param.setObjectID(aboutObjId);//关联对象ID
        param.setPosition(addressEdit.getEditText().getText().toString());//位置
        impl.submit(param);
    }

    /**
     * Same request as commitOrder plus the given attachments. It does not call
     * LoadingUtils.showLoading itself.
     */
    public void commitOrderWithImg(ArrayList<AttachFile> attachs) {
        DistributeOrderCreateParam param = new DistributeOrderCreateParam();
        param.setOwnerUnitID(orgId);
        param.setSubject(categoryId);//专业
        param.setPrincipalID(dealerId);//负责人ID
        param.setQuestionDesc(descEdit.getEditText().getText().toString());//描述问题
        param.setObjectID(aboutObjId);//关联对象ID
        param.setPosition(addressEdit.getEditText().getText().toString());//位置
        param.setAttachFiles(attachs);
        impl.submit(param);
    }

    /**
     * Builds a label on the left and a right-aligned button with id popLayoutId, padded by
     * fractions of the screen width.
     */
    private View getItem(CommonUI ui, String label, String tag) {
        TextView labelTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER_VERTICAL),
                label, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15f, labelTextView);

        LinearLayout labelLinear = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(labelLinear, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F,
                new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.RIGHT));
        View label1Linear = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)),
                tag,
                true, true);
        label1Linear.setId(R.id.popLayoutId);
        ui.setPadding(label1Linear, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        labelLinear.addView(label1Linear);

        return new LeftTextRightAnyViewBuilder(mContext).
                create().addHorizontalListItemView(labelTextView, labelLinear).build();
    }

    @Override
    protected void initToolBar(View rootView) {
        // The back action passed to TitleBarHolder and the left title area both finish the host
        // activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.disdorder_create_title));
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
                // canInsertDataSize is the number of slots the adapter still has free. At zero a
                // toast is shown and the picker is not opened. Otherwise maxCount caps the
                // selection, e.g. 3 free slots allow at most 3 more images.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                SImagePicker.from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Request code passed to forResult. It is public so the host can match it when the picked
     * images come back.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * The adapter is attached on every call. A null or empty list clears the adapter's data and
     * hides the strip and line; otherwise both are shown and the list is handed to setDatas.
     */
    public void fillSubImageList(List<String> imageUrls) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imageUrls == null || imageUrls.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imageUrls);
        }
    }

    /**
     * A null or empty list changes nothing, so the previous popup is kept, or tapping the row
     * stays a no-op. Picking an item sets orgId and requests dealers even when categoryId is still
     * null. The initial selection (cached project or first item) requests no dealers;
     * fillCategoryData does that once both ids are set, so it only fetches on first fill if this
     * method ran first.
     */
    public void fillOrgData(final List<DataDiscKey> datas) {
        if(datas != null && datas.size()>0){
            orgPopupWindow = new CheckPopupWindow(mContext);
            orgPopupWindow.setPicker(datas);
            orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    protrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    orgId = datas.get(options1).getId();
                    impl.getDealers(orgId, categoryId);
                }
            });
            if(cacheObject!=null){
                protrans.castTextView(R.id.btn).setText(cacheObject.getOrgName());
                orgId = cacheObject.getOrgId();
            }else{
                protrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                orgId = datas.get(0).getId();
            }
        }
    }

    /**
     * An empty or null list still builds a popup, but with no selection listener, so picking in it
     * changes nothing. A non-empty list selects the cached category or the first item and requests
     * dealers only when orgId is already set.
     */
    public void fillCategoryData(final List<DataDiscKey> datas) {
        if (datas == null || datas.size() <= 0) {
            categoryPopupWindow = new CheckPopupWindow(mContext);
            categoryPopupWindow.setPicker(datas);
        } else {
            categoryPopupWindow = new CheckPopupWindow(mContext);
            categoryPopupWindow.setPicker(datas);
            categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    majortrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    categoryId = datas.get(options1).getId();
                    // Dealers are requested only when both ids are non-empty, so picking a
                    // category before any project is chosen makes no request.
                    if(!TextUtils.isEmpty(orgId)&&!TextUtils.isEmpty(categoryId)) {
                        impl.getDealers(orgId, categoryId);
                    }
                }
            });
            if(cacheObject!=null){
                majortrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
                categoryId = cacheObject.getCategoryId();
            }else{
                majortrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                categoryId = datas.get(0).getId();
            }
            if(!TextUtils.isEmpty(orgId)&&!TextUtils.isEmpty(categoryId)) {
                impl.getDealers(orgId, categoryId);
            }
        }
    }

    /**
     * Each OrderDealerObject becomes a DataDiscKey with the user name as name and the user id as
     * id, in the same order. The listener can therefore index datas with the popup's options1. An
     * empty or null list leaves the earlier popup and dealer choice as they were.
     */
    public void fillDealerData(final List<OrderDealerObject> datas) {
        if(datas!=null&&datas.size()>0){
            List<DataDiscKey> keyList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey key = new DataDiscKey();
                key.setName(datas.get(i).getUserName());
                key.setId(datas.get(i).getUserID());
                keyList.add(key);
            }
            dealerPopupWindow = new CheckPopupWindow(mContext);
            dealerPopupWindow.setPicker(keyList);
            // The dealer picker shows a search field, unlike the project and category pickers.
            dealerPopupWindow.setEdtSearchVisible(true);
            dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    chargetrans.castTextView(R.id.btn).setText(datas.get(options1).getUserName());
                    dealerText = datas.get(options1).getUserName();
                    dealerId = datas.get(options1).getUserID();
                }
            });
            // cacheObject is never cleared in this class. A dealer refetch reselects the cached
            // dealer only while the cached project and category are still selected.
            if(cacheObject!=null&&TextUtils.equals(orgId, cacheObject.getOrgId())
                    &&TextUtils.equals(categoryId, cacheObject.getCategoryId())){
                chargetrans.castTextView(R.id.btn).setText(cacheObject.getDealerName());
                dealerText = cacheObject.getDealerName();
                dealerId = cacheObject.getDealerId();
            }else{
                chargetrans.castTextView(R.id.btn).setText(datas.get(0).getUserName());
                dealerText = datas.get(0).getUserName();
                dealerId = datas.get(0).getUserID();
            }
        }

    }

    /**
     * Expects a non-null draft, since every getter is dereferenced. cacheObject is stored first so
     * later fill calls restore the cached project, category and dealer instead of defaulting to
     * first items. The dealer is not set here; it comes from the fillDealerData call that follows
     * getDealers.
     */
    public void setCacheObj(DistributeCacheObject FromLocalObj) {
        cacheObject = FromLocalObj;
        orgId = FromLocalObj.getOrgId();
        protrans.castTextView(R.id.btn).setText(FromLocalObj.getOrgName());
        aboutObjId = FromLocalObj.getAboutObjId();
        aboutObjEdit.getEditText().setText(FromLocalObj.getAboutObj());
        addressEdit.getEditText().setText(FromLocalObj.getAddress());
        descEdit.getEditText().setText(FromLocalObj.getDescription());
        // Images are restored only when the stored JSON string is non-empty; otherwise the strip
        // keeps its current state.
        if(!CommonTextUtils.isEmpty(FromLocalObj.getImgList())){
            List<String> imageList = JSON.parseArray(FromLocalObj.getImgList(), String.class);
            fillSubImageList(imageList);
        }

        //必须最后
        majortrans.castTextView(R.id.btn).setText(FromLocalObj.getCategoryName());
        // Read from the field, which was assigned from FromLocalObj at the start, so the value is
        // the same. getDealers needs both ids, hence the category is set just before it.
        categoryId = cacheObject.getCategoryId();
        impl.getDealers(orgId, categoryId);
    }

    /**
     * Expects a non-null object. It sets the linked object's id and name and overwrites the
     * location with the object's position.
     */
    public void setAvaliableObject(AvaliableObject avaliableObject) {
        this.avaliableObject = avaliableObject;
        aboutObjId = avaliableObject.getId();
        aboutObjEdit.getEditText().setText(avaliableObject.getName());
        addressEdit.getEditText().setText(avaliableObject.getPosition());
    }




    public void setFrom(String from) {
        this.from = from;
    }
    /**
     * Prefills project and category from a plan order and keeps its object list for the
     * linked-object screen. The linked-object text itself is left empty.
     */
    public void setFromOrder(PlanorderDetailObject detail){
        if(detail!=null){
            orgId = detail.getOwnerUnitID();
            protrans.castTextView(R.id.btn).setText(detail.getOwnerUnitName());
            categoryId = detail.getCategoryID();
            majortrans.castTextView(R.id.btn).setText(detail.getCategoryName());
            linkPlanObjList = detail.getObjects();
            impl.getDealers(orgId, categoryId);
        }
    }

    /**
     * Prefills project and category and requests dealers. The linked object, location and
     * description stay as the user leaves them.
     */
    public void setFromSpecialDirectCommit(OrderToDistributeObject obj) {
        if(obj!=null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            //必须最后
            impl.getDealers(orgId, categoryId);
        }
    }
    /**
     * Prefills only the project. Category and dealer come from the fill methods, and no dealers
     * are requested here.
     */
    public void setFromQualityDirectCommit(OrderToDistributeObject obj) {
        if(obj!=null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
        }
    }

    /**
     * Prefills project, category, linked object and location, then locks the last two.
     * setFocusable(false) stops typing, and clearing the click listener stops the field from
     * opening the selection screen.
     */
    public void setFromDistributeVerify(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            aboutObjId = obj.getAboutObjId();
            aboutObjEdit.getEditText().setText(obj.getAboutObjName());
            addressEdit.getEditText().setText(obj.getAboutObjPos());
            aboutObjEdit.getEditText().setFocusable(false);
            aboutObjEdit.getEditText().setOnClickListener(null);
            addressEdit.getEditText().setFocusable(false);
            //必须最后
            impl.getDealers(orgId, categoryId);
        }
    }


    /**
     * Prefills project and category without requesting dealers. The dealer list then depends on
     * fillCategoryData seeing both ids.
     */
    public void setFromComprehensiveCommit(OrderToDistributeObject obj) {
        if(obj!=null){
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
        }
    }


    /**
     * Prefills the project and linked object and locks only the location. The linked-object field
     * keeps its click routing to the selection screen.
     */
    public void setFromFacLoopCommit(OrderToDistributeObject obj) {
        if(obj!=null){
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            aboutObjId = obj.getAboutObjId();
            aboutObjEdit.setEditText(obj.getAboutObjName());
            addressEdit.getEditText().setText(obj.getAboutObjPos());
            addressEdit.getEditText().setFocusable(false);
        }
    }

    /**
     * An empty orgId shows a toast and returns before any field is changed. Otherwise the project
     * label comes from codeObject.getOrganization rather than from a list entry, and the linked
     * object and location are filled and locked. No dealers are requested here.
     */
    public void setFromCodeObject(CodeObjectDetailObject codeObject, String orgId) {
        if(codeObject!=null){
            if(CommonTextUtils.isEmpty(orgId)){
                YSToast.showToast(mContext, "没有该物业项目权限");
                return;
            }else{
                this.orgId = orgId;
            }
            protrans.castTextView(R.id.btn).setText(codeObject.getOrganization());
            aboutObjId = codeObject.getObjectID();
            aboutObjEdit.getEditText().setText(codeObject.getName());
            addressEdit.getEditText().setText(codeObject.getPosition());
            aboutObjEdit.getEditText().setFocusable(false);
            aboutObjEdit.getEditText().setOnClickListener(null);
            addressEdit.getEditText().setFocusable(false);
        }
    }

}
