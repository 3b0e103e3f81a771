// Stand-in for coreprogress' ProgressHelper: wraps an okhttp body so that the bytes really written
// (upload) or read (download) are reported to a {@link ProgressUIListener} on the main looper.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final Counter counter = new Counter(contentLength(), listener);
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        counter.add(byteCount);
                    }
                });
                body.writeTo(counting);
                counting.flush();
                counter.finish();
            }
        };
    }

    public static ResponseBody withProgress(ResponseBody body, ProgressUIListener listener) {
        final Counter counter = new Counter(body.contentLength(), listener);
        // The end is told when the body, read to its end, is closed: the reader has it all by then.
        return ResponseBody.create(body.contentType(), body.contentLength(), Okio.buffer(new ForwardingSource(body.source()) {
            private boolean exhausted;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (read == -1) {
                    exhausted = true;
                } else {
                    counter.add(read);
                }
                return read;
            }

            @Override
            public void close() throws IOException {
                super.close();
                if (exhausted) {
                    counter.finish();
                }
            }
        }));
    }

    private static final class Counter {
        private final long total;
        private final ProgressUIListener listener;
        private long done;
        private long startTime;
        private boolean started;
        private boolean finished;

        Counter(long total, ProgressUIListener listener) {
            this.total = total;
            this.listener = listener;
        }

        private void start() {
            if (!started) {
                started = true;
                startTime = SystemClock.elapsedRealtime();
                MAIN.post(() -> listener.onUIProgressStart(total));
            }
        }

        void add(long bytes) {
            start();
            done += bytes;
            final long numBytes = done;
            final float percent = total > 0 ? (float) numBytes / total : 0f;
            final float speed = numBytes * 1000f / Math.max(1, SystemClock.elapsedRealtime() - startTime);
            MAIN.post(() -> listener.onUIProgressChanged(numBytes, total, percent, speed));
        }

        void finish() {
            start();
            if (!finished) {
                finished = true;
                MAIN.post(listener::onUIProgressFinish);
            }
        }
    }
}
