/*
 * Shows the details of one work-log entry and lets the current user act on it: approve or reject
 * it, delete it, like it or comment on it. The entry arrives as a serialized WorkNoteBean extra,
 * and an int list type chooses which of these actions and panels initData turns on. Each action
 * sends a JSON request with OkHttpUtils, then reports the result to other screens as an
 * OperateEvent on EventBus; review and delete close the screen when they succeed. Like and comment
 * results are added to the shared workNoteBean, so the counts and the comment list on screen stay
 * in step with it. A rejection reason is collected by a separate activity and sent from
 * onActivityResult.
 */
package com.caltavel.worknote.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.RequestApproveJsonBean;
import com.caltavel.worknote.data.bean.RequestDoCommentBean;
import com.caltavel.worknote.data.bean.RequestDoLikeBean;
import com.caltavel.worknote.data.bean.RequestMutiDeleteJson;
import com.caltavel.worknote.data.bean.ResponseApproveJsonBean;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.event.OperateEvent;
import com.caltavel.worknote.ui.adapter.CommentsAdapter;
import com.caltavel.worknote.uitls.DateFormateUtil;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.SharedPUtils;
import com.caltavel.worknote.uitls.StrUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.CustomPopupWindow;
import com.caltavel.worknote.widget.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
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

/**
 * 日志详情
 */

public class NoteDetailActivity extends BaseActivity {

    private RecyclerView commentRv;
    private ImageView mDoComment;
    private TextView mCommentCnt;
    private TextView mLikeCnt;
    private ImageView mDoLike;
    /**
     * Created only in the list type 20 branch of initData, so it stays null for every other list
     * type; the comment callback is the only other user and exists only in that branch.
     */
    private CommentsAdapter mCommentsAdapter;//评论适配器
    private Toolbar mToolbar;
    private LinearLayout mOperateApprove;
    private LinearLayout mUnapprove;
    private LinearLayout mApprove;
    private LinearLayout mOperateDelete;
    private LinearLayout mDelete;
    private ImageView mHeadIcon;
    private TextView mName;
    private TextView mTime;
    private NineGridView mNinegrid;
    private TextView mNoteType;
    private TextView mContent;
    /**
     * Read from the "listType" extra. 10 adds review buttons, 20 adds delete, like and comments,
     * 30 adds the rejection panel; 0, the default, or any other value shows only the common
     * header, content and photos.
     */
    private int mListType;
    /**
     * Shared by every branch and callback: the like and comment callbacks append to its favours
     * and comments lists, and events are built from its id and those lists.
     */
    private WorkNoteBean workNoteBean;//每条日志的详情信息
    private TextView mNotedSetupType;
    private LinearLayout mSocialLl;
    private LinearLayout mSocialLl2;
    private LinearLayout mUnapproveReasonLl;
    private ImageView mLeadHead;
    private TextView unapprove_person_name;
    private TextView mHandleContent;
    private TextView mHandleTime;
    private TextView notedCommunityName;
    private TextView community;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because every findViewById call there reads from
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        Intent intent = getIntent();
        // Precondition: the launching Intent must carry a Serializable WorkNoteBean under
        // "workNote"; initData dereferences it straight away without a null check.
        workNoteBean = (WorkNoteBean) getIntent().getSerializableExtra("workNote");
        mListType = intent.getIntExtra("listType",0);
        // initView must run first, because initData writes into the view fields that initView
        // fills.
        initView();
        initData();
        // Runs after initData and uses the toolbar that initView looked up, giving it a back
        // action and the title.
        setupBackToolbar(mToolbar,((TextView)findViewById(R.id.toolbar_title)),"日志详情");
    }

    /**
     * Only looks up views and stores them in fields; it reads no data, and the locals it creates
     * are not kept after it returns.
     */
    private void initView() {
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        mOperateApprove = ((LinearLayout) findViewById(R.id.operate_approve));//审核按钮父布局
        mUnapprove = ((LinearLayout) findViewById(R.id.unapprove));//驳回按钮
        mApprove = ((LinearLayout) findViewById(R.id.approve));//审批按钮
        mOperateDelete = ((LinearLayout) findViewById(R.id.operate_delete));//删除按钮父布局
        mDelete = ((LinearLayout) findViewById(R.id.delete));//删除按钮
        mHeadIcon = ((ImageView) findViewById(R.id.head_icon));//头像
        // Making the avatar focusable in touch mode and asking for focus places the screen's first
        // focus on it instead of on another focusable view.
        mHeadIcon.setFocusable(true);
        mHeadIcon.setFocusableInTouchMode(true);
        mHeadIcon.requestFocus();
        mName = ((TextView) findViewById(R.id.name));//姓名
        mTime = ((TextView) findViewById(R.id.time));//时间
        mContent = ((TextView) findViewById(R.id.content));//内容
        mNoteType = ((TextView) findViewById(R.id.note_type));//月志类型（计划、随机）
        mNinegrid = ((NineGridView) findViewById(R.id.ninegrid));
        RelativeLayout mNotedWorkType = ((RelativeLayout) findViewById(R.id.note_setup));//日志界面
        TextView mNotedSetupName = ((TextView) findViewById(R.id.note_setup_name));
        mNotedSetupType = ((TextView) findViewById(R.id.noted_setup_type));
        RelativeLayout mOrderWorkType = ((RelativeLayout) findViewById(R.id.order_setup));//审批界面
        TextView mOrderSetupName = ((TextView) findViewById(R.id.order_setup_name));
        TextView mOrderSetupType = ((TextView) findViewById(R.id.order_setup_type));
        // This panel starts hidden and is shown only in the list type 30 branch of initData.
        mUnapproveReasonLl = ((LinearLayout) findViewById(R.id.unapprove_reason_ll));//驳回的领导头像、姓名、原因、时间布局
        mLeadHead = ((ImageView) findViewById(R.id.lead_head));//驳回该日志的领导头像
        unapprove_person_name = ((TextView) findViewById(R.id.unapprove_person_name));//驳回该日志的领导姓名
        mHandleContent = ((TextView) findViewById(R.id.reason_content));//驳回该日志的原因
        mHandleTime = ((TextView) findViewById(R.id.handle_time));//驳回的时间
        mSocialLl = ((LinearLayout) findViewById(R.id.social_ll));//点赞、评论布局
        mDoLike = ((ImageView) findViewById(R.id.do_like));
        mLikeCnt = ((TextView) findViewById(R.id.like_cnt));
        mDoComment = ((ImageView) findViewById(R.id.do_comment));
        mCommentCnt = ((TextView) findViewById(R.id.comment_cnt));
        // Wraps the comment list; initData shows or hides it from the comment count, and a first
        // successful comment shows it again.
        mSocialLl2 = ((LinearLayout) findViewById(R.id.social_ll2));//评论列表展示与否布局
        LinearLayout mCommentsLl = ((LinearLayout) findViewById(R.id.comments_ll));//评论列表展示布局
        commentRv = ((RecyclerView) findViewById(R.id.comment_rv));
        notedCommunityName = ((TextView) findViewById(R.id.noted_community_type));
        community = ((TextView) findViewById(R.id.community));
    }

    /**
     * Fills in the shared header, content, log type and photos for every list type, and switches
     * on mListType for the actions and panels specific to each. Every click listener made here
     * reads workNoteBean when it fires, not when it is created.
     */
    private void initData() {
        // The user name passes through StrUtils.stringEllipsis with SysConstant.LIMITE_NAME_LENGTH
        // before it is shown; the community label at 162 does the same with its own limit.
        mName.setText(StrUtils.stringEllipsis(workNoteBean.getUserName(),SysConstant.LIMITE_NAME_LENGTH));
        // Circle-cropped avatar, with the default head icon both while loading and when loading
        // fails, loaded at high priority and cached on disk in every form Glide supports.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.default_head_icon)
                .error(R.mipmap.default_head_icon)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(workNoteBean.getEmployerLogo()).apply(options).into(mHeadIcon);
        // A creation date of 0 means no timestamp, so the time label is left empty instead of
        // formatting the value 0 as a date.
        if (workNoteBean.getCreationDate() == 0){
            mTime.setText("");
        }else {
            mTime.setText(DateFormateUtil.getStringDate(workNoteBean.getCreationDate()));
        }
        mContent.setText("                       " + workNoteBean.getDisplayContent());//日志内容
        notedCommunityName.setText(StrUtils.stringEllipsis(workNoteBean.getCommunityName(),SysConstant.LIMITE_COMMUNITY_NAME_LENGTH));
        // The same community name is also shown here in full, without the length limit used for
        // the label above.
        community.setText(workNoteBean.getCommunityName());
        // Log type 1 and 2 each set a label, a coloured background and the setup-type text; any
        // other value, for example 0, falls into the gray "unknown type" style with an error text.
        if (workNoteBean.getDailylogType() == 1){
            mNoteType.setText("计划工作日志");
            mNoteType.setBackgroundResource(R.drawable.shape_notetype_blue);
            mNotedSetupType.setText("计划工作日志");
        }else if (workNoteBean.getDailylogType() == 2){
            mNoteType.setText("随机工作日志");
            mNoteType.setBackgroundResource(R.drawable.shape_notetype_green);
            mNotedSetupType.setText("随机工作日志");
        }else {
            mNoteType.setText("未知日志类型");
            mNotedSetupType.setText("数据错误（未知工作类型）");
            mNoteType.setBackgroundResource(R.drawable.shape_notetype_gray);
        }
        // Only the cases 10, 20 and 30 add anything; default leaves the screen showing just the
        // common parts.
        switch (mListType){
            case 10:
                //待审批日志详情
                if (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_CHECK) == 1 &&
                        !workNoteBean.getUserId().equals(SysConstant.userId)){
                    // Review buttons appear only when the stored check-permission flag equals 1
                    // and the author is not the logged-in user, so nobody can review their own
                    // log. getUserId must not be null, because equals is called on it.
                    mOperateApprove.setVisibility(View.VISIBLE);
                    // Approving sends right away with no confirmation; rejecting (235) first
                    // collects a reason in another screen.
                    mApprove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The review endpoint takes a list of entries; here it holds exactly
                            // one, with state 2 and a fixed text as its reason. The reject path
                            // builds the same shape with state 3 and the reason the user typed.
                            List<RequestApproveJsonBean.DailyLogsBean> currentList = new ArrayList<>();
                            currentList.add(new RequestApproveJsonBean.DailyLogsBean(workNoteBean.getId(),SysConstant.userId,
                                    SysConstant.userName,SysConstant.userHeadIcon, 2,"无驳回信息"));
                            RequestApproveJsonBean requestApproveJsonBean = new RequestApproveJsonBean(currentList);
                            String json = new Gson().toJson(requestApproveJsonBean);
                            LogUtils.d(json);
                            showProgress();
                            // A PUT with a JSON body, carrying the token, os and x-app-key headers
                            // used by every request in this class.
                            OkHttpUtils.put()
                                    .addHeader("token", SysConstant.TokenI.accessToken())
                                    .addHeader("os", SysConstant.os)
                                    .addHeader("x-app-key", "YOUR_APP_KEY")
                                    .url(HttpConstant.TEST_SERVER + "/dailylog/review")
                                    .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtils.d("id:" + id);
                                            LogUtils.d("onError:" + e.toString());
                                            // Each callback hides the progress dialog first, so it
                                            // goes away on every outcome, including the early
                                            // return at 218.
                                            hideProgress();
                                            ToastUtils.show(NoteDetailActivity.this,"请检查手机网络链接");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.d("id:" + id);
                                            LogUtils.d("onResponse:" + response);
                                            hideProgress();
                                            // Parsed with Gson into ResponseApproveJsonBean; a
                                            // body that does not parse throws here, since nothing
                                            // catches it.
                                            ResponseApproveJsonBean responseBean = new Gson().fromJson(response, ResponseApproveJsonBean.class);
                                            if (responseBean.getCode() == HttpConstant.HTTP_CODE_SUCCESS) {
                                                // With a success code but no data, the screen only
                                                // logs and stays open, and no event is posted.
                                                if (responseBean.getData() == null){
                                                    LogUtils.d("responseBean.getData() == null");
                                                    return;
                                                }
                                                List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata = responseBean.getData().getFaildata();
                                                // Any entry in faildata means the review did not
                                                // apply; showMessage reads only the first entry,
                                                // which fits the single-entry request. An empty list
                                                // means success.
                                                if (faildata.size() >= 1){
                                                    showMessage(faildata, OperateEvent.Event.APPROVE_ONE);
                                                }else {
                                                    ToastUtils.show(NoteDetailActivity.this, "审批完成");
                                                    // postSticky keeps the event on EventBus, so a
                                                    // subscriber that registers after this screen
                                                    // finishes still receives it, for example when the
                                                    // list screen comes back.
                                                    EventBus.getDefault().postSticky(new OperateEvent(OperateEvent.Event.APPROVE_ONE,workNoteBean.getId(),mListType));
                                                    finish();
                                                }
                                            } else {
                                                // Any other response code shows a failure toast and
                                                // leaves the screen open, so the user can try again.
                                                ToastUtils.show(NoteDetailActivity.this, "审核失败");
                                            }
                                        }
                                    });
                        }
                    });
                    mUnapprove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(NoteDetailActivity.this, InputUnapproveReasionActivity.class);
                            // The reason screen is started with request code 100, but
                            // onActivityResult checks only for result code 200 and reads the
                            // "reason" extra.
                            startActivityForResult(intent, 100);
                        }
                    });
                }else {
                    SharedPUtils.instance(this).getIntConfig("permission");
                }
                break;
            case 30:
                //驳回日志详情
                mUnapproveReasonLl.setVisibility(View.VISIBLE);
                // The rejection panel is filled from the checker fields of the bean: name, reject
                // text, check time and, below, the checker's avatar.
                unapprove_person_name.setText(workNoteBean.getCheckerName() + " 驳回了工作日志");
                mHandleContent.setText(workNoteBean.getCheckerName() + " 驳回了工作日志:" + workNoteBean.getRejectContent());
                mHandleTime.setText(DateFormateUtil.getStringDate(workNoteBean.getCheckeTime()));
                RequestOptions options1 = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.default_head_icon)
                        .error(R.mipmap.default_head_icon)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Uses the same circle-crop Glide options as the author's avatar in the header.
                Glide.with(this).load(workNoteBean.getCheckeLogo()).apply(options1).into(mLeadHead);
                break;
            case 20:
                //通过日志详情
                if (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_DELETE) == 1 &&
                        !workNoteBean.getUserId().equals(SysConstant.userId)){
                    // Delete follows the same gate as review: the delete-permission flag must
                    // equal 1 and the author must not be the current user.
                    mOperateDelete.setVisibility(View.VISIBLE);
                    mDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // setCancelable(false) stops the back key and outside taps from
                            // closing the dialog, so only one of the two buttons can close it;
                            // "取消" only closes it, and "删除" runs deleteNote.
                            AlertDialog alertDialog = new AlertDialog.Builder(NoteDetailActivity.this)
                                    .setTitle("提示!")
                                    .setMessage("确定删除本条日志？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            deleteNote();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                            alertDialog.show();
                        }
                    });
                }
                // The like and comment bar is shown in every approved-log view, whether or not the
                // delete button is.
                mSocialLl.setVisibility(View.VISIBLE);//点赞评论布局展示
                // Shown here but set again at 426 from the comment count, so an entry with no
                // comments starts with this panel hidden.
                mSocialLl2.setVisibility(View.VISIBLE);//点赞评论列表布局可能会开始不展示

                // The like count is the size of the bean's favours list; getFavours must not be
                // null, and the like callback raises it by one on success.
                mLikeCnt.setText("" +workNoteBean.getFavours().size());//点赞总数
                //点赞
                mDoLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The body carries the log id and the current user's id and name; no
                        // progress dialog is shown for a like.
                        RequestDoLikeBean requestBean = new RequestDoLikeBean(workNoteBean.getId(), SysConstant.userId, SysConstant.userName);
                        String doLikeJson = new Gson().toJson(requestBean);
                        LogUtils.d("点赞请求参数:" + doLikeJson);
                        OkHttpUtils.postString()
                                .addHeader("token", SysConstant.TokenI.accessToken())
                                .addHeader("os", SysConstant.os)
                                .addHeader("x-app-key", "YOUR_APP_KEY")
                                .url(HttpConstant.TEST_SERVER + "/dailylog/favour")
                                .content(doLikeJson)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtils.d("id:" + id);
                                        LogUtils.d("onError:" + e.toString());
                                        ToastUtils.show(NoteDetailActivity.this,"请查检查手机网络");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.d("id:" + id);
                                        LogUtils.d("onResponse:" + "loadData:" + response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // Response codes are matched in order: the repeat-like
                                            // code shows "already liked", success checks
                                            // data.result, and any other code is only logged.
                                            if (jsonObject.getInt("code") == HttpConstant.HTTP_CODE_REPEAT_DOLIKE){
                                                LogUtils.d("重复点赞");
                                                ToastUtils.show(NoteDetailActivity.this,"你已点赞！");
                                            }else if (jsonObject.getInt("code") == HttpConstant.HTTP_CODE_SUCCESS){
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                int result = data.getInt("result");
                                                // Only result 0 counts as a new like; for example,
                                                // with 3 favours one is added locally and the label
                                                // shows 4, without reloading from the server.
                                                if (result == 0){
                                                    ToastUtils.show(NoteDetailActivity.this,"赞+1");

                                                    // The local favour list is changed in place, and the
                                                    // same list goes into the event, so listeners
                                                    // receive the updated favours; post is not sticky
                                                    // and reaches only subscribers registered at this
                                                    // moment.
                                                    workNoteBean.getFavours().add(new WorkNoteBean.FavoursBean(SysConstant.userId,SysConstant.userName));
                                                    mLikeCnt.setText("" + workNoteBean.getFavours().size());

                                                    //点赞成功，更新成功
                                                    EventBus.getDefault().post(
                                                            new OperateEvent(1,OperateEvent.Event.DOLIKE,workNoteBean.getId(),mListType,workNoteBean.getFavours()));
                                                }else {
                                                    // A success code with a non-zero result is treated
                                                    // as a failed like, and the count stays unchanged.
                                                    ToastUtils.show(NoteDetailActivity.this,"点赞失败");
                                                }
                                            }else {
                                                LogUtils.d("其它错误");
                                            }
                                        } catch (JSONException e) {
                                            // Bodies that are not JSON, or that lack a "code",
                                            // "data" or "result" key, land here; they are only
                                            // printed, and the user sees nothing.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });

                // Same pattern as the like count: the label shows the size of the bean's comments
                // list.
                mCommentCnt.setText(""+ workNoteBean.getComments().size());//评论总数
                //评论
                mDoComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup and EditText are inflated on each tap of the comment icon,
                        // so text typed in an earlier popup is not carried over.
                        View popupView = View.inflate(NoteDetailActivity.this, R.layout.popup_comment, null);
                        EditText et = ((EditText) popupView.findViewById(R.id.et_comment));
                        TextView submit = ((TextView) popupView.findViewById(R.id.btn_submit_comment));

                        final CustomPopupWindow cummentPopupWindow = new CustomPopupWindow(popupView);
                        // The popup is anchored to the comment icon and placed at the bottom of
                        // the window, with no offset.
                        cummentPopupWindow.showAtLocation(mDoComment, Gravity.BOTTOM, 0, 0);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty input stops the request with a prompt and keeps the
                                // popup open.
                                if (TextUtils.isEmpty(et.getText())) {
                                    ToastUtils.show(NoteDetailActivity.this,"请输入评论");
                                    return;
                                }
                                // The two trailing empty strings and the typed text complete the
                                // body, with the log id and the current user as author.
                                RequestDoCommentBean requestBean = new RequestDoCommentBean(workNoteBean.getId(), SysConstant.userId, SysConstant.userName, et.getText().toString(), "", "");
                                String docommentJson = new Gson().toJson(requestBean);
                                LogUtils.d("评论请求参数:" + docommentJson);
                                // The progress dialog covers the comment request; both callbacks
                                // hide it before anything else.
                                showProgress();
                                OkHttpUtils.postString()
                                        .addHeader("token", SysConstant.TokenI.accessToken())
                                        .addHeader("os", SysConstant.os)
                                        .addHeader("x-app-key", "YOUR_APP_KEY")
                                        .url(HttpConstant.TEST_SERVER + "/dailylog/comment")
                                        .content(docommentJson)
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                LogUtils.d("id:" + id);
                                                LogUtils.d("onError:" + e.toString());
                                                hideProgress();
                                                ToastUtils.show(NoteDetailActivity.this,"请查检查手机网络");
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                LogUtils.d("id:" + id);
                                                LogUtils.d("onResponse:" + response);
                                                hideProgress();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // Success needs both the success code and a "data"
                                                    // value of exactly 0; any other data value shows a
                                                    // submit failure, and any other code shows the
                                                    // server's code and msg.
                                                    if (jsonObject.getInt("code") == HttpConstant.HTTP_CODE_SUCCESS){
                                                        if (jsonObject.getInt("data") == 0){
                                                            ToastUtils.show(NoteDetailActivity.this,"发表评论成功");
                                                            // The comment is added locally with the current time
                                                            // instead of being reloaded; the same EditText is
                                                            // read again here, so its text at reply time is what
                                                            // is stored.
                                                            workNoteBean.getComments().add(new WorkNoteBean.CommentsBean("",et.getText().toString(),SysConstant.userId,SysConstant.userName,null,null,System.currentTimeMillis()));
                                                            cummentPopupWindow.dismiss();
                                                            mCommentCnt.setText(""+ workNoteBean.getComments().size());
                                                            // mCommentsAdapter is always set by the time this
                                                            // runs, because it is created at 425 in the same
                                                            // branch that sets up this listener, before any tap
                                                            // can happen. The adapter was given
                                                            // workNoteBean.getComments() when it was created.
                                                            mCommentsAdapter.notifyDataSetChanged();
                                                            // The comment panel may have been hidden at 429 when
                                                            // the entry had no comments, so the first comment
                                                            // has to show it again.
                                                            mSocialLl2.setVisibility(View.VISIBLE);//第一次更新评论需要显示评论总布局

                                                            //评论成功，更新成功
                                                            EventBus.getDefault().post(
                                                                    new OperateEvent(OperateEvent.Event.DOCOMMENT,workNoteBean.getId(),mListType,workNoteBean.getComments()));
                                                        }else {
                                                            ToastUtils.show(NoteDetailActivity.this,"提交评论失败");
                                                        }
                                                    }else {
                                                        // Shows the server's code and msg; a body without
                                                        // "msg" throws instead and is only printed at 416.
                                                        ToastUtils.show(NoteDetailActivity.this,"服务器错误:code:" + jsonObject.getInt("code") + "|msg:" + jsonObject.getString("msg"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
                // FullyLinearLayoutManager is used for the comment list in place of the standard
                // LinearLayoutManager.
                commentRv.setLayoutManager(new FullyLinearLayoutManager(this));
                // Built from the bean's own comments list and the bean itself; the comment
                // callback above adds to that same list before calling notifyDataSetChanged.
                mCommentsAdapter = new CommentsAdapter(this,workNoteBean.getComments(),workNoteBean);
                // For example, 0 comments hides the panel and 2 comments shows it, overriding the
                // VISIBLE set at 290.
                if (workNoteBean.getComments().size() > 0){
                    mSocialLl2.setVisibility(View.VISIBLE);
                }else {
                    mSocialLl2.setVisibility(View.GONE);
                }
                // The adapter is handed the comment-count label, so it can update the count
                // itself.
                mCommentsAdapter.setUpdatedView(mCommentCnt);
                commentRv.setAdapter(mCommentsAdapter);

                break;
            default:
                break;
        }
        //日志图片
        List<ImageInfo> imageInfoList = new ArrayList<>();
        // Every photo URL is used both as the full-size and the thumbnail image; getPhotos must
        // not be null, and an empty list gives an empty grid.
        for (WorkNoteBean.PhotosBean photosBean : workNoteBean.getPhotos()) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = photosBean.getUrl();
            imageInfo.thumbnailUrl = photosBean.getUrl();
            imageInfoList.add(imageInfo);
        }
        // Only a single image gets the custom 1.2 ratio; two or more keep the grid's default
        // layout.
        if (imageInfoList.size() == 1){
            LogUtils.d("一张图");
            mNinegrid.setSingleImageRatio(1.2f);
        }
        // NineGridViewClickAdapter is the grid adapter whose images open the library's preview
        // when tapped.
        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(this, imageInfoList);
        mNinegrid.setAdapter(nineGridViewClickAdapter);
    }

    /**
     * Reports why a review did not apply, going by the first failure entry only, and always closes
     * the screen. The event type passed in lets approve and reject share this handling.
     */
    private void showMessage(List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata, OperateEvent.Event operateEvent) {
        ResponseApproveJsonBean.DataBean.FaildataBean faildataBean = faildata.get(0);
        // Check states 2 and 3 both mean someone else already reviewed the log: the same toast
        // appears, and a sticky event still tells the list to update. Any other state asks the
        // user to refresh the list, and no event is posted.
        if (faildataBean.getCheckState() == 2){
            ToastUtils.show(this, "该条日志已被别人审核");
            EventBus.getDefault().postSticky(new OperateEvent(operateEvent,workNoteBean.getId(),mListType));
        }else if (faildataBean.getCheckState() == 3){
            ToastUtils.show(this, "该条日志已被别人审核");
            EventBus.getDefault().postSticky(new OperateEvent(operateEvent,workNoteBean.getId(),mListType));
        }else {
            //其它错误
            ToastUtils.show(this, "异常数据，请刷新日志列表");
        }
        // Called on every path, so the screen closes even for the "abnormal data" case.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from the reason screen starts a rejection; any other result,
        // including a back press, sends nothing, and requestCode is not checked.
        if (resultCode == 200){
            // The reason is read from the "reason" extra; data must not be null when the result
            // code is 200.
            String unapproveReason = data.getStringExtra("reason");

            List<RequestApproveJsonBean.DailyLogsBean> currentList = new ArrayList<>();
            // Same single-entry review request as approval, but with state 3 and the typed reason,
            // sent to the same review endpoint with PUT.
            currentList.add(new RequestApproveJsonBean.DailyLogsBean(workNoteBean.getId(),SysConstant.userId,SysConstant.userName,SysConstant.userHeadIcon, 3,unapproveReason));
            RequestApproveJsonBean requestApproveJsonBean = new RequestApproveJsonBean(currentList);
            String json = new Gson().toJson(requestApproveJsonBean);
            LogUtils.d(json);
            showProgress();
            OkHttpUtils.put()
                    .addHeader("token", SysConstant.TokenI.accessToken())
                    .addHeader("os", SysConstant.os)
                    .addHeader("x-app-key", "YOUR_APP_KEY")
                    .url(HttpConstant.TEST_SERVER + "/dailylog/review")
                    .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("id:" + id);
                            LogUtils.d("onError:" + e.toString());
                            hideProgress();
                            ToastUtils.show(NoteDetailActivity.this,"请检查手机网络链接");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.d("id:" + id);
                            LogUtils.d("onResponse:" + "loadData:" + response);
                            hideProgress();
                            // The response is handled like approval: no data logs and stays open,
                            // a failure entry goes to showMessage with UNAPPROVE_ONE, and an empty
                            // faildata posts a sticky UNAPPROVE_ONE event.
                            ResponseApproveJsonBean responseBean = new Gson().fromJson(response, ResponseApproveJsonBean.class);
                            if (responseBean.getCode() == HttpConstant.HTTP_CODE_SUCCESS) {
                                if (responseBean.getData() == null){
                                    LogUtils.d("responseBean.getData() == null");
                                    return;
                                }
                                List<ResponseApproveJsonBean.DataBean.FaildataBean> faildata = responseBean.getData().getFaildata();
                                if (faildata.size() >= 1){
                                    //该条日志已被审核，responseBean.getData()只有一条，若有则faildata只有一条
                                    showMessage(faildata, OperateEvent.Event.UNAPPROVE_ONE);
                                    // showMessage has already called finish on this path before
                                    // this line runs.
                                    finish();
                                }else {
                                    ToastUtils.show(NoteDetailActivity.this, "驳回已成功发送");
                                    //驳回发送成功,请求改变状态
                                    EventBus.getDefault().postSticky(new OperateEvent(OperateEvent.Event.UNAPPROVE_ONE,workNoteBean.getId(),mListType));
                                    finish();
                                }
                            } else {
                                // A non-success code keeps the screen open, and the typed reason
                                // is not kept, so a retry means typing it again.
                                ToastUtils.show(NoteDetailActivity.this, "驳回发送失败");
                            }
                        }
                    });
        }

        // super is called whatever the result code, after any request has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //删除本条日志
    private void deleteNote() {
        // Wraps the single log id in the multi-delete request body, so this request has the same
        // shape as a batch delete.
        List<String> idList = new ArrayList<>();
        idList.add(workNoteBean.getId());
        RequestMutiDeleteJson requestMutiDeleteJson = new RequestMutiDeleteJson(idList);
        String jsonStr = new Gson().toJson(requestMutiDeleteJson);
        LogUtils.d(jsonStr);
        showProgress();
        // Sent as a POST with a JSON string body and the same headers as the other requests;
        // progress is shown until a callback hides it.
        OkHttpUtils.postString()
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key","YOUR_APP_KEY")
                .url(HttpConstant.TEST_SERVER + "/dailylog/list")
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:" + e.toString());
                        hideProgress();
                        ToastUtils.show(NoteDetailActivity.this,"请检查手机网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:" + response);
                        hideProgress();
                        try {
                            // The body is parsed three times to read code, msg and data; if any of
                            // these keys is missing, the JSONException is only printed, and no
                            // toast appears.
                            int code = new JSONObject(response).getInt("code");
                            String msg = new JSONObject(response).getString("msg");
                            int ret = new JSONObject(response).getInt("data");
                            // Deletion counts as done only when data is non-zero and the code is
                            // success; for example, data 1 with the success code finishes, while
                            // data 0 shows the retry toast.
                            if (ret != 0 && code == HttpConstant.HTTP_CODE_SUCCESS){
                                ToastUtils.show(NoteDetailActivity.this,"删除成功");
                                // The event always carries list type 20, since delete is offered
                                // only in that branch; it is a plain post, so only subscribers
                                // registered at that moment receive it.
                                EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.DELETE_ONE,workNoteBean.getId(),20));
                                finish();
                            }else {
                                // On failure the screen stays open and the dialog is already gone,
                                // so the user can tap delete again.
                                ToastUtils.show(NoteDetailActivity.this,"删除失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
