package com.ralrizo.robot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrizo.robot.bean.RobotMsg;

/**
 * Helpers for the robot screen: dialling, reading a reply, and making a reply speakable.
 */
public class RobotUtils {

    /**
     * Opens the dialler with the number filled in; an empty number does nothing.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads a robot reply; null when it is empty or not a reply object.
     */
    public static RobotMsg parseJson(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            RobotMsg msg = JSON.parseObject(response, RobotMsg.class);
            if (msg == null || msg.getMsg() == null) {
                return null;
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Text to speak: markup tags and links are left out.
     */
    public static String getChartWord(String msg) {
        if (msg == null) {
            return "";
        }
        return msg.replaceAll("<[^>]*>", "").replaceAll("https?://\\S+", "").trim();
    }
}
