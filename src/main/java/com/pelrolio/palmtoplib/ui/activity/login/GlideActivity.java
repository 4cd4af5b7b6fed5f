/*
 * Shows a three-page image guide with a dot indicator and an enter button that is made visible
 * only on the last page. onCreate first stores "isFirst" as true in preferences. initView then
 * inflates one item view per image, hands the list to GlideAdapter, and links page changes to both
 * the indicator and the button's visibility. Tapping the button starts a login activity by
 * explicit package and class name, then finishes this screen.
 */
package com.pelrolio.palmtoplib.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.Xcircleindicator;

import java.util.ArrayList;

public class GlideActivity extends BaseExActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glide);
        // The flag is written before any page is shown, so it is already set even if the user
        // leaves without pressing the enter button.
        PreferencesUtils.setFieldBooleanValue("isFirst", true);    //首次进入
        initView();
    }


    public void initView() {
        // Kept final so the page-change listener below can show or hide the same button.
        final ImageView glideImage = (ImageView) findViewById(R.id.glideBtn);
        glideImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("setOnClickListener", "setOnClickListenersetOnClickListenersetOnClickListenersetOnClickListener");
                Intent mIntent = new Intent();
                // The target is named by package and class strings. startActivity throws
                // ActivityNotFoundException if no such component is installed.
                mIntent.setClassName("com.pelrolio.palmtop", "com.pelrolio.palmtop.activity.NewLoginActivity");
                startActivity(mIntent);
                // Finishing removes the guide from the back stack, so Back from the login screen
                // does not return here.
                finish();
            }
        });
        final Xcircleindicator mXcircleindicator = (Xcircleindicator) findViewById(R.id.Xcircleindicator);
        ViewPager mViewPage = (ViewPager) findViewById(R.id.glide_viewpager);
        final ArrayList<View> mListViews = new ArrayList<>();
        LayoutInflater mInflater = getLayoutInflater();
        // 装载欢迎界面需要展示的图片
        View view1 = mInflater.inflate(R.layout.item_glide_image, null);
        View view2 = mInflater.inflate(R.layout.item_glide_image, null);
        View view3 = mInflater.inflate(R.layout.item_glide_image, null);
        // Each page is its own inflation of the same item layout, so each has a separate
        // ImageView, and each gets one of the three mipmap images as its background.
        ImageView imageView1 = (ImageView) view1.findViewById(R.id.glide_image);
        ImageView imageView2 = (ImageView) view2.findViewById(R.id.glide_image);
        ImageView imageView3 = (ImageView) view3.findViewById(R.id.glide_image);
        imageView1.setBackgroundResource(R.mipmap.glide_image1);
        imageView2.setBackgroundResource(R.mipmap.glide_image2);
        imageView3.setBackgroundResource(R.mipmap.glide_image3);
        mListViews.add(view1);
        mListViews.add(view2);
        mListViews.add(view3);

        // Index of the last page: with three views, size is 3 - 1 = 2, so the enter button is
        // shown only when position 2 is selected.
        final int size = mListViews.size() - 1;
        Log.e("size", size + "");
        mViewPage.setAdapter(new GlideAdapter(mListViews));
        // The indicator is given the page count, 3, and starts on page 0 to match the pager. The
        // listener is only added afterwards, so page 0 has to be set here directly.
        mXcircleindicator.initData(mListViews.size(), 0);
        mXcircleindicator.setCurrentPage(0);
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 仅在最后一页显示进入按钮
                if (position == size) {
                    glideImage.setVisibility(View.VISIBLE);
                } else {
                    glideImage.setVisibility(View.GONE);
                }
                // Every selection, including moves away from the last page, also moves the
                // indicator dot to the new position.
                mXcircleindicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Adapter over a fixed list of prebuilt views. instantiateItem adds the view at a position to
     * the container and returns that same view as the page key, so isViewFromObject can be a plain
     * identity check. destroyItem removes the view again, so pages are reused rather than
     * re-inflated.
     */
    class GlideAdapter extends PagerAdapter {
        private ArrayList<View> mListViews;

        public GlideAdapter(ArrayList<View> mListViews) {
            this.mListViews = mListViews;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view is attached at child index 0. The pager tracks it through the returned key,
            // not through its index in the container.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the list size, which is 3 as built in initView.
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
