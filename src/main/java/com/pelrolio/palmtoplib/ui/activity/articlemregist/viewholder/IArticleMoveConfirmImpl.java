/*
 * Declares the host callback that receives an ArticleMoveConfirmParam when a view confirms.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder;

import com.pelrolio.palmtoplib.bean.model.ArticleMoveConfirmParam;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IArticleMoveConfirmImpl extends IBaseViewImpl {
    void confirm(ArticleMoveConfirmParam param);
}
