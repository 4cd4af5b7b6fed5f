/*
 * Callback a host view implements to receive the confirm action together with its parameter
 * object.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist.viewholder;

import com.pelrolio.palmtop.bean.model.ArticleMoveConfirmParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IArticleMoveConfirmImpl  extends IBaseViewImpl {

    void confirm(ArticleMoveConfirmParam param);

}
