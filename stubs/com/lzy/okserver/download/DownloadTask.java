// Stand-in for okserver's DownloadTask: downloads the request's URL on OkDownload's thread pool
// into the folder, under the last part of the URL's path, telling its listeners on the main looper.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadTask {
    public final Progress progress;
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();

    public DownloadTask(Progress progress, Request<File, ? extends Request> request) {
        this.progress = progress;
        this.request = request;
    }

    /** Records the task, so that DownloadManager lists it until it has finished. */
    public DownloadTask save() {
        // okserver keeps this record in a database that survives a restart, but this stub's record
        // lasts only as long as the process.
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Removes the listeners registered with this tag. */
    public void unRegister(String tag) {
        listeners.removeIf(listener -> tag.equals(listener.tag));
    }

    /** Starts the download unless it is already running. */
    public synchronized void start() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.LOADING;
        OkDownload.getInstance().getThreadPool().execute(this::download);
    }

    /**
     * Unlike okserver, which continues an unfinished file with a Range request from its saved
     * size, this stub always downloads from byte zero and overwrites the file.
     */
    private void download() {
        String path = progress.url.replaceAll("[?#].*$", "");
        progress.fileName = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(progress.folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        progress.currentSize = 0;
        progress.fraction = 0;
        tell(listener -> listener.onStart(progress));
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest(null)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            progress.totalSize = response.body().contentLength();
            file.getParentFile().mkdirs();
            try (BufferedSource source = response.body().source(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.emitCompleteSegments();
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    tell(listener -> listener.onProgress(progress));
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            tell(listener -> listener.onFinish(file, progress));
        } catch (IOException | RuntimeException e) {
            progress.status = Progress.ERROR;
            tell(listener -> listener.onError(progress));
        }
    }

    private void tell(Consumer<DownloadListener> telling) {
        HttpUtils.runOnUiThread(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                telling.accept(listener);
            }
        });
    }
}
