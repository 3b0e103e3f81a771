// Stand-in for the recorder library (not served): the loudness while recording, in dB (0 to 90).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {

    void onSoundSize(int soundSize);
}
