/*
 * Declares the Retrofit POST endpoints used by the login plugin for app info, SMS and image codes,
 * password and profile updates, client auth, feedback, version checks, VoIP lookup, service ids
 * and evaluation labels. Most calls wrap their payload in Request<T> and expect a Response<T>
 * envelope, while getAppInfo, getServiceIdByUserId and getChangChengAppInfo use their own body and
 * response types. Paths beginning with a slash resolve from the host root of the Retrofit base URL
 * and drop any path it has, whereas the third-party login path has no leading slash and resolves
 * relative to the base URL's path.
 */
package com.yuntongxun.plugin.login.retrofit;

import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestAppBody;
import com.yuntongxun.plugin.login.retrofit.model.CRequestIMInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestLableInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestSaveLableBody;
import com.yuntongxun.plugin.login.retrofit.model.CRequestSaveOwnerInfo;
import com.yuntongxun.plugin.login.retrofit.model.CRequestServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.CResponseAppInfo;
import com.yuntongxun.plugin.login.retrofit.model.CResponseServiceIdBody;
import com.yuntongxun.plugin.login.retrofit.model.CheckSMSCode;
import com.yuntongxun.plugin.login.retrofit.model.ClientAuth;
import com.yuntongxun.plugin.login.retrofit.model.FeedBack;
import com.yuntongxun.plugin.login.retrofit.model.GetAppInfoRequest;
import com.yuntongxun.plugin.login.retrofit.model.GetAppInfoResponse;
import com.yuntongxun.plugin.login.retrofit.model.GetImgCode;
import com.yuntongxun.plugin.login.retrofit.model.GetVOIPUserInfo;
import com.yuntongxun.plugin.login.retrofit.model.GetVersion;
import com.yuntongxun.plugin.login.retrofit.model.ImgCodeBase;
import com.yuntongxun.plugin.login.retrofit.model.LableInfo;
import com.yuntongxun.plugin.login.retrofit.model.OwnerTagInfo;
import com.yuntongxun.plugin.login.retrofit.model.SetUserInfo;
import com.yuntongxun.plugin.login.retrofit.model.UpdateClientInfo;
import com.yuntongxun.plugin.login.retrofit.model.UpdatePwd;
import com.yuntongxun.plugin.login.retrofit.model.VerifyCode;
import com.yuntongxun.plugin.login.retrofit.model.VersionInfo;
import com.yuntongxun.plugin.login.retrofit.model.VoipUserInfoList;
import com.yuntongxun.plugin.login.retrofit.model.base.Request;
import com.yuntongxun.plugin.login.retrofit.model.base.Response;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * des:请求接口类
 */

public interface RequestService {
    /**
     * 向服务器获取应用信息
     * @param sign 签名
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/pbs/adapter/getAppInfo")
    Call<GetAppInfoResponse> getAppInfo(@Query("sig") String sign, @Body GetAppInfoRequest request);

    /**
     * 向服务器获取验证码
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/login/getAuthSMS")
    Call<Response<Object>> getVerifyCode(@Body Request<VerifyCode> request);

    /**
     * 向服务器提交用户信息
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/userInfo/setUserInfo")
    Call<Response<UpdateClientInfo>> setUserInfo(@Body Request<SetUserInfo> request);

    /**
     * 校验短信验证码
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/login/checkSMSCode")
    Call<Response<Object>> checkSMSCode(@Body Request<CheckSMSCode> request);

    /**
     * 修改密码
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/login/updatePwd")
    Call<Response<Object>> updatePwd(@Body Request<UpdatePwd> request);

    /**
     * 登录信息验证
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/login/clientAuth")
    Call<Response<RXClientInfo>> doClientAuth(@Body Request<ClientAuth> request);

    //意见反馈
    @POST("/common/client/feedBack")
    Call<Response<Object>> feedBack(@Body Request<FeedBack> request);

    /**
     * 获取版本信息
     * @param request 数据包裹类
     * @return retrofit的请求类
     */
    @POST("/common/client/getVersion")
    Call<Response<VersionInfo>> getVersion(@Body Request<GetVersion> request);


    /**
     * 获取VoIP账号信息
     * @param request 数据包裹类
     * @return  retrofit的请求类
     */
    @POST("/common/userInfo/getVoipUserInfo")
    Call<Response< VoipUserInfoList>> getVOIPUserInfo(@Body Request<GetVOIPUserInfo> request);

    /**
     * 获取图形验证码
     * */
    @POST("/common/login/getImgCode")
    Call<Response<ImgCodeBase>> getImgCode(@Body Request<GetImgCode> request);

    //获取服务id列表
    @POST("/pbs/ivr/getServiceIdByUserId?")
    Call<CResponseServiceIdBody> getServiceIdByUserId(@Body CRequestServiceIdBody body);

    //获取业主的评价标签信息
    @POST("/evaluate/getAllOwnerLable")
    Call<Response<OwnerTagInfo>> getAllOwnerLable(@Body Request<CRequestLableInfo> request);

    //获取经理的评价标签信息
    @POST("/evaluate/getAllManagerLable")
    Call<Response<LableInfo>> getAllManagerLable(@Body Request<CRequestLableInfo> request);

    //保存业主的评价信息
    @POST("/evaluate/saveOwnerLable")
    Call<Response<Object>> saveOwnerLable(@Body Request<CRequestSaveOwnerInfo> request);

    //保存经理的评价信息
    @POST("/evaluate/saveManagerLable")
    Call<Response<Object>> saveManagerLable(@Body Request<CRequestSaveLableBody> request);


    @POST
    Call<ResponseBody> getAgentHistoryMessage(@Url String url, @Query("sig") String sig, @Body CRequestIMInfo body);

    //通过第三方服务器进行登录认证
    @POST("pbs/adapter/loginAuthByThirdServer?")
    Call<CResponseAppInfo> getChangChengAppInfo(@Body CRequestAppBody body);
}
