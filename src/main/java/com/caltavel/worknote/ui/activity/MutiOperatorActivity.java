/*
 * Lets a reviewer pick several work notes passed in by the launching Intent and then approve,
 * reject or delete them in one request. onCreate drops the current user's own notes from the list
 * and shows the approve/reject bar or the delete bar depending on the type extra. initData then
 * binds the list and wires each button. Approve and reject both PUT a review JSON to the review
 * endpoint, with reject first collecting a reason from InputUnapproveReasionActivity through
 * onActivityResult, while delete asks for confirmation and then POSTs the selected ids. The
 * selected flag on each WorkNoteBean in mData is what the button handlers read, and a completed
 * action posts an OperateEvent on EventBus before closing the screen.
 */
package com.caltavel.worknote.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.RequestApproveJsonBean;
import com.caltavel.worknote.data.bean.RequestMutiDeleteJson;
import com.caltavel.worknote.data.bean.ResponseApproveJsonBean;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.event.OperateEvent;
import com.caltavel.worknote.ui.adapter.MutiSelectRvAdapter;
import com.caltavel.worknote.ui.adapter.NoteItemDecoration;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MutiOperatorActivity extends BaseActivity{
    /**
     * Read once in onCreate from the mutiOperatorType extra, defaulting to -1; only 10 and 20
     * change which action bar is made visible, and the same value is handed to the adapter and
     * echoed in posted events.
     */
    private int mType;
    /**
     * mType=10 为批量审核,mType=20 为批量删除
     *
     */
    private MutiSelectRvAdapter mAdapter;
    /**
     * After onCreate this holds only other users' notes, and every request builder below walks it
     * and keeps the beans whose selected flag is set.
     */
    private ArrayList<WorkNoteBean> mData;
    private Toolbar mToolbar;
    private RecyclerView mMutiSelectRv;
    private LinearLayout operateApprove;
    private LinearLayout operateDelete;
    private LinearLayout approve;
    private LinearLayout unapprove;
    private LinearLayout delete;
    private LinearLayout undelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutioperator);


        // A missing extra yields -1, which matches neither branch below, so neither action bar is
        // switched to visible and the title is not set by them.
        mType = getIntent().getIntExtra("mutiOperatorType", -1);

        // The list must arrive under the data key as a serializable ArrayList of WorkNoteBean; the
        // cast is unchecked.
        mData = (ArrayList<WorkNoteBean>) getIntent().getSerializableExtra("data");

        //删除自己日志
        ArrayList<WorkNoteBean> data = new ArrayList<>();
        // Keeps only notes whose userId differs from the logged-in user, so no batch action can
        // include the user's own notes; for example three incoming notes, one of them the user's
        // own, leave two.
        for (WorkNoteBean bean : mData) {
            if(!bean.getUserId().equals(SysConstant.userId)){
                data.add(bean);
            }
        }
        mData = data;

        // Must run before the visibility switch, addToolbar and initData, because all of them use
        // the view fields it fills in.
        initView();
        if (mType == 10) {
            setupBackToolbar(mToolbar, (TextView) findViewById(R.id.toolbar_title), "批量审核");

            operateApprove.setVisibility(View.VISIBLE);//操作审核

        } else if (mType == 20) {
            setupBackToolbar(mToolbar, (TextView) findViewById(R.id.toolbar_title), "批量删除");
            operateDelete.setVisibility(View.VISIBLE);

        }

        addToolbar();
        initData();
    }

    /**
     * Inflates the select-all and close menu; returning true marks an item as handled, and unknown
     * items return false.
     */
    private void addToolbar() {
        mToolbar.inflateMenu(R.menu.menu_mutioperator);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_muti) {
                    LogUtils.d("全选");
                    // Select-all only ever sets flags to true, so pressing it again keeps every
                    // note selected; there is no deselect-all here.
                    for (WorkNoteBean bean : mData) {
                        bean.setSelected(true);
                        mAdapter.notifyDataSetChanged();
                    }
                    return true;
                } else if (item.getItemId() == R.id.action_close) {
                    LogUtils.d("关闭");
                    onBackPressed();
                    return true;
                }

                return false;

            }
        });
    }

    /**
     * Sets up the list with a linear layout and an item spacing taken from the y2 dimension for
     * two of the four sides, then attaches the click handlers for all four action buttons.
     */
    private void initData() {
        mMutiSelectRv.setLayoutManager(new LinearLayoutManager(this));
        mMutiSelectRv.addItemDecoration(
                new NoteItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.y2),
                        this.getResources().getDimensionPixelSize(R.dimen.y2),
                        0, 0));
        mAdapter = new MutiSelectRvAdapter(getLayoutInflater(), mType, "");
        mAdapter.setData(mData);
        mMutiSelectRv.setAdapter(mAdapter);


        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the response callback can compare its size with the server's
                // failure list in showMessage.
                final List<RequestApproveJsonBean.DailyLogsBean> requestList = new ArrayList<>();
                for (WorkNoteBean bean : mData) {
                    if(bean.isSelected()){
                        // Each selected note becomes one review entry carrying the reviewer's id,
                        // name and avatar, the status value 2 and a fixed text saying there is no
                        // rejection reason.
                        requestList.add(new RequestApproveJsonBean.DailyLogsBean(bean.getId(), SysConstant.userId,SysConstant.userName, SysConstant.userHeadIcon,2,"无驳回信息"));
                    }
                }

                // Nothing selected means no request, no progress dialog and no event.
                if(requestList.size()<=0){
                    ToastUtils.show(MutiOperatorActivity.this,"你还未选择日志");
                    return;
                }
                String data = new Gson().toJson(new RequestApproveJsonBean(requestList));
                LogUtils.d(data);
                showProgress();
                // The token header comes from accessToken() at click time, and the body is the
                // Gson JSON of all entries in one PUT.
                OkHttpUtils.put()
                        .addHeader("token", SysConstant.TokenI.accessToken())
                        .addHeader("os", SysConstant.os)
                        .addHeader("x-app-key","YOUR_APP_KEY")
                        .url(HttpConstant.TEST_SERVER + "/dailylog/review")
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),data))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:" + e.toString());
                        hideProgress();
                        ToastUtils.show(MutiOperatorActivity.this, "请检查手机网络链接");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:loadData:" + response);
                        hideProgress();
                        // The whole body is mapped with Gson; the code field decides success
                        // before any data is read.
                        ResponseApproveJsonBean responseBean = new Gson().fromJson(response, ResponseApproveJsonBean.class);

                        if (responseBean.getCode() != HttpConstant.HTTP_CODE_SUCCESS) {
                            ToastUtils.show(MutiOperatorActivity.this, "审核失败");
                            return;
                        }

                        // A success code with no data returns quietly: the progress is already
                        // hidden, but no toast, event or finish follows, so the screen stays open.
                        if (responseBean.getData() == null) {
                            return;
                        }
                        List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata = responseBean.getData().getFaildata();
                        // A non-empty faildata means some notes were not reviewed; showMessage
                        // reports that and still posts the event and closes.
                        if(faildata.size()>=1){
                            showMessage(faildata,requestList,OperateEvent.Event.APPROVE_MUTI);
                        }else {
                            ToastUtils.show(MutiOperatorActivity.this, "审批成功");
                            // The trailing 10 matches the approve type, so listeners see the same
                            // code whether all or only some notes succeeded.
                            EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.APPROVE_MUTI,"",10));
                            finish();
                        }
                    }
                });


            }
        });

        unapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MutiOperatorActivity.this, InputUnapproveReasionActivity.class);
                // Request code 100 is passed, but onActivityResult decides only on the result
                // code.
                startActivityForResult(intent, 100);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the confirm button's listener can pass the same ids to deleMutiRequest.
                final List<String> noteIds = new ArrayList<>();
                for (WorkNoteBean bean :
                        mData) {
                    if (bean.isSelected()) {
                        noteIds.add(bean.getId());
                    }

                }

                if(noteIds.size()<=0){
                    ToastUtils.show(MutiOperatorActivity.this,"你还未选择日志");
                    return;
                }

                // The dialog cannot be dismissed by back or outside touch, so the user must pick
                // cancel, which does nothing else, or delete, which sends the request.
                AlertDialog alertDialog = new AlertDialog.Builder(MutiOperatorActivity.this)
                        .setTitle("提示!")
                        .setMessage("确定删除日志？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleMutiRequest(noteIds);
                            }
                        })
                        .setCancelable(false).create();
                alertDialog.show();
            }
        });

        undelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without any request or event, so the calling screen is not told to
                // refresh.
                finish();
            }
        });
    }

    private void showMessageDelMuti(List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata,List<String> noteIds, OperateEvent.Event eventType) {

        if(noteIds.size() == faildata.size()){
            ToastUtils.show(MutiOperatorActivity.this, "所选日志已被别人删除");
        }else {
            ToastUtils.show(this, "删除成功，其中" + faildata.size() + "条日志已被其他管理员审核过");
        }

        EventBus.getDefault().post(new OperateEvent(eventType,"",20));
        finish();

    }
    /**
     * Shared by approve and reject; with five notes sent and two failed it shows the partial
     * message with the count 2, and only when every sent note failed does it show the all-taken
     * message. Either way it posts eventType with code 10 and finishes.
     */
    private void showMessage(final List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata,final List<RequestApproveJsonBean.DailyLogsBean> requestList, final OperateEvent.Event eventType) {

        if(requestList.size() == faildata.size()){
            ToastUtils.show(MutiOperatorActivity.this, "所选日志已被别人审核");
        }else {
            ToastUtils.show(this, "审核成功，其中" + faildata.size() + "条日志已被其他管理员审核过");
        }

        EventBus.getDefault().post(new OperateEvent(eventType,"",10));
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only result code 200 from the reason screen starts a reject; any other result, such as
        // backing out with RESULT_CANCELED, just falls through to the superclass call.
        if (resultCode == 200) {//填写驳回原因界面跳转过来的
            String reasion = data.getStringExtra("reason");
            final List<RequestApproveJsonBean.DailyLogsBean> requestList = new ArrayList<>();
            for (WorkNoteBean bean : mData) {
                if(bean.isSelected()){
                    // Same entry shape as approve, but with status value 3 and the typed reason in
                    // place of the fixed text.
                    requestList.add(new RequestApproveJsonBean.DailyLogsBean(bean.getId(), SysConstant.userId,SysConstant.userName, SysConstant.userHeadIcon,3,reasion));

                }
            }
            // Selection is read again here, after the reason screen returns, so an empty selection
            // is caught only now, after the reason was typed.
            if(requestList.size()<=0){
                ToastUtils.show(this,"你还未选择日志");
                return;
            }

            String dataJson = new Gson().toJson(new RequestApproveJsonBean(requestList));
            LogUtils.d(dataJson);
            showProgress();
            OkHttpUtils.put()
                    .addHeader("token", SysConstant.TokenI.accessToken())
                    .addHeader("os", SysConstant.os)
                    .addHeader("x-app-key","YOUR_APP_KEY")
                    .url(HttpConstant.TEST_SERVER + "/dailylog/review")
                    .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.d("id:" + id);
                    LogUtils.d("onError:" + e.toString());
                    hideProgress();
                    ToastUtils.show(MutiOperatorActivity.this, "请检查手机网络链接");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.d("id:" + id);
                    LogUtils.d("onResponse:loadData:" + response);
                    hideProgress();
                    ResponseApproveJsonBean responseBean = new Gson().fromJson(response, ResponseApproveJsonBean.class);

                    // A code other than success ends with a failure toast and the screen stays
                    // open for another try.
                    if (responseBean.getCode() != HttpConstant.HTTP_CODE_SUCCESS) {
                        ToastUtils.show(MutiOperatorActivity.this, "驳回发送失败");
                        return;
                    }

                    if (responseBean.getData() == null) {
                        return;
                    }
                    List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata = responseBean.getData().getFaildata();
                    // As with approve, partial failures go through showMessage, here tagged as a
                    // batch reject.
                    if(faildata.size()>=1){
                        showMessage(faildata,requestList,OperateEvent.Event.UNAPPROVE_MUTI);
                    }else {
                        ToastUtils.show(MutiOperatorActivity.this, "驳回已成功发送");
                        EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.UNAPPROVE_MUTI,"",10));
                        finish();
                    }
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends all selected ids in one JSON POST and closes the screen only when the server reports
     * success with a non-zero data count.
     */
    private void deleMutiRequest(final List<String> noteIds) {
        String data = new Gson().toJson(new RequestMutiDeleteJson(noteIds));
        LogUtils.d(data);
        showProgress();
        OkHttpUtils.postString()
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key","YOUR_APP_KEY")
                .url(HttpConstant.TEST_SERVER + "/dailylog/list")
                .content(data)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:" + e.toString());
                        hideProgress();

                        ToastUtils.show(MutiOperatorActivity.this, "请检查手机网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:" + response);
                        hideProgress();

                        try {
                            // The response is parsed three times; data must be an integer, and any
                            // missing or mistyped field throws into the catch below.
                            int code = new JSONObject(response).getInt("code");
                            String msg = new JSONObject(response).getString("msg");
                            int deletedLogs = new JSONObject(response).getInt("data");


                            // Both conditions are needed: a success code with data 0 still shows
                            // the retry toast, and a non-success code fails whatever data holds.
                            if (deletedLogs != 0 && code == HttpConstant.HTTP_CODE_SUCCESS) {
                                ToastUtils.show(MutiOperatorActivity.this, "删除成功");
                                EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.DELETE_MUTI,"",20));
                                finish();
                            } else {
                                ToastUtils.show(MutiOperatorActivity.this, "删除失败，请重试");
                            }

                        } catch (JSONException e) {
                            // The progress is already hidden here, but no toast is shown, so the
                            // user gets no feedback and the screen stays open.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Fills every view field used by onCreate, addToolbar and initData; it depends on
     * setContentView having already loaded activity_mutioperator.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mMutiSelectRv = (RecyclerView) findViewById(R.id.muti_select_rv);
        mMutiSelectRv = (RecyclerView) findViewById(R.id.muti_select_rv);

        operateApprove = (LinearLayout) findViewById(R.id.operate_approve);
        operateDelete = (LinearLayout) findViewById(R.id.operate_delete);
        approve = (LinearLayout) findViewById(R.id.approve);
        unapprove = (LinearLayout) findViewById(R.id.unapprove);
        delete = (LinearLayout) findViewById(R.id.delete);
        undelete = (LinearLayout) findViewById(R.id.undelete);


    }
}
