/*
 * Full-screen image pager. onCreate builds the images list from the intent, either from chat
 * messages (keeping only image messages) or from a plain imageList, and opens the pager at the
 * tapped imagePath. The adapter creates one ImageView per page and loads it with Glide, and
 * tapping any image closes the screen.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.ralrizo.immessage.other.MessageBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看：extra "imagePath" 为点开的图片（本地路径或网址）。type 0 时 "empMessageList"、type 1 时
 * "teamMessageList" 为会话消息，可左右滑动查看会话中的全部图片；"imageList" 为直接给出的图片列表。点击图片关闭。
 */
public class ImageViewActivity extends BaseActivity {

    /**
     * Page sources in order, each a local path or a URL. It is filled once in onCreate and read by
     * the adapter.
     */
    private final List<String> images = new ArrayList<String>();

    /**
     * Starts the viewer for a plain list. No message list is sent, so onCreate falls through to
     * imageList.
     */
    public static void skipActivity(Activity activity, String imagePath, ArrayList<String> imageList, int type) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("imageList", imageList);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_broswe);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("imagePath");
        int type = intent.getIntExtra("type", -1);
        // Any type other than 1, including the default of -1, reads empMessageList.
        Serializable list = intent.getSerializableExtra(type == 1 ? "teamMessageList" : "empMessageList");
        // A message list takes precedence; imageList is used only when no message list is present.
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                String path = null;
                // Either message class is accepted under either key; messages that are not images
                // yield null and are skipped.
                if (o instanceof EmpMessage) {
                    path = imageOf(((EmpMessage) o).getLocalImg(), ((EmpMessage) o).getMsg());
                } else if (o instanceof TeamMessage) {
                    path = imageOf(((TeamMessage) o).getLocalImg(), ((TeamMessage) o).getMsg());
                }
                if (path != null) {
                    images.add(path);
                }
            }
        } else if (intent.getStringArrayListExtra("imageList") != null) {
            images.addAll(intent.getStringArrayListExtra("imageList"));
        }
        // indexOf compares whole strings, so imagePath must match the stored path exactly. E.g. a
        // message whose local file still exists is listed by its local path, so a tap that passes
        // its URL is not found.
        int current = imagePath == null ? 0 : images.indexOf(imagePath);
        // When imagePath is not in the list, the pager shows only that image rather than opening
        // on the wrong page.
        if (current < 0 && imagePath != null) {
            images.clear();
            images.add(imagePath);
            current = 0;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.ImageBrowse_ViewPager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(Math.max(current, 0));
    }

    /** 图片消息的图片：本地文件仍在时用本地文件，否则用消息里的网址 */
    private static String imageOf(String localImg, String msg) {
        try {
            MessageBean bean = JSON.parseObject(msg, MessageBean.class);
            // Only a parsed message whose type is "2" counts as an image.
            if (bean == null || !"2".equals(bean.getMessageType())) {
                return null;
            }
            // The local copy is used while the file exists. An empty or missing local path falls
            // back to the message's URL.
            if (!TextUtils.isEmpty(localImg) && new File(localImg).exists()) {
                return localImg;
            }
            return bean.getImgUrl();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each page is a plain ImageView that also serves as its own key, which isViewFromObject
     * checks by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads from the string whether it is a local path or a URL, with the request
            // bound to this activity.
            Glide.with(ImageViewActivity.this).load(images.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager discards it.
            container.removeView((View) object);
        }
    }
}
