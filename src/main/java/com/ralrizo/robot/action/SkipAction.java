/*
 * Turns an action code string into a screen launch. The code is checked against a fixed chain of
 * special cases first: some open a router path, and some open an activity with an int extra. If
 * none match, a lookup table of activity classes is tried. Anything still unmatched is handed to
 * AppModules.jumpAction together with the caller's callback.
 */
package com.ralrizo.robot.action;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.actvity.OwersListAct;
import com.ralrizo.actvity.SetTuiSong;
import com.ralrizo.actvity.UserInfoActivity;
import com.pelrolio.palmtop.activity.publicNumber.MyPublicNumberListActivity;
import com.pelrolio.palmtop.activity.team.MyTeamListActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.FeedBackActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.SyncAllActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.VerifyPasswordActivity;

public class SkipAction {

    /**
     * Returns the activity class for seven fixed codes and null for any other code. A switch on a
     * String throws NullPointerException for a null action, so the caller must pass a non-null
     * code.
     */
    private Class getActionClass(String action) {
        switch (action) {
            case "YYZN_SET_XGMM":
                return VerifyPasswordActivity.class;
            case "YYZN_SET_SJTB":
                return SyncAllActivity.class;
            case "YYZN_ADDRESS_YZCY":
                return OwersListAct.class;
            case "YYZN_ADDRESS_QYFWH":
                return MyPublicNumberListActivity.class;
            case "YYZN_ME_GRZL":
                return UserInfoActivity.class;
            case "YYZN_ME_SZ":
                return SetTuiSong.class;
            case "YYZN_ME_YJFK":
                return FeedBackActivity.class;
        }

        return null;
    }


    /**
     * A null class returns without doing anything, so a missing lookup result never reaches the
     * Intent constructor.
     */
    private void nextActivity(Context context, Class cls) {
        if (cls == null)
            return;
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Builds an intent from the action string alone, so the system picks the target activity from
     * intent filters instead of from a class.
     */
    private void nextActivity(Context context, String action) {
        Intent intent = new Intent(action);
        context.startActivity(intent);
    }

    /**
     * The same activity is reused for different cases by varying the int under the given key, for
     * example MoreChatact with 4 or 3.
     */
    private void nextActivity(Context context, Class cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * The order matters: the explicit if-chain runs before getActionClass, and only then
     * AppModules, so each code is handled by the first branch that matches. For example,
     * "YYZN_ME_SZ" matches no if, the lookup returns SetTuiSong, that activity starts, and
     * AppModules is never called.
     */
    public void startActivity(String action, Context context, AppModulesCallBack appModulesCallBack) {

        if (action.equals("YYZN_MESSAGE_SYS")) { //二维码扫描
            // ARouter navigates without the passed context, and isFromH5 is set to false.
            ARouter.getInstance().build("/scan/HomepageScannerActivity").withBoolean("isFromH5", false).navigation();
            return;
        }
        if (action.equals("YYZN_MESSAGE_QYQL")) {
            nextActivity(context, MoreChatact.class, "nmoreChatactType", 4);
            return;
        }
        if (action.equals("YYZN_MESSAGE_YZQL")) {
            nextActivity(context, MoreChatact.class, "nmoreChatactType", 3);
            return;
        }
        if (action.equals("YYZN_ADDRESS_QYQ")) {
            nextActivity(context, MyTeamListActivity.class, "nMyTeamListActivity", 4);
            return;
        }
        if (action.equals("YYZN_ADDRESS_YZQ")) {
            nextActivity(context, MyTeamListActivity.class, "nMyTeamListActivity", 3);
            return;
        }
        if (action.equals("GDCX-DHSB")) {
            // The router target receives judgeIntent set to "wait_todo" as a string extra.
            ARouter.getInstance().build("/flaredeclaration/FireWaitToDoListActivity").withString("judgeIntent", "wait_todo").navigation();
            return;
        }


        //在这添加新功能
        Class cls = getActionClass(action);

        // A class was found, so the launch happens here and the AppModules fallback is skipped.
        if (cls != null) {
            nextActivity(context, cls);
            return;
        }

        // Codes that no branch above recognises end up here, and the callback is passed on
        // unchanged.
        AppModules.jumpAction(context, action, appModulesCallBack);


    }


}
