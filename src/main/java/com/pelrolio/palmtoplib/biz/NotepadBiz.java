/*
 * Issues the butler notepad requests: listing notes, creating one, deleting one, and fetching the
 * owners of a house. Each call builds a fastjson JSONObject, posts it with the shared headers and
 * republishes the parsed ZnResponseObject on RxBus under a per-method tag, so results reach
 * screens only through subscriptions. Three of the four bodies go through
 * HttpBiz.generateParamsJson, while deleteCacheNote builds its own nested body instead.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.NoteCreateParam;
import com.pelrolio.palmtoplib.bean.model.NotepadParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

public class NotepadBiz {


    /**
     * 获取笔记列表
     */
    public static void getNoteList(Context context, NotepadParam param) {

        // Converts the NotepadParam bean to a JSONObject by a fastjson string round trip, with
        // keys following its getters.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/GetButlerNotepadNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getNoteList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getNoteList: " + response.toString());
                        // Subscribers must use exactly this tag string to receive the note list.
                        RxBus.getInstance().post(response, "eventTagsCRMGetNoteList");
                    }
                });
    }

    /**
     * 新建笔记
     * 参数：见NoteCreateParam模型类
     */
    public static void createNote(Context context, NoteCreateParam param) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        // createNote passes through generateParamsJson, unlike the create call in
        // MoveHouseRegistBiz, which uses parseParamsJson.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/CreateButlerNotepadNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createNote", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createNote: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMCreateNote");
                    }
                });
    }

    /**
     * 删除笔记缓存
     * requestInfo := { UserId }
     * 参数： notepadID
     */
    public static void deleteCacheNote(Context context, String notepadId) {
        // The body nests the user id one level down, as {"requestInfo": {"UserId": ...},
        // "notepadID": ...}; the id key keeps its capital ID, and the whole object is sent without
        // HttpBiz wrapping.
        JSONObject obj = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        obj.put("requestInfo", requestInfo);
        obj.put("notepadID", notepadId);
        LogUtils.i("MyOkHttp", "deleteCacheNote: " + obj.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Butler/DeleteButlerNotepad")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(obj.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only success is handled, so a failed delete posts no event and a screen
                    // waiting on the delete tag gets nothing.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "deleteCacheNote: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMDeleteCacheNote");
                    }
                });
    }

    /**
     * 按房屋Id获取业主信息
     * param:(1)房屋Id(HouseId)   (2)用户Id(UserId)
     */
    public static void lookNoteDetail(Context context, String houseId) {
        JSONObject obj = new JSONObject();
        // Despite the method name, this queries owners by house: HouseId and UserId go to the
        // BasicData owner lookup endpoint, and the reply is posted under the note-detail tag.
        obj.put("HouseId", houseId);
        obj.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetOwnersByHouseId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("lookNoteDetail", obj))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "lookNoteDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMLookNoteDetail");
                    }
                });
    }

}
