/*
 * Declares the Retrofit HTTP API for the contacts plugin as two JSON POST endpoints. Each takes a
 * payload wrapped in the generic Request envelope and returns a Call whose parsed body is wrapped
 * in Response. The paths begin with a slash, so Retrofit resolves them against the host root of
 * the base URL and drops any path segment the base URL carries.
 */
package com.yuntongxun.plugin.rxcontacts.net;

import com.yuntongxun.plugin.rxcontacts.net.model.CRequestOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.net.model.CResponseOwner;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.model.GetAllUserInfo;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Request;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EnterpriseRequestService {

    /**
     * 拉取企业信息
     */
    @POST("/common/compcontact/getAllUserInfo")
    public Call<Response<EnterpriseResponse>> doGetAllUserInfo(@Body Request<GetAllUserInfo> request);


    /**
     * 拉取OwnerInfo
     */
    @POST("/common/userInfo/getOwnerInfo")
    public Call<Response<CResponseOwner>> getOwnerInfo(@Body Request<CRequestOwnerInfo> request);

}
