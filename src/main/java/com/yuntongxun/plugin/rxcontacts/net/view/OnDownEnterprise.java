/*
 * Download callbacks: success with the response, failure with a code and message, and the end of
 * the local insert.
 */
package com.yuntongxun.plugin.rxcontacts.net.view;

import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;

public interface OnDownEnterprise{

    void onDownloadEnterprise(EnterpriseResponse response);

    void onDownloadEnterpriseFailed(String code,String meg);

    void onInsertEnterprise(boolean update);



}
