/*
 * Binds to MessageService when the screen is created and keeps the service instance that its
 * binder exposes. sendPrivateChat builds a text EmpMessage and hands it to that service. The
 * message carries the current user's IM id as sender, the current time in milliseconds, status 0
 * and an id from TimeUtils. The handler only defers to its base class.
 */
package com.pelrolio.palmtop.activity.test;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.images.TimeUtils;

import java.util.Date;

public class TestActivity extends AppCompatActivity {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null until the
     * first connection arrives.
     */
    MessageService messageService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback
        // arrives asynchronously, so messageService is still null when onCreate returns.
        bindService(new Intent(this, MessageService.class), conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service returns a MessageServiceBinder, which hands back
            // the service object directly.
            MessageService.MessageServiceBinder msb = (MessageService.MessageServiceBinder) service;
            messageService = msb.getMessageService();
        }
    };

    private void sendPrivateChat() {
        // The global context is cast to QEApp to reach the logged-in user.
        QEApp qeApp = (QEApp) QEApp.ctx;
        EmpMessage privateMessage = new EmpMessage();
        privateMessage.setMsg("1111111");
        privateMessage.setMsgType(EmpMessage.MESSAGE_TYPE_TXT);
        privateMessage.setSendEmpId(qeApp.getCurrentUser().getImId());
        privateMessage.setSendTime(new Date().getTime());
        privateMessage.setStatus(0);
        privateMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());


        Log.i("", "onClick: 我发送的消息是1111：   发送时间：" + privateMessage.getSendTime());

        try {
            // Any exception is printed and swallowed, including the one thrown when messageService
            // is still null. A failed send leaves no other trace.
            messageService.sendMessage(privateMessage, 257);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * handleMessage only calls the base class, so messages posted here have no effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
