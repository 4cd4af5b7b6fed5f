/*
 * Shows one team's personal settings and handles the two settings that act: the new-message alert
 * mode and clearing the history. In onCreate the alert mode (0, 1 or 2) is read from
 * TeamPersonSetDB, and when there is no row a default of 0 is used without being saved. Picking a
 * different mode updates the label at once and starts a thread that sends the value to the server
 * through an AES-encrypted GET request. Only a "1" reply is posted to the main-thread handler,
 * which then stores the new mode in personSet and the database. Background, search and file taps
 * only print an empty line.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamPersonSetDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamPersonSet;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.EncrypAES;
import com.pelrolio.palmtop.utils.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群设置
 * <p/>
 * 1.聊天窗口背景
 * 2.新消息通知
 * 3.查找聊天记录
 * 4.文件
 * 5.清空聊天记录
 */

public class TeamCustomActivity extends BaseActivity implements View.OnClickListener {
    private User user;
    private TeamInfo info;
    private TeamPersonSet personSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_custom_setting);
        //获取传递的数据
        info = (TeamInfo) getIntent().getSerializableExtra("team");
        //当前登录用户
        QEApp app = (QEApp) getApplication();
        user = app.getCurrentUser();
        //获取个人本地设置
        TeamPersonSetDB teamPersonSetDB = new TeamPersonSetDB(this);
        teamPersonSetDB.open();
        // Settings are looked up by team id alone; the current user's imId is used only to fill
        // the default object.
        personSet = teamPersonSetDB.fetchByTeamId(info.getImTeamId());
        teamPersonSetDB.close();

        if (personSet == null) {
            personSet = new TeamPersonSet();
            personSet.setImId(user.getImId().intValue());
            personSet.setTeamId(info.getImTeamId().intValue());
            personSet.setMessageAlert(0);
        }


        View chartBgSet = findViewById(R.id.chart_bg_set);
        View reciveMsgSet = findViewById(R.id.recive_msg_set);
        View searchTeamMsg = findViewById(R.id.search_team_msg);
        View deleteMsgHistory = findViewById(R.id.delete_history_msg);
        View msgFile = findViewById(R.id.msg_file);

        TextView tvSet = (TextView) findViewById(R.id.recive_set_name);
        //显示当前的消息提醒设置
        int messageAlert = personSet.getMessageAlert();
        // Values outside 0 to 2 leave the label as the layout defines it.
        switch (messageAlert) {
            case 0:
                tvSet.setText(getString(R.string.str50));
                break;
            case 1:
                tvSet.setText(getString(R.string.str51));
                break;
            case 2:
                tvSet.setText(getString(R.string.str52));
                break;
        }

        //点击触发事件
        chartBgSet.setOnClickListener(this);
        reciveMsgSet.setOnClickListener(this);
        searchTeamMsg.setOnClickListener(this);
        deleteMsgHistory.setOnClickListener(this);
        msgFile.setOnClickListener(this);

        //关闭当前页面
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chart_bg_set:
                System.out.println("");
                break;
            case R.id.recive_msg_set:
                changeNotice(v);
                break;
            case R.id.search_team_msg:
                System.out.println("");
                break;
            case R.id.delete_history_msg:
                deleteMsg();
                break;

            case R.id.msg_file:
                System.out.println("");
                break;
        }
    }

    public void changeNotice(View v) {
        // The three items are ordered to match the stored values, so the item index `which` is the
        // alert value that gets saved.
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(TeamCustomActivity.this, R.style.AlertDialogCustom));
        String[] items = {getString(R.string.str50), getString(R.string.str51), getString(R.string.str52)};
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.chat_long_menu, items);
        final View finalV = v;
        mAlertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int val = 0;
                // The label is looked up inside the tapped row, so this depends on recive_set_name
                // being a child of recive_msg_set.
                TextView tvSet = (TextView) finalV.findViewById(R.id.recive_set_name);
                if (which == 0) {
                    val = 0;
                    tvSet.setText(getString(R.string.str50));
                } else if (which == 1) {
                    val = 1;
                    tvSet.setText(getString(R.string.str51));
                } else {
                    val = 2;
                    tvSet.setText(getString(R.string.str52));
                }
                tvSet.setTag(val);
                // Compared against the stored value, which changes only after the server confirms;
                // choosing the same new option again before that starts another request.
                if (TeamCustomActivity.this.personSet.getMessageAlert() != val) {
                    Thread thread = new Thread(new UpdatePersonRunnable(TeamCustomActivity.this.info, TeamCustomActivity.this.user, val));
                    thread.start();
                }

            }
        });
        mAlertDialog.show();
    }

    /**
     * First removes the message-list entries whose sender is the team id and whose receiver is the
     * current user, then deletes this team's stored messages, then shows a toast.
     */
    public void deleteMsg() {
        MessageListDB db = new MessageListDB(getApplication());
        MessageInfo msg = new MessageInfo();
        msg.setSendImId(info.getImTeamId());
        msg.setRecvImId(user.getImId());
        db.open();
        db.delMessageBySenderID(msg);
        db.close();
        List<TeamInfo> teamMsg = new ArrayList<>();
        teamMsg.add(info);
        TeamMsgDB teamDb = new TeamMsgDB(getApplication());
        teamDb.open();
        teamDb.delAllMessage(teamMsg);
        teamDb.close();
        T.showLong(this.getApplicationContext(), this.getString(R.string.successful_clear));

    }

    /**
     * Created as a field, so it is bound to the main looper the activity is built on, and the
     * database write runs on that thread. arg1 = 1 means the server accepted the change and arg2
     * carries the new mode; any other arg1 is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                TeamCustomActivity.this.personSet.setMessageAlert(msg.arg2);
                TeamPersonSetDB teamPersonSetDB = new TeamPersonSetDB(TeamCustomActivity.this);
                teamPersonSetDB.open();
                teamPersonSetDB.createTeamPersonSet(TeamCustomActivity.this.personSet);
                teamPersonSetDB.close();
            }
        }
    };


    /**
     * 与后台同步通知接受设置
     */
    class UpdatePersonRunnable implements Runnable {
        private TeamInfo tInfo;
        private User user;
        private int type;

        public UpdatePersonRunnable(TeamInfo tInfo, User user, int type) {
            this.tInfo = tInfo;
            this.user = user;
            this.type = type;
        }

        @Override
        public void run() {
            String serverUrl = Constant.SERVER_URL;
            HttpURLConnection connection = null;
            InputStreamReader in = null;
            BufferedReader buffer = null;

            try {
                //与后台交互 同步通知接受设置
                Long astTime = System.currentTimeMillis();
                Long timstamp = astTime / 1000;
                String astTimePs = String.valueOf(timstamp);
                EncrypAES aes = new EncrypAES(astTimePs);
                String aesKey = tInfo.getImTeamId().toString();
                // The aes parameter is the team id encrypted with that key, sent next to the plain
                // imTeamId.
                aesKey = aes.encrytor(aesKey);
                Map<String, Object> map = new HashMap<>();
                map.put("teamId", tInfo.getImTeamId());
                map.put("imId", user.getImId());
                map.put("messageAlert", type);

                String jsonContent = com.alibaba.fastjson.JSONObject.toJSONString(map);
                // The JSON holds teamId, imId and messageAlert. It is encrypted, then URL-encoded
                // twice, so the server has to decode it twice before decrypting.
                jsonContent = aes.encrytor(jsonContent);
                jsonContent = URLEncoder.encode(URLEncoder.encode(jsonContent));
                StringBuffer addURL = new StringBuffer(serverUrl);
                addURL.append("teamInfo!updatePersonSetAndroid.action?teamInfoBO.teamInfo.imTeamId=")
                        .append(this.tInfo.getImTeamId().toString())
                        .append("&jsonValue=")
                        .append(jsonContent)
                        .append("&aestime=")
                        .append(timstamp)
                        .append("&aes=")
                        .append(aesKey);
                URL url = new URL(addURL.toString());
                connection = (HttpURLConnection) url.openConnection();
                in = new InputStreamReader(connection.getInputStream(), "UTF-8");
                buffer = new BufferedReader(in);
                // Only the first line of the reply is read, and an exact "1" counts as success.
                String inputLine = buffer.readLine();
                Message msg = handler.obtainMessage();
                msg.arg2 = type;
                if ("1".equals(inputLine)) {//成功
                    msg.arg1 = 1;
                } else {
                    msg.arg1 = 0;
                }
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the reader before the underlying stream and then disconnects; each step
                // is skipped if its object was never created.
                try {
                    if (buffer != null)
                        buffer.close();
                    if (in != null)
                        in.close();
                    if (connection != null)
                        connection.disconnect();
                } catch (IOException e) {
                    System.out.println("关闭流异常" + e.getMessage());
                }
            }
        }
    }
}
