/*
 * Adds a deleteCache callback, keyed by pre-check ID, to the base view interface.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface QuestionLocalDelImpl extends IBaseViewImpl {
    void deleteCache(String preCheckId);
}
