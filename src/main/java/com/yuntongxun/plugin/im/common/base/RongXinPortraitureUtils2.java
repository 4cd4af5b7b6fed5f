/*
 * Builds and shows a group's avatar, a composite of member head images cached as a file named by
 * the MD5 of the group ID in the avatar directory. initRongxinPortraiture loads that file through
 * Glide if it exists; otherwise it shows the default group head and calls initGroupAvatar.
 * initGroupAvatar reads members on an IO thread, fetches their images, joins them with
 * createGroupBitCircle, saves the result and loads it on the main thread. The MD5 of the member
 * avatar list is stored as the group's domain and used as Glide's cache signature, so a new list
 * gives a new cache key.
 */
package com.yuntongxun.plugin.im.common.base;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.BitmapUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.MD5Util;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 根据群组ID获取群成员头像并绘制群头像
 */
public class RongXinPortraitureUtils2 {


    public static final String TAG = "RongXin.RongXinPortraitureUtils";

    /**
     * Removing the cached file makes the next initRongxinPortraiture call regenerate the composite
     * instead of loading the old one.
     */
    public void deleteRongXinPortraiture(String roomNumber) {
        File localFile = new File(FileAccessor.getAvatarPathName() + "/" + DemoUtils.md5(roomNumber));
        if (localFile.exists()) {
            localFile.delete();
        }
    }

    public static void initRongxinPortraiture(final Context ctx, final ImageView mGroupImage, final String groupId) {
        if (null == groupId) {
            return;
        }

        LogUtil.d(TAG, "[initRongxinPortraiture] groupId " + groupId);

        // Whether this file exists decides between loading the stored image and building a new
        // one.
        String picName = FileAccessor.getAvatarPathName()  + "/" + DemoUtils.md5(groupId);
        File file =  new File(picName);
        if (!file.exists()) {
            LogUtil.d(TAG, "[initRongxinPortraiture] not exists,start generate...");
            if (mGroupImage!=null){
                 mGroupImage.setImageResource(R.drawable.group_head);
            }
            // Generation is asynchronous, so the default head stays shown until it finishes; if
            // generation yields no path, it stays for good.
            initGroupAvatar(ctx, mGroupImage, groupId);
        } else {
            LogUtil.d(TAG, "[initRongxinPortraiture] exists...");
            // load image
            ECGroup group = DBECGroupTools.getInstance().getECGroup(groupId);
            // The domain holds the MD5 of the avatar list written by initGroupAvatar; without it
            // the group ID is the key, so Glide's cache only changes when the list changes.
            String signature = groupId;
            if (null != group && !BackwardSupportUtil.isNullOrNil(group.getGroupDomain())) {
                signature = group.getGroupDomain();
            }
            Glide.with(ctx).load("file://" + picName).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().placeholder(R.drawable.group_head)
                    .signature(new ObjectKey(BackwardSupportUtil.nullAsNil(signature)))
                    .error(R.drawable.group_head)
                    .transform(new ImageLoaderUtils.GlideCircleTransform(RongXinApplicationContext.getContext())).into(mGroupImage);
        }
    }

    public static void initGroupAvatar(final Context ctx, final ImageView mGroupImage,
                                 final String groupId) {
        Single.just(null).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                ECGroup group = DBECGroupTools.getInstance().getECGroup(groupId);
                // The current user counts as owner only if the group row exists and its owner
                // equals the logged-in user ID.
                boolean isOwner = (group != null && group.getOwner() != null && group.getOwner().equals(AppMgr.getUserId()));
                // Column 0 of each row is read as the member ID.
                Cursor cursor = DBECGroupMemberTools.getInstance().querySubAll(true, groupId, 4);
                List<String> avatarLists = new ArrayList<>();
                boolean checkFlag = false;
                while (null != cursor && cursor.moveToNext()) {
                    String memberId = cursor.getString(0);
                    String memberInfo = IMPluginHelper.getHeadUrlbyId(ctx, memberId);
                    // Members without a head URL get the marker "no_photo_", which later selects
                    // the default drawable instead of a network load.
                    if (memberInfo == null || memberInfo.trim().length() <= 0) {
                        memberInfo = "no_photo_";
                    }
                    avatarLists.add(memberInfo);
                    // Once the current user is seen, checkFlag stays true for the rest of the
                    // loop.
                    if (!checkFlag) {
                        if (null != memberId && memberId.equals(AppMgr.getUserId())) {
                            checkFlag = true;
                        } else {
                            checkFlag = false;
                        }
                    }

                }
                if (null != cursor) {
                    cursor.close();
                }

                // An owner missing from the queried members is appended; with 5 entries the last
                // is dropped first, so 5 becomes 4 and then 5 again, keeping within the 5 that
                // createGroupBitCircle accepts.
                if (isOwner && !checkFlag) {
                    if (avatarLists.size() >= 5) {
                        avatarLists.remove(avatarLists.size() - 1);
                    }
                    String memberInfo = IMPluginHelper.getHeadUrlbyId(ctx, AppMgr.getUserId());
                    if (memberInfo == null || memberInfo.trim().length() <= 0) {
                        memberInfo = "no_photo_";
                    }
                    avatarLists.add(memberInfo);
                }
                // The joined list, such as "[urlA, no_photo_]", is both logged and later hashed
                // into the group domain.
                String resultStr = Arrays.toString(avatarLists.toArray());
                LogUtil.d(TAG, "[initGroupAvatar] call List " + resultStr + " ");

                String path = null;
                // With zero or one avatar no composite is made; the null path makes the subscriber
                // return early.
                if (avatarLists.size() <= 1) {
                    return path;
                }

                List<Bitmap> bitmaps = new ArrayList<>();

                for (int i = 0; i < avatarLists.size(); i++) {
                    Bitmap bitmap = null;
                    String memberInfo = avatarLists.get(i);
                    if (memberInfo != null && !memberInfo.startsWith("no_photo")) {
                        try {
                            // This blocking Glide call is allowed because the map runs on
                            // Schedulers.io(); a failed load is logged and that member is left out
                            // of the composite.
                            bitmap = Glide.with(ctx).asBitmap().load(memberInfo).into(120, 120).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.group_head);
                    }
                    LogUtil.d(TAG, "[initGroupAvatar] generate bitmap " + bitmap);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }

                LogUtil.d(TAG, "[initGroupAvatar] bitmaps size " + bitmaps.size());

                // If every load failed there is nothing to draw, so nothing is saved and the
                // domain is not changed.
                if (bitmaps.isEmpty()) {
                    return path;
                }

                // The composite is a 130 by 130 pixel square.
                Bitmap newBitmap = RongXinPortraitureUtils2.createGroupBitCircle(ctx, 130, bitmaps);
                if (null != group) {
                    // The new domain is written before the file is saved, and persisted only when
                    // the group has a non-empty ID.
                    group.setGroupDomain(MD5Util.md5(BackwardSupportUtil.nullAsNil(resultStr)));
                }
                if (null != group && !TextUtil.isEmpty(group.getGroupId())) {
                    DBECGroupTools.getInstance().update(group);
                }
                // 保存地址
                path = BitmapUtil.saveBitmapToLocal(groupId, newBitmap);
                return path;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {

                        LogUtil.d(TAG, "subscribe result path " + path);

                        // Null or empty means nothing was generated, so the placeholder is kept.
                        if (TextUtils.isEmpty(path)) {
                            return;
                        }
                        // The group is read again so the signature uses the domain just stored by
                        // the background step.
                        ECGroup group = DBECGroupTools.getInstance().getECGroup(groupId);
                        String signature = groupId;
                        if (null != group && !BackwardSupportUtil.isNullOrNil(group.getGroupDomain())) {
                            signature = group.getGroupDomain();
                        }
                        try{
                            Glide.with(ctx).load("file://" + path).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate().placeholder(R.drawable.group_head)
                                    .signature(new ObjectKey(BackwardSupportUtil.nullAsNil(signature)))
                                    .error(R.drawable.group_head)
                                    .transform(new ImageLoaderUtils.GlideCircleTransform(RongXinApplicationContext.getContext())).into(mGroupImage);
                        }catch (Exception e){
                            // Glide errors here, such as those raised once the context's activity
                            // has finished, are logged and the view is left unchanged.
                            LogUtil.d("GLIDEERROR","activity finished");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures in the chain are only logged; the view keeps whatever image it
                        // had.
                        LogUtil.d(TAG, "[initGroupAvatar] generate failed " + throwable);
                    }
                });
    }

    /**
     * Draws the drawable scaled to the given size; an opaque drawable gets RGB_565, which has no
     * alpha and half the memory, and any other gets ARGB_8888. A null drawable returns null.
     */
    public static Bitmap drawableToBitmap(Drawable myDrawable, int bitmap_width, int bitmap_height) {
        if (myDrawable == null)
            return null;
        Bitmap myBitmap = Bitmap.createBitmap(bitmap_width,
                bitmap_height,
                (myDrawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas myCanvas = new Canvas(myBitmap);
        myDrawable.setBounds(0, 0, bitmap_width, bitmap_height);
        myDrawable.draw(myCanvas);
        return myBitmap;
    }


    /**
     * 在透明的正方形画布上拼接成员头像
     *
     * @param size
     * @param bitmaps
     * @return
     */
    private static Bitmap createGroupBitCircle(Context context, int size, List<Bitmap> bitmaps) {
        Bitmap outBitmap = null;
        // Only 1 to 5 bitmaps are accepted; any other count returns null.
        if (bitmaps.size() < 1 || bitmaps.size() > 5) {
            return outBitmap;
        }

        Bitmap bitmap = bitmaps.get(0);

        // Only the first bitmap is checked for null before drawing.
        if (bitmap == null) {
            return outBitmap;
        }

        outBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        // The canvas is first filled with the transparent color so areas the joined images leave
        // uncovered stay see-through.
        paint.setColor(ContextCompat.getColor(context, R.color.transparent));
        canvas.drawPaint(paint);
        // JoinBitmaps.join lays all bitmaps out on the size by size canvas, with 0.15f passed
        // through as given.
        JoinBitmaps.join(canvas, size, bitmaps, 0.15f);

        return outBitmap;
    }
}
