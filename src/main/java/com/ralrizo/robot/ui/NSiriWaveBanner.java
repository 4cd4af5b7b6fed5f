/*
 * A banner view that inflates its own layout into itself, shows a fixed label and opens
 * RobotActivity when touched.
 */
package com.ralrizo.robot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;

public class NSiriWaveBanner extends LinearLayout {


    public NSiriWaveBanner(Context context) {
        this(context,null);
    }

    public NSiriWaveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout directly to the banner.
        LayoutInflater.from(context).inflate(R.layout.banner_siri,this);
        TextView robot=findViewById(R.id.robottv);
        robot.setText("请叫我\"小优\"");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
         // Starts RobotActivity on each touch event delivered here, then passes the event on to
         // LinearLayout's default handling.
         ActivityUtils.startActivity(getContext(), RobotActivity.class);
        return super.onTouchEvent(event);
    }
}
