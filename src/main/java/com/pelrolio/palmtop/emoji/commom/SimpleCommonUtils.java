/*
 * Supplies the chat keyboard's built-in emoticon page, shows emoticon text in an input box as
 * inline images, and deletes a whole emoticon with one backspace. All three rely on
 * DefXhsEmoticons: its array feeds the page, and its map from "[...]" text to asset path decides
 * which bracketed text counts as an emoticon.
 */
package com.pelrolio.palmtop.emoji.commom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.pelrolio.palmtop.emoji.DefXhsEmoticons;
import com.pelrolio.palmtop.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 聊天表情键盘的公共方法：内置表情（DefXhsEmoticons，assets/emoji）的适配器、输入框里把 “[微笑]” 显示为表情图、
 * 删除键整段删除表情。
 */
public class SimpleCommonUtils {

    /**
     * Matches "[", then one or more characters other than a space or a bracket, then "]". "[微笑]"
     * matches, "[a b]" does not, and in "[[x]" only "[x]" matches.
     */
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[^ \\[\\]]+?\\]");

    /** 内置表情，图标 uri 形如 "assets://emoji/bq_001.png"，内容为 "[微笑]" */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter adapter = new PageSetAdapter(emoticonClickListener);
        for (String item : DefXhsEmoticons.xhsEmoticonArray) {
            String[] parts = item.split(",");
            adapter.add(new EmoticonEntity("assets://" + parts[0], parts[1]));
        }
        return adapter;
    }

    /** 输入框里出现的表情文字（输入或粘贴）显示为表情图片 */
    public static void initEmoticonsEditText(final EmoticonsEditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Icons are drawn square at 1.3 times the text size, so 40 px text gives 52 px
                // icons.
                int size = (int) (etContent.getTextSize() * 1.3f);
                Matcher matcher = EMOTICON_PATTERN.matcher(s);
                while (matcher.find()) {
                    String path = DefXhsEmoticons.sXhsEmoticonHashMap.get(matcher.group());
                    // Text missing from the map stays plain. A range that already carries an
                    // ImageSpan is skipped, because the whole text is scanned after every change
                    // and spans would otherwise stack.
                    if (path == null || s.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                        continue;
                    }
                    Bitmap bitmap = FileUtil.getImageFromAssetsFile(etContent.getResources(), path);
                    if (bitmap == null) {
                        continue;
                    }
                    Drawable drawable = new BitmapDrawable(etContent.getResources(), bitmap);
                    drawable.setBounds(0, 0, size, size);
                    s.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    /** 删除光标前的一个字符；光标前是一个完整表情（如 “[微笑]”）时整段删除 */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        // Only the selection start is used, so with a range selected the character before the
        // range is removed.
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(start) == ']') {
            // Looks back for the nearest '[' at or before the ']'. For "hi[微笑]" with the cursor at
            // 6, it finds '[' at 2, and since "[微笑]" is a known key, characters 2 to 6 go. An
            // unknown bracketed text loses only its ']'.
            int open = text.toString().lastIndexOf('[', start);
            if (open >= 0 && DefXhsEmoticons.sXhsEmoticonHashMap.containsKey(text.subSequence(open, end).toString())) {
                start = open;
            }
        }
        text.delete(start, end);
    }
}
