/*
 * Result callback: ok receives the response data string, while fail takes no arguments.
 */
package com.ralrizo.biz;

/**
 * 请求结果回调
 */

public  interface NbizCallBack {
    void  ok(String result);
    void  fail();
}
