/*
 * Runs the chat screen for one conversation: onCreate reads the recipient, flags and thread id
 * from the host activity's intent, onActivityCreated builds the message list, pull-down loader and
 * input footer, and onResume marks the session read and attaches keyboard and panel switching.
 * Footer and panel events arrive through two inner listener classes; text, voice, file, video,
 * image and location sends are built here as ECMessage objects and mostly handed to the presenter,
 * while picker, camera and location screens answer through onActivityResult. Voice recording is
 * started and stopped on a background HandlerThread, with a lock-guarded state field tracking
 * whether a recording is running. Unsent input is saved as a draft message in onStop and restored
 * by the footer setup, and onDestroy clears the handlers, looper, adapter, listeners and EventBus
 * registration.
 */
package com.yuntongxun.plugin.im.ui.chatting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.EasyPermissionsEx;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.FileUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.ui.OnGetViewListener;
import com.yuntongxun.plugin.common.ui.RongXinFragmentActivity;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.common.ECNotificationManager;
import com.yuntongxun.plugin.im.common.base.ECAsyncTask;
import com.yuntongxun.plugin.im.common.utils.EmoticonUtil;
import com.yuntongxun.plugin.im.common.utils.MediaPlayTools;
import com.yuntongxun.plugin.im.dao.bean.RXImgInfo;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXImgInfoTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.kpswitch.util.KPSwitchConflictUtil;
import com.yuntongxun.plugin.im.kpswitch.util.KeyboardUtil;
import com.yuntongxun.plugin.im.kpswitch.widget.KPSwitchRootFrameLayout;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMRedPacketManager;
import com.yuntongxun.plugin.im.manager.OnIMRedPacketListener;
import com.yuntongxun.plugin.im.presentercore.presenter.ChattingPresenter;
import com.yuntongxun.plugin.im.presentercore.view.IChattingView;
import com.yuntongxun.plugin.im.ui.anim.EmojiRainFrameLayout;
import com.yuntongxun.plugin.im.ui.chatting.AppPanelControl;
import com.yuntongxun.plugin.im.ui.chatting.ChattingListAdapter2;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMHistoryHelper;
import com.yuntongxun.plugin.im.ui.chatting.listview.ECPullDownView;
import com.yuntongxun.plugin.im.ui.chatting.listview.OnListViewBottomListener;
import com.yuntongxun.plugin.im.ui.chatting.listview.OnListViewTopListener;
import com.yuntongxun.plugin.im.ui.chatting.listview.OnRefreshAdapterDataListener;
import com.yuntongxun.plugin.im.ui.chatting.view.CCPChattingFooter2;
import com.yuntongxun.plugin.im.ui.chatting.view.CCPChattingfooterBar;
import com.yuntongxun.plugin.im.ui.chatting.view.SmileyPanel;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;
import com.yuntongxun.plugin.photopicker.photopicker.utils.PhotoUtils;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;


/**
 * Chat screen for a single recipient id held in mRecipients. It is its own scroll listener, so
 * idle and scroll events can trigger top-of-list loading, toggle the new-message mask and dismiss
 * the unread-history banner. It also receives group member sync callbacks and acts as the
 * IChattingView that ChattingPresenter sends through.
 */
public class ChattingFragment extends CCPFragment<IChattingView, ChattingPresenter>
        implements AbsListView.OnScrollListener, GroupMemberService.OnSynsGroupMemberListener, IChattingView {


    public static final String CONTACT_USER = "contact_user";
    /**
     * Static, so one value is shared by every instance; within this class its only write resets it
     * to false when onActivityResult bails out on a result code it does not accept.
     */
    public static boolean isFireMsg = false;
    public static final String TAG = "RongXin.ChattingFragment";
    /**
     * The request codes below are matched in onActivityResult; REQUEST_CODE_TAKE_PICTURE shares a
     * case with REQUEST_CODE_LOAD_IMAGE, but only the load-image branch reads the picker result.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 3;
    public static final int REQUEST_CODE_LOAD_IMAGE = 4;
    public static final int REQUEST_CODE_IMAGE_CROP = 5;
    public static final int REQUEST_VIEW_CARD = 6;


    /**
     * Intent extra holding the recipient id; initActivityState finishes the screen when it is
     * empty, and isPeerChat treats a value starting with g or G as a group.
     */
    public static final String RECIPIENTS = "recipients";

    /**
     * Intent extra with the unread count; stored in mHistoryCount, where any value below 10,
     * including the default -1, keeps the history banner hidden.
     */
    public static final String UNREAD_COUNT = "conversation_unReadCount";

    public static final String FROM_CHATTING_ACTIVITY = "from_chatting_activity";
    /**
     * Top of the tone volume scale: initToneGenerator multiplies it by the music stream's
     * current-to-maximum ratio, so a level of 7 out of 15 gives (int)(100 * 0.4667) = 46.
     */
    private static final float TONE_RELATIVE_VOLUME = 100.0F;
    public static final int TONE_LENGTH_MS = 200;

    /**
     * Message code that OnVoiceRcdStartRequest removes and then re-posts 200 ms later on mHandler,
     * so a burst of start requests leaves at most one such message pending.
     */
    private static final int WHAT_ON_COMPUTATION_TIME = 10000;

    /**
     * Minimum voice length in milliseconds; the measured duration is in whole seconds and is
     * multiplied by 1000 before the comparison, so a 0 s clip is too short and a 1 s clip passes.
     */
    private static final int MIX_TIME = 1000;

    public static final String BURN_AFTER_READ = "burn_after_read";

    public static final int REQUEST_BURN_SETTING = 8;
    public static final int REQUEST_CODE_SEND_RICH = 9;
    public static final int REQUEST_CODE_VIDEO = 10;
    public static final int REQUEST_FORWARD_FAVORITE = 16;

    public static final int REQUEST_CODE_TAKE_LOCATION = 17;

    /**
     * Request code for the @ member picker; onActivityResult lets it through whatever the result
     * code, but returns early when its data is null.
     */
    public static final int SELECT_AT_SOMONE = 212;

    public static final String IS_FILE_TRANSFER = "is_file_transfer";

    public static final String THREAD_ID = "thread_id";
    private ImageButton mBiaoqing;

    private ImageView mVoice;

    private Vibrator mVibrator;

    private ToneGenerator mToneGenerator;

    /**
     * Held by playTone so the lazy creation in initToneGenerator and the startTone call happen
     * together for one caller at a time.
     */
    private Object mToneGeneratorLock = new Object();


    private ListView mListView;
    private View mMsgLayoutMask;

    private ChattingListAdapter2 mChattingAdapter;

    private CCPChattingFooter2 mChattingFooter;
    /**
     * Conversation thread id, -1 until initActivityState looks it up in the conversation table;
     * checkUserThread re-reads it through the adapter when it is negative or differs from the
     * adapter's thread.
     */
    private long mThread = -1;
    private String mRecipients;
    private Animation mAnimation;
    private View mHistoryView;
    private TextView mHistoryTipsView;
    private long computationTime = -1;
    private String mUsername;

    /**
     * Length in seconds of the last recording, computed from the .amr file when recording stops
     * and reset to 0 when the clip is discarded.
     */
    private int mVoiceRecodeTime = 0;

    /**
     * When true, doProcesOperationRecordOver skips the too-short check and also skips sending the
     * clip itself.
     */
    private boolean isRecordAndSend = false;

    /**
     * Handler on the ChattingVoiceRecord background looper; starting and stopping a recording are
     * both posted here, so they run in the order they were posted and off the main thread.
     */
    private Handler mVoiceHandler;
    private Looper mChattingLooper;

    private ECChatManager mChatManager;

    private Toast mRecordTipsToast;
    private ECHandlerHelper mHandlerHelper = new ECHandlerHelper();

    /**
     * Bound to the main looper; onDestroy clears its queue and nulls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OnGetViewListener mOnGetViewListener;

    /**
     * Kept so showProcessDialog does not stack dialogs and dismissPostingDialog knows whether to
     * show its completion toast.
     */
    private ECProgressDialog mPostingdialog;

    /**
     * Output file handed to the camera app by handleTaskeImagePhotoIntent.
     */
    public File mTmpFile;

    public static final int REQUEST_CODE_REDPACKET = 99;


    /**
     * True while the last row is not on screen; recomputed on every onScroll and required by
     * showMsgLayoutMask.
     */
    private boolean isViewMode = false;
    private ECPullDownView mECPullDownView;
    private View mListViewHeadView;

    /**
     * Footer and panel callbacks are created together with the fragment; onDestroy releases the
     * footer one and nulls both.
     */
    private OnChattingFooterImpl mChattingFooterImpl = new OnChattingFooterImpl(getActivity());
    private OnOnChattingPanelImpl mChattingPanelImpl = new OnOnChattingPanelImpl();

    public boolean mAtsomeone = false;

    private boolean isFileTransfer;

    /**
     * Read from the desk intent extra and copied into the IMChattingHelper singleton by
     * initActivityState.
     */
    public boolean deskflag;
    public boolean userDeskFlag;
    private boolean mCustomerService = false;



    private final String LAST_KEYBOARD_HEIGHT = "last_keyboard_height";
    private EmojiRainFrameLayout mEmojiRain;
    private KPSwitchRootFrameLayout chattingRootView;
    /**
     * Unread count used by the history banner; it becomes -1 once the banner is dismissed, which
     * stops onScrollStateChanged and refreshData from comparing the adapter count with it.
     */
    private int mHistoryCount;
    /**
     * Owner record found for the recipient, or null. When present it marks the chat as a desk user
     * chat and enables remote history loading from onScroll, and an ownerflag of 1 hides the input
     * footer.
     */
    private RXOwnerInfo rxOwnerInfo;

    public boolean isFileTransfer() {
        return isFileTransfer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ytx_chatting_activity;
    }


    /**
     * Reads the adapter's item 0, so it needs initView to have created mChattingAdapter first.
     */
    public ECMessage getTopMsg() {
        return mChattingAdapter.getItem(0);

    }

    /**
     * A host activity implementing OnChattingAttachListener receives app panel item taps; with any
     * other host, onPanleItemClick returns false.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnChattingAttachListener) {
            mAttachListener = (OnChattingAttachListener)context;
        }
    }

    /**
     * initActivityState must run first, because isPeerChat and the group setup read the
     * mRecipients it sets. For group ids the red packet listener is initialised and the member
     * list synced; the EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityState(savedInstanceState);
        if(isPeerChat()) {
            OnIMRedPacketListener l = IMRedPacketManager.getInstance().getOnIMRedPacketListener();
            if(l != null) {
                l.onInitMemberRedPacket(mRecipients);
            }
            GroupMemberService.synsGroupMember(mRecipients);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Gives the inflated root MATCH_PARENT in both directions when it has no layout params, so the
     * fragment fills its container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        contentView.setLayoutParams(layoutParams);
        return contentView;
    }

    /**
     * Runs once the host activity exists, which initView and the msgtime extra both need. A
     * msgtime other than -1 prepares the adapter's counts and time labels and notifies it without
     * jumping to the end; -1 lets queryUIMessage jump to the newest row. The voice HandlerThread
     * started here is quit in onDestroy, and emoji setup is posted to it to keep that work off the
     * main thread. initHistoryView comes last because its click handler uses the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initView();
        msgtime = getActivity().getIntent().getLongExtra("msgtime", -1);
        mChattingAdapter.setMsgtime(msgtime);

        if (msgtime != -1) {
            mChattingAdapter.initMsgCount();
            mChattingAdapter.checkTimeShower();
            mChattingAdapter.notifyChange(false);

        } else {
            queryUIMessage();
        }
        mChatManager = ECDevice.getECChatManager();
        HandlerThread t = new HandlerThread("ChattingVoiceRecord", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        t.start();
        mChattingLooper = t.getLooper();
        mVoiceHandler = new Handler(mChattingLooper);
        mVoiceHandler.post(new Runnable() {
            @Override
            public void run() {
                doEmojiPanel();
            }
        });
        registerReceiver(new String[]{"com.yuntonxun.ecdemo.ACTION_GROUP_DEL"});
        initHistoryView(mHistoryCount);
    }

    /**
     * Posted to the list so it runs after layout. With fewer than 18 items the pull-down view is
     * switched to its closed-top, not-initialised state; the adapter is then refreshed and the
     * selection moved to its count, which brings the newest row into view.
     */
    public void queryUIMessage() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (mChattingAdapter.getCount() < 18 && mECPullDownView != null) {
                    mECPullDownView.setIsCloseTopAllowRefersh(true);
                    mECPullDownView.setTopViewInitialize(false);
                }
                mListView.clearFocus();
                mChattingAdapter.notifyChange();
                mListView.setSelection(mChattingAdapter.getCount());
            }
        });

    }

    /**
     * Tears down roughly in reverse order of setup: the adapter's DB observer, the voice looper,
     * the footer, every handler queue so posted runnables cannot run against nulled views, the
     * list listeners and adapter, and the scroll listeners. Clearing the stored chat contact id
     * and unregistering from EventBus undo what onResume and onCreate set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DaoMasterHelper.getInstance().unregisterObserver(mChattingAdapter);
        if (mChattingLooper != null) {
            mChattingLooper.quit();
            mChattingLooper = null;
        }


        if (mChattingFooter != null) {
            mChattingFooter.onDestory();
            mChattingFooter = null;
        }



        if (mHandlerHelper != null) {
            mHandlerHelper.getTheadHandler().removeCallbacksAndMessages(null);
            mHandlerHelper = null;
        }
        if (mVoiceHandler != null) {
            mVoiceHandler.removeCallbacksAndMessages(null);
            mVoiceHandler = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mListView != null) {
            mListView.setOnItemLongClickListener(null);
            mListView.setOnItemClickListener(null);
        }

        if (mChattingAdapter != null) {
            mChattingAdapter.onDestory();
            mListView.setAdapter(null);
        }

        mChatManager = null;

        mOnListViewBottomListener = null;
        mOnListViewTopListener = null;
        mOnRefreshAdapterDataListener = null;
        if(mChattingFooterImpl != null) {
            mChattingFooterImpl.release();
            mChattingFooterImpl = null;
        }

        mChattingPanelImpl = null;
        mECPullDownView = null;
        setChattingContactId("");
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * The chat background from the per-user chatbg preference is applied first, inside a try so a
     * failure there does not stop the rest of the view setup. The list is made non-focusable so
     * the footer keeps focus, and the header is added before setAdapter, which older Android
     * versions require.
     */
    private void initView() {

        try {
            final SharedPreferences sp = ECPreferences.getSharedPreferences();
            final String chatbg = sp.getString("chatbg" + AppMgr.getUserId(), null);
            if (!TextUtils.isEmpty(chatbg)) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.chatting_bg_ll);
                @SuppressWarnings("deprecation")
                Drawable draw = new BitmapDrawable(chatbg);
                linearLayout.setBackgroundDrawable(draw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mVoice = (ImageView) findViewById(R.id.chatting_mode_btn);

        chattingRootView = (KPSwitchRootFrameLayout) findViewById(R.id.test_rootview);

        mEmojiRain = (EmojiRainFrameLayout) findViewById(R.id.rain);
        mListView = (ListView) findViewById(R.id.chatting_history_lv);
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        mListView.setItemsCanFocus(false);
        mListView.setOnScrollListener(this);
        mListView.setKeepScreenOn(false);
        mListView.setStackFromBottom(false);

        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);
        registerForContextMenu(mListView);

        mListViewHeadView = getActivity().getLayoutInflater().inflate(
                R.layout.ytx_chatting_list_header, null);
        mListView.addHeaderView(mListViewHeadView);

        // Any touch on the list closes the keyboard and the bottom panel; returning false lets the
        // list still scroll and handle clicks.
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                if (mChattingFooter != null) {
                    mChattingFooter.hideBottomPanel();
                }
                return false;
            }
        });
        mMsgLayoutMask = findViewById(R.id.message_layout_mask);

        // The new-message mask consumes its touch, hides itself and jumps to the last row.
        mMsgLayoutMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideMsgLayoutMask();
                mListView.setSelection(mListView.getCount() - 1);
                return true;
            }
        });

        // The three listener fields passed here are initialised when the fragment is constructed,
        // before this method runs, so they are non-null at this point.
        mECPullDownView = (ECPullDownView) findViewById(R.id.chatting_pull_down_view);
        mECPullDownView.setTopViewInitialize(true);
        mECPullDownView.setIsCloseTopAllowRefersh(false);
        mECPullDownView.setHasbottomViewWithoutscroll(false);
        mECPullDownView.setOnRefreshAdapterDataListener(mOnRefreshAdapterDataListener);
        mECPullDownView.setOnListViewTopListener(mOnListViewTopListener);
        mECPullDownView.setOnListViewBottomListener(mOnListViewBottomListener);

        mChattingFooter = (CCPChattingFooter2) findViewById(R.id.nav_footer);
        // A recipient of -999 gets no input footer.
        if ("-999".equals(mRecipients)) {
            mChattingFooter.getChattingfooterBar().setVisibility(View.GONE);
            mChattingFooter.setVisibility(View.GONE);
        }

        // The footer is set up before the adapter exists; the adapter then gets an empty NONE-type
        // message, the recipient and the thread id resolved in initActivityState.
        initChattingFooter(this, mChattingFooter, mRecipients, isPeerChat(), mChattingFooterImpl, mChattingPanelImpl);
        mChattingAdapter = new ChattingListAdapter2(this, getActivity(),
                ECMessage.createECMessage(ECMessage.Type.NONE), mRecipients, mThread);
        mListView.setAdapter(mChattingAdapter);

        // On first creation msgtime is still 0 here; onActivityCreated reads the real value after
        // initView returns and passes it to the adapter again.
        mChattingAdapter.setMsgtime(msgtime);
        mChattingAdapter.setECPullDownView(mECPullDownView);

        if (rxOwnerInfo != null && "1".equals(rxOwnerInfo.getOwnerflag())) {
            mChattingFooter.getChattingfooterBar().setVisibility(View.GONE);
            mChattingFooter.setVisibility(View.GONE);

        }

        IMChattingHelper.getInstance().setmChattingFooter(mChattingFooter, getActivity());

    }

    /**
     * Called from every onResume. KeyboardUtil scrolls to the last message whenever the keyboard
     * appears; KPSwitchConflictUtil pairs each bottom sub-panel with the button that toggles it
     * (voice panel and mode button, emoji panel and face button, app panel and attach button) and
     * keeps focus on the edit text whichever way the switch goes.
     */
    private void initPanelView() {
        KeyboardUtil.attach(getActivity(), mChattingFooter.mChattingBottomPanel, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if(isShowing) {
                    scrollListViewToLast();
                }
            }
        });
        KPSwitchConflictUtil.attach(
                        mChattingFooter.mChattingBottomPanel,
                        mChattingFooter.mEditText, new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean switchToPanel) {
                                scrollListViewToLast();
                                LogUtil.d(TAG, " onClickSwitch " + switchToPanel);
                                if (switchToPanel) {
                                    mChattingFooter.mEditText.requestFocus();
                                } else {
                                    mChattingFooter.mEditText.requestFocus();
                                }
                            }
                        },
                new KPSwitchConflictUtil.SubPanelAndTrigger(mChattingFooter.mVoicePanel,
                        mVoice),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mChattingFooter.mChatFooterPanel, mChattingFooter.mBiaoqing),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mChattingFooter.mAppPanel, mChattingFooter.mChattingAttach)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Loads extra app panel items, applies the recipient's burn mode, hides the panel and installs
     * both listeners. A stored draft is put back into the edit box with the keyboard shown and the
     * send button in place of the attach button; onPrepareStop is what writes that draft.
     */
    public void initChattingFooter(final ChattingFragment context,
                                   final CCPChattingFooter2 mChattingFooter, final String mRecipients,
                                   final boolean isGroup, CCPChattingfooterBar.OnChattingFooterLinstener mChattingFooterImpl,
                                   CCPChattingFooter2.OnChattingPanelClickListener panelClickListener) {
        initItems();

        mChattingFooter.refreshAppPanel();
        mChattingFooter.setActivity(getActivity());
        RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(mRecipients);
        mChattingFooter.setBurnMode(userSetting.getBurnAutoDeleteMode());
        mChattingFooter.hideBottomPanel();
        mChattingFooter.setOnChattingFooterLinstener(mChattingFooterImpl);
        mChattingFooter.setOnChattingPanelClickListener(panelClickListener);
        ECMessage mDrafMessage = DBECMessageTools.getInstance().getDrafMessage(mRecipients);
        if (mDrafMessage != null) {
            mChattingFooter.setEditText(((ECTextMessageBody) mDrafMessage.getBody()).getMessage());
            context.displaySoftKeyboard();
            mChattingFooter.mChattingAttach.setVisibility(View.GONE);
            mChattingFooter.mChattingSend.setVisibility(View.VISIBLE);
        }
        mChattingFooter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(TAG, "[onTextChanged]");
                String text = String.valueOf(s);
                // value is the text just inserted: typing @ after "hi " gives start 3 and count 1,
                // so value is "@" and the insert position recorded below becomes 4, just after it.
                String value = text.substring(start, start + count);
                // typing "@" in a group chat opens the member picker
                if ("@".equals(value) && isGroup
                        && !text.equals(mChattingFooter.getLastContent())
                        && !mChattingFooter.isSetAtSomeoneing()) {
                    // Recording the text and insert position lets postSetAtSome place the chosen
                    // name right after this @ when the picker returns. A later programmatic change
                    // whose text already equals the last content, as postSetAtSome arranges, does
                    // not reopen the picker.
                    mChattingFooter.setLastContent(text);
                    mChattingFooter.setInsertPos(start + 1);
                    boolean isBack = text==null||start < 0||text.length()<start?true:false;
                    if (!isBack) {
                        // Opens the member picker with the group id and own user id; the choice
                        // returns through onActivityResult under SELECT_AT_SOMONE, and the
                        // keyboard is hidden while the picker is open.
                        Intent i = new Intent();
                        i.setClassName(context.getActivity(),
                                "com.yuntongxun.plugin.im.ui.contact.AtSomeoneUI");
                        i.putExtra("at_group_id", mRecipients);
                        i.putExtra("at_chat_user", AppMgr.getUserId());
                        context.startActivityForResult(i, SELECT_AT_SOMONE);
                        context.hideSoftKeyboard();
                    }
                } else if (!text.equals(mChattingFooter.getLastContent())) {
                    // Other edits only update the last content, so the next @ comparison works
                    // against the current text.
                    mChattingFooter.setLastContent(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Extra app panel items come from the item list in the fragment arguments; any exception, such
     * as having no arguments at all, is printed and the footer keeps the items it already has.
     */
    private void initItems() {
        try {
            ArrayList<AppPanelControl.Item> items = getArguments().getParcelableArrayList("item");
            addItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a slide-in banner only when at least 10 messages are unread, with the number in its
     * text capped at 999, so 1500 unread shows 999.
     */
    private void initHistoryView(int unReadCount) {
        mHistoryView = findViewById(R.id.chatting_goback_history_layout);

        if (unReadCount < 10) {
            mHistoryView.setVisibility(View.GONE);
            return;
        }

        mHistoryTipsView = (TextView) findViewById(R.id.chatting_goback_history_tv);
        if (unReadCount <= 999) {
            mHistoryTipsView.setText(String.format(getString(R.string.chatting_history_go_back_tip), unReadCount));
        } else {
            mHistoryTipsView.setText(String.format(getString(R.string.chatting_history_go_back_tip), 999));
        }
        mHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onHistoryViewClick();

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // If the adapter holds fewer rows than the unread count, smartHistory loads more
                // and the mark goes to position 0; otherwise the mark is count minus unread, so 50
                // rows with 12 unread mark and scroll to row 38.
                int markPosition = 0;
                if (mChattingAdapter.getCount() < unReadCount) {
                    long length = mChattingAdapter.smartHistory(unReadCount);
                    mChattingAdapter.checkTimeShower();
                    mChattingAdapter.notifyChange();
                    LogUtil.d(TAG, "onRefreshing history msg count " + length);
                } else {
                    markPosition = mChattingAdapter.getCount() - unReadCount;
                }

                mChattingAdapter.markHistoryPosition(markPosition);
                mListView.smoothScrollToPosition(markPosition);
            }
        });
        // Posted so the banner has a measured width; it slides in from its own width to 0 over 300
        // ms, is not clickable during the animation, and only becomes visible and clickable when
        // the animation ends.
        mHistoryView.post(new Runnable() {

            @Override
            public void run() {
                if (mHistoryView != null
                        && mHistoryView.getVisibility() != View.VISIBLE) {
                    LogUtil.d(TAG, "TranslateAnimation " + mHistoryView.getWidth());
                    TranslateAnimation mAnim = new TranslateAnimation(
                            mHistoryView.getWidth(), 0, 0, 0);
                    mAnim.setDuration(300);
                    mAnim.setInterpolator(AnimationUtils.loadInterpolator(
                            getActivity(),
                            android.R.anim.accelerate_interpolator));
                    mHistoryView.startAnimation(mAnim);
                    mAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            mHistoryView.setClickable(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mHistoryView.setClickable(true);
                            mHistoryView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Setting mHistoryCount to -1 first stops the scroll and refresh checks from calling this
     * again. A visible banner slides out to the right over 300 ms, and it is set GONE at once in
     * either case.
     */
    private void onHistoryViewClick() {
        mHistoryCount = -1;
        if (mHistoryView != null) {
            if (mHistoryView.getVisibility() == View.VISIBLE) {
                TranslateAnimation animation = new TranslateAnimation(0,
                        mHistoryView.getWidth(), 0, 0);
                animation.setDuration(300);
                animation.setInterpolator(AnimationUtils.loadInterpolator(
                        getActivity(),
                        android.R.anim.accelerate_interpolator));
                mHistoryView.startAnimation(animation);
            }
            mHistoryView.setVisibility(View.GONE);
        }
    }

    private void hideBottom() {
        hideSoftKeyboard();
        if (mChattingFooter != null) {
            mChattingFooter.hideBottomPanel();
        }
    }


    /**
     * Shown only while the user is away from the bottom and the mask is not already showing; the
     * animation is loaded once and reused on later calls.
     */
    public void showMsgLayoutMask() {
        if (isViewMode && !mMsgLayoutMask.isShown()) {
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.ytx_buttomtip_in);
            }
            mMsgLayoutMask.setVisibility(View.VISIBLE);
            mMsgLayoutMask.startAnimation(mAnimation);
            mAnimation.start();
        }
    }

    private void hideMsgLayoutMask() {
        if (mMsgLayoutMask != null && mMsgLayoutMask.isShown()) {
            mMsgLayoutMask.setVisibility(View.GONE);
        }
    }

    /**
     * Pulls the chat parameters from the host activity's intent. An empty recipient shows a toast,
     * finishes and returns before any shared helper state is touched. Otherwise the desk flags and
     * recipient go onto the IMChattingHelper singleton, the owner record decides isUserDeskFlag
     * and, when it has a unity account, passes that to the desk manager, and the thread id is
     * looked up, with file transfer chats using the fixed key 10087 instead of the recipient.
     */
    private void initActivityState(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        isFileTransfer = intent.getBooleanExtra(IS_FILE_TRANSFER, false);
        mRecipients = intent.getStringExtra(RECIPIENTS);
        mUsername = intent.getStringExtra(CONTACT_USER);
        mHistoryCount = intent.getIntExtra(UNREAD_COUNT, -1);
        deskflag = intent.getBooleanExtra("desk", false);
        if (TextUtils.isEmpty(mRecipients)) {
            ToastUtil.showMessage("联系人账号不存在");
            finish();
            return;
        }
        IMChattingHelper.getInstance().isDeskFlag = deskflag;
        IMChattingHelper.getInstance().isUserDeskFlag = userDeskFlag;
        IMChattingHelper.getInstance().mRecipients = mRecipients;

        mCustomerService = CustomerServiceHelper.getInstance().isCustomService(mRecipients);
        rxOwnerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(mRecipients);
        if(rxOwnerInfo != null) {
            IMChattingHelper.getInstance().isUserDeskFlag = true;
            if(!TextUtil.isEmpty(rxOwnerInfo.getOsUnityAccount())) {
                ECDevice.getECDeskManager().setMcmOsUintAccount(rxOwnerInfo.getOsUnityAccount());
            }
        }else {
            IMChattingHelper.getInstance().isUserDeskFlag = false;

        }

        mThread = DBRXConversationTools.getInstance().getThreadId(isFileTransfer ? "10087" : mRecipients);
        getRecipientInfo();
    }


    /**
     * Recipient ids starting with KF in any letter case are looked up as stewards and, when found,
     * their service number is fetched with the flag true; other ids are fetched with false, and
     * only when no employee record exists locally.
     */
    public void getRecipientInfo() {

        if(mRecipients.toUpperCase().startsWith("KF")) {
            RXStewardInfo servicerBean = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(mRecipients);
            if(servicerBean != null){
                IMPluginHelper.getVOIPUserInfo(servicerBean.getServiceTel(), true);
            }

        } else {
            RXEmployee rxEmployee = DBRXEmployeeTools.getInstance().queryEmployeeByAccountOrMTel(mRecipients);
            if (rxEmployee == null) {
                IMPluginHelper.getVOIPUserInfo(mRecipients, false);
            }
        }

    }


    /**
     * True for recipient ids beginning with g or G; callers pass the result on as the group flag,
     * which enables the @ picker and group member sync.
     */
    public boolean isPeerChat() {
        return mRecipients != null && mRecipients.toLowerCase().startsWith("g");
    }

    public ChattingListAdapter2 getChattingAdapter() {
        return mChattingAdapter;
    }

    public CCPChattingFooter2 getChattingFooter() {
        return mChattingFooter;
    }


    /**
     * When scrolling settles with the view at getChildAt(getFirstVisiblePosition()) flush against
     * the top, the pull-down view starts its top scroll. Once the adapter holds at least the
     * unread count, the history banner is dismissed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                View topView = mListView.getChildAt(mListView.getFirstVisiblePosition());
                boolean needAutoPull = (topView != null && topView.getTop() == 0);
                if (needAutoPull) {
                    LogUtil.d(LogUtil.getLogUtilsTag(ChattingFragment.class), "doLoadingView auto pull");
                    mECPullDownView.startTopScroll();
                }

                if (mChattingAdapter != null && mHistoryCount != -1
                        && mChattingAdapter.getCount() >= mHistoryCount) {
                    onHistoryViewClick();
                }

            }
            break;
        }
    }


    /**
     * Back with no repeat: when the bottom panel is visible, it and the keyboard are hidden and
     * the key is consumed; otherwise the fragment is marked finishing and the back handling
     * further down finishes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LogUtil.d(TAG, "keycode back , chatfooter mode: " + mChattingFooter.getMode());
            if (!mChattingFooter.isButtomPanelNotVisibility()) {
                hideBottom();
                return result;
            }
            setIsFinish(true);
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // '\u2005' ends an @mention, deleting it removes the whole mention
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mHandlerDelChar = mChattingFooter.getCharAtCursor() == '\u2005';
            }
            // On release, if the press landed on a mention terminator, everything from the last @
            // before the cursor up to the cursor is removed. Example: "hi @Ann" before a cursor at
            // 7 gives atIndex 3, so the text becomes "hi " followed by whatever came after the
            // cursor.
            if (event.getAction() == KeyEvent.ACTION_UP && mHandlerDelChar) {
                mHandlerDelChar = false;
                CCPChattingFooter2 footer = mChattingFooter;
                int selectionStart = footer.getSelectionStart();
                String text = footer.getLastText();
                String subStartText = text.substring(0, selectionStart);

                int atIndex = subStartText.lastIndexOf('@');
                if (atIndex < subStartText.length() && atIndex >= 0) {
                    String atText = subStartText.substring(atIndex, selectionStart);
                    delAtSomeBody(atText);
                    String subSecondText = text.substring(selectionStart);
                    StringBuilder sb = new StringBuilder();
                    sb.append(subStartText.substring(0, atIndex)).append(subSecondText);
                    footer.setLastText(sb.toString());
                }
            }
        }


        // Any back ACTION_DOWN reaching this point finishes the screen and keeps result true;
        // every other key goes to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void delAtSomeBody(String substring) {
        if (TextUtils.isEmpty(substring)) {
            return;
        }
    }

    private boolean mHandlerDelChar = false;

    /**
     * isViewMode is true unless the last row is visible: first 10, visible 8 and total 20 give 18,
     * not 20, so it is view mode. For owner chats with a full page and the top row flush, flagLoad
     * is cleared before loaladMessage so further scroll events do not start a second request.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {


        isViewMode = (firstVisibleItem + visibleItemCount == totalItemCount) ? false
                : true;
        if(mECPullDownView != null) {
            if (!mChattingAdapter.isLimitCount()) {
                mECPullDownView.setIsCloseTopAllowRefersh(false);
            } else {
                mECPullDownView.setIsCloseTopAllowRefersh(true);
                View topView = mListView.getChildAt(mListView.getFirstVisiblePosition());
                boolean needAutoPull = (topView != null && topView.getTop() == 0);
                if (needAutoPull && mChattingAdapter.isLimitCount() && isFlagLoad()) {
                    if(rxOwnerInfo != null) {
                        setFlagLoad(false);
                        loaladMessage();
                    }
                }
            }
        }


        if (!isViewMode) {
            hideMsgLayoutMask();
        }
    }

    /**
     * Gate for remote history loads: true lets onScroll start one, false while a request runs or
     * after loading has finished; the loaladMessage callbacks set it.
     */
    private boolean flagLoad = true;



    public void setFlagLoad(boolean flagLoad) {
        this.flagLoad = flagLoad;
    }

    public boolean isFlagLoad() {
        return flagLoad;
    }

    public boolean isViewMode() {
        return isViewMode;
    }

    @Override
    public void onStop() {
        super.onStop();
        onPrepareStop();
    }

    /**
     * Saves the edit box as a draft when the fragment stops, under a class-wide lock. Blank or
     * whitespace-only text deletes any existing draft; otherwise the existing draft is reused, or
     * a new TXT message with id darft_ plus the current millis is created, then it is addressed to
     * the recipient, marked DRAFT and SUCCESS, given the text and inserted by local time.
     * initChattingFooter reads it back.
     */
    private void onPrepareStop() {
        LogUtil.d(TAG, "onPrepareStop ");
        synchronized (ChattingFragment.class) {

            ECMessage mDrafMessage = DBECMessageTools.getInstance().getDrafMessage(mRecipients);
            String text = mChattingFooter.getEditText();
            if (TextUtils.isEmpty(text.trim())) {
                if (mDrafMessage != null) {
                    LogUtil.d(TAG, "del mDrafMessage " + mDrafMessage.getMsgId());
                    DBECMessageTools.getInstance().delMessage(mDrafMessage.getMsgId());
                }
            } else {
                if (mDrafMessage == null) {
                    mDrafMessage = ECMessage.createECMessage(ECMessage.Type.TXT);
                    mDrafMessage.setMsgId("darft_" + System.currentTimeMillis());
                }

                mDrafMessage.setTo(mRecipients);
                mDrafMessage.setSessionId(mRecipients);
                mDrafMessage.setDirection(ECMessage.Direction.DRAFT);
                mDrafMessage.setMsgStatus(ECMessage.MessageStatus.SUCCESS);

                ECTextMessageBody msgBody = new ECTextMessageBody(text);
                mDrafMessage.setBody(msgBody);
                DBECMessageTools.getInstance().insertMessageByLocalTiem(mDrafMessage, true);
                LogUtil.d(TAG, "mDrafMessage " + mDrafMessage.getMsgId());
            }
        }

    }

    /**
     * Re-applied on every resume so background and panel state pick up settings changed elsewhere.
     * The session is marked read, the current chat id is stored until onPause clears it, pending
     * notifications are cancelled, and keyboard and panel switching is attached again.
     */
    @Override
    public void onResume() {
        super.onResume();

        setBackGround(mListView);


        mChattingFooter.switchChattingPanel(SmileyPanel.APP_PANEL_NAME_DEFAULT);
        mChattingFooter.initSmileyPanel();
        setChattingSessionRead();
        mChattingAdapter.onResume();
        setChattingContactId(mRecipients);
        ECNotificationManager.getInstance().forceCancelNotification();

        mChattingFooter.setVisibility(View.VISIBLE);
        initPanelView();
    }


    @Override
    public void onPause() {
        super.onPause();
        stopPlayVoice();
        setChattingContactId("");
    }


    /**
     * The InvalidClassException declared by savePreference is printed and otherwise ignored.
     */
    private void setChattingContactId(String contactid) {

        try {
            ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID,
                    contactid, true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the image only when the preview preference is true, resetting that preference to false
     * first, so each true value lets one send through; while it is false nothing is sent.
     */
    private void checkPreviewImage(String mFilePath, String richTxt) {
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }

            boolean previewImage = ECPreferences.getSharedPreferences()
                    .getBoolean(ECPreferenceSettings.SETTINGS_PREVIEW_SELECTED.getId(),
                            (Boolean) ECPreferenceSettings.SETTINGS_PREVIEW_SELECTED
                                    .getDefaultValue());
            if (previewImage) {
                try {
                    ECPreferences.savePreference(
                            ECPreferenceSettings.SETTINGS_PREVIEW_SELECTED,
                            false,
                            true);
                    handleSendImageMessage(mFilePath, richTxt);
                } catch (InvalidClassException e) {
                    e.printStackTrace();
                }
            }

    }


    public long getmThread() {
        return mThread;
    }

    /**
     * Builds the emoji table once; a non-zero size skips the work. It runs on the voice thread,
     * posted from onActivityCreated.
     */
    private void doEmojiPanel() {
        if(EmoticonUtil.getEmojiSize() == 0){
            EmoticonUtil.initEmoji();
        }
    }


    private OnChattingAttachListener mAttachListener;

    /**
     * First check: apart from the file explorer (42) and the @ picker, results are dropped unless
     * the result code is RESULT_OK or equals REQUEST_CODE_SEND_RICH, so a cancelled image pick
     * (request 4, RESULT_CANCELED) stops here. The file explorer and @ picker pass with any code
     * but still need data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG,
                "onActivityResult: requestCode=" + requestCode + ", resultCode="
                        + resultCode + ", data=" + data);

        if (requestCode != 42 && requestCode != SELECT_AT_SOMONE
                && resultCode != getActivity().RESULT_OK && resultCode != REQUEST_CODE_SEND_RICH) {
            LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
            isFireMsg = false;
            return;
        }
        else if((requestCode == 42 || requestCode == SELECT_AT_SOMONE) && data == null) {
            return;
        }

        if (requestCode == 2) {
            if(data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                if (result == null || result.isEmpty()) {
                    return;
                }
                String mFilePath = result.get(0);
                File file = new File(mFilePath);
                if (file != null && file.exists()) {
                }
            }

        } else if (data != null && 42 == requestCode) {
            // The file explorer returns a path that handleAttachUrl size-checks and confirms
            // before sending.
            handleAttachUrl(data.getStringExtra("choosed_file_path"));
        } else if (null != data) {

            switch (requestCode) {
                case REQUEST_CODE_LOAD_IMAGE:
                case REQUEST_CODE_TAKE_PICTURE: {
                    if (requestCode == REQUEST_CODE_LOAD_IMAGE) {
                        if(data == null) {
                            return;
                        }
                        ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                        if (result == null || result.isEmpty()) {
                            return;
                        }

                        // Each picked file that exists is prepared and sent by its own
                        // ChattingAsyncTask, so several images become several messages; missing
                        // paths are skipped.
                        for(String each : result) {
                            File file = new File(each);
                            if (file != null && file.exists()) {
                                new ChattingAsyncTask(getActivity()).execute(each);
                            }
                        }
                        return;
                    }

                    break;
                }

                case REQUEST_VIEW_CARD:
                    ToastUtil.showMessage("REQUEST_VIEW_CARD");
                    break;

                case SELECT_AT_SOMONE: {
                    // An empty selection clears the pending mention; otherwise the display name is
                    // set, the user id is added to the footer's mention list sent with the text,
                    // and postSetAtSome inserts the name.
                    String selectUser = data.getStringExtra("select_conv_user");
                    if (TextUtils.isEmpty(selectUser)) {
                        mChattingFooter.setAtSomebody("");
                        LogUtil.d(TAG, "@ [nobody]");
                    } else {
                        LogUtil.d(TAG, "@ " + selectUser);
                        mChattingFooter.setAtSomebody(IMPluginHelper.initNickName(getActivity(), selectUser));
                        mChattingFooter.putSomebody(selectUser);
                        postSetAtSome();
                    }
                    break;
                }

                case REQUEST_CODE_TAKE_LOCATION: {
                    String address = data.getStringExtra("com.yuntongxun.rongxin.location_addr");
                    // Missing coordinates default to 0; an empty address makes
                    // handleSendLocationMessage send nothing.
                    float lat = data.getFloatExtra("com.yuntongxun.rongxin.location_lat", 0);
                    float lng = data.getFloatExtra("com.yuntongxun.rongxin.location_lng", 0);
                    String mapShot = data.getStringExtra("com.yuntongxun.rongxin.location_shot_map");
                    handleSendLocationMessage(address, lat, lng, mapShot);
                    break;
                }

                case REQUEST_CODE_SEND_RICH: {
                    String mFilePath = data.getStringExtra("path");
                    String content = data.getStringExtra("content");
                    if (!TextUtil.isEmpty(mFilePath)) {
                        checkPreviewImage(mFilePath, content);
                    }
                    break;
                }
                case REQUEST_CODE_VIDEO: {
                    handleVideoRecordSend(data);
                    break;
                }
                case REQUEST_CODE_REDPACKET: {
                    // The red packet result is handed to the registered listener together with the
                    // current mention list.
                    IMRedPacketManager.getInstance().getOnIMRedPacketListener().onIMSendRedPacketMessage(getActivity(), data, mRecipients, getChattingFooter().getAtSomeBodyArray());
                    break;
                }
            }
        }
    }

    public void sendImageMessgaeByTask(String path){
        new ChattingAsyncTask(getActivity()).execute(path);

    }

    /**
     * Location messages go straight through IMChattingHelper rather than the presenter; the map
     * snapshot path becomes the body's local url and the address its title. Send exceptions are
     * printed and dropped.
     */
    private void handleSendLocationMessage(String address, float lat, float lon, String mapShot) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.LOCATION);
        msg.setTo(mRecipients);
        ECLocationMessageBody msgBody = new ECLocationMessageBody(lat, lon);
        msgBody.setLocalUrl(mapShot);
        msgBody.setTitle(address);
        msg.setBody(msgBody);
        try {
            IMChattingHelper.getInstance().sendECMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads file name and path from the recorder's extras into fields, then sends a video message
     * only when that file exists, using its size on disk.
     */
    private void handleVideoRecordSend(Intent data) {

        if (data.hasExtra("file_name")) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                fileName = bundle.getString("file_name");
            }
        }
        if (data.hasExtra("file_url")) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                filePath = bundle.getString("file_url");
            }
        }
        File f = new File(filePath);
        if (f.exists()) {
            handleSendVideoAttachMessage(f.length(), filePath);
        }
    }

    private String fileName;
    private String filePath;

    private void postSetAtSome() {
        String atSomebody = mChattingFooter.getAtSomebody();
        if (TextUtils.isEmpty(atSomebody)) {
            return;
        }

        String text = mChattingFooter.getLastText();
        int someInsertPosition = mChattingFooter.getInsertPos();
        if (someInsertPosition > text.length()) {
            someInsertPosition = text.length();
        }
        String message = (new StringBuilder()).append(text.substring(0, someInsertPosition))
                .append(atSomebody).append("\u2005").append(text.substring(someInsertPosition, text.length()))
                .toString();
        int selectoin = someInsertPosition + 1 + atSomebody.length();
        mChattingFooter.setLastContent(message);
        mChattingFooter.setLastText(message, selectoin, false);
        mChattingFooter.setLastContent(null);
        toggleSoftInput();
    }


    /**
     * Only existing files are handled. Anything over 10485760 bytes (10 × 1024 × 1024) is refused
     * with a toast, while exactly 10485760 is allowed; otherwise a dialog shows the formatted size
     * and the file is sent only on confirm.
     */
    private void handleAttachUrl(String path) {
        final File file = new File(path);
        if (file.exists()) {
            final long length = file.length();
            int maxLength = 10485760;
            if (length > maxLength) {
                ToastUtil.showMessage("文件大小超过限制，最大不能超过10M");
            } else {
                ECAlertDialog mDialog = ECAlertDialog.buildAlert(getActivity(), getString(R.string.plugin_upload_attach_size_tip, FileUtils.formatFileLength(length)), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleSendFileAttachMessage(length, path);
                    }
                });
                mDialog.setTitle(R.string.app_tip);
                mDialog.show();
            }
        }
    }


    /**
     * Shown for empty or blank text; confirming also clears the edit box, and touching outside
     * does not dismiss it.
     */
    private void canotSendEmptyMessage() {
        ECAlertDialog dialog = ECAlertDialog.buildAlert(getActivity(),
                R.string.chatting_empty_message_cant_be_sent,
                R.string.dialog_btn_confim,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mChattingFooter.setEditTextNull();
                    }
                }
        );
        dialog.setTitle(R.string.app_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds a FILE message with name, extension, local path and size, records the name in user
     * data, and sends it through the presenter with the current burn mode and file-transfer flag;
     * any exception is swallowed, so a failed send leaves no trace here.
     */
    private void handleSendFileAttachMessage(long length, String pathName) {

        if (TextUtils.isEmpty(pathName)) {
            return;
        }

        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.FILE);
        msg.setTo(mRecipients);
        msg.setSessionId(mRecipients);
        ECFileMessageBody msgBody = new ECFileMessageBody();
        msgBody.setFileName(DemoUtils.getFilename(pathName));
        msgBody.setFileExt(DemoUtils.getExtensionName(pathName));
        msgBody.setLocalUrl(pathName);
        msgBody.setLength(length);
        msg.setBody(msgBody);

        msg.setUserData("fileName=" + msgBody.getFileName());

        try {
            mPresenter.sendFileMsg(msg, mRecipients,
                    getChattingFooter().getChattingfooterBar().isBurnMode(), isFileTransfer, false);
        } catch (Exception e) {
        }

    }


    /**
     * Same steps as the file case, but with a VIDEO body and no user data.
     */
    private void handleSendVideoAttachMessage(long length, String pathName) {

        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.VIDEO);
        msg.setTo(mRecipients);
        msg.setSessionId(mRecipients);
        ECVideoMessageBody msgBody = new ECVideoMessageBody();
        msgBody.setFileName(DemoUtils.getFilename(pathName));
        msgBody.setFileExt(DemoUtils.getExtensionName(pathName));
        msgBody.setLocalUrl(pathName);
        msgBody.setLength(length);
        msg.setBody(msgBody);

        try {
            mPresenter.sendFileMsg(msg, mRecipients,
                    getChattingFooter().getChattingfooterBar().isBurnMode(), isFileTransfer, false);
        } catch (Exception e) {
        }

    }


    public void handleSendImageMessage(String mFilePath, String content) {
        File file = new File(mFilePath);
        if (file == null || !file.exists()) {
            return;
        }

        final ECMessage msg = ECMessage.createECMessage(ECMessage.Type.IMAGE);
        msg.setTo(mRecipients);
        msg.setSessionId(mRecipients);
        ECImageMessageBody msgBody = new ECImageMessageBody();
        msgBody.setFileName(DemoUtils.getFilename(mFilePath));
        msgBody.setFileExt(DemoUtils.getExtensionName(mFilePath));
        msgBody.setLocalUrl(mFilePath);

        msg.setBody(msgBody);

        final UserData instance = UserData.getInstance();
        instance.clear();
        if (!TextUtil.isEmpty(content)) {
            instance.appendUserData("Rich_text", content);

        }

        BitmapFactory.Options bitmapOptions = DemoUtils.getBitmapOptions(mFilePath);
        String imginfo = "outWidth://" + bitmapOptions.outWidth
                + "," + "outHeight://" + bitmapOptions.outHeight
                + "," + "THUMBNAIL://";


        instance.appendUserData("imginfo", imginfo);

        msg.setUserData(instance.create());


        mPresenter.sendFileMsg(msg, mRecipients,
                getChattingFooter().getChattingfooterBar().isBurnMode(), isFileTransfer, false);
    }


    /**
     * A group-deleted broadcast for the current recipient closes the chat; other group ids, or
     * intents without group_id, are ignored.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if ("com.yuntonxun.ecdemo.ACTION_GROUP_DEL".equals(intent.getAction())) {
            if (!intent.hasExtra("group_id")) {
                return;
            }
            String id = intent.getStringExtra("group_id");
            if (id != null && id.equals(mRecipients)) {
                setIsFinish(true);
                finish();
            }
        }

    }

    private void showAlertTips(int message) {
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(getActivity(),
                message, R.string.dialog_btn_confim,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        buildAlert.setTitle(R.string.app_tip);
        buildAlert.setCanceledOnTouchOutside(false);
        buildAlert.show();
    }

    /**
     * Returns false only when there is no adapter. Otherwise it re-resolves the thread through the
     * adapter when the id is unknown or out of step, using the same 10087 mapping as
     * initActivityState, and refreshes the list.
     */
    public boolean checkUserThread() {
        ChattingListAdapter2 forceAdapter = mChattingAdapter;
        if (forceAdapter == null) {
            return false;
        }
        if (mThread < 0 || mThread != forceAdapter.getThread()) {
            mThread = forceAdapter.setUsername(isFileTransfer ? "10087" : mRecipients);
        }

        forceAdapter.notifyChange();

        LogUtil.d(TAG, "ListView height " + mListView.getHeight());
        return true;
    }

    private long msgtime;

    /**
     * Uses the thread id resolved in initActivityState; a -1 id is passed on unchanged.
     */
    private void setChattingSessionRead() {
        DBRXConversationTools.getInstance().setChattingSessionRead(mThread);
    }

    /**
     * Footer callbacks, chiefly voice recording. mRecordState moves from IDLE to ING when a
     * recording starts and back to IDLE when it ends; it is read from the main thread, the voice
     * thread and SDK callbacks, so every access goes through mLock.
     */
    private class OnChattingFooterImpl implements CCPChattingfooterBar.OnChattingFooterLinstener {
        protected String mAmrPathName;

        private ECMessage mPreMessage;

        public static final int RECORD_IDLE = 0x00;
        public static final int RECORD_ING = 0x01;
        public static final int RECORD_DONE = 0x02;
        public int mRecordState = RECORD_IDLE;

        Object mLock = new Object();
        Activity mActivity;

        public OnChattingFooterImpl(Activity ctx) {
            mActivity = ctx;
            instance = MediaPlayTools.getInstance();
        }

        MediaPlayTools instance;

        @Override
        public void release() {
            mActivity = null;
            mPreMessage = null;
            bianShengFilePath = null;
        }

        public String bianShengFilePath;

        /**
         * Voice effect preview: the transformed clip is cached in the voice folder as the model
         * name followed by the .amr name. An existing cache file is played directly; otherwise the
         * SDK writes it and it is played when errorCode is 200, or the output file is deleted on
         * any other code. bianShengFilePath points at that file in both cases.
         */
        private void changeVoiceInSDK(String model) {
            final File file = new File(FileAccessor.getVoicePathName().getAbsolutePath() + "/" + model + mAmrPathName);
            bianShengFilePath = file.getAbsolutePath();
            if (file != null && file.exists()) {
                instance.playVoice(file.getAbsolutePath(), false);
            } else {
                final Parameters parameters = getParameters(model);
                ECDevice.getECChatManager().changeVoice(parameters, new ECChatManager.OnChangeVoiceListener() {

                    @Override
                    public void onChangeVoice(ECError error, Parameters para) {
                        if (error.errorCode == 200) {
                            instance.playVoice(parameters.outFileName, false);
                        } else {
                            file.delete();
                        }
                    }
                });
            }
        }

        /**
         * Input is the current recording and output the model-prefixed file; each known model sets
         * its own pitch and tempo, while yuansheng and any unknown name keep the Parameters
         * defaults.
         */
        private Parameters getParameters(String model) {
            Parameters parameters = new Parameters();
            parameters.inFileName = FileAccessor.getVoicePathName().getAbsolutePath() + "/" + mAmrPathName;
            parameters.outFileName = FileAccessor.getVoicePathName().getAbsolutePath() + "/" + model + mAmrPathName;
            if ("yuansheng".equals(model)) {

            } else if ("luoli".equals(model)) {
                parameters.pitch = 12.0f;
                parameters.tempo = 1.0f;
            } else if ("dashu".equals(model)) {
                parameters.pitch = 2.0f;
                parameters.tempo = 1.0f;
            } else if ("jingsong".equals(model)) {
                parameters.pitch = 1.0f;
                parameters.tempo = -3.0f;
            } else if ("gaoguai".equals(model)) {
                parameters.pitch = 5.0f;
                parameters.tempo = 1.0f;
            } else if ("kongling".equals(model)) {
                parameters.pitch = 1.0f;
                parameters.tempo = -1.0f;
            }
            return parameters;
        }

        /**
         * Each recording gets a new file name from the md5 of the current millis, and without a
         * voice folder the request aborts. The state goes to ING on the main thread before
         * anything is posted, so a stop arriving quickly already sees a recording; the tone and
         * vibration play and the record window is sized to the background height minus the footer
         * height.
         */
        @Override
        public void OnVoiceRcdInitReuqest() {

            mAmrPathName = DemoUtils.md5(String.valueOf(System.currentTimeMillis())) + ".amr";
            if (FileAccessor.getVoicePathName() == null) {
                ToastUtil.showMessage("Path to file could not be created");
                mAmrPathName = null;
                return;
            }
            keepScreenOnState(true);

            if (getRecordState() != RECORD_ING) {
                setRecordState(RECORD_ING);
                readyOperation();
                mChattingFooter.showVoiceRecordWindow(findViewById(R.id.chatting_bg_ll).getHeight() - mChattingFooter.getHeight());
                final ECChatManager chatManager = ECDevice.getECChatManager();
                if (chatManager != null) {
                    mVoiceHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Permission is checked on the voice thread; without it the voice
                            // permissions are requested with code 18 and no recording starts. In
                            // burn mode the message also carries a push alert text.
                            if(EasyPermissionsEx.hasPermissions(getContext(), RongXinFragmentActivity.needPermissionsVoice)) {
                                try {
                                    ECMessage message = ECMessage.createECMessage(ECMessage.Type.VOICE);
                                    message.setTo(mRecipients);
                                    message.setSessionId(mRecipients);
                                    ECVoiceMessageBody messageBody = new ECVoiceMessageBody(new File(FileAccessor.getVoicePathName(), mAmrPathName), 0);
                                    message.setBody(messageBody);
                                    mPreMessage = message;
                                    if (getChattingFooter().getChattingfooterBar().isBurnMode()) {
                                        mPreMessage.setApsAlert("你收到了一条悄悄话");
                                    }
                                    // On timeout the footer UI finishes and the clip is sent as if
                                    // released normally; amplitude updates are dropped once the
                                    // state has left ING.
                                    chatManager.startVoiceRecording(messageBody, new ECChatManager.OnRecordTimeoutListener() {
                                        @Override
                                        public void onRecordingTimeOut(long time) {
                                            LogUtil.d(TAG, "onRecordingTimeOut");
                                            mChattingFooter.recordFinish();
                                            doProcesOperationRecordOver(false, true);
                                        }

                                        @Override
                                        public void onRecordingAmplitude(double amplitude) {
                                            if (null != mChattingFooter) {
                                                if (getRecordState() != RECORD_ING) {
                                                    return;
                                                }
                                                mChattingFooter.showVoiceRecording();
                                                mChattingFooter.displayAmplitude(amplitude);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "请检查录音权限是否被禁止");
                                    e.printStackTrace();
                                }

                            } else {
                                EasyPermissionsEx.requestPermissions(getContext(), "需要访问录音和存储的权限", 18, RongXinFragmentActivity.needPermissionsVoice);
                            }

                        }
                    });
                }
            }
        }


        /**
         * Finishes a recording only while the state is ING. The duration comes from the file; a
         * missing file counts as too short, and only the first such case per listener shows a
         * permission toast. The state goes back to IDLE before any UI work, so later calls return
         * early.
         */
        protected void doProcesOperationRecordOver(boolean isCancel, boolean isSend) {
            if (getRecordState() != RECORD_ING) {
                return;
            }
            boolean isTooShort = false;
            File voiceFile = new File(FileAccessor.getVoicePathName(), mAmrPathName);
            if (voiceFile != null && voiceFile.exists()) {
                mVoiceRecodeTime = DemoUtils.calculateVoiceTime(voiceFile.getAbsolutePath());
                isTooShort = !isRecordAndSend && mVoiceRecodeTime * 1000 < MIX_TIME;
            } else {
                isTooShort = true;
                if(hint) {
                    ToastUtil.showMessage("请确认权限开启", Toast.LENGTH_LONG);
                    hint = false;
                }
            }
            setRecordState(RECORD_IDLE);

            if (mChattingFooter != null) {

                // A too-short clip that was not cancelled shows the too-short popup and stops
                // here; its file is not deleted on this path.
                if (isTooShort && !isCancel) {
                    mChattingFooter.tooShortPopuWindow();
                    return;
                } else {
                    mChattingFooter.dismissPopuWindow();
                }
            }


            // Cancelled or unsent clips, or ones whose message was never created, mark the file
            // for deletion and reset the duration.
            if (isCancel || mPreMessage == null || !isSend) {
                voiceFile.deleteOnExit();
                mVoiceRecodeTime = 0;
                return;
            }
            // The only place a recorded voice is sent: the duration is written into the body and
            // the presenter sends it with the burn mode and file-transfer flags.
            if (!isRecordAndSend) {
                try {

                    ECVoiceMessageBody body = (ECVoiceMessageBody) mPreMessage.getBody();
                    body.setDuration(mVoiceRecodeTime);
                    mPreMessage.setBody(body);
                     mPresenter.
                             sendFileMsg(mPreMessage, mRecipients, getChattingFooter().getChattingfooterBar().isBurnMode(), isFileTransfer,false);
                    scrollListViewToLast();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        private boolean hint = true;

        public int getRecordState() {
            synchronized (mLock) {
                return mRecordState;
            }
        }

        public void setRecordState(int state) {
            synchronized (mLock) {
                mRecordState = state;
            }
        }

        @Override
        public void OnVoiceRcdStartRequest() {
            mHandler.removeMessages(WHAT_ON_COMPUTATION_TIME);
            mHandler.sendEmptyMessageDelayed(WHAT_ON_COMPUTATION_TIME, 200);
        }

        @Override
        public void OnVoiceRcdCancelRequest() {
            handleMotionEventActionUp(true, false);
        }

        @Override
        public void OnVoiceRcdStopRequest() {
            handleMotionEventActionUp(false, true);

        }

        /**
         * Screen-on is cleared on every release, but stopping happens only while recording. Cancel
         * maps to cancel without send and stop to send without cancel.
         */
        private void handleMotionEventActionUp(boolean doCancle, boolean isSend) {
            keepScreenOnState(false);
            if (getRecordState() != RECORD_ING) {

                return;
            }

            doVoiceRecordAction(doCancle, isSend);

        }

        /**
         * Stopping is posted to the same voice handler as starting, so it cannot overtake a start
         * still queued there; the SDK's completion callback then finalises the clip.
         */
        private void doVoiceRecordAction(final boolean cancleVoice, final boolean doProcendSend) {
            if (mChatManager != null) {
                mVoiceHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "handleMotionEventActionUp stop normal record");
                        mChatManager
                                .stopVoiceRecording(new ECChatManager.OnStopVoiceRecordingListener() {

                                    @Override
                                    public void onRecordingComplete() {
                                        LogUtil.d(TAG, "onRecordingComplete");
                                        doProcesOperationRecordOver(cancleVoice, doProcendSend);
                                    }

                                });
                    }
                });
            }
        }

        @Override
        public void OnSendCustomEmojiRequest(int groupId, String emokey) {
        }


        @Override
        public void OnSendTextMessageRequest(CharSequence text) {
            if (text != null
                    && (text.toString().trim().startsWith("starttest://"))) {;
            }else if(text != null
                    && (text.toString().trim().startsWith("endtest://"))){;
            } else if (text != null && text.toString().trim().length() > 0) {
                if (text.toString().contains("圣诞快乐")) {
                    int[] images = {R.drawable.emoji_1_3, R.drawable.emoji_2_3, R.drawable.emoji_3_3, R.drawable.emoji_4_3, R.drawable.emoji_5_3};
                    mEmojiRain.addEmoji(images);
                    mEmojiRain.setPer(10);
                    mEmojiRain.setDuration(5000);
                    mEmojiRain.setDropDuration(2000);
                    mEmojiRain.setDropFrequency(500);
                    mEmojiRain.startDropping();
                }

                mPresenter.handleSendTextMessage(text, mRecipients,
                        getChattingFooter().getChattingfooterBar().isBurnMode(),
                        isFileTransfer,
                        mChattingFooter.getAtSomeBodyArray());
                mChattingFooter.clearSomeBody();
            } else {
                canotSendEmptyMessage();
            }
        }



        @Override
        public void OnUpdateTextOutBoxRequest(CharSequence text) {

        }


        @Override
        public void OnInEditMode() {
            scrollListViewToLast();
        }


        @Override
        public void onPause() {

            stopPlayVoice();
        }

        @Override
        public void onResume() {

        }

        @Override
        public void OnEmojiDelRequest() {
        }

        /**
         * Stores the burn mode toggle on the recipient's setting; a setting with no username is
         * treated as new, so it gets the recipient as username and is inserted, otherwise it is
         * updated.
         */
        @Override
        public void onChattingAttachClick(boolean open) {

            RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(mRecipients);
            userSetting.setBurnAutoDeleteMode(open);

            if (TextUtil.isEmpty(userSetting.getUsername())) {
                userSetting.setUsername(mRecipients);
                DBRXUserSettingTools.getInstance().insert(userSetting);
            } else {
                DBRXUserSettingTools.getInstance().update(userSetting);
            }

        }

        @Override
        public void onChattingVoiceClick(boolean flagVoice) {
        }

    }

    /**
     * App panel actions; each launcher closes the bottom panel after starting its screen, except
     * onLocation, which closes it first.
     */
    private class OnOnChattingPanelImpl implements CCPChattingFooter2.OnChattingPanelClickListener {

        @Override
        public void OnTakingPictureRequest() {

            handleTakingPicture();
            hideBottomPanel();

        }

        private void hideBottomPanel() {
            mChattingFooter.hideBottomPanel();
        }

        @Override
        public void OnSelectImageReuqest() {
            handleSelectImageIntent(false);
            hideBottomPanel();
        }

        @Override
        public void OnSelectPhotoImageReuqest() {
            handleTaskeImagePhotoIntent();
            hideBottomPanel();
        }

        @Override
        public void OnSelectFileRequest() {
            handleSelectFileIntent();
            hideBottomPanel();
        }

        @Override
        public void OnSendPersonCard() {

        }

        @Override
        public void OnSelectLocationRequest() {
        }

        @Override
        public void onLocation() {
            hideBottomPanel();
            handleLocation();
        }

        /**
         * Only switches burn mode on; nothing in this listener switches it off.
         */
        @Override
        public void OnChangeBurnMode() {
            getChattingFooter().setBurnMode(true);
        }

        @Override
        public void OnSelectRedPacketClick() {
        }

        /**
         * Delegates to the host activity's listener captured in onAttach, returning false when
         * there is none.
         */
        @Override
        public boolean onPanleItemClick(int index, int appId, String atachType) {
            if(mAttachListener != null) {
                return mAttachListener.onPanleItemClick(index, appId, atachType);
            }
            return false;
        }

        /**
         * The rich text screen answers under REQUEST_CODE_SEND_RICH with path and content extras.
         */
        @Override
        public void OnSendRichText() {
            hideBottomPanel();
            Intent i = new Intent();
            i.setClassName(getActivity(), "com.yuntongxun.plugin.im.ui.chatting.SendRichPhotoActivity");
            i.putExtra("reciever", mRecipients);
            startActivityForResult(i, REQUEST_CODE_SEND_RICH);
        }

        @Override
        public void OnGroupVote() {

        }
    }


    /**
     * Both overloads forward to the footer, so they need initView to have assigned
     * mChattingFooter; initItems runs inside initChattingFooter after that assignment.
     */
    public void addItems(AppPanelControl.Item ... item) {
        mChattingFooter.addItems(item);
    }

    public void addItems(List<AppPanelControl.Item> list) {
        mChattingFooter.addItems(list);
    }

    /**
     * Implemented by the host activity to handle app panel item taps.
     */
    public static interface OnChattingAttachListener {

        boolean onPanleItemClick(int position, int appId, String attachType);

    }

    /**
     * Prepares a picked image off the main thread: paths ending in .gif get a GIF record, others a
     * regular image record. On completion the big image file in the image folder is sent; any
     * other result is ignored.
     */
    public class ChattingAsyncTask extends ECAsyncTask {
        public ChattingAsyncTask(Context activity) {
            super(activity);
        }

        @Override
        protected void onPostExecute(Object object) {
            if (object instanceof RXImgInfo) {
                RXImgInfo imgInfo = (RXImgInfo) object;
                String fileName = imgInfo.getBigImgPath();
                String fileUrl = FileAccessor.getImagePathName() + "/" + fileName;
                handleSendImageMessage(fileUrl, null);
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            if (((String) params[0]).endsWith(".gif")) {
                return DBRXImgInfoTools.getInstance().createGIFImgInfo((String) params[0]);
            } else {
                return DBRXImgInfoTools.getInstance().createImgInfo((String) params[0]);
            }
        }
    }

    /**
     * Needs read storage permission, otherwise it is requested with code 16. Opens the photo
     * picker with select_mode 1 and the camera entry shown; results come back under
     * REQUEST_CODE_LOAD_IMAGE.
     */
    private void handleSelectImageIntent(boolean isTackPhoto) {
        if(EasyPermissionsEx.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            Intent i = new Intent();
            i.setClassName(getActivity(), "com.yuntongxun.plugin.photopicker.photopicker.PhotoPickerActivity");
            i.putExtra("select_mode", 1);
            i.putExtra("is_show_camera", true);
            i.putExtra("is_take_camera", isTackPhoto);
            startActivityForResult(i, REQUEST_CODE_LOAD_IMAGE);
        } else {
            EasyPermissionsEx.requestPermissions(getContext(), "需要存储的权限", 16, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }

    }



    /**
     * Starts the system camera writing to a new temp file. It is started on the host activity with
     * request code 1, so the result goes to the activity's onActivityResult rather than this
     * fragment's. Without a camera app a toast is shown; without permission the camera permissions
     * are requested with code 17.
     */
    private void handleTaskeImagePhotoIntent() {
        if(EasyPermissionsEx.hasPermissions(getContext(), RongXinFragmentActivity.needPermissionsCamera)) {
            Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intentCamera.resolveActivity(getContext().getPackageManager()) != null) {
                mTmpFile = PhotoUtils.createFile(getContext());
                intentCamera.putExtra("output", Uri.fromFile(mTmpFile));
                ((Activity) getContext()).startActivityForResult(intentCamera, 1);
            } else {
                Toast.makeText(getContext(), R.string.picker_msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }else {
            EasyPermissionsEx.requestPermissions(getContext(), "需要访问存储设置、相机、麦克风的权限", 17, RongXinFragmentActivity.needPermissionsCamera);
        }

    }

    /**
     * Opens the sight video recorder, whose result reaches handleVideoRecordSend through
     * REQUEST_CODE_VIDEO; camera permissions are requested with code 17 when missing.
     */
    private void handleTakingPicture() {
        if(EasyPermissionsEx.hasPermissions(getContext(), RongXinFragmentActivity.needPermissionsCamera)) {
            Intent intent = new Intent();
            intent.setClassName(getActivity(),"com.yuntongxun.plugin.im.ui.sight.RongXinSightVideoUi");
            startActivityForResult(intent, REQUEST_CODE_VIDEO);
        } else {
            EasyPermissionsEx.requestPermissions(getContext(), "需要访问存储设置、相机、麦克风的权限", 17, RongXinFragmentActivity.needPermissionsCamera);
        }

    }


    private String rationaleLocation = "需要获取定位权限";

    /**
     * Opens the location proxy screen, answered under REQUEST_CODE_TAKE_LOCATION; without location
     * permission it is requested with code 19.
     */
    private void handleLocation() {

        if(EasyPermissionsEx.hasPermissions(getContext(), RongXinFragmentActivity.needPermissionsLocations)) {
            Intent i = new Intent();
            i.setClassName(getActivity(), "com.yuntongxun.plugin.im.ui.location.RongXinProxyUI");
            startActivityForResult(i, REQUEST_CODE_TAKE_LOCATION);
        } else {
            EasyPermissionsEx.requestPermissions(getContext(), rationaleLocation, 19, RongXinFragmentActivity.needPermissionsLocations);
        }

    }


        /**
         * Opens the file explorer with request code 42, the code onActivityResult routes to
         * handleAttachUrl.
         */
        private void handleSelectFileIntent() {
            if(EasyPermissionsEx.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.yuntongxun.plugin.im.ui.plugin.FileExplorerActivity");
                startActivityForResult(intent, 42);
            } else {
                EasyPermissionsEx.requestPermissions(getContext(), "需要存储的权限", 16, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }

        }


    private void stopPlayVoice() {
        if (mChattingAdapter != null) {
            mChattingAdapter.palyPause();
        }
    }


    /**
     * Asks before resending; position is the adapter position of the failed row.
     */
    public void doResendMsgRetryTips(final ECMessage msg, final int position) {
        ECAlertDialog mDialog = ECAlertDialog.buildAlert(getActivity(), R.string.chatting_resend_content, null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resendMsg(msg, position);
            }
        });
        mDialog.setTitle(R.string.chatting_resend_title);
        mDialog.show();
    }



    /**
     * Ignores null messages, negative positions and empty rows. The message at the position is
     * re-addressed to the current recipient, and the list is refreshed only when reSendECMessage
     * does not return -1.
     */
    protected void resendMsg(ECMessage msg, int position) {
        if (msg == null || position < 0 || mChattingAdapter.getItem(position) == null) {
            LogUtil.d(TAG, "ignore resend msg , msg " + msg + " , position " + position);
            return;
        }

        ECMessage message = mChattingAdapter.getItem(position);
        message.setTo(mRecipients);
        if(IMChattingHelper.getInstance().reSendECMessage(message) != -1) {
            mChattingAdapter.notifyDataSetChanged();
        }
    }



    private void keepScreenOnState(boolean visible) {
        if (mListView != null) {
            mListView.setKeepScreenOn(visible);
        }
    }

    /**
     * Feedback when recording starts: tone 24 for 200 ms, an explicit stop after 200 ms on a
     * Handler for the calling thread's looper, and a 50 ms vibration.
     */
    protected void readyOperation() {
        computationTime = -1;
        mRecordTipsToast = null;
        playTone(24, TONE_LENGTH_MS);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopTone();
            }
        }, TONE_LENGTH_MS);
        vibrate(50);
    }



    /**
     * Created once. Its volume is the music stream's current level as a share of its maximum,
     * scaled to 0–100; a creation failure leaves it null so playTone skips the tone.
     */
    private void initToneGenerator() {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mToneGenerator == null) {
            try {
                int ringVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                final int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int streamVolume = (int) (TONE_RELATIVE_VOLUME * (ringVolume / (float) max));
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, streamVolume);
            } catch (RuntimeException e) {
                LogUtil.d("Exception caught while creating local tone generator: " + e);
                mToneGenerator = null;
            }
        }
    }

    public void stopTone() {
        if(mToneGenerator != null) {
            mToneGenerator.stopTone();
        }
    }

    public void playTone(int tone, int durationMs) {
        synchronized (mToneGeneratorLock) {
            initToneGenerator();
            if (mToneGenerator == null) {
                LogUtil.d("playTone: mToneGenerator == null, tone: " + tone);
                return;
            }
            mToneGenerator.startTone(tone, durationMs);
        }
    }


    public synchronized void vibrate(long milliseconds) {
        Vibrator mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null) {
            mVibrator.vibrate(milliseconds);
        }
    }

    /**
     * Delayed 10 ms so it runs after the list settles from keyboard or panel changes. count is the
     * last row index including the header; with one row or fewer that index is selected, otherwise
     * the row before it is placed at the top, so 21 rows give count 20 and row 19 at the top.
     */
    private void scrollListViewToLast() {
        if (mListView != null) {
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int lastVisiblePosition = mListView.getLastVisiblePosition();
                    final int count = mListView.getCount() - 1;
                    LogUtil.v("RongXinChattingFooterEventImpl", "last visible/adapter=" + lastVisiblePosition + "/" + count);
                        if (mListView.getCount() <= 1) {
                            SmoothScrollToPosition.setSelection(mListView, count, true);
                        } else {
                            SmoothScrollToPosition.setSelectionFromTop(mListView, count - 1, 0, true);
                        }
                }
            }, 10);
        }
    }

    /**
     * The smooth flag is only logged; both methods check the row and jump to it without animation.
     */
    public static class SmoothScrollToPosition {


        public static void setSelectionFromTop(ListView listview, int position, int y, boolean smooth) {

            if (listview != null) {
                LogUtil.i(TAG, "setSelectionFromTop position " + position + " smooth " + smooth);
                listview.setItemChecked(position, true);
                    listview.setSelectionFromTop(position, y);
            }
        }

        public static void setSelection(ListView listview, int position, boolean smooth) {

            if (listview != null) {
                LogUtil.i(TAG, "setSelection position " + position + " smooth " + smooth);
                listview.setItemChecked(position, true);
                    listview.setSelection(position);
            }
        }
    }

    public void chattingdesk() {
        ECDeskManager ecDeskManager = ECDevice.getECDeskManager();
        String businessType="";
        ecDeskManager.startConsultation(businessType, new ECDeskManager.OnStartConsultationListener()
        {
            @Override
            public void onStartConsultation(ECError ecError, String userId)
            {

            }
        });
        String conversationId="s";
        ecDeskManager.finishConsultation(conversationId, new ECDeskManager.OnFinishConsultationListener() {
            @Override
            public void onFinishConsultation(ECError ecError, String s) {

            }
        });
        String s="";
        ecDeskManager.submitSatisfaction(s, new ECDeskManager.OnSubmitSatisfactionListener() {
            @Override
            public void onSubmitSatisfaction(ECError ecError, String s) {

            }
        });
    }

    /**
     * After a member sync the red packet state is re-initialised for the current recipient; the
     * groupId argument is not compared.
     */
    @Override
    public void onSynsGroupMember(String groupId) {
        OnIMRedPacketListener l = IMRedPacketManager.getInstance().getOnIMRedPacketListener();
        if(l != null) {
            l.onInitMemberRedPacket(mRecipients);
        }
    }


    /**
     * The recipient's background setting is a colour when it starts with #, parsed by
     * Color.parseColor, or an absolute image path when it starts with /; a missing setting, an
     * undecodable file or any other value leaves the background unchanged.
     */
    private void setBackGround(View view) {
       RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(mRecipients);
        if(userSetting == null) {
            return;
        }
        String background = userSetting.getBackground();
        if(background == null) {
            return;
        }
        if(background.startsWith("#")) {
            view.setBackgroundColor(Color.parseColor(background));
        } else if(background.startsWith("/")) {
            Bitmap bitmap = BitmapFactory.decodeFile(background);
            if(bitmap == null) {
                return;
            }
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(d);
            } else {
                view.setBackgroundDrawable(d);
            }

        }
    }

    /**
     * An EmojiRainStart string event starts a 3 s emoji rain dropping every 400 ms; any other
     * string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(String event) {
        if(event.equals("EmojiRainStart")) {
            int[] images = {R.drawable.emoji_1_3, R.drawable.emoji_2_3, R.drawable.emoji_3_3, R.drawable.emoji_4_3, R.drawable.emoji_5_3};
            mEmojiRain.addEmoji(images);
            mEmojiRain.setPer(10);
            mEmojiRain.setDuration(3000);
            mEmojiRain.setDropDuration(2000);
            mEmojiRain.setDropFrequency(400);
            mEmojiRain.startDropping();
        }
    }

    /**
     * Called by the pull-down view on a top refresh. increaseCount grows the adapter's loaded
     * count, and row count + 1 is placed below the header and pull-down top heights. Reaching the
     * unread count dismisses the history banner.
     */
    private OnRefreshAdapterDataListener mOnRefreshAdapterDataListener = new OnRefreshAdapterDataListener() {

        @Override
        public void refreshData() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            long count = mChattingAdapter.increaseCount();
            mChattingAdapter.checkTimeShower();

            mChattingAdapter.notifyChange();
            mListView.setSelectionFromTop((int) (count + 1),
                    (mListViewHeadView.getHeight() + mECPullDownView.getTopViewHeight()));

            if (mChattingAdapter != null && mHistoryCount != -1
                    && mChattingAdapter.getCount() >= mHistoryCount) {
                onHistoryViewClick();
            }

        }
    };

    /**
     * At the bottom when the last child's bottom lies within the list height and the last visible
     * position is the final one; getAdapter() returns the header-wrapped adapter, so its count
     * includes the header.
     */
    private OnListViewBottomListener mOnListViewBottomListener = new OnListViewBottomListener() {

        @Override
        public boolean getIsListViewToBottom() {
            View bottomView = mListView.getChildAt(mListView.getChildCount() - 1);
            boolean result = bottomView != null && bottomView.getBottom() <= mListView.getHeight()
                    && mListView.getLastVisiblePosition() == ( mListView.getAdapter().getCount() - 1);
            return result;
        }


    };

    /**
     * At the top when the view at getChildAt(getFirstVisiblePosition()) exists with top 0, the
     * same test that onScroll and onScrollStateChanged use.
     */
    private OnListViewTopListener mOnListViewTopListener = new OnListViewTopListener() {
        @Override
        public boolean getIsListViewToTop() {
            View topView = mListView.getChildAt(mListView.getFirstVisiblePosition());
            boolean result = topView != null && topView.getTop() == 0;
            return result;
        }
    };

    /**
     * Returns the existing presenter or a new one; the new one is not stored here.
     */
    @Override
    public ChattingPresenter getPresenter() {
        return mPresenter != null ? mPresenter: new ChattingPresenter();
    }

    /**
     * Creates and shows a new progress dialog only when none is currently showing.
     */
    public void showProcessDialog() {
        if(mPostingdialog == null || !mPostingdialog.isShowing()){
            mPostingdialog = new ECProgressDialog(getActivity(), getString(R.string.downloading));
            mPostingdialog.show();
        }
    }

    /**
     * The completion toast appears only if a dialog was actually showing.
     */
    public void dismissPostingDialog() {
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
            ToastUtil.showMessage("下载完成,再次点击即可播放");
        }
    }

    /**
     * Requests remote history for owner chats; callers check that rxOwnerInfo is non-null, and its
     * queue type becomes the version string. On complete, flagLoad is set back and, when rows came
     * back, the list is positioned past them before refreshing; on finish, flagLoad stays false
     * and the pull-down top is closed, so onScroll stops loading; on load again, flagLoad is
     * restored so the next scroll retries.
     */
    public  void loaladMessage() {
        final String imver = rxOwnerInfo.getQueueType() + "";
        IMHistoryHelper.getInstance().getHistoryMessage(mRecipients, TextUtil.isEmpty(imver) ? "0" :imver, new IMHistoryHelper.OnLoadHistoryMessageListener() {
            @Override
            public void onLoadComplete(List<ECMessage> result, String requestVersion) {
              if(mECPullDownView != null) {
                  setFlagLoad(true);
                  if (result != null && result.size() > 0) {
                      mListView.setSelectionFromTop(result.size() + 1,
                              (mListViewHeadView.getHeight() + mECPullDownView.getTopViewHeight()));
                      mChattingAdapter.notifyChange();
                  }
              }
            }

            @Override
            public void onLoadFinish() {

                if(mECPullDownView != null) {
                    setFlagLoad(false);
                    mECPullDownView.setIsCloseTopAllowRefersh(true);
                    mECPullDownView.setTopViewInitialize(false);

                }
            }

            @Override
            public void onLoadAgain(String requestVersion) {

                setFlagLoad(true);
            }
        });
    }
}
