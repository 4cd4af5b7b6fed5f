package com.pelrolio.palmtop.utils.indexbar.IndexBar.bean;

import com.pelrolio.palmtop.utils.indexbar.suspension.ISuspensionInterface;

/**
 * Base of list items indexed by the pinyin of a target text (e.g. a friend's name): the first
 * letter of the pinyin is the section tag shown by the index bar and the floating header.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text to index, e.g. the display name. */
    public abstract String getTarget();

    /** False for fixed top entries that are neither converted nor searched. */
    public boolean isNeedToPinyin() {
        return true;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
