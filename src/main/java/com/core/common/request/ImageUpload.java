/*
 * Uploads image files as multipart form posts. Both methods run on HttpRequest's shared pool and
 * use one shared OkHttp client. The list version posts many files and only logs the outcome. The
 * single-file version sends an Authorization header, waits for the response and reports to a
 * RequestListener2 in the same code and ErrorInfo shape HttpRequest uses.
 */
package com.core.common.request;

import android.util.Log;

import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageUpload {
    /**
     * Every part is typed image/png whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One static client serves both upload methods.
     */
    private static final OkHttpClient client = new OkHttpClient();

    // 上传
    public static void upload(final List<String> paths, final String url) {
        // The pool thread only builds and enqueues the call; OkHttp runs it and its callbacks on
        // its own threads, and no caller is notified.
        HttpRequest.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
                for (String path : paths) {
                    // Every file goes under the same field name "file" with the same file name
                    // "imageName".
                    builder.addFormDataPart("file", "imageName", RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
                }
                final RequestBody requestBody = builder.build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).post(requestBody).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                        LogManager.w("request = " + request.urlString());
                        LogManager.w("e.getLocalizedMessage() = " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                        // Reading the body as a string consumes it; the text is only logged.
                        LogManager.i("response = " + response.body().string());
                    }
                });
            }
        });
    }

    // 上传
    public static void upload(final String path, final String url, final RequestListener2 requestListener) {
        LogManager.i("path=" + path);
        HttpRequest.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                        .addFormDataPart("file", "imageName", RequestBody.create(MEDIA_TYPE_PNG, new File(path))).build();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).header("Authorization", "Bearer YOUR_ACCESS_TOKEN").post(requestBody).build();
                try {
                    // Synchronous, so this pool thread blocks, and listener callbacks run on it.
                    com.squareup.okhttp.Response okResponse = client.newCall(request).execute();
                    if (requestListener != null) {
                        if (okResponse == null) {
                            // 请求超时.
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setMessage("请求超时,请重新再试");
                            requestListener.onFailure(-1, "请求超时,请重新再试", errorInfo);
                        } else {
                            int code = okResponse.code();
                            // The body is read once here and reused for both the success and the
                            // failure branch.
                            String info = okResponse.body().string();
                            if (okResponse.isSuccessful()) {
                                requestListener.onSuccess(code, info);
                            } else {
                                ErrorInfo errorInfo = null;
                                try {
                                    // 转换结果
                                    errorInfo = GsonUtils.fromJson(info, ErrorInfo.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogManager.w(Log.getStackTraceString(e));
                                } finally {
                                    // 转换失败
                                    if (errorInfo == null) {
                                        // A failed or null parse wraps the raw body. Even when
                                        // parsing succeeds, onFailure still gets the raw body as
                                        // its message, not the parsed message.
                                        errorInfo = new ErrorInfo();
                                        errorInfo.setMessage(info);
                                    }
                                }
                                requestListener.onFailure(code, info, errorInfo);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A network error or timeout reaches the listener as a failure.
                    e.printStackTrace();
                    // Network errors and timeouts become code -1 with the exception's message.
                    if (requestListener != null) {
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setMessage(e.getLocalizedMessage());
                        requestListener.onFailure(-1, e.getLocalizedMessage(), errorInfo);
                    }
                }
            }
        });
    }
}
