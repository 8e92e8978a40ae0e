/*
 * Uploads image files as multipart form posts on HttpRequest's shared thread pool, using one
 * static OkHttp client whose three timeouts are reset to 30 seconds on each call. The list variant
 * passes each file to CapturePhoto.compress and adds it as part "file0", "file1" and so on, then
 * sends asynchronously. The single-path variant sends one part named "file" and blocks its pool
 * thread on execute. Both report through RequestListener2, turning non-2xx bodies into an
 * ErrorInfo and showing toasts on failure.
 */
package com.landenix.business.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.core.common.request.ErrorInfo;
import com.core.common.request.HttpRequest;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.landenix.business.camera.CapturePhoto;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片上传接口
 * 
 */
public class ImageUploadUtils {

	/**
	 * Every part is labeled image/png, whatever the file's real format or extension.
	 */
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

	/**
	 * The client is shared across all uploads, and the setters change it in place, so the timeout
	 * settings affect concurrent calls too.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	
	public static void upload(final Context context, final List<String> paths, final String url,final RequestListener2 requestListener) {
		client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
		client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
		client.setWriteTimeout(30000, TimeUnit.MILLISECONDS);			
		// The builder is created on the caller's thread but filled and built only inside the pool
		// task.
		final MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);

		HttpRequest.mThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				final CapturePhoto capturePhoto = new CapturePhoto(context);
				if (paths != null) {
					// Parts are indexed by list position, so paths [a.jpg, b.jpg] become the
					// fields file0 and file1.
					for (int i = 0; i < paths.size(); i++) {
						File f = new File(paths.get(i));
						// Compression runs before the file is wrapped. The body reads the file
						// only when the request is written, so it sends whatever compress left in
						// it.
						capturePhoto.compress(f);
						builder.addFormDataPart("file" + i, f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
					}
				}
				final RequestBody requestBody = builder.build();
				Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
				LogManager.e("url-------->"+url);
				Request request= requestBuilder.build();

				// enqueue hands the call to OkHttp's dispatcher, so both callbacks below run on
				// OkHttp threads, not on the caller's thread or the pool's.
				client.newCall(request).enqueue(new Callback() {

					@Override
					public void onFailure(Request request, IOException e) {
						LogManager.w("request = " + request.urlString());
						LogManager.w("e.getLocalizedMessage() = " + e.getLocalizedMessage());
						// The failure toast sits inside the null check, so with no listener a
						// network error is only logged.
						if (requestListener != null) {
							ErrorInfo info = new ErrorInfo();
							String message = e.getMessage();
							// 如果request的body()为空，getMessage()返回为null，替换成localizedMessage
							if (TextUtils.isEmpty(message)) {
								message = e.getLocalizedMessage();
							}
							info.setMessage(message);
							requestListener.onFailure(-1, info.getMessage(),info);
							ToastUtils.show(context, "图片上传失败");
						}
					}

					@Override
					public void onResponse(Response response) throws IOException {
						if (requestListener != null) {
							if (response != null) {
								// string() consumes the body, so it is read once here and reused
								// for both logging and the callbacks.
								String res = response.body().string();
								LogManager.i("response = " + res);
								if (response.isSuccessful()) {
									requestListener.onSuccess(response.code(), res);
								} else {
									ErrorInfo info = null;
									String message = "";
									// Example: a 500 response with body "oops" is not valid JSON,
									// so parsing fails and info stays null. finally then builds an
									// ErrorInfo whose message is "oops".
									try {
										info = GsonUtils.fromJson(res, ErrorInfo.class);
										if (info != null) {
											message = info.getMessage();
										}
									} catch (Exception e) {
										e.printStackTrace();
										LogManager.w(Log.getStackTraceString(e));
									} finally {
										if (info == null) {
											info = new ErrorInfo();
											message = res;
											info.setMessage(message);
										}
									}
									// This runs when the JSON had an empty message or the body was
									// empty; HttpRequest.NO_RESPONSE then replaces both message
									// and the info's message.
									if (TextUtils.isEmpty(message)) {
										message = HttpRequest.NO_RESPONSE;
										info.setMessage(message);
										LogManager.w(HttpRequest.NO_RESPONSE);
									}
									requestListener.onFailure(response.code(), message ,info);
									ToastUtils.show(context,message);
								}
							} else {
								ErrorInfo info = new ErrorInfo();
								info.setMessage(HttpRequest.NO_RESPONSE);
								requestListener.onFailure(-1, info.getMessage(),info);
								ToastUtils.show(context, info.getMessage());
							}
						}
					}
				});
			}
		});
	}



    /**
     * Rejects an empty path synchronously with code -3, before any thread is used; otherwise it
     * uploads one part named "file" on the pool.
     */
    public static void upload(final Context context, final String path, final String url,final RequestListener2 requestListener) {
		if (TextUtils.isEmpty(path)) {
			if (requestListener != null) {
                ErrorInfo error = new ErrorInfo();
                error.setMessage("上传路径为空");
                requestListener.onFailure(-3, "上传路径为空",error);

            }
            return;
        }
		client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
		client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
		client.setWriteTimeout(30000, TimeUnit.MILLISECONDS);
		
		LogManager.i("path=" + path + "||path=" + path);
		HttpRequest.mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				File f = new File(path);
				final RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
						.addFormDataPart("file", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f))
						.build();

				Request.Builder builder = new Request.Builder().url(url).post(requestBody);
				final Request request = builder.build();

				try {
					// execute blocks this pool thread until a response or an IOException arrives,
					// so the listener is called on the pool thread.
					Response okResponse = client.newCall(request).execute();
					if (requestListener != null) {
						if (okResponse == null) {
                            ErrorInfo error = new ErrorInfo();
                            error.setMessage("服务器异常，请重新再试");
                            requestListener.onFailure(-1, "服务器异常，请重新再试",error);
                            ToastUtils.show(context, "服务器异常，请重新再试");
                        } else {
                            int code = okResponse.code();
                            String res = okResponse.body().string();
                            LogManager.i("code=" + code + "||result=" + res);
                            if (okResponse.isSuccessful()) {
                                requestListener.onSuccess(code, res);
                            } else {
                                ErrorInfo info = null;
                                try {
                                    info = GsonUtils.fromJson(res, ErrorInfo.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogManager.w(Log.getStackTraceString(e));
                                } finally {
                                    if (info == null) {
                                        info = new ErrorInfo();
                                        info.setMessage(res);
                                    }
                                }
                                // Unlike the list variant, the raw body is passed as the message
                                // even when it parsed into an ErrorInfo with its own message.
                                requestListener.onFailure(code,res,info);
                                ToastUtils.show(context, "图片上传失败");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (requestListener != null) {
                        ErrorInfo error = new ErrorInfo();
                        error.setMessage("服务器异常，请重新再试");
                        requestListener.onFailure(-1, "服务器异常，请重新再试",error);
                    }
                    // This toast is outside the null check, so the user sees an IOException even
                    // when there is no listener.
                    ToastUtils.show(context, "服务器异常，请重新再试");
                }

            }
        });
    }
	

}
