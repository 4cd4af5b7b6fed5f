/*
 * A callback pair that receives either the data or an error code string.
 */
package com.pelrolio.palmtoplib.json;

public interface ZnResponseCallBack<T> {
    void responseSucces(T datas);// 成功返回数据

    void responseFail(String errorCode);//失败返回异常原因 错误码

}
