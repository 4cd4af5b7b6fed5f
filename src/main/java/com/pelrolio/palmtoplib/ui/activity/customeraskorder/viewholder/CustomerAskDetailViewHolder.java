/*
 * Builds the detail screen for one customer inquiry order and sends the processed reply. initView
 * lays out the views: read-only rows, two picker rows for the main and sub type, the content and
 * reply fields, image and voice rows, and a fixed bottom bar with a log action and a finish
 * action. The ICustomerAskDetailImpl host supplies data through setDetail, setInquiryMainTypes,
 * setInquirySubTypes and setVoice, and each setter writes into views that initView created, so
 * initView must run first. Picking a main type calls impl.getInquirySubTypes with its id. The
 * finish button reads the stored detail and the type ids to build the ProcessInquiryOrderParam
 * passed to impl.submit.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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
 * Keeps the last detail, the last type lists and the chosen type ids as fields, so the click
 * handlers built in initView read whatever the setters stored most recently.
 */
public class CustomerAskDetailViewHolder extends BaseViewHolder {

	/**
	 * Stays null until setDetail gets a non-null object. Until then the image and log taps do
	 * nothing and the finish tap only shows the failure toast.
	 */
	InquiryOrderDetailObject detailObject;

	/**
	 * Rows built by getItemFix with empty text. setDetail later writes into each row's R.id.btn
	 * TextView through findLabel.
	 */
	View projectItem;
	View orderNoItem;
	View structureItem;
	View houseItem;
	View inquirerItem;
	View phoneItem;
	View typeItem;
	View sourceItem;
	View statusItem;
	View themeItem;
	LeftTextBottomEditHavStarBuilder contentBuilder;
	LeftTextBottomEditHavStarBuilder replyBuilder;
	LeftTextRightTextBuilder imageBuilder;
	View voiceItem;
	/**
	 * Wraps voiceItem so that the click handler, setVoice and stopVoice can each look up the same
	 * VoiceView by R.id.checkbox.
	 */
	ViewTrans voiceTrans;
	View mainTypeItem;
	View subTypeItem;

    /**
     * Each id is set to the first entry's id when a non-empty list arrives and is replaced on
     * every picker selection. Both are sent as they are on submit, so either may still be null
     * then.
     */
    String inquiryMainTypeId;
    String inquirySubTypeId;

    /**
     * A new picker is created for each non-empty list, replacing the previous one. The row click
     * handlers show whichever picker is current.
     */
    private CheckPopupWindow inquiryMainTypePopupWindow;
    private CheckPopupWindow inquirySubTypePopupWindow;

	ICustomerAskDetailImpl impl;
	public CustomerAskDetailViewHolder(Context mContext, IBaseViewImpl impl) {
		super(mContext, impl);
		// The cast throws a ClassCastException at construction if the given implementation does
		// not implement ICustomerAskDetailImpl. Every later impl call relies on this typed field.
		this.impl = (ICustomerAskDetailImpl) impl;

	}

	@Override
	protected View initView() {
		// The root holds the scroll area first, then a divider and the action bar, so the bar
		// stays outside the scrolling content.
		LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(layoutParams);

		NestedScrollView scrollView = new NestedScrollView(mContext);
		// The scroll area has a fixed height rather than a weight. It is the full height rate
		// minus 0.266 of the width rate and minus the status bar height, which leaves space below
		// it for the divider and the bottom bar.
		LinearLayout.LayoutParams mlLayoutParams = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext), 0, null, 0);
		ui.setParams(scrollView, mlLayoutParams);
		rootView.addView(scrollView);
		LinearLayout ll_center = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
		scrollView.addView(ll_center);


		// Each read-only row is followed by a thin divider, 0.0018 of the width rate high with
		// 0.037 side margins. A taller spacer block of 0.037 separates the groups of rows.
		projectItem = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(projectItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		orderNoItem = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(orderNoItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		structureItem = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(structureItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		houseItem = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(houseItem);
		ll_center.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), -0xc0c0d));

		inquirerItem = getItemFix(ui, "问询人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(inquirerItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		phoneItem = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(phoneItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		typeItem = getItemFix(ui, "问询类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(typeItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		sourceItem = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(sourceItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		statusItem = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(statusItem);
		ll_center.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), -0xc0c0d));

		themeItem = getItemFix(ui, "问询主题", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		ll_center.addView(themeItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		// Built with the shorter getItemFix overload, unlike the read-only rows above, and given a
		// click listener just below.
		mainTypeItem = getItemFix(ui, "问询大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
		ll_center.addView(mainTypeItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
		mainTypeItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker is null until setInquiryMainTypes receives a non-empty list, so taps
				// before that do nothing. The picker opens at the bottom of the activity's decor
				// view.
				if (inquiryMainTypePopupWindow != null) {
					inquiryMainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}

			}
		});

		subTypeItem = getItemFix(ui, "问询小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
		ll_center.addView(subTypeItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));

        subTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is null unless the last list given to setInquirySubTypes was
                // non-empty, so taps then do nothing.
                if (inquirySubTypePopupWindow != null) {
                    inquirySubTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

		final String text0 = "问询内容";
		// Filled from the detail's content by setDetail. It is never read on submit; only the
		// reply field below is.
		contentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
		View contentItem = contentBuilder.create().isShowStar(false).setLabelText(text0).
				setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037)), 0).setEditText("").
				setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037))).resetEditextAndEnable().build();
		ll_center.addView(contentItem);
		ll_center.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));

		final String text1 = "问询答复";
        // The star is shown on this field alone. checkStatus blocks submission while its text is
        // empty, and its text becomes the response on submit.
        replyBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        View replyItem = replyBuilder.create().isShowStar(true).setLabelText(text1).
                setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037)), 0).setEditHintText("请输入问询答复").
						setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037))).build();
		ll_center.addView(replyItem);
		ll_center.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), -0xc0c0d));

		// setDetail later rewrites this label with the image count. For example, a count of 3
		// gives "查看图片(3)".
		imageBuilder = new LeftTextRightTextBuilder(mContext).create();
		View imageAll = imageBuilder.setLabel1TextAndColor("查看图片", 0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)).
				setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333)).setLabel2TextAndColor("更多", 0xff999999).build();
		ll_center.addView(imageAll);
		imageAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The image list screen needs the order id, so the tap is ignored until setDetail
				// has stored a detail.
				if (detailObject != null) {
					ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getId()).navigation();
				}
			}
		});
		ll_center.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), -0xc0c0d));

		// Hidden until setVoice gets a non-null attachment. Tapping anywhere on the row forwards a
		// click to the VoiceView inside it.
		voiceItem = getItemVoice(ui, "语音");
		voiceItem.setVisibility(View.GONE);
		voiceTrans = new ViewTrans(voiceItem);
		voiceItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
			}
		});
		ll_center.addView(voiceItem);
		ll_center.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), -0xc0c0d));


		// Both halves of the bottom bar have width 0 and weight 1, so the log action and the
		// finish action split the bar equally, with line2 between them.
		LinearLayout ll1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
		ui.setParams(ll1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
		TextView tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
		ui.setTextSie(16, tv1);
		ll1.addView(tv1);
		ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detailObject != null) {
					// Opens the process log for this order, always with orderType "5" and
					// systemType "CRM" alongside the order id.
					ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
							.withString("orderId", detailObject.getId())
							.withString("orderType", "5")
							.withString("systemType", "CRM").navigation();
				}
			}
		});
		LinearLayout ll2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
		ui.setParams(ll2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
		TextView tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
		ui.setTextSie(16, tv2);
		ll2.addView(tv2);
		ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply is checked here and the detail must have arrived. The type ids are sent
				// as last set, and they stay null while no non-empty type list has arrived.
				if (!checkStatus() || detailObject == null) {
					YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
					return;
				}

                // The param carries the detail's id, both type ids, the reply text, the processor
                // id from the stored "userId" preference and the current time. For example, a tap
                // at 14:05:09 gives a processTime such as "2024-01-02 14:05:09".
                ProcessInquiryOrderParam param = new ProcessInquiryOrderParam();
                param.setId(detailObject.getId());
                param.setMainType(inquiryMainTypeId);
                param.setSubType(inquirySubTypeId);
				EditText editText = replyBuilder.getEditText();
                param.setResponse(editText.getText().toString());
                param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                param.setProcessTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss"));

				impl.submit(param);
			}
		});
		// A vertical divider with a width of 0.0018 of the width rate, placed between the two bar
		// halves.
		View line2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, (float) 0.0018), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
		LeftTextRightAnyViewBuilder builder2 = new LeftTextRightAnyViewBuilder(mContext);
		View root2 = builder2.create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.1333), null, 0).
				setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(ll1, line2, ll2).build();

		// A full-width divider added to the root, not the scroll content, so it stays above the
		// fixed action bar.
		rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), null), Color.LTGRAY));
		rootView.addView(root2);

		return rootView;
	}

	/**
	 * Builds a row with a label of weight 1 and a container on the right holding a square
	 * VoiceView, 0.1333 of the width rate on each side. The VoiceView gets the id R.id.checkbox,
	 * which voiceTrans uses to find it later.
	 */
	private View getItemVoice(CommonUI ui, String content) {
		TextView tv_name = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), content, Gravity.CENTER_VERTICAL, 0xff666666);
		ui.setTextSie(15, tv_name);
		LinearLayout ll_item = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
		ui.setParams(ll_item, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, 0, 0), Gravity.LEFT));
		VoiceView voiceView = new VoiceView(mContext);
		voiceView.setId(R.id.checkbox);
		LinearLayout.LayoutParams params = ui.gLinearLayoutParams(UIUtils.getWR(mContext, (float) 0.1333), UIUtils.getWR(mContext, (float) 0.1333), null, Gravity.RIGHT);
		voiceView.setLayoutParams(params);
		ll_item.addView(voiceView);
		return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(tv_name, ll_item).build();
	}

	/**
	 * Sets the title from R.string.customerask_create. Both the holder's callback and a tap on the
	 * left title area finish the hosting activity.
	 */
	@Override
	protected void initToolBar(View parentView) {
		TitleBarHolder holder = new TitleBarHolder(parentView, new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				castAct(mContext).finish();
			}
		});
		holder.mTitle.setText(mContext.getString(R.string.customerask_create));
		holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				castAct(mContext).finish();
			}
		});
	}

	/**
	 * Returns true only when the reply field's text is not empty by CommonTextUtils.isEmpty. The
	 * finish handler needs this before it builds the param.
	 */
	private boolean checkStatus() {
        return !CommonTextUtils.isEmpty(replyBuilder.getEditText().getText().toString());
    }

	/**
	 * A null argument is ignored, so the previously shown detail and the stored detailObject stay
	 * as they were. Otherwise the object is stored for the click handlers and copied into the
	 * rows.
	 */
	public void setDetail(InquiryOrderDetailObject detailObject) {
		if (detailObject != null) {
			this.detailObject = detailObject;

			findLabel(projectItem).setText(detailObject.getProjectName());
			findLabel(orderNoItem).setText(detailObject.getBusinessId());
			findLabel(structureItem).setText(detailObject.getStructureName());
			findLabel(houseItem).setText(detailObject.getHouseNum());

			findLabel(inquirerItem).setText(detailObject.getCustomerName());
			findLabel(phoneItem).setText(detailObject.getCustomerPhoneNumber());
			findLabel(typeItem).setText(detailObject.getInquiryTypeText());
			findLabel(sourceItem).setText(detailObject.getSourceText());
			findLabel(statusItem).setText(detailObject.getStatusText());

			findLabel(themeItem).setText(detailObject.getTitle());
			contentBuilder.getEditText().setText(detailObject.getContent());
			imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
		}
	}

	/**
	 * Every row built by getItemFix is expected to hold a TextView with id R.id.btn. A missing
	 * view gives null, and a different view type fails the cast.
	 */
	private TextView findLabel(View item) {
		return (TextView) item.findViewById(R.id.btn);
	}

	/**
	 * For a non-empty list, builds a new picker, preselects the first entry and requests its sub
	 * types right away. A null or empty list changes nothing, unlike setInquirySubTypes, which
	 * clears its state.
	 */
	public void setInquiryMainTypes(final List<DataDiscKey> datas) {
		if (datas != null && datas.size() > 0) {
			inquiryMainTypePopupWindow = new CheckPopupWindow(mContext);
			inquiryMainTypePopupWindow.setPicker(datas);
			inquiryMainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// options1 is the index of the selected entry in datas. Each selection updates
					// the label and the id, then requests the sub types for the new main type.
					findLabel(mainTypeItem).setText(datas.get(options1).getName());
                    inquiryMainTypeId = datas.get(options1).getId();

                    impl.getInquirySubTypes(inquiryMainTypeId);
				}
			});
			findLabel(mainTypeItem).setText(datas.get(0).getName());
            inquiryMainTypeId = datas.get(0).getId();

            impl.getInquirySubTypes(inquiryMainTypeId);
		}
	}

	/**
	 * A null or empty list clears the previous sub type picker, label and id. Otherwise the first
	 * entry is preselected, so inquirySubTypeId is set before any tap.
	 */
	public void setInquirySubTypes(final List<DataDiscKey> datas) {
		if (datas != null && datas.size() > 0) {
			inquirySubTypePopupWindow = new CheckPopupWindow(mContext);
			inquirySubTypePopupWindow.setPicker(datas);
			inquirySubTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					findLabel(subTypeItem).setText(datas.get(options1).getName());
                    inquirySubTypeId = datas.get(options1).getId();
				}
			});
			findLabel(subTypeItem).setText(datas.get(0).getName());
            inquirySubTypeId = datas.get(0).getId();
		} else {
			inquirySubTypePopupWindow = null;
			findLabel(subTypeItem).setText("");
			inquirySubTypeId = null;
		}
	}

	/**
	 * A null attachment is ignored and the row stays hidden. Otherwise the row is shown and the
	 * file URL is handed to the VoiceView.
	 */
	public void setVoice(VoiceAttachObject attachObject) {
		if (attachObject != null) {
			voiceItem.setVisibility(View.VISIBLE);
			VoiceView voiceView = voiceTrans.castEveryType(R.id.checkbox, VoiceView.class);
			voiceView.setVoiceData(attachObject.getFileUrl());
		}
	}

	/**
	 * Works even if setVoice was never called, because getItemVoice in initView always creates the
	 * VoiceView that this call stops.
	 */
	public void stopVoice() {
		VoiceView voiceView = voiceTrans.castEveryType(R.id.checkbox, VoiceView.class);
		voiceView.stopPlay();
	}
}
