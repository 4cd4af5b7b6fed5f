/*
 * Turns chat message payloads into forms the UI can show: notification text from a JSON
 * MessageBean, FindResult lists for media and emoticon segments, a recall target id, and emoticon
 * images in place of bracketed keywords. Each segment starts with a five-character header, '%#{~'
 * plus a type character, and ends with the '%#}~' terminator. getNotificationContent parses the
 * JSON and, for text messages, calls getExpressionString, which compiles the bracket pattern and
 * starts the recursive dealExpression. The class has no fields; dealExpression only reads the
 * shared DefXhsEmoticons.sXhsEmoticonHashMap and asset bitmaps. The four segment scanners share
 * one loop shape and differ in their header character and in whether backslashes are rewritten.
 */
package com.pelrolio.palmtop.utils.Expression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralrizo.immessage.other.MessageBean;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.DefXhsEmoticons;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.data.EmoticonEntity;

public class ExpressionUtil
{
    /**
     * 获取通知栏显示的表情消息，或者图片语音消息
     * 处理撤回、文本、图片、语音、视频、网页消息，其他类型显示为不支持
     * @param key 消息的json字符串
     * @return 通知栏显示的内容
     */
    public static String getNotificationContent(Context context,String key) {
        // Starts as the raw key, so if the parse yields null the original string is returned
        // unchanged.
        String content = key;
        if (SystemUtil.isEmpty(key)) {
            return key;
        }
        MessageBean mMessageBean = null;
        try {
            // Text that fastjson cannot parse into a MessageBean, such as plain chat text, lands
            // in the catch and is shown verbatim.
            mMessageBean = JSON.parseObject(key,
                    MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("ExpressionUtil", "getNotificationContent: 解析异常，用户不是标准的json字符.");
            return key;
        }
        if (mMessageBean != null) {
            if (TextUtils.isEmpty(mMessageBean.getMessageType())) {
                //如果消息类型为空
                return content;
            } else {
                switch (mMessageBean.getMessageType())
                {
                    case "0":
                        //撤回消息
                        content = "撤回了一条消息";
                        break;
                    case "1":
                        //文本消息
                        SpannableString spannableString = ExpressionUtil
                                .getExpressionString(context, mMessageBean.getMessage(), 14);
                        // Spans do not change the characters, so toString gives the message text
                        // with keywords such as '[smile]' still in it; the size 14 reaches
                        // dealExpression as 19.
                        if (spannableString != null) {
                            content = spannableString.toString();
                        }
                        break;
                    case "2":
                        //图片消息
                        String imageUrl = key.replace(key, context.getString(R.string.image_type));
                        content = imageUrl;
                        break;
                    case "3":
                        //语音消息
                        String voiceUrl = key.replace(key, context.getString(R.string.voice_type));
                        content = voiceUrl;
                        break;
                    case "4":
                        //视频消息
                        String videoUrl = key.replace(key, context.getString(R.string.video_type));
                        content = videoUrl;
                        break;
                    case "5":
                        //网页消息
                        String webUrl = key.replace(key, context.getString(R.string.web_type));
                        // String concatenation appends the title after the web label; a null title
                        // appends the text 'null'.
                        webUrl += mMessageBean.getWebTitle();
                        content = webUrl;
                        break;
                    default:
                        // Any type code outside "0" to "5" shows the unsupported-message text.
                        content = getCustomContent();
                        break;
                }
            }
        }
        return content;
    }

    /**
     * get the image url string
     *
     * @param message
     */
    public static List<FindResult> getImageUrl(String message) {
        // Null or empty input gives an empty list; otherwise each complete '%#{~$' … '%#}~'
        // segment becomes one FindResult, in order of appearance.
        List<FindResult> result = new ArrayList<FindResult>();
        if (TextUtils.isEmpty(message)) {
            return result;
        }
        StringBuffer msgsb = new StringBuffer(message);
        int startIndex = 0;
        // Example: for 'hi%#{~$x\p.png%#}~' the header is at 2, the value starts at 7 and the
        // terminator is at 14, so value becomes 'x/p.png', end becomes 18, fullValue covers 2 to
        // 18 and name is 'p.png'.
        while (startIndex != -1) {
            FindResult findResult = new FindResult();
            startIndex = msgsb.indexOf("%#{~$", startIndex);
            findResult.start = startIndex;
            if (startIndex == -1) {
                break;
            } else {
                //Header type length
                startIndex += 5;
                // A header with no terminator after it ends the scan, so that segment and any
                // later ones are left out.
                findResult.end = msgsb.indexOf("%#}~", startIndex);
                if (findResult.end == -1) {
                    break;
                } else {
                    findResult.value = msgsb.substring(startIndex, findResult.end);
                    // end now points just past the 4-character terminator, making it the exclusive
                    // end of fullValue.
                    findResult.end += 4;
                    findResult.fullValue = msgsb.substring(findResult.start, findResult.end);
                    findResult.value = findResult.value.replaceAll("\\\\", "/");
                    // When value has no '/', lastIndexOf gives -1 and name is the whole value.
                    findResult.name = findResult.value.substring(findResult.value.lastIndexOf("/") + 1);
                    result.add(findResult);
                }
            }
        }
        return result;
    }

    /**
     * get the voice url string
     *
     * @param message
     */
    public static List<FindResult> getVoiceUrl(String message) {
        List<FindResult> result = new ArrayList<FindResult>();
        if (TextUtils.isEmpty(message)) {
            return result;
        }
        // Same scan as getImageUrl, but with the '%#{~@' header; backslashes are still rewritten
        // and name is the last path part.
        StringBuffer msgsb = new StringBuffer(message);
        int startIndex = 0;
        while (startIndex != -1) {
            FindResult findResult = new FindResult();
            startIndex = msgsb.indexOf("%#{~@", startIndex);
            findResult.start = startIndex;
            if (startIndex == -1) {
                break;
            } else {
                //Header type length
                startIndex += 5;
                findResult.end = msgsb.indexOf("%#}~", startIndex);
                if (findResult.end == -1) {
                    break;
                } else {
                    findResult.value = msgsb.substring(startIndex, findResult.end);
                    findResult.end += 4;
                    findResult.fullValue = msgsb.substring(findResult.start, findResult.end);
                    findResult.value = findResult.value.replaceAll("\\\\", "/");
                    findResult.name = findResult.value.substring(findResult.value.lastIndexOf("/") + 1);
                    result.add(findResult);
                }
            }
        }
        return result;
    }

    /**
     * get the video url string
     * 获取视频消息内容
     * @param message
     */
    public static List<FindResult> getVideoUrl(String message) {
        List<FindResult> result = new ArrayList<FindResult>();
        if (TextUtils.isEmpty(message)) {
            return result;
        }
        // Same scan as getImageUrl, but with the '%#{~^' header.
        StringBuffer msgsb = new StringBuffer(message);
        int startIndex = 0;
        while (startIndex != -1) {
            FindResult findResult = new FindResult();
            startIndex = msgsb.indexOf("%#{~^", startIndex);
            findResult.start = startIndex;
            if (startIndex == -1) {
                break;
            } else {
                //Header type length
                startIndex += 5;
                findResult.end = msgsb.indexOf("%#}~", startIndex);
                if (findResult.end == -1) {
                    break;
                } else {
                    findResult.value = msgsb.substring(startIndex, findResult.end);
                    findResult.end += 4;
                    findResult.fullValue = msgsb.substring(findResult.start, findResult.end);
                    findResult.value = findResult.value.replaceAll("\\\\", "/");
                    findResult.name = findResult.value.substring(findResult.value.lastIndexOf("/") + 1);
                    result.add(findResult);
                }
            }
        }
        return result;
    }

    /**
     * get the expression url string
     *
     * @param message
     */
    public static List<FindResult> getExpressUrl(String message, boolean isSignalChat) {
        List<FindResult> result = new ArrayList<FindResult>();
        if (TextUtils.isEmpty(message)) {
            return result;
        }
        // Scans the String directly with the '%#{~*' header; unlike the media scanners, value
        // keeps its backslashes, so name is cut only at the last '/'.
        int startIndex = 0;
        while (startIndex != -1) {
            FindResult findResult = new FindResult();
            startIndex = message.indexOf("%#{~*", startIndex);
            findResult.start = startIndex;
            if (startIndex == -1) {
                break;
            } else {
                startIndex += 5;
                findResult.end = message.indexOf("%#}~", startIndex);
                if (findResult.end == -1) {
                    break;
                } else {
                    findResult.value = message.substring(startIndex, findResult.end);
                    findResult.end += 4;
                    findResult.fullValue = message.substring(findResult.start, findResult.end);
                    findResult.name = findResult.value.substring(findResult.value.lastIndexOf("/") + 1);
                    result.add(findResult);
                }
            }
        }
        return result;
    }

    /**
     * @return 当前版本不支持的消息的提示内容
     */
    public static String getCustomContent()
    {
        return "[当前版本不支持查看该消息]";
    }

    /**
     * get revoke msg id
     * 获取需要撤回消息的id
     * @param message
     * @return FindResult
     */
    public static FindResult getRecallMsgId(String message)
    {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        // A parse failure is only printed and leaves the bean null, so the method returns null.
        MessageBean mMessageBean = null;
        try
        {
            mMessageBean = JSON.parseObject(message,
                    MessageBean.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (mMessageBean == null) return null;
        // Only type "0" (recall) yields a result, with the recalled message id in value; start and
        // end stay 0 and the other fields stay null.
        if ("0".equals(mMessageBean.getMessageType())) {
            FindResult findResult = new FindResult();
            findResult.value = mMessageBean.getRmsgId();
            return findResult;
        }
        return null;
    }

    /**
     * @param msgContent
     * @return 是否为同步已读消息
     */
    public static boolean isSyncReadMsg(String msgContent)
    {
        // Needs an exact match with the bare marker, with no payload; TextUtils.equals returns
        // false for null input.
        return TextUtils.equals("%#{~d%#}~", msgContent);
    }

    /**
     * 将文本中匹配到的表情关键字替换为表情图片
     * @param context
     * @param spannableString
     * @param patten
     * @param start 开始匹配的位置
     * @param size
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws NumberFormatException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static  void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start, int size) throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException
    {
        String key = "";
        // Each call handles at most one emoticon: it finds the first match at or after start whose
        // key is mapped, spans it, recurses from the match end with a fresh matcher, then breaks.
        // Nesting depth therefore grows by one for each replaced emoticon.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find())
        {
            key = matcher.group();
            // Returns the start and end indexes of the expressionGroup
            if (matcher.start() < start)
            {
                // Matches before start were already seen by an outer call.
                continue;
            }
            Log.i("", "dealExpression: " + key);
            int count = DefXhsEmoticons.sXhsEmoticonHashMap.size();
            List<String> keyList = new ArrayList<>();

            String valueName = DefXhsEmoticons.sXhsEmoticonHashMap.get(key);
            if (TextUtils.isEmpty(valueName)) {
                // Keys with no mapped asset stay plain text, and the search moves on to the next
                // match.
                continue;
            }
            Bitmap bitmap = FileUtil.getImageFromAssetsFile(context.getResources(), valueName);
            Drawable drawable = new BitmapDrawable(bitmap);
            // Fixed 55 by 55 pixel bounds are required for ImageSpan to draw the bitmap drawable
            // at all.
            drawable.setBounds(0,0,55,55);
            ImageSpan span = new ImageSpan(drawable);
            int end = matcher.start() + key.length();
            spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: in 'a[smile]b[cry]' with both keys mapped, [smile] spans 1 to 8; since 8 <
            // 14, the nested call skips the match at 1 and spans [cry] from 9 to 14, which ends
            // the text, so no further call is made.
            if (end < spannableString.length())
            {
                // If there are also images later to deal with
                dealExpression(context, spannableString, patten, end, size);
            }
            // Stops this level because the nested call has already handled everything after end.
            break;
        }
    }

    /**
     * Wraps str in a SpannableString and replaces each mapped bracket keyword with its image,
     * returning the string even if a failure stops the work partway.
     */
    public static SpannableString getExpressionString(Context context, String str, int textSize)
    {

        SpannableString spannableString = new SpannableString(str);
        // Matches one bracketed token of at least one character with no spaces or brackets inside,
        // for example '[smile]', but not '[a b]' or '[]'.
        String zhengze = "\\[[^ \\[\\]]+?\\]";
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

        try
        {
            dealExpression(context, spannableString, sinaPatten, 0, textSize + 5);
        }
        catch (Exception e)
        {
            // Any error stops further replacement and is logged; spans already set stay on the
            // returned string.
            Log.e("dealExpression", e.getMessage());
        }

        return spannableString;

    }

    /**
     * 将表情实体转换为 SpannableString
     * @param context
     * @param emoticon
     * @return
     */
    public static SpannableString getExpressSpannableString(Context context, EmoticonEntity emoticon) {
        String iconUri = emoticon.getIconUri();
        String content = emoticon.getContent();
        Log.i("", "表情: " + emoticon.toString());
        if (!TextUtils.isEmpty(iconUri)) {
            int startIndex = iconUri.indexOf("/");
            iconUri = iconUri.substring(startIndex + 2, iconUri.length());
            Log.i("", "表情: " + iconUri);
            Bitmap bitmap = FileUtil.getImageFromAssetsFile(context.getResources(), iconUri);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0,0,55,55);
            ImageSpan span = new ImageSpan(drawable);
            SpannableString spannableString = new SpannableString(content);
            // One image span covers the whole content text, so that text stays as the characters
            // beneath the single image.
            spannableString.setSpan(span, 0 , spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        // A null or empty icon URI gives null, so callers must check the result.
        return null;
    }



}
