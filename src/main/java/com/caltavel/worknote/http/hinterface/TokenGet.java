/*
 * One-method callback that supplies the token string on demand.
 */
package com.caltavel.worknote.http.hinterface;

/**
 * 由宿主应用提供当前的 access token（SysConstant.TokenI），每次请求时调用。
 */
public interface TokenGet {
    String accessToken();
}
