// Stand-in for the recorder library (not served): spectrum data while recording. The stand-in
// records through MediaRecorder, which gives no samples, so it never reports any.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    void onFftData(byte[] data);
}
