/*
 * Shows the detail screen for one public account, passed in as a FriendInfo extra. From it the
 * user can follow or unfollow the account, open its article list, clear its chat history, and
 * start a chat, or publish an article when the current user owns the account. Follow state is
 * first read from the local Realm table of PublicNumberBean rows. The follow button sends a
 * request through HttpUrlHelper tagged "EVENT_Detals_PUBLIC_NUMBER", and focusResultCallback,
 * subscribed on the main thread under that same tag, uses isFollow to know which request a reply
 * answers. finish() reports a completed follow or unfollow to the caller through isSendMessage
 * under result code CODE.
 */
package com.prinero.life.activity.publicNumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.actvity.PubWorkWebActivity;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import io.realm.RealmResults;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PublicNumberDetailsActivity extends BaseActivity {
    /**
     * Result code handed to setResult in finish(), so callers check resultCode against it, not the
     * request code they passed in.
     */
    public static final int CODE = 7;
    private Activity activity;
    BaseRealmDao baseRealmDao;

    private ImageView ivHead;
    private TextView tvFocus;
    private ImageView ivFocusIcon;
    /**
     * Parsed from the account's friendNo; stays 0 when friendNo is empty, and is then used as the
     * Realm key and request id anyway.
     */
    private int publicId;
    private TextView tvName;
    private TextView tvContent;
    Button btSendMsg;
    Button btUnFocus;
    FriendInfo bean;
    /**
     * The default of -1 matches neither branch in onClick, so the send button then does nothing.
     */
    private int fromType = -1;

    /**
     * Set just before each follow request; the callback reads it to tell whether index 1 means a
     * follow or an unfollow succeeded.
     */
    private boolean isFollow;
    // 关注/取消关注请求回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_Detals_PUBLIC_NUMBER")
    Action1<String> focusResultCallback=new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i("", "call:关注和取消关注： "+s);
            if(!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    try {
                        // The data field must hold a JSON object with an int "index"; if it does
                        // not, the JSONException is only printed.
                        JSONObject jsonObject = new JSONObject(responseBean.getData());
                        int index = jsonObject.getInt("index");
                        if (isFollow) {
                            if (index == 1) {
                                T.showShort(activity, "关注成功");
                                setFocusStatus(true);

                                // Recorded so that finish() returns 2, meaning the account was
                                // added.
                                isSendMessage = 2;
                                addRealmDao();
                            } else {
                                // 该公众号已经被关注
                                T.showShort(activity, "该公众号已经被关注");
                            }
                        } else {
                            if (index == 1) {
                                T.showShort(activity, "取消关注成功");
                                // The chat history is removed and the screen closed only if the
                                // local Realm row was actually deleted; otherwise the toast shows
                                // but the screen stays in the followed state.
                                if (baseRealmDao.deleteById(PublicNumberBean.class, "id", publicId)) {
                                    // 删除该公众号的聊天记录
                                    deleteMessageById();

                                    // Must be set before finish(), which reads it to build the
                                    // result.
                                    isSendMessage=1;
                                    finish();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private PublicNumberBean publicNumberBean = new PublicNumberBean();
    /**
     * 0 means nothing changed, so finish() sets no result.
     */
    private int isSendMessage = 0;//1 delReturn 2 addReturn
    /**
    打开公众号详情
    @param bean 公众号资料
    @param fromType 用于判断发送会话跳转：0-关闭页面  1-打开聊天
     */
    public static void skipActivityForResult(final Activity activity, FriendInfo bean, int fromType, int code) {
        Intent intent = new Intent(activity, PublicNumberDetailsActivity.class);
        intent.putExtra("publicBean", bean);
        intent.putExtra("fromType", fromType);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_number_details);
        activity = this;
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.goBack).setOnClickListener(this);
        btSendMsg = (Button) findViewById(R.id.public_details_btSendMessage);
        btSendMsg.setOnClickListener(this);
        btUnFocus = (Button) findViewById(R.id.public_details_btUnFocus);
        btUnFocus.setOnClickListener(this);
        findViewById(R.id.public_details_llAllMessage).setOnClickListener(this);
        findViewById(R.id.public_details_llClearMessage).setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.public_details_ivHead);
        tvFocus = (TextView) findViewById(R.id.public_details_tvFocus);
        tvName = (TextView) findViewById(R.id.public_details_tvName);
        tvContent = (TextView) findViewById(R.id.public_details_tvContent);
        ivFocusIcon = (ImageView) findViewById(R.id.public_details_ivFocusIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written on every resume, not just the first display.
        new SPUtil(this).putInt("focusPublicType", 1);
    }

    private void initData() {
        // If the extra is missing, the views keep their layout defaults and publicId stays 0;
        // later handlers still read bean.
        bean = (FriendInfo) getIntent().getSerializableExtra("publicBean");
        fromType = getIntent().getIntExtra("fromType", -1);
        if (bean != null) {
            if (!SystemUtil.isEmpty(bean.getFriendNo())) {
                // Integer.parseInt throws NumberFormatException if friendNo is not numeric, e.g.
                // "12a".
                publicId = Integer.parseInt(bean.getFriendNo());
            }
            ((TextView) findViewById(R.id.head_tvTitle)).setText("详细资料");
            MyGlide.displayImage(this, ivHead, bean.getFriendHead());

            // 公众号名称
            if (!SystemUtil.isEmpty(bean.getFriendName())) {
                tvName.setText("" + bean.getFriendName().trim());
            }

            // 公众号描述
            if (!SystemUtil.isEmpty(bean.getFriendDept())) {
                tvContent.setText("" + bean.getFriendDept());
            }
            //公众号作者可发布文章，隐藏关注按钮
            if (bean.getFriendImid() != null) {
                // When the current user owns the account, the send button is relabelled. onClick
                // later compares that label to choose the publishing path over chat.
                if (bean.getFriendImid().equals(currentUser.getImId())) {
                    btSendMsg.setText("发布文章");
                    btUnFocus.setVisibility(View.GONE);
                }
            }
        }
        // Linear scan of every stored followed account. A match shows the followed state and
        // stops; no match leaves the layout's initial state, which focus() then judges by the
        // button text.
        baseRealmDao = new BaseRealmDao(getRealm());
        RealmResults<PublicNumberBean> results = baseRealmDao.findAll(PublicNumberBean.class);
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                if (publicId == results.get(i).getId()) {
                    setFocusStatus(true);
                    return;
                }
            }
        }
    }

    private void loadPublicNumberById() {
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                HttpUrlHelper.getPublicNumberById(PublicNumberDetailsActivity.this, publicId);
            }
        });
    }

    /**
     * Fills the shared publicNumberBean field from bean and inserts it. The id is set only when
     * friendNo is non-empty, and the "N" mark only when execute is 1.
     */
    private void addRealmDao() {
        if (!SystemUtil.isEmpty(bean.getFriendNo())) {
            int id = Integer.parseInt(bean.getFriendNo());
            publicNumberBean.setId(id);//公众号id
        }
        publicNumberBean.setsImage(bean.getFriendHead());//头像

        publicNumberBean.setDescription(bean.getFriendDept());//公众号简介
        // String concatenation turns a null imid into "null", and 123 into "123".
        String imId = bean.getFriendImid() + "";
        publicNumberBean.setImId(imId);//imid
        if (bean.getExecute() == 1) {
            publicNumberBean.setCharType("N");//关注标识
        }
        publicNumberBean.setAddressName(bean.getFriendName());//公众号名称
        baseRealmDao.insert(publicNumberBean);
    }

    /**
     * The send button is shown only when followed; INVISIBLE keeps its space so the layout does
     * not shift.
     */
    private void setFocusStatus(boolean isFocus) {
        if (isFocus) {
            ivFocusIcon.setImageResource(R.drawable.yiguanzhu);
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#ffff6600"));
            btUnFocus.setText("取消关注");
            btSendMsg.setVisibility(View.VISIBLE);
        } else {
            ivFocusIcon.setImageResource(R.drawable.weiguanzhu);
            tvFocus.setText("未关注");
            tvFocus.setTextColor(getResources().getColor(com.prinero.life.lib.R.color.gray));
            btUnFocus.setText("关注");
            btSendMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.goBack) {

            finish();
        } else if (id == R.id.public_details_llAllMessage) {
            // 查看公众号推送的文章列表
            PublicArticleListActivity.skipActivity(this, bean);
        } else if (id == R.id.public_details_btUnFocus) {
            // 关注/取消关注
            focus();
        } else if (id == R.id.public_details_btSendMessage) {
            // 发送会话
            if (btSendMsg.getText().equals("发布文章")) {
                // Query parameters are appended straight onto Nconstants.publishArticle; imId 5
                // and friendNo "12" give "...imId=5&empNo=12&token=<stored imtoken>".
                String url = Nconstants.publishArticle +
                        "imId=" + bean.getFriendImid() +
                        "&empNo=" + bean.getFriendNo() +
                        "&token=" + PreferencesUtil.getFieldStringValue(this, "imtoken");;
                Mlog.logshow("web"+Nconstants.publishArticle);
                PubWorkWebActivity.startActivity(this, url, "发布文章");
            } else {

                // 0 closes this screen (with no result unless a follow changed); 1 opens a new
                // chat screen.
                if (fromType == 0) {
                    finish();
                } else if (fromType == 1) {
                    Intent intent = new Intent(this, ChatNewActivity.class);
                    if (bean.getFriendImid() != null) {
                        // Both a null and a 0 imid mean the account cannot chat, and give the same
                        // toast.
                        if (bean.getFriendImid() == 0) {
                            T.showShort(activity, "该公众号暂不支持聊天");
                        } else {
                            // 详情页面跳聊天页面
                            intent.putExtra("isPublicNumber", true);
                            intent.putExtra("friend", bean);
                            intent.putExtra("friendImId", bean.getFriendImid() + "");
                            startActivity(intent);
                        }
                    } else {
                        T.showShort(activity, "该公众号暂不支持聊天");
                    }
                }
            }
        } else if (id == R.id.public_details_llClearMessage) {
            // 清空聊天记录
            clearMessage();
        }
    }

    /**
     * 清空消息
     */
    private void clearMessage() {
        // Runs only after the dialog is confirmed. Messages are deleted from EmpMsgDB by public
        // id, sender imid, friend type and the current user as receiver. The message-list row is
        // kept with its preview text blanked, and a local broadcast lets the message screen
        // refresh.
        DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除新消息数据库信息
                EmpMsgDB mempmsgDB = new EmpMsgDB();
                mempmsgDB.open();
                EmpMessage msg = new EmpMessage();
                msg.setPublicId(publicId + "");
                msg.setSendEmpId(bean.getFriendImid());
                msg.setFriendType(bean.getFriendType());
                msg.setRecvEmpId(currentUser.getImId());
                mempmsgDB.delAllMessageNew(msg);
                mempmsgDB.close();

                // 清空消息列表中的消息内容
                MessageListDB messageListDB = new MessageListDB(mActivity);
                messageListDB.open();
                // Both keys are passed as strings; a null imid is passed as "null".
                MessageInfo message = messageListDB.findMessageByPublicId(publicId + "", bean.getFriendImid() + "");
                if (message != null) {
                    message.setMsgDetail("");
                    messageListDB.updateMessageInfoForDetail(message);

                }
                messageListDB.close();
                T.showShort(mActivity, "清空成功");
                // 发送广播，用于更新消息界面
                Intent intent2 = new Intent();
                intent2.setAction("CLEAR_MESSAGE_ACTION");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent2);
            }
        });
    }
    @Override
    public void finish() {

        // A plain back press after no change sets no result, so the caller gets the default
        // result.
        if (isSendMessage != 0) {
            Intent intent = new Intent();
            intent.putExtra("isSendMessage", isSendMessage);
            setResult(CODE, intent);
        }
        super.finish();
    }

    /**
     * 关注或取消关注
     */
    private void focus() {
        // The decision rests on the button text set by setFocusStatus. Unfollowing needs
        // confirmation in a dialog; following is sent at once.
        if (btUnFocus.getText().toString().equals("取消关注")) {// 取消关注
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Dialog width is 80% of the screen width, e.g. 1080 px gives 864.
            final MyAlertDialog ad = new MyAlertDialog(activity, (int) (width * 0.8));
            ad.setTitle("提示");
            ad.setMessage("确定要取消关注?");
            ad.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();
                }
            });
            ad.setPositiveButton("不再关注", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();
                    // Set before the request so that the reply is read as an unfollow.
                    isFollow = false;
                    // 网络请求取消关注
                    HttpUrlHelper.focusPublicNumberById(mActivity, app.getCurrentUser().getImId(), publicId, "N","EVENT_Detals_PUBLIC_NUMBER");
                }
            });
        } else {// 关注
            // 网络请求关注
            isFollow = true;
            HttpUrlHelper.focusPublicNumberById(mActivity, app.getCurrentUser().getImId(), publicId, "Y","EVENT_Detals_PUBLIC_NUMBER");
        }

    }

    /**
     * 删除公众号时清除聊天记录
     */
    private void deleteMessageById() {
        // Delegates to FriendInfoActivity with the public id and friend type converted to strings;
        // it runs only after the local Realm delete succeeded.
        FriendInfoActivity.deleteMessage(mActivity, currentUser.getImId(), bean.getFriendImid(), "" + publicId, "" + bean.getFriendType());
    }
}
