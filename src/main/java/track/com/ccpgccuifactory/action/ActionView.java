/*
 * Holds up to eight optional views in numbered slots and turns them into a list. The setters
 * return the same instance, so calls can be chained, for example new
 * ActionView().setV1(a).setV3(b). create() then reads the slots in order V1 to V8 and skips empty
 * ones. Setting only V1 and V3 gives [a, b].
 */
package track.com.ccpgccuifactory.action;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Slots may stay null, and a later call to the same setter replaces the earlier view, so each slot
 * holds at most one view.
 */
public class ActionView {
    private View firstView;
    private View secondView;
    private View thirdView;
    private View forthView;
    private View fifthView;
    private View sixthView;
    private View seventhView;
    private View eighthView;

    public View getV1() {
        return firstView;
    }

    public ActionView setV1(View firstView) {
        this.firstView = firstView;
        return this;
    }

    public View getV2() {
        return secondView;
    }

    public ActionView setV2(View secondView) {
        this.secondView = secondView;
        return this;
    }

    public View getV3() {
        return thirdView;
    }

    public ActionView setV3(View thirdView) {
        this.thirdView = thirdView;
        return this;
    }

    public View getV4() {
        return forthView;
    }

    public ActionView setV4(View forthView) {
        this.forthView = forthView;
        return this;
    }

    public View getV5() {
        return fifthView;
    }

    public ActionView setV5(View fifthView) {
        this.fifthView = fifthView;
        return this;
    }

    public View getV6() {
        return sixthView;
    }

    public ActionView setV6(View sixthView) {
        this.sixthView = sixthView;
        return this;
    }

    public View getV7() {
        return seventhView;
    }

    public ActionView setV7(View seventhView) {
        this.seventhView = seventhView;
        return this;
    }

    public View getV8() {
        return eighthView;
    }

    public ActionView setV8(View eighthView) {
        this.eighthView = eighthView;
        return this;
    }

    /**
     * Each call builds a new ArrayList, so changing the returned list never touches the slots. The
     * list follows slot order, not the order in which the setters were called, and it is empty
     * when no slot is set.
     */
    public List<View> create() {
        List<View> mViews = new ArrayList<>();
        if (getV1() != null) {
            mViews.add(getV1());
        }
        if (getV2() != null) {
            mViews.add(getV2());
        }
        if (getV3() != null) {
            mViews.add(getV3());
        }
        if (getV4() != null) {
            mViews.add(getV4());
        }
        if (getV5() != null) {
            mViews.add(getV5());
        }
        if (getV6() != null) {
            mViews.add(getV6());
        }
        if (getV7() != null) {
            mViews.add(getV7());
        }
        if (getV8() != null) {
            mViews.add(getV8());
        }
        return mViews;
    }
}
