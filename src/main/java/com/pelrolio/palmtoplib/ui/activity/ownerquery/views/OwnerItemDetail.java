/*
 * A RelativeLayout that takes the IBaseViewImpl role with an empty didOnResume, so it does nothing
 * of its own on resume.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class OwnerItemDetail  extends RelativeLayout implements IBaseViewImpl {


    public OwnerItemDetail(Context context) {
        super(context);
    }

    public OwnerItemDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * impl is passed as the attribute set only when it also implements AttributeSet; otherwise
     * null is passed.
     */
    public OwnerItemDetail(Context context, IBaseViewImpl impl) {
        super(context, impl instanceof AttributeSet ? (AttributeSet) impl : null);
    }

    @Override
    public void didOnResume() {

    }
}
