// Stand-in for OkGo's PostRequest: the parameters as a form, or as a multipart form when files are
// added; the upload is reported as it is written.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder, ProgressUIListener upload) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Object[]> file : files.entrySet()) {
                String fileName = (String) file.getValue()[1];
                String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
                multipart.addFormDataPart(file.getKey(), fileName, RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), (File) file.getValue()[0]));
            }
            body = multipart.build();
        }
        return builder.url(url).post(upload == null ? body : ProgressHelper.withProgress(body, upload));
    }
}
