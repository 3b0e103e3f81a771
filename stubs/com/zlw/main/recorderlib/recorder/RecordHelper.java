// Stand-in for the recorder library (not served): the states of the recorder.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP
    }
}
