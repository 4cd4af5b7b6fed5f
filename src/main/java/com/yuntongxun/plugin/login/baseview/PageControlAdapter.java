/*
 * Builds the four pages of a swipeable "what's new" gallery shown by WhatsNewActivity, one layout
 * per page, and wires the start button on the last page to close the intro. The constructor stores
 * the activity's main_layout view into the activity's mRootView field. Tapping the button runs one
 * of two timed sequences, picked by the activity's mNewUser flag. Both sequences use
 * setAnimationListener so that each animated view is set to GONE once its animation ends.
 */
package com.yuntongxun.plugin.login.baseview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;

import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.account.LoginActivity;
import com.yuntongxun.plugin.login.pcenter.WhatsNewActivity;

public class PageControlAdapter extends BaseAdapter {
	private  WhatsNewActivity mContext;
	/**
	 * Page layouts in display order; its length is the page count, so adding a layout here adds a
	 * page and moves the start button logic to the new last index.
	 */
	private int[] mWizzard = {R.layout.whats_news_gallery_one,R.layout.whats_news_gallery_two,
                R.layout.whats_news_gallery_three,R.layout.whats_news_gallery_four};
	public PageControlAdapter(WhatsNewActivity context) {
		mContext = context;
		mContext.mRootView = mContext.findViewById(R.id.main_layout);
	}

	@Override
	public int getCount() {
		return mWizzard.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each position is its own view type, so a recycled convertView always came from the same
	 * layout as the position asking for it, which is why getView can skip re-inflating.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	/**
	 * Must match the number of distinct values getItemViewType returns, here 4 for positions 0 to
	 * 3.
	 */
	@Override
	public int getViewTypeCount() {
		return mWizzard.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext, mWizzard[position], null);
			convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			// Only the last page (index 3 with four layouts) has whats_new_start_btn; the other
			// pages are inflated without touching it.
			if(position == getCount() - 1){
				final View rootView = convertView;
				final Button enterButton = (Button) convertView.findViewById(R.id.whats_new_start_btn);
				enterButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Disabling the button first stops a second tap from starting the
						// animations and activity switch again.
						enterButton.setClickable(false);
                        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        final Animation fadeAnim = AnimationUtils.loadAnimation(mContext, R.anim.whats_new_fade);
						final Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.faded_out);
                        // An Animation keeps a single listener, so in the new-user branch the
                        // later call with image_bg_man_1 replaces this one and the root is not
                        // hidden there.
                        setAnimationListener(outAnim, rootView);

						// Returning users: after 200 ms the page fades out and the activity
						// finishes. New users: after 200 ms two background images animate for 500
						// ms, ending near 700 ms, and at 800 ms LoginActivity starts and this
						// activity finishes.
						if(!mContext.mNewUser) {
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rootView.startAnimation(outAnim);
                                    mContext.finish();
                                }
                            }, 200);
                        }else {
                            outAnim.setDuration(500);
                            fadeAnim.setDuration(500);
                            setAnimationListener(outAnim , rootView.findViewById(R.id.image_bg_man_1));
                            setAnimationListener(fadeAnim , rootView.findViewById(R.id.image_bg_man_2));
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rootView.findViewById(R.id.image_bg_man_1).startAnimation(outAnim);
                                    rootView.findViewById(R.id.image_bg_man_2).startAnimation(fadeAnim);
                                }
                            }, 200);

                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    mContext.finish();
                                }
                            } , 800);
                        }
					}
				});
			}
		}
		return convertView;
	}

    /**
     * Sets target to GONE when anim ends, so the view drops out of layout after the animation; any
     * earlier listener on anim is replaced.
     */
    private void setAnimationListener(Animation anim , final View target){
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
