/*
 * Sends requests for property handover orders: open and history lists, order detail, creating and
 * confirming a handover record, checking a visitor code, and changing a plan's status. Each method
 * builds a JSON body and posts it with the shared headers. The body is either wrapped by HttpBiz
 * under the method name, or, for confirmCode and changeStatus, sent as plain text. The parsed
 * reply is published on the RxBus under a fixed tag. Three methods add the user id stored in
 * PreferencesUtils under "userId", read at call time.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistConfirmParam;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * 收楼事务业务类
 */

public class MoveHouseRegistBiz {
    /** 获取订单列表 */
    public static void getMoveHouseOrdersBySearch(Context context, SearchParam searchParam) {
        // The search bean is turned into a JSONObject by a serialise-and-parse round trip, so that
        // generateParamsJson can wrap it.
        String param = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetWaitTodoMoveHouseInfoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseOrdersBySearch", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getMoveHouseOrdersBySearch: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetWaitTodoMoveHouseInfoOrder");
                    }
                });
    }
    /** 获取订单详情 */
    public static void getMoveHouseDetailById(Context context, String orderId) {
        // The orderId is sent as given; a null value is still put in the body.
        JSONObject paramJson = new JSONObject();
        paramJson.put("orderId",orderId);
        // The user id is read from preferences on each call, so it reflects whoever is stored now.
        // The key here is "UserId", whereas confirmCode and changeStatus send "userId".
        paramJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseDetailById", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getMoveHouseDetailById: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject,"eventTagsMoveHouseGetDetailById");
                    }
                });
    }
    /** 历史订单 */
    public static void getMoveHouseHistroyOrdersBySearch (Context context,SearchParam searchParam) {
        // Same conversion and wrapping as the open-order search, but a different endpoint and
        // reply tag.
        String param = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetHistoryMoveHouseOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseHistroyOrdersBySearch", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getMoveHouseHistroyOrdersBySearch: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsGetHistoryMoveHouseOrders");

                    }
                });
    }
    /** 收楼登记单生成 */
    public static void moveHouseRegistOrderCreate (Context context,MoveHouseRegistCreateParam createParam) {
        // This is the only method here that wraps its body with HttpBiz.parseParamsJson instead of
        // generateParamsJson. Any difference in the body format comes from that helper.
        String param = JSON.toJSONString(createParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_CreateMoveHouseNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.parseParamsJson("moveHouseRegistOrderCreate", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "moveHouseRegistOrderCreate: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsMoveHouseOrderCreate");
                    }
                });
    }
    /** 收楼登记单确认 */
    public static void moveHouseRegistOrderConfirm (Context context,MoveHouseRegistConfirmParam createParam) {
        // The confirm bean is converted and wrapped with generateParamsJson. The reply goes to
        // "eventTagsMoveHouseOrderConfirm".
        String param = JSON.toJSONString(createParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMoveHouse/CRM_SubmitMoveHouse")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("moveHouseRegistOrderConfirm", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject  znResponseObject) {
                        LogUtils.i("MyOkHttp", "moveHouseRegistOrderConfirm: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsMoveHouseOrderConfirm");
                    }
                });
    }
    //输入访客邀请码
    public static void confirmCode(Context context,String orCode){
        // The visitor code is sent together with the stored user id as plain JSON text, without an
        // HttpBiz wrapper.
        JSONObject parmObject =new JSONObject();
        parmObject.put("orCode",orCode);
        parmObject.put("userId", PreferencesUtils.getFieldStringValue("userId"));

        // The request body is logged before sending, so it shows up even if no response arrives.
        LogUtils.i("MyOkHttp","confirmCode: "+parmObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CheckMoveHouseVisitorScanNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp","confirmCode: "+znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject,"eventTagsMoveHouseConfirmCode");
                    }
                });

    }
    //修改收楼计划状态
    public static void changeStatus(Context context,String orderId){
        // Builds the same body shape as confirmCode, with orderId and the stored userId. The reply
        // is posted on "eventTagsMoveHouseChangeStatus".
        JSONObject parmObject =new JSONObject();
        parmObject.put("orderId",orderId);
        parmObject.put("userId",PreferencesUtils.getFieldStringValue("userId"));

        LogUtils.i("MyOkHttp","changeStatus: "+parmObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/ChargeStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp","changeStatus: "+znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject,"eventTagsMoveHouseChangeStatus");
                    }
                });
    }

}
