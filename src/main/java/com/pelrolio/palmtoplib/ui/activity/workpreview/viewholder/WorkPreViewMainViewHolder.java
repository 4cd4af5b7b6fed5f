/*
 * Drives the work preview menu screen: a RecyclerView of categories that a search request fills
 * and that can be narrowed to a date range picked from the title bar. initView creates the list
 * and MainListAdapter and sends the first request through getData. initToolBar wires the calendar
 * icon to a TwoDatePopupWindow; a selection stores startDate and endDate, resets pageNo to 1 and
 * sends the request again. Responses arrive in action0, which parses the JSON data into dataList
 * and pushes it to the adapter, or on failure shows the server message and steps pageNo back. The
 * picker callbacks, getData and action0 all share the date fields and pageNo.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder;

import android.content.Context;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewMenuListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.WorkPreviewBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class WorkPreViewMainViewHolder extends BaseViewHolder {

    private MainListAdapter mAdapter;
    private TwoDatePopupWindow twoDatePopupWindow;
    private String startDate = "";
    private String endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = "";
    /**
     * pageNo starts at 1; action0 uses it to decide whether an empty result may replace the list,
     * and lowers it after a failed page above the first.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private ArrayList<WorkPreviewMenuListObject> dataList = new ArrayList<>();
    private  PullToRefreshLayout refreshLayout;
    public WorkPreViewMainViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }
    /**
     * Registered for the eventTagsGetWorkPreviewMenu event in main-thread mode, so the adapter
     * updates here run on the UI thread.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetWorkPreviewMenu")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObjectffffffff) {
            // The result is compared with the exact string "true", so any other value, including a
            // different case, takes the failure branch; a null getResult() throws before either
            // branch.
            if(znResponseObjectffffffff.getResult().equals("true")) {
                if(!CommonTextUtils.isEmpty(znResponseObjectffffffff.getData())&&znResponseObjectffffffff.getData()!=null){
                    // The data string is parsed as a JSON array of WorkPreviewMenuListObject.
                    ArrayList<WorkPreviewMenuListObject> result = (ArrayList) JSON.parseArray(znResponseObjectffffffff.getData(),WorkPreviewMenuListObject.class);
                    // An empty first page leaves the list as it was.
                    if(result.size() != 0||pageNo != 1){
                        // dataList is replaced, not appended. With pageNo 2 and 20 parsed items it
                        // ends up holding just those 20. With pageNo 2 and 0 items it becomes
                        // empty, but setData ignores an empty list, so the adapter keeps showing
                        // its previous rows.
                        dataList.clear();
                        dataList.addAll(result);
                        // setData already calls notifyDataSetChanged, so the adapter is refreshed
                        // twice for each update.
                        mAdapter.setData(dataList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }else{
                // Page 1 is never lowered, so pageNo stays at 1 or more.
                if(pageNo>1){
                    pageNo--;
                }
                YSToast.showToast(mContext,znResponseObjectffffffff.getMessage());
            }
        }
    };

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xfff3f3f3,Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams rootLlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLlp);

        RecyclerView rv = new RecyclerView(mContext);
        rv.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,null,0));
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        root.addView(rv);

        mAdapter = new MainListAdapter(mContext);
        rv.setAdapter(mAdapter);

        // The first request goes out while the view is being built, with empty dates because no
        // range has been picked yet.
        getData();
        return root;
    }

    @Override
    protected void initToolBar(View v) {
        TitleBarHolder tbh = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        tbh.mTitle.setText(mContext.getString(R.string.workpreview_title));
        tbh.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        tbh.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        tbh.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // twoDatePopupWindow is assigned only further down, but the click reads the field
                // at tap time, after initToolBar has finished.
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        twoDatePopupWindow = new TwoDatePopupWindow(mContext);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 获取当前年份
        // If the current year is Y, the picker offers years from Y-100 through Y+100.
        twoDatePopupWindow.setRange(year-100, year+100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                // A new range restarts at page 1, so an empty result leaves the list unchanged
                // instead of clearing it.
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                // Clearing resets only the stored dates and sends no request, so the list keeps
                // its rows until the next getData call.
                startDate = "";
                endDate = "";
            }
        });
    }

    /**
     * Sends the search with the current date range and the saved userId and returns nothing; the
     * list is filled only when action0 receives the response.
     */
    private void getData(){
        WorkPreviewListParam param = new WorkPreviewListParam();
        param.setEndTime(endDate);
        param.setBeginTime(startDate);
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        WorkPreviewBiz.getWorkPreviewMenuBySearch(mContext,param);
    }

    public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        ArrayList<WorkPreviewMenuListObject> list;

        public MainListAdapter(Context context) {
            super();
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * A null or empty input leaves the current rows in place, but the view is notified either
         * way.
         */
        public void setData(ArrayList<WorkPreviewMenuListObject> result){
            if(result != null&&result.size()>0){
                list.clear();
                list.addAll(result);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from item_qualitylists and wrapped in the inner ViewHolder, which
            // looks up its six views once per row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the content text is set, from the item's category name; the other five views
            // keep what the layout gives them.
            if(list != null){
                WorkPreviewMenuListObject workPreviewMenuListObject = list.get(position);
                ((ViewHolder) holder).quality_content.setText(workPreviewMenuListObject.getCategoryName());
            }
        }

        @Override
        public int getItemCount() {
            // The count follows list, which changes only through setData.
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
     * Builds a LinearLayout row from a left/right text pair followed by an indented divider, both
     * added once in the constructor.
     */
    public class MainListAdapterViewHolder extends  RecyclerView.ViewHolder {
        private LeftTextRightTextBuilder rowTextBuilder;
        private View view;
        public MainListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            LinearLayout ll = (LinearLayout) view;
            initConvertView(ll);
        }

        public View getView(){
            return view;
        }


        private void initConvertView(LinearLayout ll){
            rowTextBuilder = new LeftTextRightTextBuilder(mContext);
            // Row height is getWR(mContext, 0.1333f), and the horizontal padding uses the same
            // 0.037 ratio as the divider's margins, so the text and the line stay aligned.
            ll.addView(rowTextBuilder
                            .create()
                            .setLabel1TextAndColor("aaaaaaaaa", 0xff666666)
                            .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                            .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                            .setLabel2TextAndColor("432432423", 0xff47a8ef)
                            .build()
            );

            ll.addView(
                    //分割线
                    ui.gLineView(mContext,
                            ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    UIUtils.getWR(mContext, 0.0018f),
                                    new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                            ,0xffcccccc)
            );

        }
    }
}
