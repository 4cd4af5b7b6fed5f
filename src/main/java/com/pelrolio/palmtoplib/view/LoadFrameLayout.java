/*
 * A frame layout that switches among four states (content, loading, empty and error) by keeping
 * each one as a child and showing one at a time. After inflation, the first XML child becomes the
 * content view, and default loading, empty and error layouts are inflated, added and hidden. The
 * show methods call showSingleView, which makes the chosen view VISIBLE and every other child
 * GONE. Clicks on the empty view, and on the error view's settings and reload controls, are
 * forwarded to the OnClickListener given to setListener, if one is set.
 */
package com.pelrolio.palmtoplib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.pelrolio.palmtoplib.R;

public class LoadFrameLayout extends FrameLayout {

    private RotateAnimation refreshingAnimation ;

    public interface OnClickListener{
        void errorSettingClick();
        void errorReloadClick();
        void emptyClick();
    }

    public LoadFrameLayout(Context context) {
        this(context,null);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The animation is loaded once and reused by every showLoadingView call; the linear
        // interpolator keeps the spin at a constant speed.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lin);
    }

    private View contentView, loadingView, emptyView, errorView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must run before the default views are added, because index 0 is the XML child only
        // while nothing else has been added; with no XML child it is null.
        contentView = getChildAt(0);

        setLoadingView();
        setEmptyView();
        setErrorView();
    }

    /**
     * Like the loading and error views, this view is set to GONE when added. It stays
     * hidden until a show call.
     */
    public void setEmptyView(View view) {
        // Passing the current empty view again does nothing, so that view is not removed and added
        // again.
        if (emptyView == view)
            return;
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        addView(emptyView);
        emptyView.setVisibility(GONE);
    }

    public void setErrorView(View view) {
        if (errorView != null)
            removeView(errorView);

        if (errorView == view)
            return;

        errorView = view;
        addView(errorView);
        errorView.setVisibility(GONE);
    }

    public void setLoadingView(View view) {
        if (loadingView != null)
            removeView(loadingView);

        if (loadingView == view)
            return;

        loadingView = view;
        addView(loadingView);
        loadingView.setVisibility(GONE);
    }

    public void setContentView(View view) {
        if (contentView != null)
            removeView(contentView);

        if (contentView == view)
            return;
        contentView = view;
        addView(contentView);
    }

    /**
     * All click handlers share this field and read it at click time, so it can be set before or
     * after the default views are inflated.
     */
    LoadFrameLayout.OnClickListener listener;

    public void setListener(OnClickListener listener){
        this.listener=listener;
    }

    public void setEmptyView(){
        // The view is inflated with this as parent but not attached, so its layout params resolve
        // against this frame layout; setEmptyView(View) does the adding.
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_empty,this,false);
        setEmptyView(emptyview);

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.emptyClick();
                }
            }
        });

    }

    public void setErrorView(){
        View errorvview = LayoutInflater.from(getContext()).inflate(R.layout.layout_network_error,this,false);
        // The settings row and the reload button are looked up in the error layout and wired to
        // their listener callbacks before the view is installed.
        PercentRelativeLayout button1 = (PercentRelativeLayout) errorvview.findViewById(R.id.networkError_settingRL);
        Button button = (Button) errorvview.findViewById(R.id.networkError_reloadBtn);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.errorSettingClick();
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.errorReloadClick();
                }
            }
        });

        setErrorView(errorvview);
    }

    public void setLoadingView(){
        View loadingview = LayoutInflater.from(getContext()).inflate(R.layout.layout_refreshing,this,false);
        setLoadingView(loadingview);
    }

    /**
     * Inflates a layout resource and installs it as the content view, replacing the previous
     * content child.
     */
    public void setContentView(int layoutview){
        View contentview = LayoutInflater.from(getContext()).inflate(layoutview,this,false);
        setContentView(contentview);
    }

    public TextView getEmptyTv() {
        // Looks up the text view by id inside whichever empty view is current, so a custom empty
        // view needs an element with that id.
        return (TextView) emptyView.findViewById(R.id.dataEmpty_tv);
    }

    public void showEmptyView() {
        showSingleView(emptyView);
    }

    public void showErrorView() {
        showSingleView(errorView);
    }

    public void showLoadingView() {
        // The image is found by id in the current loading view on each call, and its spin starts
        // after the loading view is made visible.
        showSingleView(loadingView);
        ImageView rotateimg = (ImageView)loadingView.findViewById(R.id.refreshing_img);
        rotateimg.startAnimation(refreshingAnimation);
    }

    public void showContentView() {
        showSingleView(contentView);
    }

    /**
     * Walks every child, so any child added besides the four managed views is hidden as well; a
     * view that is not a child leaves all children GONE.
     */
    private void showSingleView(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == view) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }
}
