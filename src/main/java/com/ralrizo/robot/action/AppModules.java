package com.ralrizo.robot.action;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.utils.NACache;
import com.ralrizo.robot.bean.AppModulesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's module list (as cached by the office tab) flattened for the robot, which opens a
 * module by its code.
 */
public class AppModules {
    private static final String CACHE_KEY = "SecondGetAppModules";
    private static List<AppModulesBean> modules;

    /**
     * Reads the cached module tree; modules stay null when the office tab has not loaded it yet.
     */
    public static void init(Context context) {
        modules = null;
        Object cached = NACache.get(context).getAsObject(CACHE_KEY);
        if (!(cached instanceof ZnResponseObject)) {
            return;
        }
        ZnResponseObject response = (ZnResponseObject) cached;
        if (TextUtils.isEmpty(response.getData())) {
            return;
        }
        try {
            List<AppModulesBean> list = new ArrayList<>();
            collect(JSONArray.parseArray(response.getData()), list);
            modules = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void collect(JSONArray array, List<AppModulesBean> out) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            if (object == null) {
                continue;
            }
            if (object.containsKey("Code") || object.containsKey("Name")) {
                out.add(object.toJavaObject(AppModulesBean.class));
            }
            collect(object.getJSONArray("AppModuleResponse"), out);
            collect(object.getJSONArray("SubAppModules"), out);
        }
    }

    /**
     * Opens the module whose Code equals the action as a web page titled with its name.
     */
    public static void jumpAction(Context context, String action, AppModulesCallBack callBack) {
        if (modules == null) {
            init(context);
        }
        if (modules == null) {
            callBack.noInit();
            return;
        }
        for (AppModulesBean bean : modules) {
            if (action.equals(bean.getCode())) {
                if (TextUtils.isEmpty(bean.getUrl())) {
                    callBack.noFunction();
                } else {
                    ARouter.getInstance().build("/collectionrate/NWebs")
                            .withString("url", bean.getUrl())
                            .withString("title", bean.getName())
                            .navigation(context);
                }
                return;
            }
        }
        callBack.noCode();
    }
}
