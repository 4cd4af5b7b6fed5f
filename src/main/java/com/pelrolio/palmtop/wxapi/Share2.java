/*
 * Collects an activity, a MIME type, text and a file Uri through Builder and turns them into an
 * ACTION_SEND intent shown in the system chooser. Input is checked only in shareBySystem: a text
 * share needs non-empty text, and any other type needs a Uri. When the needed value is missing, a
 * toast is shown and nothing is sent.
 */
package com.pelrolio.palmtop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 通过系统分享面板分享文字、图片或视频：
 * new Share2.Builder(activity).setContentType(ShareContentType.IMAGE).setShareFileUri(uri).build().shareBySystem()。
 * 结果回到 activity 的 onActivityResult，请求码为 REQUEST_CODE。
 */
public class Share2 {
    /** 分享面板的请求码（聊天页在 onActivityResult 中据此提示分享结果） */
    public static final int REQUEST_CODE = 4643;

    private final Activity activity;
    private final String contentType;
    private final String textContent;
    private final Uri shareFileUri;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        textContent = builder.textContent;
        shareFileUri = builder.shareFileUri;
    }

    /**
     * Only the TEXT type takes the text path; every other type, including the default, is sent as
     * a file stream with read permission granted to the receiving app.
     */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        if (ShareContentType.TEXT.equals(contentType)) {
            if (TextUtils.isEmpty(textContent)) {
                Toast.makeText(activity, "分享内容为空", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(Intent.EXTRA_TEXT, textContent);
        } else {
            if (shareFileUri == null) {
                Toast.makeText(activity, "分享文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, "分享到");
        // If no app can handle the chooser, nothing is started and no message is shown.
        if (chooser.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(chooser, REQUEST_CODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * With no setContentType call, shares take the file path and need a Uri.
         */
        private String contentType = ShareContentType.FILE;
        private String textContent;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** MIME 类型，取 ShareContentType 中的值 */
        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        /**
         * Builds without any checks; a missing text or Uri only shows up when shareBySystem runs.
         */
        public Share2 build() {
            return new Share2(this);
        }
    }
}
