// Stand-in for the Qiniu short-video SDK (not served; a native transcoder): transcode does not
// re-encode; it copies the source to the destination (a relative destination is under the app's
// files dir) and hands that file back, on the main looper. The size and bitrate asked for are
// not applied. A source that can't be read is reported with error code -1.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    private final File src;
    private final File dest;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        src = new File(srcPath);
        File d = new File(destPath);
        dest = d.isAbsolute() ? d : new File(context.getFilesDir(), destPath);
    }

    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            dest.getParentFile().mkdirs();
            long total = src.length();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgressUpdate(total > 0 ? (float) done / total : 1f);
                }
            } catch (IOException e) {
                listener.onSaveVideoFailed(-1);
                return;
            }
            listener.onSaveVideoSuccess(dest.getAbsolutePath());
        });
        return true;
    }
}
