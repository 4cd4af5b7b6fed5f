/*
 * Shows the shared photo list as a full-screen pager where the user toggles which images are
 * picked, up to a fixed limit, and hands the picks back to the caller. initData reads the image
 * paths from PhotosCache and the start index and earlier picks from the launching Intent, then
 * builds the pager. onPageSelected keeps currentPic, the title counter and the selection icon in
 * step with the visible page. onClick toggles the current path in picklist, and goBack packs
 * picklist and a finish flag into an OK result before closing.
 */
package com.yuntongxun.plugin.photopicker.photopicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.common.view.photoview.PhotoView;
import com.yuntongxun.plugin.photopicker.R;

import java.util.ArrayList;

public class PickImagesActivity extends BaseECSuperActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	
	/**
	 * Upper bound on picklist size: onClick refuses further adds at this size, and showAfterSelect
	 * prints it as the denominator.
	 */
	private static final int TOTAL_LIMIT = 9;
	@Deprecated
	public static final String EXTRA_DATA = "extra_data";
	public static final String EXTRA_DATA_Int = "extra_data+int";
	public static final String EXTRA_CURRENT_PIC = "extra_current_pic";
	/**
	 * Intent key for paths picked earlier; the result sends the list back under the key "picklist"
	 * instead.
	 */
	public static final String EXTRA_ALL_PICK_DATA = "extra_pick_data";
	private TextView btn_choose_finish;
	private ArrayList<String> picklist;//  已选择的图片
	private ArrayList<String> allimages;
	/**
	 * Index into allimages of the page on screen; onClick and goBack act on this image, so it must
	 * follow the pager position.
	 */
	private int currentPic;//当前大图张数

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getActionBar()!=null){
			getActionBar().hide();
		}
		// initFindView must run first because initData writes to tv_title, iv_choose_state and
		// viewPager, which are only assigned there.
		initFindView();
		initData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pick_big_images;
	}

	@Override
	protected boolean isEnableSwipe() {
		return false;
	}

	private TextView tv_title;
	/**
	 *  初始化界面
	 */
	protected void initFindView() {
		TopBarView topBarView = getTopBarView();
		topBarView.setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, -1, this);
		tv_title = topBarView.getLeftText();
		tv_title.setVisibility(View.VISIBLE);
		btn_choose_finish = topBarView.getRightText();
		btn_choose_finish .setOnClickListener(this);
		btn_choose_finish .setText(R.string.picker_choose_pic_finish);
		btn_choose_finish.setVisibility(View.VISIBLE);
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		iv_choose_state = (ImageView) findViewById(R.id.iv_choose_state);
		findViewById(R.id.tv_choose_pic).setOnClickListener(this);
		iv_choose_state.setOnClickListener(this);
	}

	/**
	 *  设置选中张数
	 */
	private void showAfterSelect() {
		// With no picks the plain label shows; otherwise the count and limit are formatted in,
		// e.g. 2 picks gives the arguments (2, 9).
		if (picklist.size() == 0) {
			btn_choose_finish.setText(getString(R.string.picker_choose_pic_finish));
		} else {
			btn_choose_finish.setText(String.format(getString(R.string.picker_choose_pic_finish_with_num), picklist.size(), TOTAL_LIMIT));
		}
		if(CustomserviceManger.getInstance().isOwner()){
			btn_choose_finish.setTextColor(getResources().getColor(R.color.cc_font_color));
		}else{
			btn_choose_finish.setTextColor(getResources().getColor(R.color.white));
		}

	}

	private MyViewPagerAdapter adapter;
	private ViewPager viewPager;
	private ImageView iv_choose_state;
	protected void initData() {
		allimages = PhotosCache.getInstance().getPhotoLists();
		// With no images there is nothing to page, so the user is told and the activity closes;
		// the return keeps the rest of initData from indexing the list.
		if(allimages == null || allimages.size() == 0) {
			ToastUtil.showMessage("图片异常");
			finish();
			return;
		}
		picklist=getIntent().getStringArrayListExtra(EXTRA_ALL_PICK_DATA);
		// The caller may pass no picks, so an empty list is used and later contains and add calls
		// work.
		if(picklist == null){
			picklist = new ArrayList<String>();
		}
		currentPic = getIntent().getIntExtra(EXTRA_CURRENT_PIC, 0);
		// The counter is 1-based: index 0 of 5 images shows "1/5".
		tv_title.setText((currentPic + 1) + "/" +getImagesCount());
		String currentPicPath = allimages.get(currentPic);
		if (picklist.contains(currentPicPath)) {
			iv_choose_state.setBackgroundResource(R.drawable.picker_btn_selected);
		} else {
			iv_choose_state.setBackgroundResource(R.drawable.picker_btn_unselected);
		}

		if(CustomserviceManger.getInstance().isOwner()){
			tv_title.setTextColor(getResources().getColor(R.color.cc_font_color));
		}else{
			tv_title.setTextColor(getResources().getColor(R.color.white));
		}

		adapter = new MyViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// The icon and title are set directly above because onPageSelected need not fire for the
		// start page, such as index 0.
		viewPager.setCurrentItem(currentPic);

		showAfterSelect();
	}

	@Override
	public void onPageScrolled(int position, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {
		//会在滑动图片的时候调用，因此需要在此判断当前图片是否选中
		String currentPicPath = allimages.get(position);
		if (picklist.contains(currentPicPath)) {
			iv_choose_state.setBackgroundResource(R.drawable.picker_btn_selected);
		} else {
			iv_choose_state.setBackgroundResource(R.drawable.picker_btn_unselected);
		}
		// Updated here so the toggle in onClick and the default pick in goBack use the image now
		// shown.
		currentPic = position;
		tv_title.setText((currentPic + 1) + "/" + getImagesCount());
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The text label and the icon both toggle the pick; btn_left leaves without finishing,
		// btn_right or text_right finishes.
		if (id != R.id.tv_choose_pic && id != R.id.iv_choose_state) {
			if (id == R.id.btn_left) {// 返回按钮
				goBack(false);
			} else if (id == R.id.btn_right || id == R.id.text_right) {// 完成按钮
				goBack(true);
			}
		} else {// 图片选中
			String currentPicPath = allimages.get(currentPic);
			if (picklist.contains(currentPicPath)) {
				picklist.remove(currentPicPath);
				iv_choose_state.setBackgroundResource(R.drawable.picker_btn_unselected);
			} else {
				// Adding stops at TOTAL_LIMIT with a toast, while removing is always allowed.
				if (picklist.size() >=TOTAL_LIMIT) {
					Toast.makeText(this, String.format(getString(R.string.picker_choose_pic_num_out_of_index), TOTAL_LIMIT), Toast.LENGTH_SHORT).show();
					return;
				}
				picklist.add(currentPicPath);
				iv_choose_state.setBackgroundResource(R.drawable.picker_btn_selected);
			}
			showAfterSelect();
		}
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	/**
	 * Inflates one zoomable view per page and loads its path with Glide, showing a tenth-size
	 * thumbnail first; instantiateItem returns the view itself as the page key, which is why
	 * isViewFromObject compares by identity and destroyItem can remove it directly.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return getImagesCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(PickImagesActivity.this).inflate(R.layout.widget_zoom_iamge, null);
			PhotoView mImageView = (PhotoView)view.findViewById(R.id.zoom_image_view);
			Glide.with(PickImagesActivity.this.getBaseContext())
					.load(allimages.get(position))
					.dontAnimate()
					.thumbnail(0.1f)
					.into(mImageView);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * @return  返回图片个数
	 */
	private int getImagesCount() {
		// The null check lets getCount answer 0 if the pager asks before allimages is set.
		return allimages == null ? 0 : allimages.size();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also returns the current picks through goBack, with the finish flag
			// false.
			goBack(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @param isReadySend  是否确定选中状态
	 */
	private void goBack(boolean isReadySend) {
		Intent data = new Intent();
		// Finishing with nothing picked sends the image on screen alone, e.g. finishing on page 3
		// with an empty picklist returns just that path; going back never adds it.
		if(isReadySend && picklist != null && picklist.isEmpty()) {
			picklist.add(allimages.get(currentPic));
		}
		data.putStringArrayListExtra("picklist", picklist);
		data.putExtra("isFinish", isReadySend);
		// Both back and finish report RESULT_OK, so the caller tells them apart by the "isFinish"
		// extra.
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
