// Stand-in for okhttputils' FileCallBack: writes the answer's body to the file {@code destFileName} in {@code destFileDir}.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            // Copies the whole body with no progress reports, unlike okhttputils, whose
            // FileCallBack calls inProgress while it saves the file.
            sink.writeAll(response.body().source());
        }
        return file;
    }
}
