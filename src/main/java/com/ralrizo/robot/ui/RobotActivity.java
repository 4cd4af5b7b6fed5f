/*
 * Runs a chat screen where the user talks to a remote assistant by typing or by voice, and the
 * assistant answers in a message list and in synthesized speech. Voice input goes through
 * recognizerListener, which joins partial results into one text, keeps it in a reserved list row,
 * and on the last result hands it to senMsg. Typed input goes straight to senMsg. senMsg posts the
 * text through AcoClient. It then either shows and speaks the reply, or treats the reply as a
 * command that opens a chat, dials a phone, shows a contact's details or starts another module.
 * initFunction must run before any list, speech or recognizer call, because those calls use the
 * objects it creates.
 */
package com.ralrizo.robot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.robot.AcoClient;
import com.ralrizo.robot.AcoResultCallback;
import com.ralrizo.robot.RobotAsset;
import com.ralrizo.robot.RobotUtils;
import com.ralrizo.robot.action.AppModules;
import com.ralrizo.robot.action.AppModulesCallBack;
import com.ralrizo.robot.action.NVoiceCompose;
import com.ralrizo.robot.action.Nxflyfun;
import com.ralrizo.robot.action.SkipAction;
import com.ralrizo.robot.bean.RobotMsg;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.NActivityUtils;
import com.ralrizo.utils.Nutils;
import com.ralrizo.utils.PinyinUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.utils.KeyBoardUtil;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotActivity extends BaseActivity {
    public static String isPinYouHua = "isp1inyin12";
    AcoClient acoClient;
    ListView listView;
    ListviewAdapter listviewAdapter;
    NVoiceCompose nVoiceCompose;
    Nxflyfun nxflyfun;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the screen cuts off speech in progress before the touch is dispatched as
        // usual.
        if (nVoiceCompose != null) {
            if (nVoiceCompose.isTek()) {
                nVoiceCompose.stopSpeak();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening restarts each time the screen returns to the foreground, so the user can speak
        // at once; any speech still playing is then stopped.
        startRecording();
        if (nVoiceCompose.isTek()) {
            nVoiceCompose.stopSpeak();
        }

    }

    /**
     * Both loading helpers post to the UI thread, so callers may run on any thread.
     */
    public void startoptimize() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.showLoading(RobotActivity.this);
            }
        });
    }

    public void optimizeFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.hidengLoading();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void initFunction() {
        nVoiceCompose = new NVoiceCompose(this);
        nxflyfun = Nxflyfun.singleNbauVoice(this);
        acoClient = AcoClient.init();

    }

    /**
     * Appends at the end; -1 is the marker for no fixed position.
     */
    public void listUpdata(String value, int type) {
        listUpdata(value, type, -1);
    }


    /**
     * Always posts to the UI thread, so it may be called from any thread. The voice flow calls it
     * once per partial result with the same position, captured in onBeginOfSpeech, so the growing
     * text always targets one slot.
     */
    public void listUpdataPosition(int position, MsgInfo msgInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listviewAdapter.addDataToPositon(msgInfo, position);
                listviewAdapter.notifyDataSetChanged();
                listView.setSelection(listviewAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Adds a message and scrolls to the last row. position -1 appends; any other value inserts at
     * that index, as senMsg does for the reply to a re-sent message. Off the main thread the work
     * is posted with runOnUiThread, because adapter changes and notifyDataSetChanged must happen
     * on the UI thread. On the main thread it runs at once, so the row exists before the caller
     * continues.
     */
    public void listUpdata(final String value, final int type, final int position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (position == -1) {
                        listviewAdapter.addDataToAdapter(new MsgInfo(value, type));
                    } else {
                        listviewAdapter.addDataToAdapter(new MsgInfo(value, type), position);
                    }
                    listviewAdapter.notifyDataSetChanged();
                    listView.setSelection(listviewAdapter.getCount() - 1);
                }
            });
        } else {
            if (position == -1) {
                listviewAdapter.addDataToAdapter(new MsgInfo(value, type));
            } else {
                listviewAdapter.addDataToAdapter(new MsgInfo(value, type), position);
            }
            listviewAdapter.notifyDataSetChanged();
            listView.setSelection(listviewAdapter.getCount() - 1);

        }
    }

    /**
     * Passes 0 as the size argument.
     */
    public void actionJump(int type, String str) {
        actionJump(type, str, 0);
    }

    /**
     * Resolves a spoken name to contacts, then acts on type: 1 opens a chat, 2 dials, and any
     * other value opens the person's detail screen. One match acts at once. Several matches are
     * sent to SelectNameAct after a spoken count, with type stored on each entry because that
     * screen reads the type per row. No match speaks a not-found prompt. Example: a name with
     * three matches builds a list of 3 and speaks the count 3.
     */
    public void actionJump(int type, String str, int size) {

        BaseRealmDao intance = new BaseRealmDao(Realm.getDefaultInstance());
        // Matching compares the pinyin of str with the stored pinyin field, so names written
        // differently but with the same pinyin also match.
        List list = intance.findAll(NStewards.class, "pinyin", PinyinUtils.getPingYin(str));
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                BnAddress address = Nutils.nstewardsBnAddress((NStewards) list.get(0));
                if (type == 1) {
                    NActivityUtils.startChat(this, address, type);
                } else if (type == 2) {
                    RobotUtils.callPhone(this, address.getPhoneNumber());
                } else {
                    Mlog.logshow("skipOwerAndSteward");
                    NActivityUtils.skipOwerAndSteward(this, 1, address);
                }

            } else {
                ArrayList<BnAddress> bnAddresses = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    BnAddress address = Nutils.nstewardsBnAddress((NStewards) list.get(i));
                    address.setType(type);
                    bnAddresses.add(address);
                }


                if (nVoiceCompose != null) {
                    nVoiceCompose.startSpeak(String.format("小U已为你找到%d个%s", bnAddresses.size(), str));
                }
                // The list travels as a Serializable extra under the key nameact, which
                // SelectNameAct reads back.
                Intent intent = new Intent(this, SelectNameAct.class);
                intent.putExtra("nameact", bnAddresses);
                startActivity(intent);
            }
        } else {
            // robot9 is used as a format string with the name as its only argument.
            nVoiceCompose.startSpeak(String.format(getString(R.string.robot9), str));
        }
    }

    public void senMsg(String value) {
        senMsg(value, -1);
    }

    /**
     * Sends text to the assistant and handles the reply in the callback. position -1 appends the
     * reply; any other value inserts it at that index, which the adapter's click callback uses
     * when it resends an edited message. A reply of type 1 or 3 is plain text that is shown and
     * spoken. Any other type carries a command code in msg and a name in name.
     */
    public void senMsg(String value, final int position) {
        acoClient.sendMsg(this, value, new AcoResultCallback() {
            @Override
            public void onResponse(String response) {
                Mlog.logshow("ROBOT", response);
                final RobotMsg robotMsg = RobotUtils.parseJson(response);
                // When parseJson gives null, nothing is shown or spoken.
                if (robotMsg == null) {
                    return;
                }
                if (robotMsg.getType() == 1 || robotMsg.getType() == 3) {
                    if (position == -1) {
                        listUpdata(robotMsg.getMsg(), MsgInfo.ROBOT);
                    } else {
                        listUpdata(robotMsg.getMsg(), MsgInfo.ROBOT, position);
                    }
                    // Speech uses getChartWord's form of the text, while the list shows the raw
                    // message.
                    nVoiceCompose.startSpeak(RobotUtils.getChartWord(robotMsg.getMsg()));
                } else {
                    // The codes ending in CHAT, CALL and DXXQ map to actionJump types 1, 2 and 3,
                    // with the reply's name as the contact to look up.
                    if (robotMsg.getMsg().equals("CCPG_YYZN_CHAT")) {
                        actionJump(1, robotMsg.getName());
                    } else if (robotMsg.getMsg().equals("CCPG_YYZN_CALL")) {
                        actionJump(2, robotMsg.getName());
                    } else if (robotMsg.getMsg().equals("CCPG_YYZN_DXXQ")) {
                        actionJump(3, robotMsg.getName());
                    } else {
                        // Any other code is handed to SkipAction to open a module. Its callback
                        // reports why it could not, and three of the reasons each get their own
                        // spoken prompt.
                        new SkipAction().startActivity(robotMsg.getMsg(), RobotActivity.this, new AppModulesCallBack() {
                            @Override
                            public void noInit() {
                                nVoiceCompose.startSpeak(getString(R.string.robot6));
                            }

                            @Override
                            public void requestData() {

                            }

                            @Override
                            public void noCode() {
                                nVoiceCompose.startSpeak(getString(R.string.robot7));
                            }

                            @Override
                            public void noFunction() {
                                nVoiceCompose.startSpeak(getString(R.string.robot8));
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed request speaks robot10 and logs the error message; the list is left
                // unchanged.
                nVoiceCompose.startSpeak(getString(R.string.robot10));
                Mlog.logshow("ROBOT", errorMessage);
            }
        });
    }

    /**
     * initFunction runs here, before onResume, which calls startRecording and so needs nxflyfun.
     * The adapter is created and attached here, so listUpdata must not be called before this
     * method ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot_mian);
        AppModules.init(this);
        RobotAsset.initPermission(this);
        initFunction();
        listView = (ListView) findViewById(R.id.rotbot_list);
        final View viewmain = findViewById(R.id.robotmain);
        viewmain.setAlpha(0.9f);
        sirirobot = (SiriWaveViewNine) findViewById(R.id.sirirobot);
        robotInput = (EditText) findViewById(R.id.robotInput);
        robotsub = (LinearLayout) findViewById(R.id.robotsub);

        findViewById(R.id.assetclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the background leaves edit mode: the keyboard is closed for the edited
                // row's view first, then the adapter's edit state is cleared.
                if (listviewAdapter.isEdit()) {
                    KeyBoardUtil.closeKeybord(RobotActivity.this, listviewAdapter.getEditView());
                    listviewAdapter.clearEdit();
                }

            }
        });

        robotsure = (Button) findViewById(R.id.robotsure);
        // The send button and the microphone both go to the activity's onClick, below.
        robotsure.setOnClickListener(this);
        findViewById(R.id.finishback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rotbotBottom = (LinearLayout) findViewById(R.id.rotbotlinear);
        robotvoice = (ImageView) findViewById(R.id.robotvoice);
        robotvoice.setOnClickListener(this);
        listviewAdapter = new ListviewAdapter(this);
        listView.setAdapter(listviewAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // click resends an edited message with its row index, so the reply is inserted at that
        // index. addfinish hides robotsub when it is visible or invisible, and leaves it alone
        // when it is already gone.
        listviewAdapter.setCallBackRobot(new ListviewAdapter.CallBackRobot() {
            @Override
            public void click(String value, int position) {
                senMsg(value, position);
            }

            @Override
            public void addfinish() {
                if (robotsub.getVisibility() == View.VISIBLE || robotsub.getVisibility() == View.INVISIBLE) {
                    robotsub.setVisibility(View.GONE);
                }
            }
        });


        // Tapping a user message (TALK) starts editing it when nothing is being edited. Tapping a
        // different row while editing closes the keyboard and ends editing without starting a new
        // edit; tapping the row already in edit does nothing. Tapping any other message only ends
        // editing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listviewAdapter.getDatas().get(position).getType() == MsgInfo.TALK) {
                    if (!listviewAdapter.isEdit()) {
                        listviewAdapter.startEdit(view, position);
                        listviewAdapter.setEdit(true);
                    } else if (position != listviewAdapter.getPosition()) {
                        KeyBoardUtil.closeKeybord(RobotActivity.this, listviewAdapter.getEditView());
                        listviewAdapter.clearEdit();
                    }
                } else {
                    if (listviewAdapter.isEdit()) {
                        KeyBoardUtil.closeKeybord(RobotActivity.this, listviewAdapter.getEditView());
                        listviewAdapter.clearEdit();
                    }
                }


                Mlog.logshow("position=" + position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech synthesizer and drops any queued handler messages, so nothing runs
        // after the activity is gone.
        if (nVoiceCompose != null) {
            nVoiceCompose.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    LinearLayout robotsub;
    private EditText robotInput;
    SiriWaveViewNine sirirobot;
    private ImageView robotvoice;
    private LinearLayout rotbotBottom;
    private Button robotsure;

    /**
     * 位置
     */
    int position = -1;


    /**
     * 用HashMap存储听写结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Collects dictation results for one utterance. onBeginOfSpeech clears mIatResults and
     * reserves position as the adapter's current count, which is the index the next appended row
     * will get. For example, with 4 messages shown, the utterance goes to index 4.
     */
    RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }


        @Override
        public void onBeginOfSpeech() {
            Mlog.logshow(getClass().getName() + "onBeginOfSpeech");
            mIatResults.clear();
            position = listviewAdapter.getCount();
        }

        @Override
        public void onEndOfSpeech() {
            Mlog.logshow(getClass().getName() + "onEndOfSpeech");
            StringBuffer resultBuffer = new StringBuffer();
            // The joined text is only logged here. Sending happens in onResult when isLast is
            // true, so ending speech just restores the input bar.
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            Mlog.logshow(getClass().getName() + resultBuffer.toString());
            recordingFinish();

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = Nxflyfun.parseIatResult(results.getResultString());
            try {
                // 读取json结果中的sn字段
                JSONObject resultJson = new JSONObject(results.getResultString());
                String sn = resultJson.optString("sn");

                // mIatResults is a LinkedHashMap keyed by the sn field, so fragments join in
                // arrival order and a repeated sn replaces its earlier text. Example: sn 1 gives
                // "turn" and sn 2 gives " on", so the row shows "turn on".
                mIatResults.put(sn, text);

                StringBuffer resultBuffer = new StringBuffer();
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                // Each fragment rewrites the whole joined text into the reserved row, so the row
                // grows as the user speaks; empty text is not shown.
                if (!TextUtils.isEmpty(resultBuffer.toString())) {
                    if (position != -1) {
                        listUpdataPosition(position, new MsgInfo(resultBuffer.toString(), MsgInfo.TALK));
                    }

                }
                // On the last fragment a non-empty text is sent and the reply is appended. The
                // reset stops later results from being written to the list.
                if (isLast) {
                    if (!TextUtils.isEmpty(resultBuffer.toString())) {
                        senMsg(resultBuffer.toString());
                    }
                    position = -1;
                }
            } catch (JSONException e) {
                // A result whose JSON cannot be parsed is skipped, and earlier fragments stay in
                // the map.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            Mlog.logshow(getClass().getName() + "SpeechError");
            // The prompt asks the user to say it again, and the input bar comes back so they can
            // retry by voice or by text.
            nVoiceCompose.startSpeak("我没有听清楚,请再说一次");
            recordingFinish();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * setStutas(2) is applied before start on every call. While listening, the wave view replaces
     * the bottom bar, which is made INVISIBLE so it keeps its layout space.
     */
    public void startRecording() {
        nxflyfun.setStutas(2);
        nxflyfun.start(recognizerListener);
        sirirobot.setVisibility(View.VISIBLE);
        rotbotBottom.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes startRecording's view swap; called from both onEndOfSpeech and onError.
     */
    public void recordingFinish() {
        sirirobot.setVisibility(View.GONE);
        rotbotBottom.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first for every view, then the ids handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.robotsure:
                //确定按钮
                if (!TextUtils.isEmpty(robotInput.getText().toString())) {
                    // Blank input is ignored. The text is shown as the user's message before it is
                    // sent, so it appears even if the request fails.
                    String input = robotInput.getText().toString();
                    listUpdata(input, MsgInfo.TALK);
                    KeyBoardUtil.closeKeybord(this, robotInput);
                    senMsg(input);
                }
                break;
            case R.id.robotvoice:
                startRecording();
                break;
            default:
                break;
        }
    }
}
