/*
 * Shows a list of work preview categories loaded from the server, with a date-range filter opened
 * from the title bar. initView installs MainListAdapter in mAdapter and calls getData, which hands
 * a search built from startDate, endDate and the stored userId to WorkPreviewBiz. The reply comes
 * back on the main thread through the RxBus subscriber field action0, tagged
 * eventTagsGetWorkPreviewMenu. That callback parses the JSON into reqList, copies it into dataList
 * and passes it to the adapter, which replaces its own list. Choosing dates in TwoDatePopupWindow
 * resets pageNo to 1 and runs the same request again.
 */
package com.pelrolio.palmtop.ui.activity.workpreview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtop.bean.model.WorkPreviewMenuListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.WorkPreviewBiz;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class WorkPreViewMainViewHolder extends BaseViewHolder {
    private PullToRefreshLayout refreshLayout;

    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * Page counter starting at 1; the date picker resets it to 1, and a failed reply steps it back
     * by one but never below 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private TwoDatePopupWindow twoDatePopupWindow;


    public WorkPreViewMainViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);
        // mAdapter must be set before getData runs, because the reply handler action0 writes into
        // it.
        mAdapter = new MainListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load while startDate and endDate are still empty strings.
        getData();
        return root;

    }


    private WorkPreViewMainViewHolder.MainListAdapter mAdapter;


    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.workpreview_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();

            }
        });
        // The right image opens the date popup; twoDatePopupWindow is only created further down,
        // which works because the field is read at click time, after initToolBar has returned.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }
        });
        twoDatePopupWindow = new TwoDatePopupWindow(mContext);
        //弹出框滑动部分的范围，与当前时间无关
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // With a current year Y, the wheel spans Y-100 through Y+100.
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);//是否循环显示
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing only empties the dates and sends no request, so the list keeps the
                // previous results until the next search.
                startDate = "";
                endDate = "";
            }
        });

    }

    private ArrayList<WorkPreviewMenuListObject> reqList = new ArrayList<>();
    private ArrayList<WorkPreviewMenuListObject> dataList = new ArrayList<>();


    /**
     * Only the two dates and the userId read from PreferencesUtils go into the request; the result
     * arrives later in action0, not as a return value.
     */
    private void getData() {
        WorkPreviewListParam searchParam = new WorkPreviewListParam();
        searchParam.setEndTime(endDate);
        searchParam.setBeginTime(startDate);
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));

        WorkPreviewBiz.getWorkPreviewMenuBySearch(mContext, searchParam);


}
    /**
     * RxBus delivers replies with this tag to the field on the main thread, which is why the
     * adapter can be updated directly inside call.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkPreviewMenu")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Success is signalled by the result string "true"; any other value goes to the else
            // branch.
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && responseObj.getData() != null) {
                    // Parsing happens only when the data string is non-empty; a success reply with
                    // empty data changes nothing.
                    reqList = (ArrayList<WorkPreviewMenuListObject>) JSON.parseArray(responseObj.getData(), WorkPreviewMenuListObject.class);
                    // An empty first page leaves the adapter as it was.
                    if (reqList.size() != 0 || pageNo != 1) {
                        // Each reply replaces dataList instead of appending to it, so only the
                        // latest page is shown. For example, pageNo 2 with zero items clears
                        // dataList, and setData then leaves the adapter's rows untouched because
                        // it ignores empty input.
                        dataList.clear();
                        dataList.addAll(reqList);

                        mAdapter.setData(dataList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                //没有获取到数据则页码-1
                if (pageNo > 1) {
                    // Example: a failed reply at pageNo 3 brings it to 2, while at pageNo 1 it
                    // stays 1; the server message is shown in both cases.
                    --pageNo;
                }
                YSToast.showToast(mContext, responseObj.getMessage());

            }


        }
    };


    public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Owned by the adapter and filled by copying, so later changes to dataList show up only
         * after another setData call.
         */
        ArrayList<WorkPreviewMenuListObject> list;


        public MainListAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();

        }

        /**
         * Replaces the rows only for a non-null, non-empty argument; null or empty input keeps the
         * previous rows, yet notifyDataSetChanged runs in every case.
         */
        public void setData(ArrayList<WorkPreviewMenuListObject> data) {
            if (data != null && data.size() > 0) {
                list.clear();
                list.addAll(data);

            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed but not attached, so the parent's layout params apply without
            // adding the view twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // list is created in the constructor and only cleared or refilled afterwards, so
            // position always indexes the same list that getItemCount measured.
            if (list != null) {
                WorkPreviewMenuListObject object = list.get(position);
                WorkPreViewMainViewHolder.MainListAdapter.ViewHolder viewHolder = (WorkPreViewMainViewHolder.MainListAdapter.ViewHolder) holder;
                // Only the category name is bound; the other cached views keep whatever the layout
                // defines.
                viewHolder.quality_content.setText(object.getCategoryName());


            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView quality_text;
            public final TextView quality_num;
            public final TextView quality_status;
            public final TextView quality_content;
            public final ImageView quality_img;
            public final TextView quality_time;

            public ViewHolder(View view) {
                super(view);
                // Each lookup happens once per holder, so binding needs no repeated findViewById
                // calls.
                quality_text = (TextView) view.findViewById(R.id.quality_text);
                quality_num = (TextView) view.findViewById(R.id.quality_num);
                quality_status = (TextView) view.findViewById(R.id.quality_status);
                quality_content = (TextView) view.findViewById(R.id.quality_content);
                quality_img = (ImageView) view.findViewById(R.id.quality_img);
                quality_time = (TextView) view.findViewById(R.id.quality_time);
            }
        }
    }




    /**
     * Builds a label row with LeftTextRightTextBuilder plus a divider; itemView must be a
     * LinearLayout for initConvertView's cast to succeed.
     */
    public class MainListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private LeftTextRightTextBuilder labelRowBuilder;

        public MainListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
           initConvertView((LinearLayout) itemView);

        }

        public View getView() {
            return view;
        }




        private void initConvertView(LinearLayout base) {



            labelRowBuilder = new LeftTextRightTextBuilder(mContext);
            // The row has a fixed height of getWR(mContext, 0.1333F) with getWR(mContext, 0.037F)
            // padding on left and right; its texts and colours are constant, so every row built
            // here looks the same.
            base.addView(labelRowBuilder.create()
                    .setLabel1TextAndColor("aaaaaaaaa", 0xff666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))
                    .setLabel2TextAndColor("432432423", 0xff47a8ef)
                    .build());
            // Divider of height getWR(mContext, 0.0018F), inset by the same horizontal amount as
            // the row padding.
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));


        }
    }
}
