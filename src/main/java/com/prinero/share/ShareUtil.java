/*
 * Wraps the Umeng social share SDK in one class. Static methods set platform keys and SDK flags.
 * An instance bound to an Activity starts shares: share() opens the SDK's platform picker limited
 * to a chosen list, while directShare() and the typed helpers send straight to one platform.
 * share() and directShare() read their content from an untyped Map keyed by the Prinero* constants
 * and choose the media kind by an int type from 1 to 6. Every share on an instance reports to the
 * one UMShareListener built in the constructor, which shows toasts and passes success and errors
 * on to the caller's ShareBack.
 */
package com.prinero.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the Activity and callback for one screen. Each share call builds a fresh ShareAction, so
 * one instance can be reused for many shares.
 */
public class ShareUtil {
    /**
     * API说明 type为1，表示分享文本 参数为String prineroContent来指定分享内容
     * API说明 type为2，表示分享图片 参数为String、int、byte[]、File、Bitmap 中的一种，传入对应数据
     * prineroImage来指定分享内容
     * API说明 type为3，表示分享网页 参数为String prineroURL、 prineroTitle、 prineroDesc，可选 prineroThumb
     * API说明 type为4，表示分享音乐 参数为String prineroURL（URL为音乐文件的路径）、 prineroTitle、 prineroDesc，
     * 可选 prineroThumb
     * API说明 type为5，表示分享视频 参数为String prineroURL（URL为视频文件的路径）、 prineroTitle、 prineroDesc，
     * 可选 prineroThumb
     * API说明 type为6，表示分享小程序 参数为String prineroWebPageURL、prineroTitle、prineroDesc、prineroPath、
     * prineroUserName，可选 prineroThumb
     */
    public static final String PrineroThumb = "prineroThumb";
    /**
     * Keys for the param Map given to share() and directShare(). Each key's value is its own name
     * string, so a caller may also use the literal text. Lookups are plain Map.get calls, so a key
     * that is absent and a key mapped to null are treated the same way.
     */
    public static final String PrineroContent = "prineroContent";
    public static final String PrineroImage = "prineroImage";
    public static final String PrineroURL = "prineroURL";
    public static final String PrineroTitle = "prineroTitle";
    public static final String PrineroDesc = "prineroDesc";
    public static final String PrineroPath = "prineroPath";
    public static final String PrineroUserName = "prineroUserName";
    public static final String PrineroWebPageURL = "prineroWebPageURL";
    /**
     * Written only by share(). It holds the Arrays.asList view of the medias varargs array and is
     * used just to walk that array in order.
     */
    private List<ShareMedia> dislist = null;
    /**
     * Rebuilt at the start of every share() call before any validation runs, so it always matches
     * the latest call. directShare() and the helpers never read it.
     */
    private SHARE_MEDIA[] displaylist;
    /**
     * Created once by initLister() in the constructor and passed to every ShareAction this
     * instance builds, so all of them report to the same handler.
     */
    private UMShareListener umShareListener;
    private ShareBack shareBack;
    /**
     * Used as the ShareAction host, as the Context for every UMImage and as the Context for all
     * toasts.
     */
    private Activity activity;


    /**
     * shareBack may be null. The listener checks it before each use, so a share then only shows
     * toasts.
     */
    public ShareUtil(Activity activity, ShareBack shareBack) {
        this.activity = activity;
        this.shareBack = shareBack;
        initLister();
    }

    /**
     * Builds the shared listener. Its callbacks use the activity and shareBack fields, so both
     * must be assigned first, as the constructor does.
     */
    private void initLister() {

        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                // Matches on the enum constant name. A WeChat favorite gets only a toast and never
                // reaches ShareSuccess; every other platform reports success to shareBack when it
                // is set.
                if (platform.name().equals("WEIXIN_FAVORITE")) {
                    Toast.makeText(activity, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (shareBack != null) {
                        shareBack.ShareSuccess();
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The failure toast is shown even when t is null. ShareError is only called when
                // both t and shareBack are non-null.
                Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.e("mylog", "throw:" + t.getMessage());
                    if (shareBack != null) {
                        // Converts the SDK platform back to this package's ShareMedia through its
                        // name string, so the caller receives the same kind of value it passed in.
                        ShareMedia shareMedia = ShareMedia.toShareMedia(platform.toString());
                        shareBack.ShareError(shareMedia, t);
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // A cancel only shows a toast; shareBack is not told.
                Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();

            }

            // onStart does nothing, so no progress is shown while the SDK prepares the share.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

        };
    }


    /**
     * Opens the SDK share board for the given content. medias limits and orders the platforms
     * shown. param must hold the keys the type needs; any missing or empty required value gives a
     * toast, and the board does not open.
     */
    public void share(int type, Map param, ShareMedia... medias) {
        // A null or empty medias array falls back to a fixed board of seven platforms: SMS,
        // WeChat, WeChat Moments, QQ, Qzone, email and Alipay.
        if (medias == null || medias.length <= 0) {
            displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.ALIPAY};
        } else {
            // Keeps the caller's order. For example, medias (QQ, WEIXIN) gives a displaylist of
            // length 2 whose slot 0 is QQ's SHARE_MEDIA and slot 1 is WEIXIN's.
            dislist = Arrays.asList(medias);
            Iterator<ShareMedia> iterator = dislist.iterator();
            displaylist = new SHARE_MEDIA[dislist.size()];
            int i = 0;
            while (iterator.hasNext()) {
                ShareMedia shareMedia = iterator.next();
                displaylist[i] = shareMedia.toMediaform();
                i++;
            }
        }
        // A type outside 1 to 6 matches no case. Nothing is shared and no toast is shown.
        switch (type) {
            case 1:
                // For types 3 to 6 below, PrineroThumb must also be a String or absent. The cast
                // runs before the emptiness check, so a Bitmap thumb throws instead of being
                // skipped.
                if (TextUtils.isEmpty((String) param.get(PrineroContent))) {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                new ShareAction(activity).setDisplayList(displaylist).withText((String) param.get(PrineroContent)).setCallback(umShareListener).open();
                break;
            case 2:
                // Picks the UMImage constructor from the runtime class of the value. Each branch
                // ends in break, so no two branches can both share.
                if (param.get(PrineroImage) != null) {
                    if (param.get(PrineroImage) instanceof String) {
                        try {
                            new URL((String) param.get(PrineroImage));
                        } catch (Exception e) {
                            Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        new ShareAction(activity).setDisplayList(displaylist).withMedia(new UMImage(activity, (String) param.get(PrineroImage))).setCallback(umShareListener).open();
                        break;
                    } else if (param.get(PrineroImage) instanceof Integer) {
                        // An Integer is unboxed and passed to the int overload of UMImage.
                        new ShareAction(activity).setDisplayList(displaylist).withMedia(new UMImage(activity, (int) param.get(PrineroImage))).setCallback(umShareListener).open();

                        break;
                    } else if (param.get(PrineroImage) instanceof byte[]) {
                        new ShareAction(activity).setDisplayList(displaylist).withMedia(new UMImage(activity, (byte[]) param.get(PrineroImage))).setCallback(umShareListener).open();
                        break;
                    } else if (param.get(PrineroImage) instanceof File) {
                        new ShareAction(activity).setDisplayList(displaylist).withMedia(new UMImage(activity, (File) param.get(PrineroImage))).setCallback(umShareListener).open();
                        break;
                    } else if (param.get(PrineroImage) instanceof Bitmap) {
                        new ShareAction(activity).setDisplayList(displaylist).withMedia(new UMImage(activity, (Bitmap) param.get(PrineroImage))).setCallback(umShareListener).open();
                        break;
                    } else {
                        // Any other non-null class, for example a Uri, gets the format-error toast
                        // rather than the missing-value toast.
                        Toast.makeText(activity, "传入参数格式错误", Toast.LENGTH_SHORT).show();
                        break;
                    }

                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }

            case 3:
                // URL, title and description are all required for a web link; the thumbnail is
                // optional.
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    UMWeb web = new UMWeb((String) param.get(PrineroURL));
                    web.setTitle((String) param.get(PrineroTitle));//标题
                    // An empty thumbnail string is skipped, so the share goes out with no
                    // thumbnail at all.
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        web.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    web.setDescription((String) param.get(PrineroDesc));//描述
                    new ShareAction(activity).setDisplayList(displaylist)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .open();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 4:
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    // The one URL value is both the music file passed to UMusic and the target URL
                    // set below. The caller cannot give a separate landing page here, unlike
                    // musicShare().
                    UMusic music = new UMusic((String) param.get(PrineroURL));
                    music.setTitle((String) param.get(PrineroTitle));//标题
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        music.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    music.setDescription((String) param.get(PrineroDesc));//描述
                    music.setmTargetUrl((String) param.get(PrineroURL));
                    new ShareAction(activity).setDisplayList(displaylist)
                            .withMedia(music)
                            .setCallback(umShareListener)
                            .open();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 5:
                // Same required keys as the web case, but the URL is passed to UMVideo as the
                // video address.
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    UMVideo video = new UMVideo((String) param.get(PrineroURL));
                    video.setTitle((String) param.get(PrineroTitle));//标题
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        video.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    video.setDescription((String) param.get(PrineroDesc));//描述
                    new ShareAction(activity).setDisplayList(displaylist)
                            .withMedia(video)
                            .setCallback(umShareListener)
                            .open();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 6:
                // A mini-program share needs five values: web page URL, title, description, path
                // and user name. If any one is empty, nothing is shared.
                if (!TextUtils.isEmpty((String) param.get(PrineroWebPageURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle)))
                        && !TextUtils.isEmpty((String) param.get(PrineroDesc)) && !TextUtils.isEmpty((String) param.get(PrineroPath))
                        && !TextUtils.isEmpty((String) param.get(PrineroUserName))) {
                    // The web page URL goes to the UMMin constructor; path and userName are set
                    // afterwards.
                    UMMin umMin = new UMMin((String) param.get(PrineroWebPageURL));
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        umMin.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    umMin.setTitle((String) param.get(PrineroTitle));//标题
                    umMin.setDescription((String) param.get(PrineroDesc));//描述
                    umMin.setPath((String) param.get(PrineroPath));
                    umMin.setUserName((String) param.get(PrineroUserName));
                    new ShareAction(activity).setDisplayList(displaylist)
                            .withMedia(umMin)
                            .setCallback(umShareListener)
                            .open();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }


        }

    }

    /**
     * Shares to a single platform without a picker: setPlatform followed by share() replaces
     * setDisplayList followed by open(). Type handling and validation are the same as in share().
     * media must be non-null, because it is dereferenced on the first line.
     */
    public void directShare(int type, Map param, ShareMedia media) {
        // Converted before the type switch, so a null media throws NullPointerException even when
        // the params are valid.
        SHARE_MEDIA form = media.toMediaform();
        switch (type) {
            case 1:
                if (TextUtils.isEmpty((String) param.get(PrineroContent))) {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Goes out straight away on the one platform. The listener's callbacks report the
                // result, just as they do for the board.
                new ShareAction(activity).setPlatform(form).withText((String) param.get(PrineroContent)).setCallback(umShareListener).share();
                break;
            case 2:
                if (param.get(PrineroImage) != null) {
                    if (param.get(PrineroImage) instanceof String) {
                        try {
                            // Same syntax-only URL check as in share(). A path without a protocol
                            // is rejected here too.
                            new URL((String) param.get(PrineroImage));
                        } catch (Exception e) {
                            Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        new ShareAction(activity).setPlatform(form).withMedia(new UMImage(activity, (String) param.get(PrineroImage))).setCallback(umShareListener).share();
                        break;
                    } else if (param.get(PrineroImage) instanceof Integer) {
                        new ShareAction(activity).setPlatform(form).withMedia(new UMImage(activity, (int) param.get(PrineroImage))).setCallback(umShareListener).share();
                        break;
                    } else if (param.get(PrineroImage) instanceof byte[]) {
                        new ShareAction(activity).setPlatform(form).withMedia(new UMImage(activity, (byte[]) param.get(PrineroImage))).setCallback(umShareListener).share();
                        break;
                    } else if (param.get(PrineroImage) instanceof File) {
                        new ShareAction(activity).setPlatform(form).withMedia(new UMImage(activity, (File) param.get(PrineroImage))).setCallback(umShareListener).share();
                        break;
                    } else if (param.get(PrineroImage) instanceof Bitmap) {
                        new ShareAction(activity).setPlatform(form).withMedia(new UMImage(activity, (Bitmap) param.get(PrineroImage))).setCallback(umShareListener).share();
                        break;
                    } else {
                        Toast.makeText(activity, "传入参数格式错误", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 3:
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    UMWeb web = new UMWeb((String) param.get(PrineroURL));
                    web.setTitle((String) param.get(PrineroTitle));//标题
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        web.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    web.setDescription((String) param.get(PrineroDesc));//描述
                    new ShareAction(activity).setPlatform(form)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 4:
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    UMusic music = new UMusic((String) param.get(PrineroURL));
                    music.setTitle((String) param.get(PrineroTitle));//标题
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        music.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    music.setDescription((String) param.get(PrineroDesc));//描述
                    music.setmTargetUrl((String) param.get(PrineroURL));
                    new ShareAction(activity).setPlatform(form)
                            .withMedia(music)
                            .setCallback(umShareListener)
                            .share();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 5:
                if (!TextUtils.isEmpty((String) param.get(PrineroURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle))) && !TextUtils.isEmpty((String) param.get(PrineroDesc))) {
                    UMVideo video = new UMVideo((String) param.get(PrineroURL));
                    video.setTitle((String) param.get(PrineroTitle));//标题
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        video.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    video.setDescription((String) param.get(PrineroDesc));//描述
                    new ShareAction(activity).setPlatform(form)
                            .withMedia(video)
                            .setCallback(umShareListener)
                            .share();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 6:
                if (!TextUtils.isEmpty((String) param.get(PrineroWebPageURL)) && (!TextUtils.isEmpty((String) param.get(PrineroTitle)))
                        && !TextUtils.isEmpty((String) param.get(PrineroDesc)) && !TextUtils.isEmpty((String) param.get(PrineroPath))
                        && !TextUtils.isEmpty((String) param.get(PrineroUserName))) {
                    UMMin umMin = new UMMin((String) param.get(PrineroWebPageURL));
                    if (!TextUtils.isEmpty((String) param.get(PrineroThumb))) {
                        umMin.setThumb(new UMImage(activity, (String) param.get(PrineroThumb)));
                    }
                    umMin.setTitle((String) param.get(PrineroTitle));//标题
                    umMin.setDescription((String) param.get(PrineroDesc));//描述
                    umMin.setPath((String) param.get(PrineroPath));
                    umMin.setUserName((String) param.get(PrineroUserName));
                    new ShareAction(activity).setPlatform(form)
                            .withMedia(umMin)
                            .setCallback(umShareListener)
                            .share();
                    break;
                } else {
                    Toast.makeText(activity, "传入参数错误", Toast.LENGTH_SHORT).show();
                    break;
                }

        }

    }

    /**
     * Registers app ids and keys with PlatformConfig. A null or empty list does nothing. Entries
     * are matched on the ShareMedia string form; any platform not listed below is skipped without
     * notice.
     */
    public static void initId(ArrayList<PlatId> platIds) {
        if (platIds == null || platIds.size() == 0) {
            return;
        }
        for (PlatId platId : platIds) {
            if (platId.getShareMedia().toString().equals("QQ")) {
                // The QQ entry's id and key are passed to setQQZone, so one entry serves both QQ
                // and Qzone.
                PlatformConfig.setQQZone(platId.getId(), platId.getKey());
            } else if (platId.getShareMedia().toString().equals("WEIXIN")) {
                PlatformConfig.setWeixin(platId.getId(), platId.getKey());
            } else if (platId.getShareMedia().toString().equals("SINA")) {
                // Sina is the only platform here that also uses the entry's url, passed as the
                // third argument.
                PlatformConfig.setSinaWeibo(platId.getId(), platId.getKey(), platId.getUrl());
            } else if (platId.getShareMedia().toString().equals("ALIPAY")) {
                // Alipay and DingTalk take only the id; the entry's key is not read.
                PlatformConfig.setAlipay(platId.getId());
            } else if (platId.getShareMedia().toString().equals("DINGTALK")) {
                PlatformConfig.setDing(platId.getId());
            }
        }
    }

    public static void initShare(Context context) {
        // The UMShareAPI instance that get() returns is not kept. The call only makes sure the SDK
        // has been set up for this context.
        UMShareAPI.get(context);

    }

    /**
     * One flag drives two settings: true turns on both jumping to the app store and SDK debug
     * mode, and false turns both off.
     */
    public static void setDebug(boolean isUseStore) {
        Config.isJumptoAppStore = isUseStore;
        Config.DEBUG = isUseStore;
    }

    /**
     * Unlike directShare() type 1, the text is not checked, so null or empty text is passed to the
     * SDK as it is.
     */
    public void textShare(String text, ShareMedia shareMedia) {
        new ShareAction(activity).withText(text).setPlatform(shareMedia.toMediaform()).setCallback(umShareListener).share();
    }

    /**
     * The image string goes straight to UMImage without the URL syntax check used in share() and
     * directShare().
     */
    public void imgShare(String imgUrl, ShareMedia shareMedia) {
        new ShareAction(activity).withMedia(new UMImage(activity, imgUrl))
                .setPlatform(shareMedia.toMediaform())
                .setCallback(umShareListener)
                .share();
    }

    public void linkShare(String title, String thumb, String desc, String linkUrl, ShareMedia shareMedia) {
        UMWeb umWeb = new UMWeb(linkUrl);
        umWeb.setTitle(title);
        // The thumbnail is always set, even when thumb is null or empty; directShare() skips an
        // empty thumbnail instead.
        umWeb.setThumb(new UMImage(activity, thumb));
        umWeb.setDescription(desc);
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(shareMedia.toMediaform())
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Same shape as linkShare(), but the URL is passed to UMVideo as the video address.
     */
    public void videoShare(String title, String thumb, String desc, String videoUrl, ShareMedia shareMedia) {
        UMVideo umVideo = new UMVideo(videoUrl);
        umVideo.setTitle(title);
        umVideo.setThumb(new UMImage(activity, thumb));
        umVideo.setDescription(desc);
        new ShareAction(activity).withMedia(umVideo)
                .setPlatform(shareMedia.toMediaform())
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Unlike directShare() type 4, the caller gives musicUrl and targetUrl separately, so the
     * playable file and the page it links to can differ.
     */
    public void musicShare(String title, String thumb, String desc, String musicUrl, String targetUrl, ShareMedia shareMedia) {
        UMusic umMusic = new UMusic(musicUrl);
        umMusic.setTitle(title);
        umMusic.setThumb(new UMImage(activity, thumb));
        umMusic.setDescription(desc);
        umMusic.setmTargetUrl(targetUrl);
        new ShareAction(activity).withMedia(umMusic)
                .setPlatform(shareMedia.toMediaform())
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Always sends to WeChat and takes no ShareMedia argument. The result still reaches the shared
     * listener.
     */
    public void emojiShare(String emojiUrl, String thumb) {
        UMEmoji emoji = new UMEmoji(activity, emojiUrl);
        emoji.setThumb(new UMImage(activity, thumb));
        new ShareAction(activity).withMedia(emoji)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Converts the platform first, so a null shareMedia throws before any UMMin is built. The
     * thumbnail is always set, and no parameter is checked for empty values.
     */
    public void minShare(String title, String desc, String pageUrl, String thumb, String path, String userName, ShareMedia shareMedia) {
        SHARE_MEDIA platform = shareMedia.toMediaform();
        UMMin umMin = new UMMin(pageUrl);
        umMin.setThumb(new UMImage(activity, thumb));
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(path);
        umMin.setUserName(userName);
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }
}
