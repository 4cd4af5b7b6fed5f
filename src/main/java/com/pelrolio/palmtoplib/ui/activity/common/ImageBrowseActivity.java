/*
 * Shows a list of image URLs as swipeable full-screen pages and opens on a chosen index.
 * startActivity packs the list and index into extras. onCreate finds the ViewPager, then initData
 * builds one zoomable PhotoDraweeView per URL, loads each one through Fresco, and hands the
 * finished views to an adapter that adds and removes those same view instances. Tapping any image
 * closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralrizo.base.fresco.OnViewTapListener;
import com.ralrizo.base.fresco.PhotoDraweeView;
import com.caltavel.worknote.ui.activity.BaseActivity;
import com.prinero.life.lib.utils.ActivityUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelrolio.palmtoplib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity {
    //提供一个地址列表,直接显示
    public static void startActivity(Context context, List<String> urls, int position) {
        Bundle bundle = new Bundle();
        // The cast needs a serializable list implementation, such as ArrayList. The keys "urls"
        // and "position" must match the keys read in initData.
        bundle.putSerializable("urls", (Serializable) urls);
        bundle.putInt("position", position);
        ActivityUtils.startActivity(context, ImageBrowseActivity.class, bundle);
    }

    private ViewPager viewPager;
    /**
     * Filled once in initData and shared by reference with DetailPagerAdapter.
     */
    private List<View> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_broswe);
        initView();
        // Must run after initView, because initData calls setAdapter on viewPager.
        initData(getIntent());
    }


    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.ImageBrowse_ViewPager);
    }

    private void initData(Intent intent) {
        // The "urls" extra is required here. If "position" is missing, the pager opens on page 0.
        List<String> urls = (List<String>) intent.getSerializableExtra("urls");
        int position = intent.getIntExtra("position", 0);
        for (String url : urls) {
            final PhotoDraweeView mPhotoDraweeView = new PhotoDraweeView(this);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(250, 250))
                    .build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mPhotoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // mPhotoDraweeView is final and never null here, so only a missing imageInfo
                    // stops the update.
                    if (imageInfo == null || mPhotoDraweeView == null) {
                        return;
                    }
                    // Passes the decoded width and height to the view once the final image is set,
                    // so it can size itself to the real image.
                    mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            mPhotoDraweeView.setController(controller.build());
            mPhotoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    finish();
                }
            });
            lists.add(mPhotoDraweeView);
        }
        DetailPagerAdapter adapter = new DetailPagerAdapter(lists);
        viewPager.setAdapter(adapter);
        // Called after setAdapter. ViewPager clamps an out-of-range index to the first or last
        // page.
        viewPager.setCurrentItem(position);
    }

    /**
     * Each page's key object is the prebuilt view itself, so the adapter never creates views.
     */
    class DetailPagerAdapter extends PagerAdapter {
        List<View> viewLists;

        public DetailPagerAdapter(List<View> lists) {
            this.viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check works because instantiateItem returns the view instance from the
            // list.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in viewLists, so a later instantiateItem
            // re-adds the same instance.
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Insertion index 0 only sets child order in the container. The page position comes
            // from the adapter.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }
    }
}
