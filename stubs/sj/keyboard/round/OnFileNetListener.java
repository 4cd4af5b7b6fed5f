// Stand-in for XhsEmoticonsKeyBoard's round.OnFileNetListener: a file-transfer listener the app only passes along.
package sj.keyboard.round;

public interface OnFileNetListener {
}
