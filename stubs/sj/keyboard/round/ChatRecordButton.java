// Stand-in for XhsEmoticonsKeyBoard's round.ChatRecordButton: hold to record a voice clip (AMR, cache folder),
// release to hand over its length in seconds and its path; clips under one second are dropped.
package sj.keyboard.round;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

public class ChatRecordButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinished(int duration, String filePath);
    }

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStart;

    public ChatRecordButton(Context context) {
        this(context, null);
    }

    public ChatRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                setText("松开 结束");
                return true;
            case MotionEvent.ACTION_UP:
                stop(true);
                setText("按住 说话");
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                setText("按住 说话");
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        try {
            mFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mStart = System.currentTimeMillis();
        } catch (Exception e) {
            release();
        }
    }

    private void stop(boolean deliver) {
        if (mRecorder == null) {
            return;
        }
        int seconds = (int) ((System.currentTimeMillis() - mStart) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            deliver = false;
        }
        release();
        if (deliver && seconds >= 1 && mListener != null) {
            mListener.onFinished(seconds, mFile.getAbsolutePath());
        } else if (mFile != null) {
            mFile.delete();
        }
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
