/*
 * Sends the CRM memo requests: list, create, delete, and a detail query that looks up owners by
 * house. Each static method builds a fastjson JSONObject, posts it to a path under
 * BaseURLConfig.BASE_URL with the shared headers and the caller's Context as the request tag, and
 * passes the ZnResponseObject reply to RxBus under a fixed tag string. Nothing is returned to the
 * caller, so a screen sees the result only through a subscription on that tag. Three methods wrap
 * their body with HttpBiz.generateParamsJson under the method's name, while the delete call posts
 * its hand-built object as is. No state is kept between calls.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.NoteCreateParam;
import com.pelrolio.palmtop.bean.model.NotepadParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * CRM备忘录相关接口
 */
public class NotepadBiz {

    /**
     * 获取备忘列表数据
     *
     * @param object
     * @param listData
     */
    public static void getNoteList(Context object, NotepadParam listData) {
        // Serializing the bean and parsing the string back turns it into a JSONObject whose keys
        // are the property names fastjson writes for NotepadParam, which is the form
        // generateParamsJson is given here.
        String paramStr = JSON.toJSONString(listData);
        final JSONObject param = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerNotepadNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getNoteList",param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getNoteList: " + response.toString());
                        // Subscribers receive this reply only by this exact tag string, so it must
                        // match the one they register.
                        RxBus.getInstance().post(response, "eventTagsCRMGetNoteList");
                    }
                });
    }


    /**
     * 新增备忘信息
     */
    public static void createNote(Context object, NoteCreateParam param) {
        // The bean goes through the same serialize-and-parse round trip as in getNoteList, then is
        // wrapped under the name createNote.
        String paramStr = JSON.toJSONString(param);
        final JSONObject jsonParam = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/CreateButlerNotepadNew")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createNote",jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createNote: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMCreateNote");
                    }
                });
    }


    /**
     * 删除备忘录
     */
    public static void deleteCacheNote(Context object, String NotepadID) {
        // Builds {"requestInfo":{"UserId":…},"notepadID":…} by hand: the stored user id is nested
        // under requestInfo, while the note id sits at the top level.
        JSONObject param = new JSONObject();
        JSONObject param0 = new JSONObject();
        param0.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        param.put("requestInfo", param0);
        param.put("notepadID", NotepadID);
        LogUtils.i("MyOkHttp", "deleteCacheNote: " + param.toString());
        // Unlike the other calls here, the body is sent as param.toString() with no
        // generateParamsJson wrapper.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/DeleteButlerNotepad")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "deleteCacheNote: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMDeleteCacheNote");
                    }
                });
    }


    /**
     * 查询备忘详情
     */
    public static void lookNoteDetail(Context object, String HouseId) {
        // Only HouseId and the stored user id are sent, and they go to the owners-by-house
        // endpoint rather than a Butler path. The reply is posted under the note-detail tag.
        JSONObject param = new JSONObject();
        param.put("HouseId", HouseId);
        param.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetOwnersByHouseId")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("lookNoteDetail",param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "lookNoteDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMLookNoteDetail");
                    }
                });
    }

}
