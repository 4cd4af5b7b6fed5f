/* One page of the image gallery: the picture of an image message (or the thumbnail of a video), from the local file or else the server. */
package com.yuntongxun.plugin.im.ui.chatting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;

import java.io.File;

/**
 * Each page keeps only two address strings in its arguments, not the message. That lets the page
 * be rebuilt from the Bundle alone.
 */
public class ImageGalleryFragment2 extends Fragment {

    private static final String KEY_LOCAL = "local_url";
    private static final String KEY_REMOTE = "remote_url";

    /**
     * Only an ECFileMessageBody fills the arguments. Any other body leaves both keys unset, and
     * the page stays blank.
     */
    public static ImageGalleryFragment2 newInstance(ECMessage message) {
        ImageGalleryFragment2 fragment = new ImageGalleryFragment2();
        Bundle args = new Bundle();
        if (message.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) message.getBody();
            args.putString(KEY_LOCAL, body.getLocalUrl());
            // For a video body the remote address is getThumbnailUrl(), so the page shows a still
            // image; for other file bodies it is getRemoteUrl().
            args.putString(KEY_REMOTE, body instanceof ECVideoMessageBody
                    ? ((ECVideoMessageBody) body).getThumbnailUrl() : body.getRemoteUrl());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String local = getArguments().getString(KEY_LOCAL);
        String remote = getArguments().getString(KEY_REMOTE);
        // The local file is used only when its path is non-empty and the file still exists. For
        // example, a path to a deleted file falls back to the remote address.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(new File(local)).into(imageView);
        } else if (!TextUtils.isEmpty(remote)) {
            Glide.with(this).load(remote).into(imageView);
        }
        // When both addresses are empty, the ImageView is returned with no image.
        return imageView;
    }
}
