/*
 * Message home page fragment. It only inflates fragment_first and keeps no state of its own.
 */
package com.pelrolio.palmtoplib.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtoplib.R;

/**
 * 第一页面Fragment：消息首页
 */
public class FirstFragment extends Fragment {

    public static FirstFragment newInstance() {
        FirstFragment fragment = new FirstFragment();
        // An empty arguments Bundle is attached at creation, so getArguments returns a Bundle
        // rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first, container, false);
    }
}
