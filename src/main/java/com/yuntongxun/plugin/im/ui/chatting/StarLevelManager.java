/*
 * Holds one shared instance that stores two callbacks for an evaluation view. One callback turns a
 * chosen star level into a list of tag strings, and the other takes submitted content and returns
 * a string. Callers register these through the setters and read the public fields directly.
 * OnSubmitListener reports either a success result or an SDK error.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import com.yuntongxun.ecsdk.ECError;

import java.util.ArrayList;

public class StarLevelManager {

    private static StarLevelManager instance = null;

    private StarLevelManager() {

    }

    public static StarLevelManager getInstance() {

        // The outer null test skips the lock once the instance exists. The inner test repeats the
        // check under the class lock, so a thread that waited on the lock sees the instance
        // already built.
        if (null == instance) {
            synchronized (StarLevelManager.class) {
                if (null == instance) {
                    instance = new StarLevelManager();
                }
            }
        }

        return instance;
    }

    // 点击九宫格编辑星星等级
    public OnEditStarLevelListener listener;

    // 点击星星提交评价标签
    public OnSubmitEvaluationListener sublistener;

    // 设置监听
    public void setOnEditStarLevelListener(OnEditStarLevelListener listener) {
        this.listener = listener;
    }

    public void setOnSubmitEvaluationListener(OnSubmitEvaluationListener sublistener) {
        this.sublistener = sublistener;
    }

    // 回调接口编辑监听
    public interface OnEditStarLevelListener {
        ArrayList<String> userEditEvaluationWithStarLevel(int starLevel);
    }

    // 回调接口提交监听
    public interface OnSubmitEvaluationListener {
        String userSubmitEvaluationWithContent(String submitContent);
    }

    public interface OnSubmitListener {
        void onSuccess(Object result);

        void onError(ECError error);
    }

}
