/*
 * Static helpers that open the Umeng share panel for text, an image, a web link or a video. Each
 * method wraps its input in a ShareContent or an Umeng media object and passes it to a new
 * ShareAction bound to the given Activity. Each panel is limited to the QQ, QZONE, WEIXIN,
 * WEIXIN_CIRCLE and WEIXIN_FAVORITE targets, and the caller's UMShareListener is attached before
 * open(). No state is kept between calls, so each call builds its share request from scratch.
 */
package com.prinero.life.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelrolio.palmtop.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class UMShareUtil {

    /**
     * Plain text has no media wrapper, so it goes through ShareContent.mText and setShareContent
     * instead of withMedia.
     */
    public static void shareText(Activity activity, String msg, UMShareListener umShareListener) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = msg;
        new ShareAction(activity).setShareContent(shareContent)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }

    /**
     * The File and Bitmap overloads differ only in how the UMImage is built; the panel targets and
     * the callback are the same.
     */
    public static void shareImage(Activity activity, File file, UMShareListener umShareListener) {
        UMImage image = new UMImage(activity, file);
        new ShareAction(activity)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }

    public static void shareImage(Activity activity, Bitmap bmp, UMShareListener umShareListener) {
        UMImage image = new UMImage(activity, bmp);
        new ShareAction(activity)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }

    /**
     * The thumbnail always comes from the bundled qelogo drawable, whatever page the url points
     * to.
     */
    public static void shareWeb(Activity activity, String title, String url, String discription, UMShareListener umShareListener) {
        UMImage image = new UMImage(activity, R.drawable.qelogo);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("　");//描述
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }

    public static void shareVideo(Activity activity, String url, String imageUrl,
                                  UMShareListener umShareListener) {
        // The thumbnail is built from the imageUrl string, while the video title is fixed here
        // rather than taken from the caller.
        UMImage image = new UMImage(activity, imageUrl);
        UMVideo video = new UMVideo(url);
        video.setTitle("视频");//视频的标题
        video.setThumb(image);//视频的缩略图
        video.setDescription("　");//视频的描述
        new ShareAction(activity)
                .withMedia(video)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();

    }
}
