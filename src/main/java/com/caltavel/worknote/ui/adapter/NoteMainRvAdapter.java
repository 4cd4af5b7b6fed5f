/*
 * Shows a list of work notes in a RecyclerView, one row per note, with the author's avatar, name,
 * time, community, note type, text and a nine-cell photo grid. When listType is 20 each row also
 * shows like and comment controls; tapping them posts JSON to the server and, on success, appends
 * the new like or comment to the row's own WorkNoteBean and rebinds the whole list. The list held
 * in mData is the caller's own object, shared through setData and getData, so changes made by
 * either side appear in the other. Tapping a row or its "all" view opens NoteDetailActivity with
 * the bean and listType.
 */
package com.caltavel.worknote.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.RequestDoCommentBean;
import com.caltavel.worknote.data.bean.RequestDoLikeBean;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.ui.activity.NoteDetailActivity;
import com.caltavel.worknote.uitls.DateFormateUtil;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.StrUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.CustomPopupWindow;
import com.caltavel.worknote.widget.FullyLinearLayoutManager;
import com.caltavel.worknote.widget.ProgressDialog;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the note list; it uses a single view type and casts every holder to ItemHolder.
 */
public class NoteMainRvAdapter extends RecyclerView.Adapter {
    /**
     * List reference shared with callers: setData stores the passed list, and getData returns it
     * as is.
     */
    private ArrayList<WorkNoteBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Mode flag chosen by the creator; only the value 20 turns on the like and comment section and
     * its click handlers.
     */
    private final int listType;
    /**
     * Created on the first showProgress call and reused after that; it is shown while a comment
     * request is in flight.
     */
    private ProgressDialog mProgressDialog;

    public ArrayList<WorkNoteBean> getData() {
        return mData;
    }

    /**
     * The third argument is accepted but not stored.
     */
    public NoteMainRvAdapter(LayoutInflater inflater, int listType, String mHfPostId) {
        this.inflater = inflater;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The section is made visible only here and only when listType is 20; for any other value
        // it keeps the visibility set in the layout. The comment list's visibility is set again on
        // every bind.
        View view = inflater.inflate(R.layout.item_rv_note_main, parent, false);
        ItemHolder holder = new ItemHolder(view);
        if (listType == 20) {//显示评论点赞模块
            holder.itemSocialLl.setVisibility(View.VISIBLE);
            holder.itemSocialLl2.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding order matters for itemLl: setOnItemClickListener sets a click listener first,
        // and the listener set below replaces it, because a view keeps only one. The listener that
        // runs notifies onItemClickListener and also opens the detail screen.
        final WorkNoteBean workNoteBean = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        setcontent(itemHolder, position, workNoteBean);//基本信息
        setOnItemClickListener(itemHolder, position);
        setPhotos(itemHolder, position, workNoteBean);//九宫格
        setLikesComments(itemHolder, position, workNoteBean);//点赞和评论
        /**
         * 笔记查看详情
         */
        itemHolder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
                Intent intent = new Intent(inflater.getContext(), NoteDetailActivity.class);
                intent.putExtra("workNote", workNoteBean);
                intent.putExtra("listType", listType);
                inflater.getContext().startActivity(intent);
            }
        });
        // The "all" view opens the same detail screen but does not notify onItemClickListener.
        itemHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(inflater.getContext(), NoteDetailActivity.class);
                intent.putExtra("workNote", workNoteBean);
                intent.putExtra("listType", listType);
                inflater.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 工作笔记基本信息
     *
     * @param holder
     * @param position
     * @param bean
     */
    private void setcontent(ItemHolder holder, int position, WorkNoteBean bean) {
        // The avatar is cropped to a circle, and the default head icon is shown while it loads and
        // when the load fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.default_head_icon)
                .error(R.mipmap.default_head_icon)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(inflater.getContext())
                .load(bean.getEmployerLogo())
                .apply(options)
                .into(holder.itemHeadIcon);
        // Name and community are shortened by StrUtils.stringEllipsis to the limits in
        // SysConstant.
        holder.itemName.setText(StrUtils.stringEllipsis(bean.getUserName(), SysConstant.LIMITE_NAME_LENGTH));
        // A creation date of 0 means no date is known, so the time text is cleared rather than
        // formatted.
        if (bean.getCreationDate() == 0) {
            holder.itemTime.setText("");
        } else {
            holder.itemTime.setText(DateFormateUtil.getStringDate(bean.getCreationDate()));
        }
        holder.community.setText(StrUtils.stringEllipsis(bean.getCommunityName(), SysConstant.LIMITE_COMMUNITY_NAME_LENGTH));
        /**
         * 工作笔记类型:
         */
        if (bean.getDailylogType() == 1) {
            holder.itemNotetype.setText("计划工作日志");
            holder.itemNotetype.setBackgroundResource(R.drawable.shape_notetype_blue);
        } else {
            holder.itemNotetype.setText("随机工作日志");
            holder.itemNotetype.setBackgroundResource(R.drawable.shape_notetype_green);
        }
        holder.itemContent.setText("                       " + bean.getDisplayContent());
    }

    /**
     * Lazily creates the dialog with the inflater's context, so calls after the first reuse the
     * same dialog.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.createDialog(inflater.getContext());
        }
        mProgressDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden; it only dismisses a
     * dialog that is showing.
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Binds the counts, the like button, the nested comment list and the comment button. It does
     * nothing unless listType is 20, so rows in other modes keep whatever listeners the layout
     * had.
     */
    private void setLikesComments(ItemHolder holder, final int position, final WorkNoteBean workNoteBean) {
        if (listType == 20) {//显示评论点赞模块
            /**
             * 从workNoteBean取点赞和评论数据
             */
            holder.likeCnt.setText(workNoteBean.getFavours().size() + "");//点赞数
            holder.commentCnt.setText(workNoteBean.getComments().size() + "");
            /**
             * 点赞
             */
            holder.doLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request carries the note id and the current user taken from the static
                    // fields in SysConstant, together with the token returned by
                    // SysConstant.TokenI.
                    RequestDoLikeBean bean = new RequestDoLikeBean(workNoteBean.getId(), SysConstant.userId, SysConstant.userName);
                    Gson gson = new Gson();
                    String params = gson.toJson(bean);
                    LogUtils.d("点赞请求参数:" + params);
                    OkHttpUtils
                            .postString()
                            .addHeader("token", SysConstant.TokenI.accessToken())
                            .addHeader("os", SysConstant.os)
                            .addHeader("x-app-key", "YOUR_APP_KEY")
                            .url(HttpConstant.TEST_SERVER + "/dailylog/favour")
                            .content(params)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtils.d("id:" + id);
                                    LogUtils.d("onError:" + e.toString());
                                    ToastUtils.show(inflater.getContext(), "请查检查手机网络");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.d("id:" + id);
                                    LogUtils.d("onResponse:loadData:" + response);
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // The response is read in stages: the repeat-like code
                                        // gives a "already liked" toast; the success code is
                                        // followed by data.result, where 0 means the like was
                                        // recorded. Any other top-level code is only logged.
                                        if (object.getInt("code") == HttpConstant.HTTP_CODE_REPEAT_DOLIKE) {//已经点赞过
                                            LogUtils.d("重复点赞");
                                            ToastUtils.show(inflater.getContext(), "你已点赞！");
                                        } else if (object.getInt("code") == HttpConstant.HTTP_CODE_SUCCESS) {
                                            JSONObject data = object.getJSONObject("data");
                                            if (data.getInt("result") == 0) {//点赞成功
                                                ToastUtils.show(inflater.getContext(), "赞+1");
                                                /**
                                                 * 赞+1
                                                 */
                                                if (mData.size() == 0) return;
                                                // The like is added to the same bean object held in
                                                // mData, so the rebind shows the count one higher: 3
                                                // likes become 4 without reloading from the server.
                                                workNoteBean.getFavours().add(new WorkNoteBean.FavoursBean(SysConstant.userId, SysConstant.userName));
                                                notifyDataSetChanged();
                                            } else {//用户点赞失败
                                                ToastUtils.show(inflater.getContext(), "点赞失败");
                                            }
                                        } else {//其它错误类型
                                            LogUtils.d("其它错误");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                }
            });
            /**
             * 创建评论数据
             */
            holder.commentsRv.setLayoutManager(new FullyLinearLayoutManager(inflater.getContext()));
            CommentsAdapter commentsAdapter = new CommentsAdapter(inflater.getContext(), workNoteBean.getComments(), this, workNoteBean);//通过workNoteBean 取评论数据
            // The comment list is shown only when the note has at least one comment; with zero
            // comments it is GONE, even though onCreateViewHolder made it visible.
            if (workNoteBean.getComments().size() > 0) {
                holder.itemSocialLl2.setVisibility(View.VISIBLE);//有评论数据时，显示评论列表
            } else {
                holder.itemSocialLl2.setVisibility(View.GONE);
            }
            commentsAdapter.setInAdapter(true);//设置为NoteMainRvAdapter调用
            holder.commentsRv.setAdapter(commentsAdapter);
            /**
             * 评论
             */
            holder.doComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup with its own EditText is created on each tap, anchored to the
                    // bottom of the window via the comment button.
                    View popupView = View.inflate(inflater.getContext(), R.layout.popup_comment, null);
                    final EditText et = (EditText) popupView.findViewById(R.id.et_comment);
                    TextView submitButton = (TextView) popupView.findViewById(R.id.btn_submit_comment);
                    final CustomPopupWindow cummentPopupWindow = new CustomPopupWindow(popupView);
                    cummentPopupWindow.showAtLocation(holder.doComment, Gravity.BOTTOM, 0, 0);
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input shows a prompt and sends nothing; the popup stays open.
                            if (TextUtils.isEmpty(et.getText())) {
                                ToastUtils.show(inflater.getContext(), "请输入评论");
                                return;
                            }
                            // The last two constructor arguments are passed as empty strings.
                            RequestDoCommentBean bean = new RequestDoCommentBean(workNoteBean.getId(), SysConstant.userId, SysConstant.userName, et.getText().toString(), "", "");
                            Gson gson = new Gson();
                            String params = gson.toJson(bean);
                            LogUtils.d("评论请求参数:" + params);
                            // The progress dialog goes up before the request and is hidden at the
                            // start of both onError and onResponse, so it is dismissed whichever
                            // way the call ends.
                            showProgress();//显示正在评论
                            OkHttpUtils
                                    .postString()
                                    .addHeader("token", SysConstant.TokenI.accessToken())
                                    .addHeader("os", SysConstant.os)
                                    .addHeader("x-app-key", "YOUR_APP_KEY")
                                    .url(HttpConstant.TEST_SERVER + "/dailylog/comment")
                                    .content(params)
                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtils.d("id:" + id);
                                            LogUtils.d("onError:" + e.toString());
                                            hideProgress();//隐藏正在评论
                                            ToastUtils.show(inflater.getContext(), "请查检查手机网络");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.d("id:" + id);
                                            LogUtils.d("onResponse:" + response);
                                            hideProgress();//隐藏正在评论
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                // Success needs both the success code and a data
                                                // value of 0. In every other case the popup stays
                                                // open with the typed text, so the user can submit
                                                // again.
                                                if (object.getInt("code") == HttpConstant.HTTP_CODE_SUCCESS) {
                                                    if (object.getInt("data") == 0) {//成功
                                                        ToastUtils.show(inflater.getContext(), "发表评论成功");
                                                        // The local comment is built from the EditText's
                                                        // text at the moment the response arrives and
                                                        // stamped with the device's current time in
                                                        // milliseconds. It is then appended to the bean's
                                                        // list, which the nested adapter shares.
                                                        workNoteBean.getComments().add(new WorkNoteBean.CommentsBean("", et.getText().toString(), SysConstant.userId, SysConstant.userName, null, null, System.currentTimeMillis()));
                                                        cummentPopupWindow.dismiss();//关闭评论窗口
                                                        notifyDataSetChanged();
                                                    } else {
                                                        ToastUtils.show(inflater.getContext(), "提交评论失败");
                                                    }
                                                } else {
                                                    // For a non-success code the toast shows the
                                                    // server's code and msg; if msg is missing, the
                                                    // resulting JSONException is only printed.
                                                    ToastUtils.show(inflater.getContext(), "服务器错误:code:" + object.getInt("code") + "|msg:" + object.getString("msg"));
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
        }
    }

    /**
     * 九宫格图片
     *
     * @param holder
     * @param position
     * @param bean
     */
    private void setPhotos(ItemHolder holder, final int position, WorkNoteBean bean) {
        List<ImageInfo> list = new ArrayList<ImageInfo>();
        for (final WorkNoteBean.PhotosBean photosBean : bean.getPhotos()) {
            ImageInfo imageInfo;
            imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = photosBean.getUrl();
            imageInfo.thumbnailUrl = photosBean.getUrl();
            list.add(imageInfo);
        }
        NineGridViewClickAdapter mNineGridViewClickAdapter = new NineGridViewClickAdapter(inflater.getContext(), list);
        holder.itemNinegrid.setAdapter(mNineGridViewClickAdapter);// 设Adapter
    }

    private void setExpand(ItemHolder holder, int position, WorkNoteBean bean) {
    }

    /**
     * Sets a listener on itemLl that only notifies onItemClickListener. onBindViewHolder calls
     * this before it sets its own listener on the same view.
     */
    private void setOnItemClickListener(final ItemHolder holder, final int position) {
        holder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The listener receives the adapter position that was captured when the row was last bound.
     */
    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the given list itself and redraws all rows, so later changes the caller makes to that
     * list show up on the next notify.
     */
    public void setData(ArrayList<WorkNoteBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, which also empties the caller's list, and does not notify.
     * The view updates only after a later notify call or a setData call.
     */
    public void clearData() {
        this.mData.clear();
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created, so binding does not
     * search the view tree again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView itemHeadIcon;
        private LinearLayout itemLl;
        private TextView itemName;
        private TextView itemTime;
        private TextView itemNotetype;
        private TextView all;
        private TextView itemContent;
        private NineGridView itemNinegrid;
        private LinearLayout itemSocialLl;
        private ImageView doLike;
        private ImageView doComment;
        private TextView likeCnt;
        private TextView commentCnt;
        private LinearLayout itemSocialLl2;
        private LinearLayout commentsLl;
        private RecyclerView commentsRv;
        private TextView community;

        ItemHolder(View itemView) {
            super(itemView);
            itemLl = itemView.findViewById(R.id.item_ll);
            itemHeadIcon = itemView.findViewById(R.id.item_head_icon);
            itemName = itemView.findViewById(R.id.item_name);
            itemTime = itemView.findViewById(R.id.item_time);
            itemNotetype = itemView.findViewById(R.id.item_notetype);
            itemContent = itemView.findViewById(R.id.item_content);
            all = itemView.findViewById(R.id.all);
            itemNinegrid = itemView.findViewById(R.id.item_ninegrid);
            itemSocialLl = itemView.findViewById(R.id.item_social_ll);
            doLike = itemView.findViewById(R.id.do_like);
            likeCnt = itemView.findViewById(R.id.like_cnt);
            doComment = itemView.findViewById(R.id.do_comment);
            commentCnt = itemView.findViewById(R.id.comment_cnt);
            itemSocialLl2 = itemView.findViewById(R.id.item_social_ll2);
            commentsLl = itemView.findViewById(R.id.comments_ll);
            commentsRv = itemView.findViewById(R.id.comments_rv);
            community = itemView.findViewById(R.id.community);

        }
    }
}
