/*
 * A RelativeLayout with no behaviour of its own that meets IBaseViewImpl through an empty
 * didOnResume. The third constructor passes the given IBaseViewImpl on as layout attributes only
 * when it is also an AttributeSet, and passes null otherwise.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class OwnerItemDetail extends RelativeLayout implements IBaseViewImpl {
    public OwnerItemDetail(Context context) {
        super(context);
    }

    public OwnerItemDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnerItemDetail(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView instanceof AttributeSet ? (AttributeSet) iBaseView : null);
    }

    @Override
    public void didOnResume() {

    }
}
