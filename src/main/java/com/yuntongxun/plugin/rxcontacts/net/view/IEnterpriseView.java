/*
 * Joins the download and query callbacks into the single view type EnterprisePresenter is bound
 * to.
 */
package com.yuntongxun.plugin.rxcontacts.net.view;

public interface IEnterpriseView extends OnDownEnterprise,OnQueryEnterprise{

}
