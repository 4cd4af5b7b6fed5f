/*
 * Runs the chat screen for one conversation with a friend, a manager, an owner or a public
 * account. onCreate reads the intent flags, derives friendType and builds the views and emoticon
 * keyboard. It then loads the first page of stored messages from EmpMsgDB into msglist and binds
 * MessageService together with a local broadcast receiver. Outgoing text, voice, video and image
 * messages go through PrivateMessageHelper or through sendImageMessage, which uploads first and
 * sends through the service afterwards. Incoming changes arrive through MessageReceiverNew and
 * refreshHandler. msglist, msgListAdapter, empMsgDb and messageService are shared by all these
 * paths, and one MediaPlayer plays voice clips while entityAnim, viewAnim and drawableAnim track
 * the row being played.
 */
package com.ralrizo.immessage.actvity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.actvity.DetailsOwner;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.immessage.other.ChatNewAdapter;
import com.ralrizo.immessage.other.MessageBean;
import com.ralrizo.immessage.other.MessageReceiverNew;
import com.ralrizo.immessage.other.PrivateMessageHelper;
import com.ralrizo.manger.FileManager;
import com.ralrizo.utils.Mlog;
import com.prinero.life.activity.images.MultiVideoSelectorActivity;
import com.prinero.life.activity.publicNumber.PublicNumberDetailsActivity;
import com.prinero.life.utils.LogUtils;
import com.example.androiddemo.EmojiBean;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.chat.CameraActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.activity.friend.MyFriendListActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.emoji.commom.SimpleCommonUtils;
import com.pelrolio.palmtop.emoji.commom.widget.SimpleAppsGridView;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.okhttp.response.DownloadResponseHandler;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.FileSizeUtil;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.MD5;
import com.pelrolio.palmtop.utils.NetWorkUtil;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.dialog.DialogUtil;
import com.pelrolio.palmtop.wxapi.Share2;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.round.ChatRecordButton;
import sj.keyboard.round.OnPlayingListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 聊天界面(好友或管家)
 */
public class ChatNewActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener, Thread.UncaughtExceptionHandler {
    /**
     * Intent extra keys read in onCreate: FRIEND_INFO carries a serialized FriendInfo, and the two
     * boolean keys below it choose which kind of conversation this screen shows.
     */
    public final static String FRIEND_INFO = "friend";
    public final static String IS_MANAGER = "isManager";
    public final static String IS_PUBLIC_NUMBER = "isPublicNumber";
    public final static String FRIEND_IM_ID = "friendImId";
    /**
     * Request code passed when CameraActivity is started from onAppItemClick; onActivityResult
     * matches it together with RESULT_PHOTO or RESULT_VIDEO to tell a photo from a small video.
     */
    public final static int ResultCode = 100;

    private final static int SELECT_PICTURE = 0x1;
    private final static int TAKE_PICTURE = 0x2;
    /**
     * Static, so it is shared by every instance of this screen. It is cleared at the start of
     * every onActivityResult and by onAppItemClick, then filled with picked image paths that a
     * background thread walks through.
     */
    public static ArrayList<String> mDataList = new ArrayList<>();
    private final static String TAG = ChatNewActivity.class.getSimpleName();
    private final static int REQUEST_CODE_PERMISSIONS = 101;
    private final static int REQUEST_CODE_SETTING = 300;
    /**
     * Both permissions are checked together by addPermission and re-requested after returning from
     * the settings screen; voice recording needs the first and the camera capture needs the
     * second.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,};

    private Context ctx;
    private File outFile;
    private View mBack;
    private OkHttpClient client;
    private TextView mChatTitle;
    /**
     * Path last handed to decodeUriAsBitmap, recorded there once the size check passes.
     */
    private String lastUri = "";
    public ChatNewAdapter msgListAdapter;
    private ImageButton mLinkEmp;
    RelativeLayout currentLayout;
    public ArrayList<EmpMessage> msglist = new ArrayList<>();
    private User user;
    /**
     * One player is reused for every voice clip; playMusic stops and resets it before each new
     * data source, and onPause and onDestroy stop it if it is still playing.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private SPUtil mSpUtil;
    /**
     * Main-thread handler that onDestroy uses to post the unbind and unregister work.
     */
    private Handler cleanupHandler = new Handler();
    private EmpMsgDB empMsgDb;
    /**
     * Message codes for refreshHandler that hide or show the voice button while a recording
     * overlay is up.
     */
    private final int SHOW_RECORDER = 5;
    private final int CANCLE_RECORDER = 6;
    private final int VIDEO_SELECT = 10;
    private boolean isCreate = false;
    private FriendInfo friendInfo;
    public boolean isPlay = false;
    /**
     * Updated by the scroll listener each time scrolling stops: true only when the last row of the
     * list is visible.
     */
    public boolean isBottom = true;
    private String currentVoicePath;
    public View viewAnim;
    private TextView mNureadNewMessage;

    BaseRealmDao baseRealmDao;
    /**
     * Controls whether the input bar is visible. checkFriendType clears it for public accounts
     * that cannot be messaged, onActivityResult recomputes it after the public account details
     * screen, and checkIsChat applies it to the view.
     */
    private boolean isChat = true;
    public boolean isManager;      //是否是管家信息，默认false
    public boolean isPublicNumber = false; //是否是公众号  默认是false
    public boolean isOwner = false;        //是否是业主  默认false
    private String publicNumberId = "";
    /**
     * messageService stays null until the bind completes and becomes null again on disconnect, so
     * every send path receives it at call time and may receive null.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }
    };
    private MessageService messageService;
    private Intent mServiceIntent;
    private MessageReceiverNew messageReciver;
    private IntentFilter mIntentFilter;
    private int mFristGetCount;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Unread count passed in the intent; the touch listener hides the unread banner and arrow once
     * the list holds at least this many rows.
     */
    private int mUnreadNewMessageCountCount;
    private ImageView mUnreadNewUp;
    /**
     * When 1 or 2, the header button closes this screen instead of opening the contact details.
     */
    private int fromType;
    /**
     * Conversation kind used as a database query key and stamped on sent messages: 0 manager, 2
     * public account, 3 owner, 4 owner writing to a public account.
     */
    public int friendType;

    /**
     * drawableAnim is the frame animation on viewAnim, the voice icon of the row whose clip
     * entityAnim refers to; resetAnimation, stopMusic and refreshHandler case 4 rewind it to its
     * first frame.
     */
    public AnimationDrawable drawableAnim;
    private EmpMessage entityAnim;
    public EmpMessage empMessage;
    private PublicNumberBean publicNumberBean;
    /**
     * Receives the outcome that onRequestPermissionsResult hands to AndPermission; on denial a
     * dialog offers to open this app's system settings page, and a refusal just closes the dialog.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == REQUEST_CODE_PERMISSIONS) {
                LogUtils.i(TAG, "onSucceed: 申请权限成功");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            LogUtils.i(TAG, "onFailed: 申请权限失败");
            // 权限申请失败回调。
            DialogUtil.settingPermissionDialog(mActivity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 如果用户同意去设置：
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // 包名
                    final String SCHEME = "package";
                    // Builds a "package:" URI with this app's package name so the settings action
                    // opens the details page of this app rather than a generic list.
                    intent.setData(Uri.fromParts(SCHEME, mActivity.getPackageName(), null));
                    startActivity(intent);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户不同意去设置：

                    // 什么都不做
                    dialog.dismiss();
                }
            });
        }
    };
    public PrivateMessageHelper messageHelper;
    /**
     * Handler that was the process default before onCreate replaced it; uncaughtException forwards
     * to it and onDestroy restores it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    public String getPublicNumberId() {
        return publicNumberId;
    }

    public void setPublicNumberId(String publicNumberId) {
        this.publicNumberId = publicNumberId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Startup order matters: the views must exist before initListener attaches to them, and
        // the adapter created in initListener is handed to the receiver built in bindService.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_emp_activity);
        // Makes this activity the default uncaught-exception handler for every thread in the
        // process. uncaughtException below logs and then passes the exception on to the handler
        // that was installed before this call.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Prepares the app's file directories before any voice or image paths under FileManager
        // are used.
        new FileManager().createDir();
        mSpUtil = new SPUtil(this);
        ctx = this;
        app = (QEApp) getApplication();
        user = app.getCurrentUser();
        // When the logged-in user has no head image, the one stored in preferences under
        // "my_user_head" is copied in and written back to the application object so later reads
        // see it.
        if (user != null && SystemUtil.isEmpty(user.getEmpHead())) {
            String head = mSpUtil.getString("my_user_head", "");
            if (!SystemUtil.isEmpty(head)) {
                user.setEmpHead(head);
                app.setUser(user);
            }
        }
        baseRealmDao = new BaseRealmDao(getRealm());
        empMsgDb = new EmpMsgDB();
        // The message database is opened here and closed in onDestroy; initListener and
        // refreshHandler page through it for this conversation.
        empMsgDb.open();
        isCreate = true;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // Every extra has a default, so a missing extra gives 0 or false rather than an error;
        // friendInfo alone may come back null.
        mUnreadNewMessageCountCount = intent.getIntExtra("unreadNewMessage", 0);
        friendInfo = (FriendInfo) intent.getSerializableExtra(FRIEND_INFO);//别人
        isManager = intent.getBooleanExtra(IS_MANAGER, false);//管家信息
        isPublicNumber = intent.getBooleanExtra(IS_PUBLIC_NUMBER, false);//是不是公众号
        isOwner = intent.getBooleanExtra("isOwner", false); //是否是业主
        fromType = intent.getIntExtra("fromType", 0);
        friendType = intent.getIntExtra("friendType", 0);
        // checkFriendType needs a FriendInfo, so a missing one skips type detection and friendType
        // keeps the value from the intent.
        if (friendInfo != null)
            checkFriendType();
        // initView must run first because initListener uses chatListView, ekBar and mLinkEmp, and
        // bindService then passes the adapter that initListener created to the receiver.
        initView();
        initListener();
        bindService();
        // Created after the service bind is requested; its send methods receive messageService as
        // an argument at send time, so the bind may finish later.
        messageHelper = new PrivateMessageHelper(this, friendInfo, user);
        addPermission();
    }

    /**
     * 参数说明 Flag 的:
     * isManager,----true 管家(好友)
     * isOwner,----true  业主
     * isPublicNumber,---true  公众号
     * 设置好友或业主的friendType的值
     * 0 是管家
     * 2  公众号消息
     * 3   业主消息
     * 4  是业主向公众号发送消息
     */
    private void checkFriendType() {
        // Branches are tried in a fixed order: public account, then an incoming friendType of 4,
        // then owner, then manager. Example: isPublicNumber and isOwner both true gives 2, because
        // the public account branch wins. A plain friend with isManager false keeps the friendType
        // from the intent.
        friendInfo.setImId(currentUser.getImId());
        if (isPublicNumber) {  //公众号
            if (friendInfo.getExecute() == 1) {
                isChat = false;
            }
            setPublicNumberId("" + friendInfo.getFriendNo()); //设置公众号id
            // The private chat is disabled when the current user's IM id equals the public
            // account's friend IM id.
            if (currentUser.getImId().equals(friendInfo.getFriendImid())) { //判断发私聊的是不是公众号中的好友
                isChat = false;
            }
            friendType = 2;

        } else if (friendType == 4) { //是否 是业主向公众号发送消息
            setPublicNumberId("" + friendInfo.getFriendNo()); //设置公众号id
            friendType = 4;
            LogUtils.i(TAG, "onCreate:是否 是业主向公众号发送消息 true");
        } else if (isOwner) {    //业主
            friendType = 3;
        } else { //好友
            if (isManager) { //是否是管家
                friendType = 0;
            }
        }
        // Written back into friendInfo because the page queries read the type from friendInfo
        // rather than from the field.
        friendInfo.setFriendType(friendType);
        LogUtils.i(TAG, "onCreate: 是否管家(好友)：" + isManager + "  是否公众号：" + isPublicNumber + "  是否业主：" + isOwner + " ");
        LogUtils.i(TAG, "好友详情： onCreate: " + friendInfo.toString());
    }

    /**
     * Binds the layout views, sizes the middle image to the visible window height, sets up the
     * emoticon keyboard and then shows or hides the input bar from isChat.
     */
    private void initView() {
        /**
         * ...   设置控件
         */
        currentLayout = (RelativeLayout) findViewById(R.id.chat_emp_activity);
        chatMiddlerLayout = (ImageView) findViewById(R.id.chat_middler);//中间可以显示的布局
        chatListView = (ListView) findViewById(R.id.chat_list);//

        ekBar = (XhsEmoticonsKeyBoard) findViewById(R.id.ek_bar); //sj.keyboard 控件绑定
        mBack = findViewById(R.id.chat_back);//返回按钮
        mChatTitle = (TextView) findViewById(R.id.chatTitle);//聊天头


        //...查看好友详情
        mLinkEmp = (ImageButton) findViewById(R.id.chat_link_emp);

        //...是否有新消息
        mNureadNewMessage = (TextView) findViewById(R.id.unread_new_message);
        mUnreadNewUp = (ImageView) findViewById(R.id.unread_new_up);

        // 可见区域高度
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chatMiddlerLayout.getLayoutParams();
        // The middle image gets the height of the visible display frame: a frame with top 72 and
        // bottom 1920 gives 1848 pixels.
        params.height = rectangle.bottom - rectangle.top;
        //设置键盘格式方法
        initEmoticonsKeyBoardBar();
        // Must follow initEmoticonsKeyBoardBar, since it changes the visibility of the keyboard's
        // chat root.
        checkIsChat();
        if (isPublicNumber) {//是否是公众号
            mLinkEmp.setImageResource(R.drawable.friend_info_icon);
        }


    }

    /**
     * Shows the input area when isChat is true and removes it from layout (GONE) otherwise; it
     * does nothing when the keyboard or its root is missing.
     */
    private void checkIsChat() {
        // 判读是否是可以聊天的
        if (isChat) {
            if (ekBar != null && ekBar.getChatRoot() != null)
                ekBar.getChatRoot().setVisibility(View.VISIBLE);
        } else {
            if (ekBar != null && ekBar.getChatRoot() != null)
                ekBar.getChatRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 检测权限 --小视频
     */
    public void addPermission() {
        // With both permissions already granted only a log line is written; otherwise a request is
        // sent whose rationale dialog either resumes the request or cancels it and closes this
        // screen.
        if (AndPermission.hasPermission(this, PERMISSIONS)) {
            LogUtils.i(TAG, "addPermission: 已经有权限了....");
        } else {
            LogUtils.i(TAG, "addPermission: 申请权限...");
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSIONS)
                    .permission(PERMISSIONS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用一个Dialog询问用户是否继续授权。
                            DialogUtil.settingPermissionDialog(mActivity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //  如果用户同意授权，继续申请：
                                    dialog.dismiss();
                                    rationale.resume();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 用户否定继续授权，取消申请并关闭页面。
                                    dialog.dismiss();
                                    rationale.cancel();
                                    mActivity.finish();
                                }
                            });
                        }
                    }).send();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.chat_link_emp) {
            // Screens opened with fromType 1 or 2 treat the header button as a way back and
            // finish.
            if (fromType == 1 || fromType == 2) {
                finish();

            } else {
                // 查看好友信息

                gotoFriendInfoActivity();
            }
        }

    }

    /**
     * 查看好友信息
     */
    public void gotoFriendInfoActivity() {
        // Opens one of three detail screens. The public account screen uses request code 7, whose
        // result is handled in onActivityResult; the friend screen uses request code 0, and a
        // result code of 10 from it closes this chat.
        if (isPublicNumber) {
            PublicNumberDetailsActivity.skipActivityForResult(mActivity, friendInfo, 0, 7);
        } else if (isOwner) {  // 业主
            // The owner details screen takes a BnAddress, so the needed FriendInfo fields are
            // copied into one and passed inside a bundle under "dataBundle".
            BnAddress bnAddress = new BnAddress();
            bnAddress.setBuildingName(friendInfo.getBuildingName());
            bnAddress.setImId(friendInfo.getFriendImid() + "");
            bnAddress.setAddress(friendInfo.getFriendAddr());
            bnAddress.setNickname(friendInfo.getFriendName());
            bnAddress.setSex(friendInfo.getFriendSex());
            bnAddress.setImgurl(friendInfo.getFriendHead());
            bnAddress.setRoomNumber(friendInfo.getHouseNum());
            Intent detailIntent = new Intent(mActivity, DetailsOwner.class);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("data", bnAddress);
            detailIntent.putExtra("dataBundle", mbundle);//业主详情
            detailIntent.putExtra("fromType", 1);
            mActivity.startActivity(detailIntent);
        } else {

            Intent intent = new Intent();
            intent.setClass(mActivity, FriendInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("friend", friendInfo);
            bundle.putBoolean("isMe", false);
            bundle.putString("isView", "Y");
            intent.putExtras(bundle);
            mActivity.startActivityForResult(intent, 0);
        }

    }

    /**
     * 添加权限   小视频拍照需要权限
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 交给AndPermission处理，最后一个参数是PermissionListener。
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * The back button is wired before the null check so the screen can be left even without a
     * FriendInfo; everything after the check needs friendInfo.
     */
    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
        // Without a FriendInfo no title, scroll listener, adapter, refresh listener or touch
        // listener is set up.
        if (friendInfo == null)
            return;
        if (isManager) {

            String friendName = friendInfo.getFriendName();

            mChatTitle.setText(friendName);
        } else {
            if (isOwner) {
                if (!TextUtils.isEmpty(friendInfo.getFriendName())) {
                    mChatTitle.setText("" + friendInfo.getFriendName());
                } else {
                    mChatTitle.setText(friendInfo.getBuildingName() + friendInfo.getHouseNum());
                }
            } else {// 不是业主的情况下

                if (!TextUtils.isEmpty(friendInfo.getFriendName())) {
                    mChatTitle.setText(friendInfo.getFriendName().trim());
                } else
                    mChatTitle.setText("未命名");
            }
        }
        // Tracks whether the list rests at the bottom and hides the keyboard panel and the voice
        // animation when the user starts dragging.
        OnScrollListener onScrolllistener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the animation is rewound here; the MediaPlayer keeps playing the current
                // clip.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) { // 滚动的时候，停止播放动画
                    resetAnimation(viewAnim, drawableAnim);
                }
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE: // 表示已经停止滚动。
                        // The last visible position equals count minus one only when the final row
                        // is on screen; with 20 rows the list is at the bottom when position 19 is
                        // visible.
                        if (chatListView.getLastVisiblePosition() == chatListView.getCount() - 1) { // 表示滚动到底部。
                            isBottom = true;
                        } else {
                            isBottom = false;
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //手指触摸屏幕滚动时
                        ekBar.reset();
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        //手指离开后惯性滑动时
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {}
        };
        chatListView.setOnScrollListener(onScrolllistener);
        // 得到消息
        if (user != null) {
            // Loads the first page for this conversation, keyed by my IM id, the friend's IM id,
            // the public account id and the friend type; BeanUtil.messageChangeType turns the rows
            // into EmpMessage entries inside msglist.
            if (friendInfo.getFriendImid() != null) {
                ArrayList list = new ArrayList<>();
                list = empMsgDb.selectPage(empMsgDb.nextPage(), "" + currentUser.getImId(), "" + friendInfo.getFriendImid(), getPublicNumberId(), "" + friendInfo.getFriendType());
                BeanUtil.messageChangeType(list, msglist, getEmpMsgDb().isMax(), currentUser.getImId());
                LogUtils.i(TAG, "initListener: " + list.toString());
            }


        }
        // The adapter wraps msglist itself, so every later add to msglist shows up after a notify
        // call without a new adapter.
        msgListAdapter = new ChatNewAdapter(this, msglist, friendInfo, user);
        chatListView.setAdapter(msgListAdapter);
        // Clicks on a voice row are routed to playVoice, which reads the row index from the
        // clicked view's tag.
        msgListAdapter.setVoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice(view);
            }
        });
        mLinkEmp.setOnClickListener(this);
        // 设置刷新监听事件
        OnRefreshListener refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture waits 500 milliseconds and then lets refreshHandler case 1
                // load the next older page.
                refreshHandler.sendEmptyMessageDelayed(1, 500);
            }
        };
        // The swipe layout is looked up here rather than in initView, so the refresh listener
        // exists only when friendInfo is present.
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.chat_list_swipe);
        mSwipeLayout.setOnRefreshListener(refreshListener);
        OnTouchListener myTocch = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touching the list or the root layout takes focus away from the input field,
                // which fires the field's focus listener and resets the keyboard panel.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                ekBar.reset();
                // The unread banner stays up while the list holds fewer rows than the unread count
                // passed in; with 15 unread and 12 rows it stays, with 15 rows it goes.
                if (chatListView.getCount() >= mUnreadNewMessageCountCount) {
                    mNureadNewMessage.setVisibility(View.GONE);
                    mUnreadNewUp.setVisibility(View.GONE);
                }
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        };
        chatListView.setOnTouchListener(myTocch);
        currentLayout.setOnTouchListener(myTocch);
        // Selecting the adapter count puts the list at its newest message after the first load.
        chatListView.setSelection(msgListAdapter.getCount());

    }

    private void playVoice(View v) {

        // The adapter stores the row's position in msglist as the view tag, so msglist and the
        // adapter must stay in step.
        int index = (int) v.getTag();
        resetAnimation(viewAnim, drawableAnim);

        // entityAnim becomes the tapped message before any playback so setItemPlay and the
        // download callback act on it.
        entityAnim = msglist.get(index);
        String message = entityAnim.getMsg();
        // The voice is marked read and saved before playback starts, so it stays read even if
        // playback or the download fails.
        entityAnim.setVoiceRead(true);
        empMsgDb.updateVoiceType(entityAnim);
        // A local copy is played directly only when its path is set and the file still exists; in
        // either other case the clip is downloaded from the URL in the message JSON.
        if (!SystemUtil.isEmpty(entityAnim.getLocalVoice())) {// 本地语音文件路径不为空
            SystemUtil.tolowerVoice(mActivity);
            // Outgoing and incoming rows use different animation lists so the animated icon
            // matches the bubble side.
            if (new File(entityAnim.getLocalVoice()).exists()) {
                viewAnim = v.findViewById(R.id.chat_ivVoiceIcon);
                LogUtils.e("ChatEmpActivity", "isMe:" + entityAnim.isMe());
                if (entityAnim.isMe()) {
                    viewAnim.setBackgroundResource(R.drawable.loading_animation_list);
                } else {
                    viewAnim.setBackgroundResource(R.drawable.loading_animation_b_list);
                }
                drawableAnim = (AnimationDrawable) viewAnim.getBackground();
                drawableAnim.start();
                playMusic(entityAnim.getLocalVoice());
            } else {
                //下载语音
                downVoice(v, message);
            }
        } else {//下载语音
            downVoice(v, message);
        }
    }

    /**
     * 下载语音
     *
     * @param v
     * @param message
     */
    private void downVoice(View v, String message) {
        // The message body is parsed as a MessageBean JSON; nothing happens when it cannot be
        // parsed or holds no voice URL.
        MessageBean bean = JSON.parseObject(message, MessageBean.class);
        if (bean != null) {
            if (!SystemUtil.isEmpty(bean.getVoiceUrl())) {
                String imgUrl = bean.getVoiceUrl();
                // The cache file name is the MD5 of the voice URL plus ".amr" under the private
                // voice directory, so the same URL always maps to the same file.
                String fileName = MD5.string2MD5(imgUrl);
                String cachePath = FileManager.privateVoicePath + fileName + ".amr";
                MyOkHttp.getInstance().download().tag(mActivity).
                        filePath(cachePath)
                        .url(bean.getVoiceUrl()).enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onFinish(File response) {
                        LogUtils.i(TAG, "onFinish: 下载成功：" + response);
                        // The downloaded path is stored on the message and in the database so the
                        // next tap plays the local file instead of downloading again.
                        entityAnim.setLocalVoice(response.getAbsolutePath());
                        empMsgDb.UpdateOneMessage(entityAnim.getMsgId(), response.getAbsolutePath(), bean.getVoiceTime());
                        msgListAdapter.notifyDataSetInvalidated();
                        viewAnim = v.findViewById(R.id.chat_ivVoiceIcon);
                        // scrollListBy exists only from KitKat on, so older systems skip the
                        // one-pixel scroll.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            chatListView.scrollListBy(1);
                        if (entityAnim.isMe()) {
                            viewAnim.setBackgroundResource(R.drawable.loading_animation_list);
                        } else {
                            viewAnim.setBackgroundResource(R.drawable.loading_animation_b_list);
                        }
                        drawableAnim = (AnimationDrawable) viewAnim.getBackground();
                        drawableAnim.start();
                        playMusic(response.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(String error_msg) {

                        LogUtils.i(TAG, "onFinish: 下载失败：" + error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                    }
                });


            }
        }
    }

    /**
     * 绑定消息服务（广播对象）
     */
    private void bindService() {
        // The receiver gets the same list, adapter and FriendInfo objects this screen uses, so
        // broadcast handling changes the visible conversation directly.
        messageReciver = new MessageReceiverNew(chatListView, msglist, msgListAdapter, friendInfo, this);
        mServiceIntent = new Intent(ChatNewActivity.this, MessageService.class);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.pelrolio.palmtop.message_ACTION");
        mIntentFilter.addAction("com.pelrolio.palmtop.REFRESH_RECEIVER");
        mIntentFilter.addAction("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
        mIntentFilter.addAction("PRIVATE_CHAT_ACK");
        mIntentFilter.addAction("com.pelrolio.palmtop.ADD_FRIEND_REQUEST_ACK");
        mIntentFilter.addAction("CLEAR_MESSAGE_ACTION");
        mIntentFilter.addAction("RESEND_MESSAGE_ACTION");
        mLocalBroadcastManager.registerReceiver(messageReciver, mIntentFilter);
        // BIND_AUTO_CREATE starts the service if it is not running; messageService is filled in
        // later by conn, not by this call.
        bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Never set in the code shown, so it stays false and decodeUriAsBitmap always applies the EXIF
     * rotation step.
     */
    private boolean isBigImage;

    // 事件完成后回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any picked list from a previous result is dropped before the new result is examined.
        mDataList.clear();
        // Result code 10 from the friend details screen (request code 0) closes this chat as well.
        if (requestCode == 0 && resultCode == 10) {
            finish();
        }
        //拍照成功
        if (requestCode == ResultCode && (resultCode == CameraActivity.RESULT_PHOTO)) {
            // CameraActivity returns the photo path under "pic_path"; flag 2 makes
            // decodeUriAsBitmap announce it to the media scanner and send it in place.
            String path = data.getStringExtra("pic_path");
            LogUtils.i(TAG, "onActivityResult: 拍照的图片路径：" + path);
            decodeUriAsBitmap(path, 2);
            //拍小视频
        } else if (requestCode == ResultCode && (resultCode == CameraActivity.RESULT_VIDEO)) {
            //返回的拍摄画面地址
            String path = data.getStringExtra("pic_path");
            //返回的小视频地址
            String video_path = data.getStringExtra("video_path");
            LogUtils.i(TAG, "onActivityResult: 拍照的图片路径：" + path + "\n" + "小视频的路径：" + video_path);
            // For a small video, "pic_path" is the captured preview frame and "video_path" the
            // clip; both go to the helper together with the current service.
            messageHelper.sendVideoMessage(messageService, video_path, path, msglist);
            // 分享
        } else if (requestCode == Share2.REQUEST_CODE) {
            // Share results are logged, and a toast is shown only for RESULT_OK.
            Mlog.logshow("------分享事件----------------------" + resultCode);
            if (resultCode == RESULT_OK) {
                T.showShort(this, "分享成功");
            }
        }
        // Request code 7 comes from the public account details screen. isSendMessage 2 recomputes
        // isChat from execute, which the EVENT_PUBLIC_BY_ID subscriber may have changed meanwhile,
        // and 1 closes this chat.
        if (requestCode == 7) {
            if (resultCode == PublicNumberDetailsActivity.CODE) {
                int type = data.getIntExtra("isSendMessage", 0);
                if (type == 2) {
                    // 根据是否可执行决定能否聊天
                    if (friendInfo.getExecute() == 0) {
                        isChat = true;
                    } else {
                        isChat = false;
                    }

                    // 判读是否是可以聊天的
                    checkIsChat();


                } else if (type == 1) {// 直接返回前一页
                    finish();
                }
            }
        }
        /*
        选择图片或视频返回
         */
        if (requestCode == 17 && resultCode == 17) {
            String videoPath = data.getStringExtra("videoPath");//本地视频文件
            LogUtils.i("", "onActivityResult:本地视频： " + videoPath);
            @SuppressWarnings("unchecked")
            List<String> imageList = (List<String>) data.getSerializableExtra("imageList");
            LogUtils.i("", "onActivityResult: 本地图片集合： " + imageList);
            if (!TextUtils.isEmpty(videoPath)) { //判断有视频路径
                messageHelper.sendVideoMessage(messageService, videoPath, null, msglist);
            } else if (imageList != null && imageList.size() > 0) {
                // Images are handled one by one on a single-thread pool with a 200 millisecond
                // pause between them, so decodeUriAsBitmap and the send it triggers run off the
                // main thread here.
                mDataList.addAll(imageList);
                ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mDataList.size() == 0) return;
                        LogUtils.d("TAG", "mDataList.size()" + mDataList.size());
                        String lastUrl = "";
                        for (int i = 0; i < mDataList.size(); i++) {
                            String url = mDataList.get(i);
                            if (lastUrl != url) {
                                decodeUriAsBitmap(url, 1);
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                lastUrl = url;
                            }
                        }
                    }
                });

            }
        }
        //权限设置返回
        if (requestCode == REQUEST_CODE_SETTING) {
            // After the user returns from the settings screen the same two permissions are
            // requested again, this time with the library's own rationale dialog.
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSIONS)
                    .permission(PERMISSIONS)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mActivity, rationale).show();
                        }
                    }).send();
        }
        // Every result is also forwarded to UMShareAPI so share flows it started can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 参数说明 flag :
     * // 1 表示 相册选择的图片，复制到私有图片目录后发送
     * // 2 表示 相机拍照的图片，通知系统图库后发送
     *
     * @param path
     */
    private void decodeUriAsBitmap(String path, int flag) {
        // flag 1 copies a gallery image into the private image directory before sending, flag 2
        // announces a camera photo to the media scanner and sends it in place, and any other flag
        // sends an empty path. The early return compares with the path recorded by the previous
        // call.
        if (lastUri == path) {
            //同一个图片
            return;
        }
        int exif;
        // getFileOrFilesSize with unit 3 is compared against 8; larger files post code 4 to
        // alertMsgErrorHandler, which shows the picture_size toast, and nothing is sent.
        if ((FileSizeUtil.getFileOrFilesSize(path, 3)) > 8) {
            //大于8m
            alertMsgErrorHandler.sendEmptyMessage(4);
            return;
        }

        // The EXIF orientation is read from the original file before any copy, and lastUri is
        // recorded only once the size check has passed.
        exif = FileUtil.getExifOrientation(path);
        lastUri = path;
        try {
            outFile = new File(path);
            // The copy is named from a timestamp pattern with two millisecond digits plus a suffix
            // taken by FileUtil.fileSuffix from the source name, with ".jpg" as its second
            // argument, so two picks within the same hundredth of a second share a name.
            if (flag == 1) {
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSS");//设置日期格式
                String date = df.format(new Date());
                File file = new File(FileManager.privateImagePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String writePath = date + FileUtil.fileSuffix(outFile.getName(), ".jpg");
                File file1 = new File(FileManager.privateImagePath + writePath);
                // The bytes are copied only when the target did not exist yet, and path is
                // switched to the copy so rotation and upload use the private file.
                if (!file1.exists()) {
                    file1.createNewFile();
                    inputstreamtofile(outFile, file1);
                }
                path = file1.getPath();
            } else if (flag == 2) {
                // 把文件插入到系统图库
                Intent intent = new Intent();
                // The media scanner broadcast makes the camera photo appear in the system gallery;
                // path keeps pointing at the camera file.
                Uri uri = Uri.fromFile(outFile);
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                sendBroadcast(intent);
                outFile.getName();
            } else {
                // After this branch the send below receives an empty path.
                path = "";
            }
            // When the EXIF value is non-zero the bitmap is decoded, rotated and saved back over
            // the file at path; the message helper then sends that path, and any exception in
            // these steps ends the call with nothing sent.
            if (!isBigImage) {
                outFile = new File(path);
                if (exif != 0) {
                    Bitmap map = BitmapFactory.decodeFile(path);
                    if (map != null) {
                        map = FileUtil.reviewPicRotate(map, exif);
                        if (map != null)
                            FileUtil.saveBitmapFile(map, path);
                    }
                }
            }
            // 发送图片
            messageHelper.sendImageMessage(messageService, path, msglist);
        } catch (Exception e) {
        }
    }

    /**
     * 步骤：                                                        <br />
     * 1、先把图片上传到服务器，等上传结果回调                      <br />
     * 2、根据返回的信息设置图片地址，                              <br />
     * 3、然后通过消息服务发送                                       <br />
     *
     * @param path path
     */
    public void sendImageMessage(String path) {
        // Sends an image in three stages: a local placeholder row, then an upload on a background
        // pool, then the service send once the server returns a URL.
        final int width;
        final int height;
        // Width and height come from FileUtil.getBitmapOptions and are written into the message
        // JSON so the row can be sized before the upload finishes.
        BitmapFactory.Options options = FileUtil.getBitmapOptions(path);
        width = options.outWidth;
        height = options.outHeight;
        // The placeholder carries an empty image URL and the local path, so the row can show the
        // local file before any URL exists.
        final EmpMessage msg = new EmpMessage();
        MessageBean bean = new MessageBean();
        bean.setMessageType("2");
        bean.setImgW("" + width);
        bean.setImgH("" + height);
        bean.setImgUrl("");
        if (!TextUtils.isEmpty(getPublicNumberId()))
            bean.setPublishID(getPublicNumberId());
        msg.setMsg(JSON.toJSONString(bean));
        msg.setMsgType(2);

        msg.setSendEmpId(friendInfo.getFriendImid());
        msg.setRecvEmpId(currentUser.getImId());
        msg.setMe(true);
        msg.setSendTime(new Date().getTime());
        // The message starts with status 5; a failed upload changes it to 2 further down.
        msg.setStatus(5);
        // TimeUtils.getCurrentTimeAndRandom gives the message id used for later database updates
        // and for setItemPlay matching.
        msg.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        msg.setSendTime(new Date().getTime());
        msg.setLocalImg(path);
        // Friend type and related ids must be set before messageTypeNew and before the row is
        // stored, since both rely on them.
        setFriendType(ChatNewActivity.this, msg);
        BeanUtil.messageTypeNew(msg, msglist, currentUser.getImId(), true);
        msg.setPublicId(getPublicNumberId());
        // The message is added to the shared list first, so the refresh scheduled next already
        // sees it.
        msglist.add(msg);
        notifyAdapterData();
        // The placeholder is stored in the database and the conversation list is updated before
        // the upload, so they reflect the send even if it fails.
        empMsgDb.createEmpMsg(msg);
        updateMessageList(msg);// 更新消息列表

        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // uploadFile receives type 1 and the file at the local path; its callbacks carry
                // the response and upload progress.
                HttpUrlHelper.uploadFile(mActivity, new File(path),
                        1, new IResponseHandler() {
                            @Override
                            public void onSuccess(Response response) {
                                try {
                                    // The response body is a ResponseBean JSON; only code 0 counts
                                    // as success, and any other code leaves the placeholder
                                    // unchanged.
                                    String data = response.body().string();
                                    ResponseBean bean = JSON.parseObject(data, ResponseBean.class);
                                    if (bean != null) {
                                        if (bean.getCode() == 0) {
                                            String url = bean.getData();
                                            LogUtils.i(TAG, "onSuccess: 上传图片成功：" + data);
                                            // msgs is the same object as msg, so the row already
                                            // in msglist gets the new JSON and URL without being
                                            // replaced.
                                            EmpMessage msgs = msg;
                                            MessageBean beans = new MessageBean();
                                            beans.setMessageType("2");
                                            beans.setImgW("" + width);
                                            beans.setImgH("" + height);
                                            beans.setImgUrl(url);
                                            if (!TextUtils.isEmpty(getPublicNumberId()))
                                                beans.setPublishID(getPublicNumberId());
                                            msgs.setMsg(JSON.toJSONString(beans));
                                            msgs.setUrlImg(url);
                                            empMsgDb.updateMsg(msgs);
                                            try {
                                                // The service is read when the upload completes; if
                                                // it is null at that moment the message is saved
                                                // with its URL but not sent.
                                                if (messageService != null)
                                                    messageService.sendMessage(msg, 0x101);
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                            notifyAdapterData();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int code, String body) {
                                LogUtils.i(TAG, "onFailure: 上传图片失败：" + body);
                                EmpMessage msgs = msg;
                                // On failure the status becomes 2 in memory and in the database,
                                // and the list is refreshed so the row shows it.
                                msgs.setStatus(2);
                                empMsgDb.updateMsgStatus(msgs);
                                notifyAdapterData();
                            }

                            @Override
                            public void onProgress(long totalBytes, long curBytes) {

                                LogUtils.i(TAG, "onProgress: 上传图片进度： " + totalBytes + "  " + curBytes);
                            }
                        });
            }
        });
    }


    /**
     * 确定好友的类型
     *
     * @param activity activity
     * @param msg      msg
     */
    private void setFriendType(ChatNewActivity activity, EmpMessage msg) {
        // Branch order differs from checkFriendType: manager, then owner, then friendType 4, then
        // public account. Managers and owners also get the friend's IM id as managerId or ownerId,
        // and an ordinary friend leaves the message's friend type as it was.
        if (activity.isManager) {// 是管家的好友的类型
            msg.setManagerId("" + friendInfo.getFriendImid());
            msg.setFriendType(0);
        } else if (activity.isOwner) {
            msg.setOwnerId("" + friendInfo.getFriendImid());
            msg.setFriendType(3);
        } else if (activity.friendType == 4) {// 业主向公众号发送
            msg.setFriendType(4);
        } else if (activity.isPublicNumber) {// 是公众号的消息
            msg.setFriendType(2);// 公众号
        }
    }

    /**
     * 把源文件复制到目标文件
     *
     * @param ins  source file
     * @param file target file
     */
    public static void inputstreamtofile(File ins, File file) {
        // Copies the source file into the target through a 1 KB buffer and then closes both
        // streams, logging IOExceptions.
        OutputStream os = null;
        FileInputStream fis;
        try {
            os = new FileOutputStream(file);
            fis = new FileInputStream(ins);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fis = null;
        }
        int bytesRead = 0;
        byte[] buffer = new byte[1024];
        try {
            while ((bytesRead = fis.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            os.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without a FriendInfo nothing was set up, so pausing does nothing beyond the superclass
        // call.
        if (friendInfo == null) return;
        Log.i(TAG, "onPause: -------------");
        // Playback and its animation are stopped so no clip keeps playing behind another screen.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (drawableAnim != null) {
            drawableAnim.stop();
            drawableAnim.selectDrawable(0);
        }
        // 保存输入框中没发送的消息
        String editMsg = ekBar.getEtChat().getText().toString().trim();
        // The unsent draft is stored under the intent's "msgId" extra as a string; with no such
        // extra the key is the text "null", because concatenating a null String yields that.
        mSpUtil.putString("" + getIntent().getStringExtra("msgId"), editMsg);

        // Resets the keyboard panel so it is closed when the screen comes back.
        ekBar.reset();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 获取输入框中没发送的消息
        String editMsg = mSpUtil.getString("" + getIntent().getStringExtra("msgId"), "");
        // The field is cleared first, so restoring the draft does not append it twice after a
        // pause and resume.
        ekBar.getEtChat().setText("");
        // 空字符串不处理
        if (editMsg.length() != 0) {
            try {
                // The draft text is turned back into emoticon spans at size 14 and inserted at the
                // end of the field.
                SpannableString spannableString = ExpressionUtil.getExpressionString(ctx, editMsg, 14);
                ekBar.getEtChat().getText().insert(ekBar.getEtChat().getText().length(), spannableString);
                // 输入框获得焦点
                ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                ekBar.getEtChat().requestFocus();
                // toggleFuncView(-1) and openSoftKeyboard show the soft keyboard with the cursor
                // at the end of the restored draft.
                ekBar.toggleFuncView(-1);
                EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCreate) {
            isCreate = false;
        }
    }

    /**
     * Shows user-facing errors by code: 1 no network, 2 empty message, 3 voice playback failure
     * (posted by playMusic), 4 picture too large (posted by decodeUriAsBitmap).
     */
    Handler alertMsgErrorHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    T.showLong(ctx, getString(R.string.str153));
                    break;
                case 2:
                    //不能为空！
                    Toast.makeText(ctx, getString(R.string.message_cannot_null) + "！", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    T.showShort(ctx, getString(R.string.str159));
                    break;
                case 4:
                    T.showShort(mActivity, getString(R.string.picture_size));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Main-thread handler for list work: 1 loads an older page, 2 shows a toast and refreshes, 3
     * refreshes, 4 stops the voice animation and jumps to the end, 5 and 6 hide or show the voice
     * button, 10 appends the EmpMessage carried in msg.obj.
     */
    public Handler refreshHandler = new Handler() {
        // Cached result of empMsgDb.isMax(), read again before and after each page load.
        private boolean isMax = false;

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:// 刷新
                    // When isMax is already true the spinner stops and a "no more records" toast
                    // appears instead of a query.
                    isMax = empMsgDb.isMax();
                    if (!isMax) {
                        // Uses the same key fields as the first page load in initListener;
                        // nextPage advances the database's page counter, so each pull loads the
                        // following page.
                        ArrayList list = empMsgDb.selectPage(empMsgDb.nextPage(), "" + currentUser.getImId(), "" + friendInfo.getFriendImid(), getPublicNumberId(), "" + friendInfo.getFriendType());
                        BeanUtil.messageChangeType(list, msglist, getEmpMsgDb().isMax(), currentUser.getImId());
                        isMax = empMsgDb.isMax();
                        msgListAdapter.notifyDataSetChanged();
                        // After the merge the list jumps to row getPagesize().
                        chatListView.setSelection(empMsgDb.getPagesize());
                        // Turning the spinner off is posted to the swipe layout so it runs after
                        // the current layout pass.
                        mSwipeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(false);
                            }
                        });
                    } else {// 没有更多数据
                        mSwipeLayout.setRefreshing(false);
                        Toast.makeText(ctx, getString(R.string.No_more_news_record), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    T.showLong(ctx, getString(R.string.str158));
                    msgListAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    msgListAdapter.notifyDataSetChanged();
                    break;
                case 4:

                    // The lock is the handler object itself; inside it the animation is rewound
                    // and viewAnim is cleared so the next playVoice starts from a clean state.
                    synchronized (this) {
                        if (drawableAnim != null) {
                            drawableAnim.stop();
                            drawableAnim.selectDrawable(0);
                        }
                        if (viewAnim != null) {
                            viewAnim.clearAnimation();
                            viewAnim = null;
                        }
                    }
                    msgListAdapter.notifyDataSetChanged();
                    // Selecting the row count moves the list to its newest message after the
                    // refresh.
                    chatListView.setSelection(chatListView.getCount());
                    break;
                // postInvalidate on the root forces a redraw while the voice button changes
                // visibility.
                case SHOW_RECORDER:
                    currentLayout.postInvalidate();
                    ekBar.getBtnVoice().setVisibility(View.INVISIBLE);
                    break;
                case CANCLE_RECORDER:
                    currentLayout.postInvalidate();
                    ekBar.getBtnVoice().setVisibility(View.VISIBLE);
                    break;
                // Code 10 appends a message passed in msg.obj and scrolls to the end; a null obj
                // is ignored.
                case 10:
                    EmpMessage empMessage = (EmpMessage) msg.obj;
                    if (empMessage != null) {
                        msglist.add(empMessage);
                        msgListAdapter.notifyDataSetChanged();
                        chatListView.setSelection(chatListView.getCount());
                    }
                    break;
            }
        }

    };
    private ListView chatListView;

    ImageView chatMiddlerLayout;
    /**
     * Handles taps on the emoticon panel: the delete button removes text through
     * SimpleCommonUtils.delClick, and any other tap inserts a span at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }

                String content = null;
                EmoticonEntity emoticonEntity = null;
                // EmojiBean and EmoticonEntity are both accepted for the empty-content check;
                // other object types leave content null and return.
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                    LogUtils.d("TAG", "index" + content);

                } else if (o instanceof EmoticonEntity) {
                    emoticonEntity = (EmoticonEntity) o;
                    content = emoticonEntity.getContent();
                    LogUtils.d("TAG", "index" + content);
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = ekBar.getEtChat().getSelectionStart();
                // The inserted span is built from the EmoticonEntity and placed at the current
                // selection start.
                SpannableString spannableString = ExpressionUtil.getExpressSpannableString(ctx, emoticonEntity);
                ekBar.getEtChat().getText().insert(index, spannableString);
            }
        }
    };
    InputMethodManager imm;
    /**
     * Sends the typed text through the helper; the field is cleared just before sending and kept
     * when the send is refused.
     */
    View.OnClickListener sendMsg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network only a toast appears and the typed text stays in the field.
            if (!NetWorkUtil.checkEnable(ctx)) {
                T.showLong(ctx, getString(R.string.str153));
            } else {
                String content = ekBar.getEtChat().getText().toString();
                //检测文本长度
                try {
                    int  length = content.getBytes("UTF-8").length;
                    LogUtils.i(TAG, "onClick: 发送的文字长度："+length);
                    // The limit counts UTF-8 bytes, not characters: 400 Chinese characters take
                    // 1200 bytes and are refused, while 1000 ASCII characters take 1000 bytes and
                    // are accepted.
                    if(content.getBytes("UTF-8").length>1000){
                        //文字过长
                        T.showShort(mActivity,"消息内容过长");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ekBar.getEtChat().setText("");
                messageHelper.sendTextMessage(messageService, content, msglist);
            }
        }
    };

    // 公众号详情返回后，更新是否可以聊天及描述
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_PUBLIC_BY_ID")
    Action1<String> stringAction1 = new Action1<String>() {
        @Override
        public void call(String s) {
            // Receives the EVENT_PUBLIC_BY_ID payload on the main thread; a ResponseBean with code
            // 0 holds a PublicNumberBean JSON. charType "N" sets execute to 1 and "Y" sets it to
            // 0, which onActivityResult later maps to isChat false or true; a non-empty
            // description replaces friendDept.
            if (!TextUtils.isEmpty(s)) {
                ResponseBean bean = JSON.parseObject(s, ResponseBean.class);
                if (bean != null && bean.getCode() == 0) {
                    PublicNumberBean numberBean = JSON.parseObject(bean.getData(), PublicNumberBean.class);
                    LogUtils.i("公众号详情：", "call: " + numberBean);
                    if (friendInfo != null && numberBean != null) {
                        if (!SystemUtil.isEmpty(numberBean.getCharType())) {
                            if ("N".equals(numberBean.getCharType())) {
                                friendInfo.setExecute(1);
                            } else if ("Y".equals(numberBean.getCharType())) {
                                friendInfo.setExecute(0);
                            }
                        }
                        if (!SystemUtil.isEmpty(numberBean.getDescription())) {
                            friendInfo.setFriendDept(numberBean.getDescription());
                        }
                    }
                }
            }
        }
    };

    private XhsEmoticonsKeyBoard ekBar;

    /**
     * 设置键盘格式方法
     */
    private void initEmoticonsKeyBoardBar() {
        //绑定表情
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        // Binds the emoticon adapter and the apps grid; grid taps reach onAppItemClick, judging by
        // its matching string labels.
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener), true);


        //监听设置menu
        ekBar.addOnFuncKeyBoardListener(this);
        SimpleAppsGridView appsGridView = new SimpleAppsGridView(this, false);
        ekBar.addFuncView(appsGridView);

        // When the input field changes size the list scrolls to its end so the latest message
        // stays visible above the keyboard.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });

        // The send button runs sendMsg, which checks the network and text length before handing
        // off to the helper.
        ekBar.getBtnSend().setOnClickListener(sendMsg);


        // 输入框失去焦点时，恢复表情按钮并关闭键盘
        ekBar.getEtChat().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus puts the face button back to its normal icon and closes any open
                // panel.
                if (!hasFocus) {
                    ekBar.mBtnFace.setImageResource(R.drawable.icon_face_nomal);
                    ekBar.reset();
                }
            }
        });

        // 发送语音消息
        sendVoiceMessage();

    }

    /**
     * 滚动到listview的最底部
     */
    private void scrollToBottom() {
        // requestLayout first, then the selection in a posted Runnable, so it applies after the
        // list has been laid out; the value passed is the list's bottom coordinate rather than a
        // row count.
        chatListView.requestLayout();
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView.getBottom());
            }
        });
    }

    /**
     * Opening a function panel shrinks the list area, so it scrolls to its end just as when the
     * input field changes size.
     */
    @Override
    public void OnFuncPop(int height) {
        // 滚动到listview的最底部
        scrollToBottom();

    }


    @Override
    public void OnFuncClose() {

    }

    /**
     * Grid items are matched by their localized labels: the image label opens the picker whose
     * result arrives under code 17, and the take_photo label opens CameraActivity with ResultCode.
     */
    public void onAppItemClick(String op) {
        // 相册
        if (op.equals(getString(R.string.image))) {
            // The static pick list is emptied before a new pick starts.
            mDataList.clear();
            MultiVideoSelectorActivity.skipActivity(mActivity,0);
            //拍照
        } else if (op.equals(getString(R.string.take_photo))) {
            mDataList.clear();
            Intent intent = new Intent(ChatNewActivity.this, CameraActivity.class);
            startActivityForResult(intent, ResultCode);
        }
    }

    /**
     * Path of the clip most recently given to playMusic.
     */
    public String getCurrentVoicePath() {
        return currentVoicePath;
    }

    /**
     * 中断播放动画
     */
    public void stopVoiceAnima() {
        // Rewinds the animation, marks the current message as not playing and forgets the animated
        // view; the MediaPlayer itself is not stopped here.
        if (drawableAnim != null) {
            drawableAnim.stop();
            drawableAnim.selectDrawable(0);
        }
        isPlay = false;
        setItemPlay();
        if (viewAnim != null) {
            viewAnim.clearAnimation();
            viewAnim = null;
        }
    }

    /**
     * 停止播放录音及动画
     */
    public void stopMusic() {
        // Stops the player and rewinds the animation but leaves isPlay and the message's play flag
        // unchanged.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (drawableAnim != null) {
            drawableAnim.stop();
            drawableAnim.selectDrawable(0);
        }
    }


    /**
     * 设置点击录音之后的播放或停止状态
     */
    public void setItemPlay() {
        // Copies isPlay onto the first msglist entry whose id matches entityAnim, so the adapter
        // can draw that row as playing or stopped.
        if (entityAnim != null) {
            for (int i = 0; i < msglist.size(); i++) {
                if (msglist.get(i).getMsgId() == entityAnim.getMsgId()) {
                    msglist.get(i).setPlay(isPlay);
                    break;
                }
            }
        }
    }


    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public ArrayList<EmpMessage> getMsglist() {
        return msglist;
    }

    public void setMsglist(ArrayList<EmpMessage> msglist) {
        this.msglist = msglist;
    }

    private String path = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        String cmpName = MyFriendListActivity.class.getName();
        // The result carries the intent's "msgId" with result code 100 back to the caller, on
        // every finish path.
        String msgId = getIntent().getStringExtra("msgId");
        Intent intent = new Intent();
        intent.putExtra("msgId", msgId);
        setResult(100, intent);
        super.finish();
    }

    /**
     * 更新消息列表
     */
    public void updateMessageList(EmpMessage msg2) {
        // 更新发出消息列表
        try {

            // Finds the conversation row by the friend's IM id, my IM id and the normal message
            // type; a numeric friendNo adds the public account id to the lookup.
            MessageInfo msgInfoTo = new MessageInfo();
            msgInfoTo.setSendImId(friendInfo.getFriendImid());
            msgInfoTo.setRecvImId(currentUser.getImId());
            msgInfoTo.setMsgType(MessageInfo.MSG_TYPE_NORMAL);
            // A friendNo that is empty or not numeric leaves publicID at 0, and that 0 is later
            // written into the row.
            int publicID = 0;
            try {
                if (!SystemUtil.isEmpty(friendInfo.getFriendNo())) {
                    publicID = Integer.parseInt(friendInfo.getFriendNo());
                    msgInfoTo.setPublicId(publicID);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LogUtils.i(TAG, "updateMessageList:查询数据库前： " + msgInfoTo.toString());
            MessageListDB db = new MessageListDB(ctx);
            db.open();
            // fetchMsg returns the existing conversation row or null, which decides between update
            // and create below.
            MessageInfo msgInfo = db.fetchMsg(msgInfoTo);
            if (msgInfo != null) {
                LogUtils.i(TAG, "updateMessageList:查询数据库后： " + msgInfo.toString());
            }
            if (msgInfo != null) {

                msgInfo.setMsgDetail(ExpressionUtil.getNotificationContent(mActivity, msg2.getMsg()));
                msgInfo.setSendDate(msg2.getSendTime());
                // The unread count is set to 0 because the latest message in the row is one this
                // user sent.
                msgInfo.setMsgNum(0);
                msgInfo.setFriendType(msg2.getFriendType());
                msgInfo.setPublicId(publicID);
                msgInfo.setMessageId(msg2.getMsgId());
                db.updateMessageInfo(msgInfo);

                LogUtils.i(TAG, "updateMessageList:更新后111111： " + msgInfo.toString());
            } else {

                // A new row is filled with the same values as the update branch, plus the ids and
                // the normal message type.
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setSendImId(friendInfo.getFriendImid());
                messageInfo.setRecvImId(currentUser.getImId());
                messageInfo.setMsgDetail(ExpressionUtil.getNotificationContent(mActivity, msg2.getMsg()));
                messageInfo.setSendDate(msg2.getSendTime());
                messageInfo.setMsgNum(0);
                messageInfo.setMsgType(MessageInfo.MSG_TYPE_NORMAL);
                messageInfo.setFriendType(msg2.getFriendType());
                messageInfo.setPublicId(publicID);
                messageInfo.setMessageId(msg2.getMsgId());
                db.createMessageInfo(messageInfo);
                LogUtils.i(TAG, "updateMessageList:创建新的消息列表222222： " + messageInfo.toString());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The broadcast goes out even when the database step threw; this screen's own receiver is
        // registered for the same action.
        Intent it = new Intent("com.pelrolio.palmtop.message_ACTION");

        mLocalBroadcastManager.sendBroadcast(it);
    }

    public EmpMsgDB getEmpMsgDb() {
        return empMsgDb;
    }

    public void setEmpMsgDb(EmpMsgDB empMsgDb) {
        this.empMsgDb = empMsgDb;
    }

    /**
     * Waits 100 milliseconds and then has refreshHandler case 4 redraw the list and jump to its
     * end; while a voice row (view type 3) is current its play flag is synced first.
     */
    public void notifyAdapterData() {

        if (entityAnim != null && entityAnim.getMsgTypeView() == 3) {
            setItemPlay();
        }
        Runnable runnable = new Runnable() {
            public void run() {
                refreshHandler.sendEmptyMessage(4);
            }
        };
        refreshHandler.postDelayed(runnable, 100);
    }

    public MessageService getMessageService() {
        return messageService;
    }

    public void setMessageService(MessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The default handler is put back only if this activity is still installed, so a handler
        // set by someone else later is kept.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        // Cancels every queued and running call of this screen's OkHttp client, if one exists.
        if (client != null) {
            client.dispatcher().cancelAll();
        }

        // Unbinding and unregistering run later on the main thread, and a failure in either is
        // caught and logged.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (conn != null) {
                        unbindService(conn);
                    }
                    if (mLocalBroadcastManager != null && messageReciver != null) {
                        mLocalBroadcastManager.unregisterReceiver(messageReciver);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        cleanupHandler.post(runnable);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Closes the database opened in onCreate.
        empMsgDb.close();
    }

    /**
     * Rewinds the given animation, marks the current message as not playing and clears any view
     * animation; null arguments are skipped.
     */
    public void resetAnimation(View v, AnimationDrawable a) {

        if (a != null) {
            a.stop();
            a.selectDrawable(0);
        }
        isPlay = false;
        setItemPlay();
        if (v != null)
            v.clearAnimation();
    }

    /**
     * 播放录音信息
     *
     * @param localUrl localUrl
     */
    private void playMusic(String localUrl) {
        // The path is recorded before the try, so getCurrentVoicePath returns it even if playback
        // fails.
        currentVoicePath = localUrl;
        try {
            // A clip that is still playing is stopped before the player is reset for the new
            // source.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            isPlay = true;
            setItemPlay();
            // reset must precede setDataSource, because the same player is reused and a data
            // source can only be set on a reset player.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(currentVoicePath);
            // prepare runs synchronously, so a local file is read before start is called.
            mMediaPlayer.prepare(); // 准备
            mMediaPlayer.start();   // 开始
            // On completion the animation is rewound and onPlayingListener, if set, is told
            // playback finished.
            mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetAnimation(viewAnim, drawableAnim);
                    if (onPlayingListener != null) {
                        onPlayingListener.onFinished();
                    }
                }
            });

        } catch (IOException e) {
            // An IOException (for example an unreadable file) posts code 3 so alertMsgErrorHandler
            // shows a playback error toast.
            e.printStackTrace();
            alertMsgErrorHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception only rewinds the animation and the play flag, without a toast.
            resetAnimation(viewAnim, drawableAnim);
        }

    }

    /**
     * Optional listener told when a clip finishes; playMusic checks it for null.
     */
    public OnPlayingListener onPlayingListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard gets the key event first, and the activity
        // handles it only when the keyboard does not consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 是否是我的好友（管家和公众号默认为是）
     */
    public boolean isMyFriend() {
        // Managers and public accounts count as friends without a lookup; any other contact is a
        // friend only when FriendDB finds it by IM id.
        boolean isFriend = true;
        if (!isManager && !isPublicNumber) {
            if (new FriendDB().fetchByImId(friendInfo) == null) {
                isFriend = false;
            }
            LogUtils.i(TAG, "isMyFriend: 是不是我的好友：" + isFriend);
        }
        return isFriend;
    }

    public void sendAddFriendRequest() {
        if (new FriendDB().fetchByImId(friendInfo) != null) {
        }
    }



    /*==============语音信息====================*/

    public void sendVoiceMessage() {

        // The record button reports the duration and file path of a finished recording, which go
        // to the helper with the current service and msglist.
        ekBar.getBtnVoice().setAudioFinishRecorderListener(new ChatRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(int duration, String filePath) {
                LogUtils.e("发送语音消息", "录音成功:" + duration + ",路径:" + filePath);
                //发送附件消息
                messageHelper.sendVoiceMessage(messageService, duration, filePath, msglist);

            }
        });
    }


    @Override // 对未知错误异常进行记录
    public void uncaughtException(Thread thread, Throwable ex) {

        LogUtils.i("ChatEmpActivity", "uncaughtException   " + ex);
        // After logging, the exception goes to the handler that was installed before this
        // activity; with none, it is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

}
