// Stand-in for coreprogress' ProgressUIListener: told on the main looper when a body starts to
// move, after each piece (bytes so far, total or -1, fraction 0..1, bytes per second) and at the end.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public abstract void onUIProgressStart(long totalBytes);

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public abstract void onUIProgressFinish();
}
