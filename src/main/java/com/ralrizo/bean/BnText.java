/*
 * Serializable pair of a pinyin key, firstWord, and its text content, value, with plain getters
 * and setters.
 */
package com.ralrizo.bean;

import java.io.Serializable;

public class BnText implements Serializable {
    //拼音
    private String firstWord;

    //内容
    private String value;

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
