/*
 * Shows a note's comments as coloured text rows and lets the user reply to the author of any row.
 * onBindViewHolder formats each row through getTextString and installs a click handler. That
 * handler opens a reply popup and posts the reply as JSON with OkHttpUtils. On success it appends
 * a local copy to the shared comments list, refreshes the rows, posts an OperateEvent on EventBus
 * and updates an optional count view. One progress dialog serves every row and is created on first
 * use. With inAdapter set the list shows at most three rows, while the count view still receives
 * the full size.
 */
package com.caltavel.worknote.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.RequestDoCommentBean;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.event.OperateEvent;
import com.caltavel.worknote.ui.activity.NoteDetailActivity;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.CustomPopupWindow;
import com.caltavel.worknote.widget.ProgressDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists a note's comments, one TextView per row. Tapping a row opens a reply popup (only when the
 * adapter was given the note) that posts a comment addressed to that row's author. The new
 * comment is appended to the same list this adapter shows.
 */
public class CommentsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stays null for the two constructors that take no note. Its id goes into each reply request
     * and into the posted OperateEvent.
     */
    private WorkNoteBean workNoteBean;
    /**
     * This is the caller's own list. It is shown directly and appended to after each successful
     * reply, so the caller sees new comments in it too.
     */
    private List<WorkNoteBean.CommentsBean> comments;

    public void setInAdapter(boolean inAdapter) {
        this.inAdapter = inAdapter;
    }

    /**
     * When true, getItemCount caps the rows at three. It is changed through setInAdapter above.
     */
    boolean inAdapter = false;
    /**
     * Optional view whose text is set to the full comment count after a successful reply. When it
     * is null that update is skipped.
     */
    private TextView mUpdatedView;

    public CommentsAdapter(Context context, List<WorkNoteBean.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public CommentsAdapter(Context context, List<WorkNoteBean.CommentsBean> comments, NoteMainRvAdapter noteMainRvAdapter) {
        this.context = context;
        this.comments = comments;
    }

    public CommentsAdapter(Context context, List<WorkNoteBean.CommentsBean> comments, NoteMainRvAdapter noteMainRvAdapter,
                           WorkNoteBean workNoteBean) {
        this.context = context;
        this.comments = comments;
        this.workNoteBean = workNoteBean;
    }

    public CommentsAdapter(NoteDetailActivity context, List<WorkNoteBean.CommentsBean> comments,
                           WorkNoteBean workNoteBean) {
        this.context = context;
        this.comments = comments;
        this.workNoteBean = workNoteBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare TextView is the whole row. Its background and layout params are applied on every
        // bind.
        TextView tv = new TextView(context);
        return new ItemHolder(tv);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public ItemHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever passes a TextView.
            tv = (TextView) itemView;
        }
    }

    /**
     * One dialog for the whole adapter. It is created on the first showProgress call and reused
     * for later replies.
     */
    private ProgressDialog mProgressDialog;

    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.createDialog(context);
        }
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when no request has run yet or the dialog is already closed, so both
        // callbacks call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final TextView tv = itemHolder.tv;
        final WorkNoteBean.CommentsBean commentsBean = comments.get(position);
        tv.setBackgroundResource(R.drawable.selector_pressed_comment);
        // MATCH_PARENT width lets the pressed background span the whole row. The params are set
        // here because the row view was created without any.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        // A fresh listener on every bind captures this position's comment, so a recycled row
        // replies to the comment it currently shows.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the note there is no note id to send a reply to, so no popup opens.
                if (workNoteBean == null) {
                    return;
                }
                View popupView = View.inflate(context, R.layout.popup_comment, null);
                final EditText et = (EditText) popupView.findViewById(R.id.et_comment);
                final TextView btn_submit_comment = (TextView) popupView.findViewById(R.id.btn_submit_comment);
                // The hint names the author of the tapped comment, who becomes the reply's target.
                et.setHint("回复" + commentsBean.getUserName() + ":");
                final CustomPopupWindow cummentPopupWindow = new CustomPopupWindow(popupView);
                // The popup is anchored to the tapped row's window at the bottom edge, with no
                // offset.
                cummentPopupWindow.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
                btn_submit_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows a toast and keeps the popup open; no request is sent.
                        if (TextUtils.isEmpty(et.getText())) {
                            ToastUtils.show(context, "请输入评论");
                            return;
                        }
                        // The sender is the signed-in user from SysConstant. The target id and
                        // name come from the tapped comment, and the typed text is sent untrimmed.
                        RequestDoCommentBean bean = new RequestDoCommentBean
                                (workNoteBean.getId(), SysConstant.userId, SysConstant.userName, et.getText().toString(),
                                        commentsBean.getUserId(), commentsBean.getUserName());
                        String json = new Gson().toJson(bean);
                        LogUtils.d("评论请求参数:" + json);
                        // Shown before the request and hidden first thing in both callbacks, so a
                        // response that fails to parse still closes it.
                        showProgress();
                        // Sends a JSON body with token, os and app-key headers to the comment path
                        // on HttpConstant.TEST_SERVER.
                        OkHttpUtils.postString()
                                .addHeader("token", SysConstant.TokenI.accessToken())
                                .addHeader("os", SysConstant.os)
                                .addHeader("x-app-key", "YOUR_X_APP_KEY")
                                .url(HttpConstant.TEST_SERVER + "/dailylog/comment")
                                .content(json)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.d("id:" + id);
                                LogUtils.d("onError:" + e.toString());
                                // After a transport failure the popup stays open with the typed
                                // text, so the user can submit again.
                                hideProgress();
                                ToastUtils.show(context, "请查检查手机网络");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.d("id:" + id);
                                LogUtils.d("onResponse:" + response);
                                hideProgress();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success needs both the success code and data equal to 0. A
                                    // success code with any other data only shows a failure toast.
                                    if (jsonObject.getInt("code") == HttpConstant.HTTP_CODE_SUCCESS) {
                                        if (jsonObject.getInt("data") == 0) {
                                            ToastUtils.show(context, "发表评论成功");
                                            // The local copy has an empty first field and the
                                            // device clock as its time. It is built from what was
                                            // sent, not from anything in the response.
                                            comments.add(new WorkNoteBean.CommentsBean("", et.getText().toString(),
                                                    SysConstant.userId, SysConstant.userName,
                                                    commentsBean.getUserId(), commentsBean.getUserName(),
                                                    System.currentTimeMillis()));
                                            cummentPopupWindow.dismiss();
                                            // With inAdapter set and three or more comments
                                            // already present, the appended comment falls past the
                                            // cap and is not drawn.
                                            notifyDataSetChanged();
                                            // The same list object is posted, so subscribers find
                                            // the new comment already in it.
                                            EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.DOCOMMENT,
                                                    workNoteBean.getId(), 20, comments));
                                            if (mUpdatedView != null) {
                                                // Uses the full list size, not the capped row count.
                                                // For example, 5 comments show 3 rows but this view
                                                // reads 5.
                                                mUpdatedView.setText(comments.size() + "");
                                            }
                                        } else {
                                            ToastUtils.show(context, "提交评论失败");
                                        }
                                    } else {
                                        // getString throws JSONException when msg is absent. That
                                        // lands in the catch below and no toast appears.
                                        ToastUtils.show(context, "服务器错误:" + "code:" + jsonObject.getInt("code") + "|" + "msg:" + jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only printed, and the popup stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

            }
        });
        tv.setText(getTextString(commentsBean));
    }

    /**
     * Builds "user回复target : text" with both names coloured when the target id and name are both
     * non-empty. Otherwise it builds "user : text" with the user coloured. For user "A", target
     * "B" and comment " ok ", the result is "A回复B : ok", coloured over [0,1) and [3,5). indexOf
     * takes the first match, so a name containing the marker, " : ", or (in the plain form) ':'
     * shifts the coloured ranges.
     */
    public CharSequence getTextString(WorkNoteBean.CommentsBean commentsBean) {
        try {
            if (!TextUtils.isEmpty(commentsBean.getTargetUserName()) && !TextUtils.isEmpty(commentsBean.getTargetUserId())) {
                String resultStr = commentsBean.getUserName() + "回复" + commentsBean.getTargetUserName()
                        + " : " + commentsBean.getComment().trim();
                SpannableStringBuilder style = new SpannableStringBuilder(resultStr);
                // getColor(int, Theme) exists from API 23, so older devices use the one-argument
                // form. Both branches set the same spans.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style, null)),
                            0, resultStr.indexOf("回复"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style, null)),
                            resultStr.indexOf("回复") + "回复".length(),
                            resultStr.indexOf(" : ", resultStr.indexOf("回复") + "回复".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style)),
                            0, resultStr.indexOf("回复"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style)),
                            resultStr.indexOf("回复") + "回复".length(),
                            resultStr.indexOf(" : ", resultStr.indexOf("回复") + "回复".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                return style;
            } else {
                // For user "A" and comment " ok" this gives "A : ok". The span [0,2) covers "A "
                // including the space before the colon.
                String resultStr = commentsBean.getUserName() + " : " + commentsBean.getComment().trim();
                // Each plain-form row is logged at error level on every bind.
                Log.e("commentsBean", resultStr);
                SpannableStringBuilder style = new SpannableStringBuilder(resultStr);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style, null)),
                            0, resultStr.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_style)),
                            0, resultStr.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return style;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after that exception. It uses the plain layout without any spans.
        return commentsBean.getUserName() + " : " + commentsBean.getComment().trim();

    }


    @Override
    public int getItemCount() {
        if (inAdapter) {
            // For example, 5 comments give 3 rows and 2 comments give 2 rows.
            return comments.size() < 3 ? comments.size() : 3;
        } else {
            return comments.size();
        }
    }

    /**
     * The caller supplies the count view, which is kept until replaced.
     */
    public void setUpdatedView(TextView updatedView) {
        mUpdatedView = updatedView;
    }
}
