package com.example.androiddemo;

/**
 * One item of the emoji panel: the drawable showing it and the text inserted into the chat.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
