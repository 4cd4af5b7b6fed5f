/*
 * Looks up the shared title bar's views by id and wires its left area as a back button, starting
 * from either an activity or an inflated view. Each constructor sets the status_bar spacer to the
 * system status bar height on KitKat and later, or hides it on older versions. It then stores the
 * title, the side areas, the images and the right text in public fields for the caller to fill in.
 * The constructors differ in what a tap on the left area does: finish the given activity, or emit
 * to a supplied Action1.
 */
package com.pelrolio.palmtoplib.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.theme.ColorView;
import com.prinero.life.lib.utils.SystemUtils;
import com.pelrolio.palmtoplib.R;

import rx.Observable;
import rx.functions.Action1;

public class TitleBarHolder {

  public PercentRelativeLayout titleLeftRL;
  public PercentRelativeLayout titleRightRL;
  public PercentRelativeLayout titleRL;
  public TextView mTitle;
  public ImageView mLeftImg;
  public TextView mRightTv;
  public ImageView mRightImg;
  public ColorView mStatusBar;


  /**
   * Hides the status bar spacer, for screens that don't want the extra gap at the top.
   */
  public void setmStatusBarGong(){
    mStatusBar.setVisibility(View.GONE);
  }

  /**
   * 顶部栏放到方法中
   * @param activity
   */
  public TitleBarHolder(final Activity activity){

    // The spacer is used without a null check, so the layout must contain R.id.status_bar.
    mStatusBar=(ColorView) activity.findViewById(R.id.status_bar);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mStatusBar.setVisibility(View.VISIBLE);
      // Changing the height field alone doesn't relayout the view, so the same params object is
      // set back to apply it.
      mStatusBar.getLayoutParams().height = SystemUtils.getStatusHeight(activity);
      mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
    }else{
      mStatusBar.setVisibility(View.GONE);
    }


    titleRL=(PercentRelativeLayout)activity.findViewById(R.id.title_all);
    titleLeftRL=(PercentRelativeLayout)activity.findViewById(R.id.title_leftRL);
    titleRightRL=(PercentRelativeLayout)activity.findViewById(R.id.title_rightRL);
    mLeftImg=(ImageView)activity.findViewById(R.id.leftbtn);
    mTitle=(TextView)activity.findViewById(R.id.txt_title_center);
    mRightTv=(TextView)activity.findViewById(R.id.rightText);
    mRightImg=(ImageView)activity.findViewById(R.id.rightbtn);
    // Only the left area is null-checked; a layout without it simply gets no back handling.
    if (titleLeftRL != null) {
      titleLeftRL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.finish();
        }
      });
    }
  }


  /**
   * The view's context is cast to Activity to measure the status bar, so the view must belong to
   * an Activity context.
   */
  public TitleBarHolder(View view,final Action1 subscriber){

    mStatusBar=(ColorView) view.findViewById(R.id.status_bar);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mStatusBar.setVisibility(View.VISIBLE);
      mStatusBar.getLayoutParams().height = SystemUtils.getStatusHeight((Activity)view.getContext());
      mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
    }else{
      mStatusBar.setVisibility(View.GONE);
    }


    titleRL=(PercentRelativeLayout)view.findViewById(R.id.title_all);
    titleLeftRL=(PercentRelativeLayout)view.findViewById(R.id.title_leftRL);
    titleRightRL=(PercentRelativeLayout)view.findViewById(R.id.title_rightRL);
    mLeftImg=(ImageView) view.findViewById(R.id.leftbtn);
    mTitle=(TextView)view.findViewById(R.id.txt_title_center);
    mRightTv=(TextView)view.findViewById(R.id.rightText);
    mRightImg=(ImageView)view.findViewById(R.id.rightbtn);
    if (titleLeftRL != null) {
      titleLeftRL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each tap emits one empty string to the subscriber, which leaves the back action to the
          // caller.
          Observable.just("").subscribe(subscriber);
        }
      });
    }
  }

  /**
   * Views are looked up inside the given view, while act is used both to measure the status bar
   * and to be finished on a back tap.
   */
  public TitleBarHolder(final Activity act,View view){

    mStatusBar=(ColorView) view.findViewById(R.id.status_bar);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mStatusBar.setVisibility(View.VISIBLE);
      mStatusBar.getLayoutParams().height = SystemUtils.getStatusHeight(act);
      mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
    }else{
      mStatusBar.setVisibility(View.GONE);
    }


    titleRL=(PercentRelativeLayout)view.findViewById(R.id.title_all);
    titleLeftRL=(PercentRelativeLayout)view.findViewById(R.id.title_leftRL);
    titleRightRL=(PercentRelativeLayout)view.findViewById(R.id.title_rightRL);
    mLeftImg=(ImageView) view.findViewById(R.id.leftbtn);
    mTitle=(TextView)view.findViewById(R.id.txt_title_center);
    mRightTv=(TextView)view.findViewById(R.id.rightText);
    mRightImg=(ImageView)view.findViewById(R.id.rightbtn);
    if (titleLeftRL != null) {
      titleLeftRL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          act.finish();
        }
      });
    }
  }
}
