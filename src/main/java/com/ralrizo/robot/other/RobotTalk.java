/*
 * Picks one of nine canned robot phrases at random from string resources, and inserts the stored
 * nickname into one of them.
 */
package com.ralrizo.robot.other;

import android.content.Context;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.Random;

public class RobotTalk {
    /**
     * Must match the number of switch branches, which is nine including default.
     */
    private static int COUNT = 9;
    public static String getTalk(Context context) {
        // nextInt(9) yields 0 to 8. Values 0 to 7 map to their own cases and 8 falls through to
        // default, so each phrase has a one-in-nine chance.
        int check=new Random().nextInt(COUNT);
        switch (check) {
            case 0:
                return context.getString(R.string.robot18);
            case 1:
                return String.format(context.getString(R.string.robot11),  PreferencesUtils.getFieldStringValue("nickName"));
            case 2:
                return context.getString(R.string.robot12);
            case 3:
                return context.getString(R.string.robot13);
            case 4:
                return context.getString(R.string.robot14);
            case 5:
                return context.getString(R.string.robot15);
            case 6:
                return context.getString(R.string.robot16);
            case 7:
                return context.getString(R.string.robot17);
            default:
                return context.getString(R.string.robot19);
        }
    }

}
