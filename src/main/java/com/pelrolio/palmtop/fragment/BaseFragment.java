/*
 * Base for the app's fragments. On creation it takes the QEApp application and its current user,
 * which subclasses read through app and user. It also registers the fragment with RxBus so its
 * @Subscriber fields receive events. Requests tagged with the fragment are cancelled through
 * MyOkHttp on pause and again on destroy, and the RxBus registration is removed on destroy.
 */
package com.pelrolio.palmtop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralrizo.base.RxBus.RxBus;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.utils.SystemUtil;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Full name of the concrete subclass, used as the log tag.
     */
    protected final String tag = this.getClass().getName();

    protected QEApp app;
    protected User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an attached activity whose application is a QEApp, or this line fails.
        app = (QEApp) getActivity().getApplication();
        user = app.getCurrentUser();
        RxBus.getInstance().register(this);
    }


    @Override
    public void onClick(View v) {
        if (SystemUtil.isFastDoubleClick()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MyOkHttp.getInstance().cancel(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            MyOkHttp.getInstance().cancel(this);
            RxBus.getInstance().unRegister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
