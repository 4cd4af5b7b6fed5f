// Stand-in for XhsEmoticonsKeyBoard's EmoticonClickListener: an emoticon (or the delete key) was tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
