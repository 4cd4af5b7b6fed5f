// Stand-in for XhsEmoticonsKeyBoard's round.OnPlayingListener: voice playback finished.
package sj.keyboard.round;

public interface OnPlayingListener {
    void onFinished();
}
