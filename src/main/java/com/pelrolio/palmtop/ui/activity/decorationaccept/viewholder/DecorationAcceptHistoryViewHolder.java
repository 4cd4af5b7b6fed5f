/*
 * Shows one decoration acceptance record as read-only content. initView builds a scrolling column
 * with label/value rows, a ten-item checklist where each row shows option checkboxes, a refund
 * amount field and an approval list, and adds a bottom button that opens the flow log.
 * setCheckDatas must supply the options before the checklist is first laid out, because each
 * checklist row builds its checkboxes when it is created. setDetail then copies a
 * DecorationAcceptDetailObject into the stored row wrappers, the shared checklist models and a new
 * approval adapter. It also keeps that record for the flow-log button, which does nothing until a
 * non-null record has arrived.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptContentObject;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class DecorationAcceptHistoryViewHolder extends BaseViewHolder {

	/**
	 * The ten checklist models that contentView builds in label order. The option adapter holds
	 * this same list, and setDetail fills it by index.
	 */
	private List<DecorationAcceptContentObject> contentList;
	/**
	 * Options from setCheckDatas. Each checklist row holder reads them once, while it builds its
	 * checkboxes, so a later change does not reach rows that already exist.
	 */
	private List<DataDiscKey> contentChecks;
	private String lastEdtInput;
	private OptionListAdapter optionListAdapter;
	private LeftTextRightEditHavStarBuilder moneyBackBuilder;
	private View executorView;
	private LinearLayout piece1;
	private RecyclerView recyclerView2;
	private String operateType;
	/**
	 * The record last passed to setDetail. It stays null until then, and the flow-log click checks
	 * for that.
	 */
	private DecorationAcceptDetailObject decorationAcceptDetailObject;
	/**
	 * Container for the whole result section: content rows, checklist, refund field and approvals.
	 * setDetail hides it in one call when the record has no appointment date.
	 */
	private LinearLayout contentLayout;
	private String receiverId;
	private String otherId;
	/**
	 * Row wrappers are kept so setDetail can reach each row's value TextView by R.id.btn after the
	 * layout has been built.
	 */
	private ViewTrans decorationTrans;
	private ViewTrans applicantTrans;
	private ViewTrans phoneTrans;
	private ViewTrans planDateTrans;
	private ViewTrans acceptanceDateTrans;
	private ViewTrans contentTrans;
	private ViewTrans unitTrans;
	private ViewTrans registerTrans;
	private ViewTrans registrationDateTrans;
	private ViewTrans statusTrans;
	private ViewTrans executorTrans;
	private ViewTrans acceptDateTrans;
	private ViewTrans otherTrans;

	public DecorationAcceptHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
		super(context, iBaseView);
	}

	@Override
	protected View initView() {
		// The root column holds the scroll area first, then the divider and bottom menu that
		// gBottomMenu appends.
		LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, Gravity.NO_GRAVITY);
		root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		NestedScrollView scrollView = new NestedScrollView(mContext);
		// The scroll area gets a fixed height instead of a weight. That height is the full screen
		// height minus the status bar and minus a width-proportional share. The share's rate,
		// 0.266, is twice the 0.1333 rate used for the bottom menu row height.
		ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
				0f, null, Gravity.NO_GRAVITY));
		root.addView(scrollView);
		LinearLayout base = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, Gravity.NO_GRAVITY);
		scrollView.addView(base);

		// Every header row starts with an empty value, and setDetail later writes the record's
		// text into it through the matching ViewTrans. Thin dividers inset by 0.037 of the screen
		// width on each side separate the rows.
		View decorationView = getItemFix(ui, "装修申报", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		decorationTrans=new ViewTrans(decorationView);
		base.addView(decorationView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

		View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
				false);
		applicantTrans=new ViewTrans(applicantView);
		base.addView(applicantView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
				false);
		phoneTrans=new ViewTrans(phoneView);
		base.addView(phoneView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View planDateView = getItemFix(ui, "计划验收日期", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		planDateTrans=new ViewTrans(planDateView);
		base.addView(planDateView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

		View acceptanceDate = getItemFix(ui, "预约验收日期", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
				false);
		acceptanceDateTrans=new ViewTrans(acceptanceDate);
		base.addView(acceptanceDate);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View unitView = getItemFix(ui, "装修施工单位", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		unitTrans=new ViewTrans(unitView);
		base.addView(unitView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
				false);
		registerTrans=new ViewTrans(registerView);
		base.addView(registerView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View registrationDate = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,
				false, false);
		registrationDateTrans=new ViewTrans(registrationDate);
		base.addView(registrationDate);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		statusTrans=new ViewTrans(statusView);
		base.addView(statusView);
		// Grey spacer between the header rows and the result section.
		base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),0xfff3f3f3));
		// Built as a separate container so setDetail can hide the check date, other, checklist,
		// refund and approval parts together.
		contentLayout = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, Gravity.NO_GRAVITY);

		contentView(contentLayout);
		base.addView(contentLayout);
		base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),0xfff3f3f3));

		// Added to root rather than base, so the menu stays outside the scroll area.
		gBottomMenu(root);

		return root;
	}

	/**
	 * Fills the given container with the result section. It also creates contentList and
	 * optionListAdapter, which setDetail depends on, so it must run before setDetail.
	 */
	private void contentView(LinearLayout base) {
		View contentView = getItemFix(ui, "验收内容", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
		base.addView(contentView);
		contentTrans=new ViewTrans(contentView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View acceptDate = getItemFix(ui, "验收日期", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
		acceptDateTrans=new ViewTrans(acceptDate);
		base.addView(acceptDate);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		View otherView = getItemFix(ui, "其他", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
				true);

		otherTrans=new ViewTrans(otherView);
		base.addView(otherView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		// A new list on each build. The adapter below holds this same instance, so the values
		// setDetail writes into it appear after setData redraws.
		contentList = new ArrayList<>();
		String [] labels=new String[]{
				"施工现场无破坏承重结构、室内管线设施、消防系统等情况",
				"施工现场无破坏外立面、室内走廊等公共或共有部位的情况",
				"施工现场无破坏影响毗邻关系的施工作业（如打裂分隔墙、楼板等）",
				"施工现场无私搭乱建、占用公共区域等情况",
				"施工现场无用水、用电私搭乱接的情况",
				"施工现场无装修垃圾及材料堆放公共区域的情况",
				"装修申报反馈表是否回收",
				"施工人员出入证是否回收",
				"装修巡查表是否回收",
				"是否退还装修押金"
		};
		// Order matters here. setDetail writes situation answers one to six into indexes 0 to 5
		// and the four recovery and refund answers into 6 to 9, so reordering these labels would
		// pair answers with the wrong text.
		for (int i = 0; i < labels.length; i++) {
			DecorationAcceptContentObject decorationAcceptContentObject = new DecorationAcceptContentObject();
			decorationAcceptContentObject.setLabelName(labels[i]);
			// The id and name are placeholders until setDetail copies the record's answers in.
			decorationAcceptContentObject.setCheckId("");

			decorationAcceptContentObject.setCheckName("");
			contentList.add(decorationAcceptContentObject);
		}
		// The height is wrap-content inside the scroll view, so the outer NestedScrollView does
		// the scrolling.
		RecyclerView recyclerView = new RecyclerView(mContext);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		recyclerView.setLayoutParams(
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		optionListAdapter = new OptionListAdapter(mContext, contentList);
		recyclerView.setAdapter(optionListAdapter);
		base.addView(recyclerView);
		// Numeric refund field with a 元 suffix and no star or arrow. setDetail fills it and then
		// turns focus off so it only displays the value.
		moneyBackBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("退还金额")
				.setEditType(InputType.TYPE_CLASS_NUMBER)
				.setEditHint("请输入金额").setLabelTag("元")
				.isShowStar(false).isShowArrow(false).requestFocus(true);

		View moneyBackView = moneyBackBuilder.build();

		base.addView(moneyBackView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
		// Approval list. A one-column vertical grid lays items out like a plain list. Its adapter
		// is set only in setDetail, so the list stays empty before a record arrives.
		recyclerView2 = new RecyclerView(mContext);
		recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
		recyclerView2.setLayoutParams(
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		base.addView(new LinearListBuilder(mContext).create()
				.compositeVerticalList(false,recyclerView2)
				.build());

		base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null),0xfff3f3f3));
	}

	/**
	 * Appends a divider and a single menu button row to the bottom of root.
	 */
	private void gBottomMenu(LinearLayout root) {

		final LinearLayout piece1 = getMenuItem("查看流程日志", 0, 0);

		// Returns early while no record is stored. Once one is, it opens the flow-log route with
		// the record id, order type "2" and system type "CRM".
		piece1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (decorationAcceptDetailObject == null) {
					return;
				}
				ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
						.withString("orderId", decorationAcceptDetailObject.getId())
						.withString("orderType","2")
						.withString("systemType","CRM")
						.navigation();
			}
		});

		ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null),
				0xffcccccc);
		// The row height is 0.1333 of the screen width. With only one weighted item, that button
		// fills the whole row.
		final View menuView = new LeftTextRightAnyViewBuilder(mContext).create()
				.setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
				.setRootLayoutPadding(new Rect(0,0,0,0))
				.addHorizontalListItemViewhasLine(piece1)
				.build();
		root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null),
				0xffcccccc));
		root.addView(menuView);
	}

	@NonNull
	private LinearLayout getMenuItem(String text, int bg, int textC) {
		final LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL,
				bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
		ui.setParams(piece3,
				ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F,
						null, Gravity.LEFT));
		TextView piece3_tv = ui.gTextView(mContext,
				ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						0.0F, null, Gravity.CENTER),
				text, Gravity.CENTER,
				textC == 0 ? 0xffffffff : textC);
		ui.setTextSie(15f,piece3_tv);
		piece3.addView(piece3_tv);
		return piece3;
	}

	@Override
	protected void initToolBar(View toolbar) {
		TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
			@Override
			public void call(Object o) {
				castAct(mContext).finish();
			}
		});
		mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
		mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				castAct(mContext).finish();
			}
		});
	}

	/**
	 * Checklist adapter. It keeps a reference to the list it is given rather than a copy, so edits
	 * that setDetail makes to contentList show on the next redraw.
	 */
	public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapterViewHolder> {
		private Context context;
		private boolean enable;

		public OptionListAdapter(Context context, List<DecorationAcceptContentObject> labelList) {
			this.context = context;
			list = labelList;
		}

		/**
		 * Replaces the list and the flag, then redraws every row, which sets each row's checkboxes
		 * again from its model's check id.
		 */
		public void setData(List<DecorationAcceptContentObject> data, boolean enable) {
			list = data;
			this.enable = enable;
			notifyDataSetChanged();
		}

		private List<DecorationAcceptContentObject> list;

		@Override
		public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each row starts as an empty white column. The holder's constructor fills it with the
			// label and the options.
			LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, Gravity.NO_GRAVITY);
			ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));

			return new OptionListAdapterViewHolder(base);
		}

		public List<DecorationAcceptContentObject> getContentList() {
			return list;
		}

		@Override
		public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {
			// Null entries are skipped, and the row's views are left as they were.
			DecorationAcceptContentObject acceptContentObject = list.get(position);
			if (acceptContentObject != null) {
				holder.setLabelText(acceptContentObject);
			}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}
	}

	/**
	 * Holder for one checklist item: a label above one checkbox entry for each option in
	 * contentChecks.
	 */
	public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {

		private View view;
		private TextView label1;
		private LinearLayout ll1;
		private LinearLayout ll2;
		private LinearLayout ll3;
		private ImageView iv1;
		private ImageView iv2;
		private ImageView iv3;
		private View lineView;

		public View getView() {
			return view;
		}

		public OptionListAdapterViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;
			// The views are built once, here. Later binding only changes the label text and the
			// checkbox states.
			initConvertView((LinearLayout) itemView);
		}

		/**
		 * Builds the label and option column only when options have been loaded. Otherwise it
		 * shows the sync prompt toast and leaves the row empty, and setLabelText detects that case
		 * because the label id is missing.
		 */
		private void initConvertView(LinearLayout base) {

			TextView label1 = ui.gTextView(mContext,
					ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
							0, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL),
					"", Gravity.LEFT, 0xff666666);
			label1.setId(R.id.label1);

			LinearLayout linearLayout = ui.gLinearLayout(mContext, LinearLayout.VERTICAL, 0, Gravity.NO_GRAVITY);
			// Each option column, in option order, takes one of these ids so setLabelText can find
			// the first, second and third option.
			int[] ids = { R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3 };
			if (contentChecks != null && contentChecks.size() > 0) {

			for (int i = 0; i < contentChecks.size(); i++) {
				linearLayout.addView(gItemLayout(contentChecks.get(i).getName(), ids[i]));
			}
			base.addView(new LinearListBuilder(mContext).create()
					.setRootLayoutParams(-1, -2, null, 0)
					.setRootLayoutPadding(
							new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
					.compositeVerticalList(false,label1, linearLayout)
					.build());

			lineView = ui.gLineView(mContext,
					ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
							new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
					0xffcccccc);
			base.addView(lineView);
			}else {
				YSToast.showToast(mContext,mContext.getString(R.string.sync_pls));
			}

		}

		@NonNull
		private LinearLayout gItemLayout(String arg, int id) {
			final LinearLayout item = ui.gLinearLayout(mContext, LinearLayout.VERTICAL, 0,
					Gravity.NO_GRAVITY);
			item.setId(id);
			item.setGravity(Gravity.CENTER);
			ui.setParams(item, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f),
					1.0f, null, Gravity.NO_GRAVITY));
			ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(-2, -2, null, Gravity.CENTER), 0,
					null);
			iv.setId(R.id.imageview);
			iv.setBackgroundDrawable(ui.getStateListDrawable(new int[] { -android.R.attr.state_selected },
					new int[] { android.R.attr.state_selected },
					ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
					ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
			// Every option starts unticked, and setLabelText sets the real state on bind.
			iv.setSelected(false);
			item.addView(iv);

			TextView tv = ui.gTextView(mContext,
					ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0),
							Gravity.CENTER),
					arg,
					Gravity.NO_GRAVITY, 0xff666666);
			tv.setId(R.id.btn);
			ui.setTextSie(15f,tv);
			item.addView(tv);

			return item;
		}

		/**
		 * Binds a recycled row. It looks the views up by id on each call, sets the label, then
		 * selects at most one of the three option images based on the model's check id.
		 */
		private void setLabelText(DecorationAcceptContentObject acceptContentObject) {
			// Rows built without options have no label1 view, so nothing is bound for them.
			if (view != null && view.findViewById(R.id.label1) != null) {
				label1 = view.findViewById(R.id.label1);
				label1.setText(acceptContentObject.getLabelName());
				ll1 = view.findViewById(R.id.linearlayout1);
				ll2 = view.findViewById(R.id.linearlayout2);
				ll3 = view.findViewById(R.id.linearlayout3);
				// Searching inside each option layout is needed because all three images share one
				// id. A search from the row root would return the first image every time.
				iv1 = ll1.findViewById(R.id.imageview);
				iv2 = ll2.findViewById(R.id.imageview);
				iv3 = ll3.findViewById(R.id.imageview);

				// each known check id selects the first, second or third option
				if (acceptContentObject.getCheckId().equalsIgnoreCase("5d5e0101-3698-4cf9-8223-3eb4493e262b")){
					iv1.setSelected(true);
					iv2.setSelected(false);
					iv3.setSelected(false);
				}
				else if (acceptContentObject.getCheckId().equalsIgnoreCase( "bbe8bcf7-b54e-4eb0-bd13-6c7c359b8cca")){
					iv1.setSelected(false);
					iv2.setSelected(true);
					iv3.setSelected(false);
				}
				else if (acceptContentObject.getCheckId().equalsIgnoreCase("14bf614e-2f2a-4d54-8d1b-d9aff6fad0b1")){
					iv1.setSelected(false);
					iv2.setSelected(false);
					iv3.setSelected(true);
				}else {
					// Any other id, compared without regard to case like the three above, clears
					// all three images, so a recycled row keeps no tick from its earlier item.
					iv1.setSelected(false);
					iv2.setSelected(false);
					iv3.setSelected(false);
				}

			}
		}

	}

	/**
	 * Holder for one approval: an approver row, a time row and an opinion field that setObject
	 * makes read-only.
	 */
	public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {

		private View itemView;
		private TextView tv1;
		private TextView tv2;
		private LeftTextBottomEditHavStarBuilder builder;
		private EditText suggestEdt;

		public DecorationApprovalViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			initConvertView((LinearLayout) itemView);

		}

		/**
		 * Finds the approver and time TextViews inside the rows that were given R.id.popLayoutId
		 * and R.id.edtext2 in initConvertView, and finds the opinion field by R.id.edtext1. It
		 * then fills them from the record.
		 */
		public void setObject(DecorationDetailApprovalObject object) {
			if (itemView != null) {
				tv1 = itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
				tv2 = itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
				suggestEdt = itemView.findViewById(R.id.edtext1);
				// builder is assigned in initConvertView, which the constructor runs, so it is set
				// by the time setObject is called. Hiding the star and turning off focus makes the
				// opinion display only.
				builder.getStarTV().setVisibility(View.INVISIBLE);
				tv1.setText(object.getApproverName());
				tv2.setText(object.getAppTime());
				suggestEdt.setText(object.getOpinion());
				suggestEdt.setFocusable(false);

			}
		}

		/**
		 * Builds the row layout once, at construction. The builder is kept so setObject can reach
		 * its star view later.
		 */
		private void initConvertView(LinearLayout base) {

			base.addView(getItemFix(ui, "审批人", "",  R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));

			base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
					new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
			base.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false,
					false));
			base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
					new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
			builder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("审批意见")
					.setLabelTextSize(15f)
					.setTextLayoutParams(
							-1, -2,
							new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
					.setEditHintText("请输入审批意见")
					.setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
							UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));

			base.addView(builder.build());

		}
	}

	/**
	 * Approval list adapter. setDetail creates a new one each time, using the record's approvals.
	 */
	public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
		private Context context;
		private List<DecorationDetailApprovalObject> datas;

		public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
			this.context = context;
			this.datas = datas;
		}

		@Override
		public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// A colour of -1 is 0xffffffff, opaque white, like the checklist rows. Each item gets
			// a margin of 0.037 of the screen width on its left, top and right sides.
			LinearLayout base = ui.gLinearLayout(mContext, 0, -1, Gravity.NO_GRAVITY);
			ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2,
					new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f),
							UIUtils.getWR(context, 0.037f), 0)));
			return new DecorationApprovalViewHolder(base);
		}

		@Override
		public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
			// Null entries are skipped.
			DecorationDetailApprovalObject t = datas.get(position);
			if (t != null) {
				holder.setObject(t);
			}
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			return datas == null ? 0 : datas.size();
		}
	}

	 /**
	  * Copies the record into every view. A null record changes nothing at all, because the whole
	  * body is inside the null check.
	  */
	 public void setDetail(DecorationAcceptDetailObject object, Realm realm) {

		if (object != null) {
			this.decorationAcceptDetailObject = object;
		// The guard checks only that the list is non-empty. The index writes up to 9 rely on the
		// ten rows that contentView always builds.
		if (contentList != null && contentList.size() > 0) {

			// Rows 0 to 5 take each situation id and its text straight from the record.
			contentList.get(0).setCheckId(decorationAcceptDetailObject.getSituation1());
			contentList.get(0).setCheckName(decorationAcceptDetailObject.getSituation1Text());
			contentList.get(1).setCheckId(decorationAcceptDetailObject.getSituation2());
			contentList.get(1).setCheckName(decorationAcceptDetailObject.getSituation2Text());
			contentList.get(2).setCheckId(decorationAcceptDetailObject.getSituation3());
			contentList.get(2).setCheckName(decorationAcceptDetailObject.getSituation3Text());
			contentList.get(3).setCheckId(decorationAcceptDetailObject.getSituation4());
			contentList.get(3).setCheckName(decorationAcceptDetailObject.getSituation4Text());
			contentList.get(4).setCheckId(decorationAcceptDetailObject.getSituation5());
			contentList.get(4).setCheckName(decorationAcceptDetailObject.getSituation5Text());
			contentList.get(5).setCheckId(decorationAcceptDetailObject.getSituation6());
			contentList.get(5).setCheckName(decorationAcceptDetailObject.getSituation6Text());
			// Rows 6 to 9 take only an id from the record, and their display text is looked up in
			// the given Realm through CcpgRealmUtil.getDataText.
			contentList.get(6).setCheckId(decorationAcceptDetailObject.getIsRecFeedback());
			contentList.get(6).setCheckName(CcpgRealmUtil.getDataText(realm,decorationAcceptDetailObject.getIsRecFeedback()));
			contentList.get(7).setCheckId(decorationAcceptDetailObject.getIsRecPass());
            contentList.get(7).setCheckName(CcpgRealmUtil.getDataText(realm,decorationAcceptDetailObject.getIsRecPass()));
			contentList.get(8).setCheckId(decorationAcceptDetailObject.getIsRecPatrol());
			contentList.get(8).setCheckName(CcpgRealmUtil.getDataText(realm,decorationAcceptDetailObject.getIsRecPatrol()));
			contentList.get(9).setCheckId(decorationAcceptDetailObject.getIsPledgeRefund());
			contentList.get(9).setCheckName(CcpgRealmUtil.getDataText(realm,decorationAcceptDetailObject.getIsPledgeRefund()));

		}

		acceptDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getCheckDate()," "));
		otherTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getOtherText());

		// The field is filled, then made non-focusable, so the refund amount shows but cannot be
		// typed over.
		moneyBackBuilder.getEditText().setText(decorationAcceptDetailObject.getRefund());
		moneyBackBuilder.getEditText().setFocusable(false);
		// Redraws the checklist so the rows pick up the check ids just written.
		optionListAdapter.setData(contentList, false);

		decorationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());
		applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
		phoneTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getContact());
		planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPlanDate()," "));

		acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPredate()," "));
		// A record without an appointment date hides the whole result section.
		if (CommonTextUtils.isEmpty(decorationAcceptDetailObject.getPredate())){
			contentLayout.setVisibility(View.GONE);
		}

		unitTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationName());
		registerTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getRegisterName());
		registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getRegTime()," "));
		statusTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getStatusText());
		// A null approval list becomes an empty one, so the new adapter always has a list. Setting
		// a new adapter replaces whatever an earlier call installed.
		List<DecorationDetailApprovalObject> approvalList = decorationAcceptDetailObject.getCheckApprovals();
		if (approvalList == null) {
			approvalList = new ArrayList<>();
		}
		recyclerView2.setAdapter(new DecorationApprovalAdapter(mContext, approvalList));
	}

	}
	/**
	 * Stores the option list that checklist rows use. It must be called before the checklist is
	 * first laid out, because rows keep the options they saw when they were created.
	 */
	public void setCheckDatas(List<DataDiscKey> checks){
		contentChecks=checks;
	}
}
