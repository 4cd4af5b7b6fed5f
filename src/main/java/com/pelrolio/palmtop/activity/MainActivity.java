/*
 * Main tabbed screen that hosts four lazily created fragments, binds the message service and
 * listens for local broadcasts that refresh the unread badge or check the socket. onCreate loads
 * cached user data from local databases and fires remote requests for projects and personal info,
 * whose replies arrive through the two bus subscribers below. A loading overlay blocks touches and
 * back presses from loadingStart until loadFinish runs after the user data request completes. A
 * background handler thread runs a speech recognition loop that restarts itself after each
 * utterance until a wake phrase opens the robot screen.
 */
package com.pelrolio.palmtop.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.biz.BizImRequest;
import com.ralrizo.biz.NbizCallBack;
import com.ralrizo.fragment.HomeFragment;
import com.ralrizo.fragment.MineFragment;
import com.ralrizo.fragment.OfficeFragment;
import com.ralrizo.fragment.SecondFragment;
import com.ralrizo.other.UserDataLoad;
import com.ralrizo.robot.action.NVoiceCompose;
import com.ralrizo.robot.action.Nxflyfun;
import com.ralrizo.robot.other.RobotTalk;
import com.ralrizo.robot.ui.RobotActivity;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.PinyinUtils;
import com.ralrizo.utils.VersionControl;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.CommunityBean;
import com.caltavel.worknote.data.bean.LoginObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.utils.LogUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.component.NetworkChangeReceiver;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.UserDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtoplib.bean.jsdb.Bnlog;
import com.pelrolio.palmtoplib.bean.model.CcpgCommunityData;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.umeng.socialize.UMShareAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MainActivity extends BaseActivity  {
    private static final String TAG = "MainActivity";

    /**
     * Public static flag that the personal info subscriber sets to false when its reply is not
     * "true" or cannot be handled; nothing in this class sets it back to true.
     */
    public static boolean request = true;

    /**
     * Holds the four tab buttons in the order home, service, office, mine, so their positions
     * match the index values chosen in onTabClicked.
     */
    private Button[] mTabs;//Tab按钮
    private HomeFragment mHomeFragment;//首页
    private MineFragment mOwner;//我的
    private OfficeFragment mCommunityFragment;//我的社区


    private SecondFragment mServiceFragment;    //服务

    /**
     * Position of the tab being selected in onTabClicked; in the default case of that switch it
     * keeps its previous value.
     */
    private int index;//当前Fragment位置
    /**
     * Position of the tab selected last, used to clear that button's selected state before the new
     * one is marked.
     */
    private int currentTabIndex;//上次Fragment的位置
    /**
     * Time of the last back press that showed the exit hint; zero means no press yet, so the first
     * press always shows the hint.
     */
    private long exitTime = 0;

    // 未读消息textview
    public TextView unread_msg_number;


    /**
     * Stays null below Android N because regNetWork registers it only there, which is why
     * onDestroy checks it before unregistering.
     */
    NetworkChangeReceiver netBroadcastReceiver;

    /**声明服务***/
    private MessageService messageService;
    /**
     * Handler on the recognition thread; posting message 0 to it starts another listening round,
     * and onDestroy nulls it so later speech callbacks stop posting.
     */
    Handler handlerVoice;

    /**
     * 服务连接
     **/
    private ServiceConnection sconn = new ServiceConnection() {
        // Called only when the service's process is lost unexpectedly, not on unbind, so the
        // cached reference is cleared to avoid calls on a dead service.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binding is asynchronous, so messageService stays null until this runs; every caller
            // checks it for null first.
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }
    };

    //loading加载
    boolean isLoading = false;
    /**
     * While loading is true, touches that no view consumed are reported as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLoading) {
            return false;
        }
        return super.onTouchEvent(event);
    }

   private SPUtil spUtil;
    /**
     * Sets the flag before showing the overlay so touches and back presses are ignored from this
     * point until loadFinish.
     */
    public void loadingStart() {
        isLoading = true;
        LoadingUtils.showLoading(this);
    }

    /**
     * May be called from a network callback thread, so the flag reset and overlay hide are posted
     * to the UI thread when not already on it; both branches do the same work.
     */
    public void loadFinish() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    LoadingUtils.hidengLoading();
                    if (messageService != null) {
                        // The version check runs only once the service is bound; if binding has
                        // not finished yet, it is skipped for this call.
                        VersionControl.versionControl(MainActivity.this, messageService);
                    }
                }
            });
        } else {
            isLoading = false;
            LoadingUtils.hidengLoading();
            if (messageService != null) {
                VersionControl.versionControl(MainActivity.this, messageService);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Swallows back presses while the loading overlay is shown.
        if (isLoading) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        Mlog.logshow("onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the recognizer only when it is listening and its status is 1, the value startReg
        // sets before starting a round.
        if (nxflyfun != null && nxflyfun.isListening()) {
            if (nxflyfun.getStutas() == 1) {
                nxflyfun.stop();
            }
        }
    }
    /**
     * Partial recognition results keyed by the "sn" field of each result; the linked map keeps
     * arrival order, so concatenating the values rebuilds the sentence, and a repeated sn replaces
     * its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();



    /**
     * Runs on the recognition thread via childCallbackx; clearing old results first keeps text
     * from the previous utterance out of the next wake phrase check.
     */
    public void startReg() {
        mIatResults.clear();
        nxflyfun.setStutas(1);
        nxflyfun.start(recognizerListener);

    }

    Nxflyfun nxflyfun;

     RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            // Joins the partial texts in insertion order, for example sn 1 "小" and sn 2 "优" give
            // "小优".
            StringBuffer resultBuffer = new StringBuffer();

            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            //转换成拼音
            String pingyinStr = PinyinUtils.getPingYin(resultBuffer.toString());
            Mlog.logshow("pingYin=" + pingyinStr);
            // The second test also covers the first, since "xiaoyou" contains "xiaoyo"; matching
            // on pinyin lets any characters with the same sound trigger the wake phrase.
            if (pingyinStr.contains("xiaoyou") || pingyinStr.contains("xiaoyo")) {
                // xiaoyo xiaoyou
                NVoiceCompose.createNVoiceComposee(MainActivity.this).startSpeak(RobotTalk.getTalk(MainActivity.this), new SynthesizerListener() {




                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int percent, int beginPos, int endPos) {

                    }

                    @Override
                    public void onCompleted(SpeechError error) {
                        // Guards against opening the robot screen twice when completion fires
                        // again within the double-click window.
                        if (SystemUtil.isFastDoubleClick()) {
                            return;
                        }

                        //进入机器人
                        startActivity(new Intent(MainActivity.this, RobotActivity.class));
                    }

                    @Override
                    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                    }
                });
            } else {
                // No wake phrase: posting message 0 starts the next listening round, which keeps
                // the loop going; after a match the loop is not restarted here.
                if (handlerVoice != null) {
                    handlerVoice.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The text is parsed once by the helper, while the sn key comes from parsing the raw
            // JSON again; if that JSON fails to parse, the segment is dropped.
            String text = Nxflyfun.parseIatResult(results.getResultString());
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                String sn = resultJson.optString("sn");
                mIatResults.put(sn, text);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }
    };

    /**
     * Callback for the recognition thread; every message, whatever its what value, starts one
     * listening round.
     */
    Handler.Callback childCallbackx = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            startReg();

            // Returning false lets the handler fall through to its own handleMessage, which does
            // nothing more here.
            return false;
        }
    };

    /**
     * 初始化科大讯飞语音
     */
    public void initXfVoice() {
        // Reuses the recognizer instance if one already exists, so calling this again does not
        // create a second recognizer.
        if (nxflyfun == null) {
            nxflyfun = Nxflyfun.singleNbauVoice(this);
        }

        // Recognition is started on its own thread so that starting and restarting rounds stays
        // off the UI thread.
        HandlerThread handlerThread = new HandlerThread("nxflyfun");
        handlerThread.start();
        handlerVoice = new Handler(handlerThread.getLooper(), childCallbackx);
        // Posts the first message, which starts the first listening round.
        handlerVoice.sendEmptyMessage(0);

    }

    /**
     * 加载项目数据和组织数据
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsBasicDataGetProjects")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // Only a "true" result, compared without regard to case, with non-empty data and a
            // non-empty Items entry updates anything; any other reply leaves the stored projects
            // and global lists as they were.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                        final String orginite = JSON.parseObject(znResponseObject.getData()).getJSONArray("Items").toJSONString();
                        // Delete and insert run in one transaction, so readers never see an empty
                        // or half-filled table; the stored projects are fully replaced by the
                        // Items array.
                        getRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(CcpgCommunityData.class);
                                realm.createAllFromJson(CcpgCommunityData.class, orginite);
                            }
                        });

                        // Copies the stored organisation objects into plain beans, so the global
                        // list does not hold live database objects.
                        RealmResults<CcpgLoginObject> realmResults = getRealm().where(CcpgLoginObject.class).findAll();
                        List<LoginObject> loginObjects = new ArrayList<>();
                        for (CcpgLoginObject ccpgLoginObject : realmResults) {
                            LoginObject loginObject = new LoginObject();
                            loginObject.setCode(ccpgLoginObject.getCode());
                            loginObject.setId(ccpgLoginObject.getId());
                            loginObject.setName(ccpgLoginObject.getName());
                            loginObject.setOrgType(ccpgLoginObject.getOrgType());
                            loginObject.setOrgTypeCode(ccpgLoginObject.getOrgTypeCode());
                            loginObject.setMDMOrganizationInfoId(ccpgLoginObject.getMDMOrganizationInfoId());
                            loginObjects.add(loginObject);
                        }
                        // Each project becomes a community bean with the project id as community
                        // id and the project name as community name.
                        RealmResults<CcpgCommunityData> realmProjectResults = getRealm().where(CcpgCommunityData.class).findAll();
                        List<CommunityBean> communitys = new ArrayList<>();
                        for (CcpgCommunityData ccpgCommunityData : realmProjectResults) {
                            CommunityBean communityBean = new CommunityBean();
                            communityBean.setCommunityId(ccpgCommunityData.getSaasProjectId());
                            communityBean.setCommunitynaName(ccpgCommunityData.getProjectName());
                            communitys.add(communityBean);
                        }
                        // Both global lists are replaced together only after both have been built.
                        GlobalInit.managementList = loginObjects;
                        GlobalInit.communityList = communitys;
                    }
                }
            }
        }
    };

    /**
     * 获取个人信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            try {
                if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                    if (znResponseObject.getData() != null) {
                        // Caches the raw personal info JSON under the key MineFragment reads, so
                        // that screen can show it without another request.
                        ACache.get(MainActivity.this).put(MineFragment.useinfo, znResponseObject.getData());
                    }
                    com.alibaba.fastjson.JSONObject userInfo = (com.alibaba.fastjson.JSONObject) JSON.parse(znResponseObject.getData());
                    String nickname = userInfo.getString("Nickname");
                    String avatarUrl = "";
                    // Avatar changes only when the reply has a non-empty AvatarUrl; the new URL is
                    // written to the user object, to preferences and back to the application
                    // together.
                    if (!CommonTextUtils.isEmpty(userInfo.getString("AvatarUrl"))) {
                        avatarUrl = userInfo.getString("AvatarUrl");
                        User user = app.getCurrentUser();
                        if (user != null) {
                            user.setEmpHead(avatarUrl);
                            spUtil.putString("my_user_head", avatarUrl);
                            app.setUser(user);
                        }
                    }
                    // The log line calls toString on the current user; if that user is null, the
                    // exception is caught below and request becomes false.
                    LogUtils.i(TAG, "call: 用户信息头像：" + nickname + "   " + avatarUrl + "  user:" + app.getCurrentUser().toString());
                } else {
                    request = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                request = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Preferences helper must exist before loadLocalData and the bus subscribers use it.
        spUtil=new SPUtil(mActivity);
        setContentView(R.layout.fragment_main);
        // Field from the base class, reset to false whenever this screen is created.
        nisSwith = false;
        // initView must run before performClick, because it fills mTabs; the click then shows the
        // home fragment through onTabClicked.
        initView();
        // Registers the local broadcast receiver and starts the service bind; messageService is
        // still null right after this call.
        bindMyService();
        mTabs[0].performClick();

        loadLocalData();	//加载本地数据
        // Both requests answer through the bus subscribers action2 and action0, matched by their
        // tags, and are keyed by the stored userId.
        SystemBiz.getProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        SettingBiz.getPersonInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        // From here touches and back presses are ignored until loadFinish runs in one of the user
        // data callbacks below.
        loadingStart();
        regNetWork();

        if (currentUser != null && currentUser.getImId() != null) {
            UserDataLoad userDataLoad = new UserDataLoad();
            userDataLoad.requestData(this, currentUser.getImId() + "", new NbizCallBack() {
                @Override
                public void ok(String json) {
                    // Tells bus subscribers with the tag "userdataloadRx" that the user data has
                    // loaded, then removes the overlay.
                    RxBus.getInstance().post("ok", "userdataloadRx");
                    loadFinish();
                }

                @Override
                public void fail() {
                    loadFinish();
                }
            });
        }

        //上传log日志，成功后清空
        BizImRequest.sendUserLog(this, new BeanCallBack<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean responseBean) {
                // A code of 0 means the upload was accepted; only then are the stored log rows
                // deleted, so failed uploads keep them for the next attempt.
                if (responseBean != null && responseBean.getCode() == 0) {
                    try {
                        new BaseRealmDao(Realm.getDefaultInstance()).deleteAll(Bnlog.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Request request, Response response, Exception e) {
                super.onError(request, response, e);
            }
        });

        //讯飞初始化
        initXfVoice();
    }

    public void loadLocalData() {
        try {

            QEApp application = (QEApp) this.getApplication();

            LogUtils.i(TAG, "loadLocalData: ");
            // 首先要从本地加载用户的基本信息
            int userImId = spUtil.getInt("userImId", 0);
            LogUtils.i(TAG, "userImId: " + userImId);

            User user = new User();
            user.setImId((long) userImId);
            UserDB udb = new UserDB(this);
            udb.open();
            // Replaces the user with the database row for that im id; friends and teams load only
            // when a row with an im id comes back.
            user = udb.fetchByImId(user); // 根据im_id获取个人信息
            udb.close();

            if (user != null && user.getImId() != null) {
                // 加载好友列表
                application.setFriendInfos(new FriendDB().fetchAllByImId(user));

                // 加载组队列表
                TeamDB tdb = new TeamDB(this);
                tdb.open();
                application.setTeams(tdb.fetchAllByUserImId(user));
                tdb.close();
            }

        } catch (Exception e) {
            // Any failure while reading local data is only printed, so the screen still opens
            // without the cached friends and teams.
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void initView() {
        unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
        mTabs = new Button[4];
        mTabs[0] = (Button) findViewById(R.id.btn_msg);
        mTabs[1] = (Button) findViewById(R.id.btn_service);
        mTabs[2] = (Button) findViewById(R.id.btn_office);
        mTabs[3] = (Button) findViewById(R.id.btn_owner);

        // 把第一个tab设为选中状态
        currentTabIndex = 0;
        // Marks the home tab as selected before any click, so currentTabIndex 0 matches the
        // visible state.
        mTabs[0].setSelected(true);
        LogUtils.i(TAG, "initView: 手机品牌：" + SystemUtil.getMobileBrand() + "  手机型号：" + SystemUtil.getMobileType() + "   当前版本号：" + SystemUtil.getLocalVersion(this) + "  当前版本名：" + SystemUtil.getLocalVersionName(this));
    }

    public void onTabClicked(View view) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Hides every fragment created so far, so only the one chosen below is visible after
        // commit.
        hideTab(trx);
        switch (view.getId()) {
            case R.id.btn_msg:
                //首页
                index = 0;
                // Each fragment is created and added on its first selection only; later selections
                // just show the existing one, which keeps its state.
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    trx.add(R.id.id_content, mHomeFragment);
                } else {
                    trx.show(mHomeFragment);
                }
                break;

            case R.id.btn_owner://我的
                index = 3;
                if (mOwner == null) {
                    mOwner = new MineFragment();
                    trx.add(R.id.id_content, mOwner);
                } else {
                    trx.show(mOwner);
                }
                break;

            case R.id.btn_office://我的社区
                index = 2;
                if (mCommunityFragment == null) {
                    mCommunityFragment = new OfficeFragment();
                    trx.add(R.id.id_content, mCommunityFragment);
                } else {
                    trx.show(mCommunityFragment);
                }
                break;
            case R.id.btn_service: //服务
                index = 1;
                if (mServiceFragment == null) {
                    mServiceFragment = new SecondFragment();
                    trx.add(R.id.id_content, mServiceFragment);
                } else {
                    trx.show(mServiceFragment);
                }
                break;


            default:
                break;
        }
        // Moves the selected state, for example from tab 0 to tab 3 when the mine button is
        // pressed.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        // Commit fails once the activity's state has been saved; the failure is caught, and the
        // tab switch is then not applied.
        try {
            trx.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideTab(FragmentTransaction trx) {
        if (mHomeFragment != null) {
            trx.hide(mHomeFragment);
        }

        if (mServiceFragment != null) {
            trx.hide(mServiceFragment);
        }

        if (mCommunityFragment != null) {
            trx.hide(mCommunityFragment);
        }
        if (mOwner != null) {
            trx.hide(mOwner);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After the activity is recreated, the fragment manager re-attaches the restored
        // fragments; keeping them here stops onTabClicked from adding a second copy.
        if (mOwner == null && fragment instanceof MineFragment) {
            mOwner = (MineFragment) fragment;
        }
        if (mHomeFragment == null && fragment instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) fragment;
        }

        if (mServiceFragment == null && fragment instanceof SecondFragment) {
            mServiceFragment = (SecondFragment) fragment;
        }
        if (mCommunityFragment == null && fragment instanceof OfficeFragment) {
            mCommunityFragment = (OfficeFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**---------分享返回回调，请勿修改------**/
        /**---------Share callback , Do not modify-------------------**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult: ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double press to leave: a press more than 2000 ms after the last hint shows the hint
            // again; for example a hint at 10000 ms and a press at 11500 ms gives 1500, so the
            // home screen opens.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showShort(getApplicationContext(), getString(R.string.c2_click_twice_exit));
                exitTime = System.currentTimeMillis();
            } else {
                // Opens the launcher instead of finishing, so this activity and the service stay
                // alive in the background.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Consumes every back key down event, so it is not passed to the default handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the bus so the subscribers stop receiving events once it is
        // gone.
        RxBus.getInstance().unRegister(this);
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        if (nxflyfun != null) {
            nxflyfun.onDestroy();
        }
        if (handlerVoice != null) {
            // Drops any pending start message and the handler reference, so a late end-of-speech
            // callback cannot post another round.
            handlerVoice.removeCallbacksAndMessages(null);
            handlerVoice = null;
        }

        // Unbinds before unregistering the local receiver; a failed unbind is caught inside
        // unbindMyService.
        unbindMyService();
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 第一次修改未读消息数量
        int count = app.getMsgCount();
        LogUtils.i(TAG, "onResume: 未读消息数量：" + count);
        if (count > 0 && count <= 99) {
            unread_msg_number.setText("" + count);
            unread_msg_number.setVisibility(View.VISIBLE);
        } else if (count > 99) {
            unread_msg_number.setText("99+");
            unread_msg_number.setVisibility(View.VISIBLE);
        } else {
            unread_msg_number.setVisibility(View.INVISIBLE);
        }

        // Passes the same count to the service helper that refreshes the app's notification badge.
        MessageService.refreshAppNotify(this, count);
    }

    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * 解绑服务
     */
    private void unbindMyService() {
        try {
            // Unbinding a connection that was never bound throws IllegalArgumentException, which
            // is caught so onDestroy can finish.
            unbindService(sconn);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定服务
     **/
    private void bindMyService() {
        // The receiver is registered on the in-app broadcast manager, so only broadcasts sent
        // inside this app reach it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intent = new IntentFilter();
        // 动态注册接收组队消息
        intent.addAction("com.pelrolio.palmtop.message_team_ACTION");
        // 动态注册接收消息广播
        intent.addAction("com.pelrolio.palmtop.message_ACTION");
        // 好友添加请求广播
        intent.addAction("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION");
        // 组队请求广播
        intent.addAction("com.pelrolio.palmtop.TEAM_REQUEST_ACTION");
        // 解散组队广播
        intent.addAction("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
        // 警报信号广播
        intent.addAction("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION");
        // 重新加载视图
        intent.addAction("com.pelrolio.palmtop.RELOAD_VIEW_ACTION");
        // 好友删除通知
        intent.addAction("com.pelrolio.palmtop.DEL_FRIEND_REQUEST_ACTION");
        // 待处理通知
        intent.addAction("com.pelrolio.palmtop.PENDING_MESSAGE_NUMBER");
        // 消息中心未读数量更新通知
        intent.addAction(Constant.UPDATE_MSGCOUNT_ACTION);

        //网络打开
        intent.addAction("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN");
        //获取个人信息
        intent.addAction("com.pelrolio.palmtop.APPLICATION_DOWNLOAD_GETUSER");
        //app前后台通知
        intent.addAction("APP_BACKGROUND");
        // The receiver must be registered before the service binds, so broadcasts sent as the
        // service starts are not missed.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intent);
        // 绑定服务
        Intent service = new Intent(this, MessageService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the reference arrives later in
        // onServiceConnected.
        bindService(service, sconn, Context.BIND_AUTO_CREATE);
    }

    public MessageService getMessageService() {
        return messageService;
    }

    /**
     * 动态接收广播
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Ignores broadcasts without an intent or context.
            if (intent == null || context == null) {
                return;
            }

            String action = intent.getAction();
            LogUtils.d("onReceive", action);
            // All message, friend, team, reload and count-update actions share one handler that
            // only redraws the unread badge.
            if (action.equals("com.pelrolio.palmtop.DEL_FRIEND_REQUEST_ACTION") || action.equals("com.pelrolio.palmtop.message_ACTION") || action.equals("com.pelrolio.palmtop.message_team_ACTION")
                    || action.equals("com.pelrolio.palmtop.FRIEND_REQUEST_ACTION") || action.equals("com.pelrolio.palmtop.TEAM_REQUEST_ACTION")
                    || action.equals("com.pelrolio.palmtop.TEAM_DISMISS_ACTION") || action.equals("com.pelrolio.palmtop.TEAM_ALERT_USER_ACTION")
                    || "com.pelrolio.palmtop.RELOAD_VIEW_ACTION".equals(action) || action.equals(Constant.UPDATE_MSGCOUNT_ACTION)) {
                // 更新未读消息数量
                int count = app.getMsgCount();
                LogUtils.i(TAG, "onReceive: 未读消息数： " + count);
                // Same badge rule as onResume: 1 to 99 as a number, above 99 as "99+", otherwise
                // hidden.
                if (count > 0 && count <= 99) {
                    unread_msg_number.setVisibility(View.VISIBLE);
                    unread_msg_number.setText("" + count);
                } else if (count > 99) {
                    unread_msg_number.setVisibility(View.VISIBLE);
                    unread_msg_number.setText("99+");
                } else {
                    unread_msg_number.setVisibility(View.INVISIBLE);
                }
            } else if (action.equals("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN")) {
                LogUtils.i(TAG, "onReceive  网络打开----app是否在后台：" + spUtil.getBoolean("app_background", false));
                // Type 0 marks a check triggered by the network coming back.
                checkSocketConnected(0);

            } else if (action.equals("com.pelrolio.palmtop.APPLICATION_DOWNLOAD_GETUSER")) {
                // 不处理
            } else if (action.equals("APP_BACKGROUND")) {
                // The app_background extra tells which way the app moved; missing means
                // foreground.
                boolean backgournd = intent.getBooleanExtra("app_background", false);
                if (backgournd) {
                    //app在后台了---退出socket
                    spUtil.putBoolean("app_background", true);
                    LogUtils.i(TAG, "onReceive: app在后台----");
                    // Only on these two device brands is the socket closed when the app goes to
                    // the background; other devices keep it open.
                    if(SystemUtil.isHuaweiDevices()||SystemUtil.isXiaomiDevices()){
                        // The offline message and close run on a single-thread pool, keeping
                        // socket work off the UI thread, and in that order so the server is told
                        // before the connection drops.
                        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                            @Override
                            public void run() {
                                if(messageService!=null){
                                    messageService.sendOffLineSocket();
                                    messageService.closeSocket();

                                }
                            }
                        });
                    }
                } else {
                    //进入前台---检测socket连接
                    spUtil.putBoolean("app_background", false);
                    // Type 1 marks a check triggered by the app returning to the foreground.
                    checkSocketConnected(1);
                    LogUtils.i(TAG, "onReceive: -----app在前台----");

                }
            }

        }

    };

    /**
     * 判断socket是否存活
     */
    public void checkSocketConnected(final int type) {
        // The type only changes the log line and whether a live socket logs in again: 0 network
        // back, 1 foreground, 2 pull to refresh.
        if (mActivity == null) {
            return;
        }

        if (type == 0) {
            LogUtils.i(TAG, "checkSocketConnected   网络打开");
        } else if (type == 1) {
            LogUtils.i(TAG, "checkSocketConnected   app在前台");
        } else if (type == 2) {
            LogUtils.i(TAG, "checkSocketConnected   下拉刷新");

        }

        boolean isServiceRuning = false;
        try {
            //检查服务是否被杀死了
            isServiceRuning = SystemUtil.isServiceExisted(mActivity, "com.pelrolio.palmtop.component.MessageService");
            if (isServiceRuning) {
                LogUtils.i(TAG, "checkSocketConnected 服务还在...");
                MessageService messageService = getMessageService();
                if (messageService != null && messageService.mSocket != null) {
                    LogUtils.i(TAG, "checkSocketConnected 服务还在...11");
                    boolean alive = messageService.mSocket.isAlive();
                    LogUtils.i(TAG, "checkSocketConnected   socket是否存活 alive:  " + alive);
                    // A dead socket always logs in again; a live one does so only for pull to
                    // refresh.
                    if (!alive) {
                        //socket重新登录
                        messageService.loginService();

                    } else {
                        //下拉刷新时重新登录socket
                        if (type == 2) {
                            messageService.loginService();
                        }
                    }
                } else {
                    LogUtils.i(TAG, "checkSocketConnected 服务还在----socket不在了");
                    // Service running but not bound or without a socket: the check is handed to
                    // whoever listens for this local broadcast.
                    if (mLocalBroadcastManager != null) {
                        Intent intent = new Intent("mainActivity_checkSocketConnected");
                        mLocalBroadcastManager.sendBroadcast(intent);
                    }
                }
            } else {
                LogUtils.i(TAG, "checkSocketConnected 服务已被杀死");
                try {
                    // Service process gone: it is stopped and then started again so the service
                    // starts fresh.
                    stopService(new Intent(mActivity, MessageService.class));
                    startService(new Intent(mActivity, MessageService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "stop----startService异常22");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs whether the service was found running; the check above leaves it false when it
        // throws.
        LogUtils.i(TAG, "onResume: " + isServiceRuning);
    }

    private void regNetWork() {
        // From Android N, receivers declared in the manifest no longer get connectivity changes,
        // so the receiver is registered in code here on those versions only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 动态注册网络变化监听的广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetworkChangeReceiver();
            registerReceiver(netBroadcastReceiver, filter);
        }
    }
}
