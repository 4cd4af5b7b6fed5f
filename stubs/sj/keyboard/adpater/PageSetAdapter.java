// Stand-in for XhsEmoticonsKeyBoard's PageSetAdapter: the emoticons the keyboard offers (one page) and who hears a
// tap on them.
package sj.keyboard.adpater;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter {
    private final List<EmoticonEntity> mEmoticons = new ArrayList<>();
    private final EmoticonClickListener mListener;

    public PageSetAdapter(EmoticonClickListener listener) {
        mListener = listener;
    }

    public void add(EmoticonEntity emoticon) {
        mEmoticons.add(emoticon);
    }

    public void addAll(List<EmoticonEntity> emoticons) {
        mEmoticons.addAll(emoticons);
    }

    public List<EmoticonEntity> getEmoticons() {
        return mEmoticons;
    }

    public EmoticonClickListener getListener() {
        return mListener;
    }
}
