/*
 * Wraps an HttpRequest so each call first copies the saved login token and uid into the request
 * headers, then re-posts the result callback through a Handler tied to the thread that built the
 * proxy. Token refresh is handed to a LoginAuthenticator installed on the underlying OkHttp
 * client. The RequestListener3 overloads add a layer on top. The raw response is parsed as a
 * ResultInfo envelope and its "data" field is extracted. The listener then gets success or failure
 * from info.isSuccess(), with an optional error toast.
 */
package com.landenix.business.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.core.common.request.ErrorInfo;
import com.core.common.request.HttpRequest;
import com.core.common.request.ICommonRequest;
import com.core.common.request.IHttpRequest;
import com.core.common.request.Method;
import com.core.common.request.OkHttpRequest;
import com.core.common.request.RequestListener;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.Preferences;
import com.core.common.tool.ToastUtils;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.utils.GsonValueUtils;
import com.landenix.business.utils.KeyList;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求代理类，目的是把需要统一处理的请求放到这里处理
 * 
 */
public class HttpRequestProxy implements IHttpRequest {

	public Context context;

	private HttpRequest mHttpRequest;
	private RequestListener2Impl mRequestListener2;// 所有网络请求结束(成功或者失败)后回调
	/**
	 * The no-argument constructor binds to the constructing thread's Looper, so the proxy must be
	 * created on a thread that has one. Every callback below is delivered on that thread.
	 */
	private Handler mHandler = new Handler();
	private boolean checkToken = true;
	private OkHttpRequest mOkHttpRequest;
	private Preferences mPreferences;

	public HttpRequestProxy(Context context) {
		this.context = context;
		this.mHttpRequest = new HttpRequest(context);
		this.mPreferences = new Preferences(context);

		// 实现 token 刷新，用com.squareup.okhttp.Authenticator
		mOkHttpRequest = (OkHttpRequest) mHttpRequest.getRequest();
		// The cast assumes getRequest() returns an OkHttpRequest; if it does not, construction
		// throws a ClassCastException.
		mOkHttpRequest.mOkHttpClient.setAuthenticator(new LoginAuthenticator(context));

	}

	public boolean isShowErrorToast() {
		return mHttpRequest.isShowErrorToast;
	}

	@Override
	@Deprecated
	public void performRequest(final Method method, String url, RequestListener requestListener) {
		performRequest(method, url, null, null, requestListener);
	}

	@Override
	public void performRequest(final Method method, String url, String json,
			RequestListener requestListener) {
		performRequest(method, url, json, null, requestListener);
	}

	@Override
	@Deprecated
	public void performRequest(Method method, String url, Map<String, String> form, RequestListener requestListener) {
		performRequest(method, url, null, form, requestListener);
	}

	/**
	 * Each RequestListener overload funnels here with a null json, a null form, or both.
	 */
	@Deprecated
	@Override
	public void performRequest(final Method method, final String url, final String json,
			final Map<String, String> form, final RequestListener requestListener) {
		// Headers are rebuilt from preferences on every request, so a new login takes effect on
		// the next call.
		init();
		mHttpRequest.performRequest(method, url, json, form, new RequestListener() {

			@Override
			public void onSuccess(final int code, final String result) {
				// Posting moves the callback off the thread HttpRequest used and onto the
				// Handler's thread.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						requestListener.onSuccess(code, result);
					}
				});
			}

			@Override
			public void onFailure(final int code, final String msg) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						requestListener.onFailure(code, msg);
					}
				});
			}
		});
	}

	@Override
	public void performRequest(Method method, String url, RequestListener2 requestListener) {
		performRequest(method, url, null, null, requestListener);
	}

	@Override
	public void performRequest(final Method method, String url, String json, RequestListener2 requestListener) {
		performRequest(method, url, json, null, requestListener);
	}

	@Override
	public void performRequest(Method method, String url, Map<String, String> form, RequestListener2 requestListener) {
		performRequest(method, url, null, form, requestListener);
	}

	@Override
	public void performRequest(final Method method, final String url, final String json,
			final Map<String, String> form, final RequestListener2 requestListener) {
		init();
		mHttpRequest.performRequest(method, url, json, form, new RequestListener2() {

			@Override
			public void onSuccess(final int code, final String result) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						requestListener.onSuccess(code, result);
					}
				});
			}

			@Override
			public void onFailure(final int code, final String msg, final ErrorInfo errorInfo) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						requestListener.onFailure(code, msg, errorInfo);
					}
				});
			}
		});

	}

	public void performRequest(final Method method, String url, RequestListener3 requestListener) {
		performRequest(method, url, null, null, requestListener);
	}

	public void performRequest(final Method method, String url, String json, RequestListener3 requestListener) {
		performRequest(method, url, json, null, requestListener);
	}

	public void performRequest(Method method, String url, Map<String, String> form, RequestListener3 requestListener) {
		performRequest(method, url, null, form, requestListener);
	}

	public void performRequest(Method method, String url, String json, Map<String, String> form,
			RequestListener3 requestListener) {
		initListener(requestListener);
		// This routes through the RequestListener2 overload, so the wrapper's parsing also runs on
		// the Handler thread.
		performRequest(method, url, json, form, mRequestListener2);
	}

	@Override
	public void cancelRequest() {
		mHttpRequest.cancelRequest();
	}

	@Override
	public void cancelAllRequest() {
		mHttpRequest.cancelAllRequest();
	}

	@Override
	public void setShowResult(boolean isShowResult) {
		mHttpRequest.setShowResult(isShowResult);
	}

	@Override
	public void setShowErrorToast(boolean isShowErrorToast) {
		mHttpRequest.setShowErrorToast(isShowErrorToast);
	}

	@Override
	public void setHeads(Map<String, String> heads) {
		mHttpRequest.setHeads(heads);
	}

	@Override
	public Map<String, String> getHeads() {
		return mHttpRequest.getHeads();
	}

	@Override
	public ICommonRequest getRequest() {
		// Returns null, not the wrapped HttpRequest's request object.
		return null;
	}

	public void init() {
		setOAuthHead();
	}

	private void setOAuthHead() {
		Map<String, String> heads = new HashMap<String, String>();
		// Both token and uid must be non-empty. If either is missing, no headers are set and
		// whatever headers HttpRequest already held stay in place.
		if (TextUtils.isEmpty(mPreferences.getPrefString(KeyList.PKEY_LOGIN_TOKEN, "")) || TextUtils.isEmpty(mPreferences.getPrefString(KeyList.PKEY_UID, ""))) {
			return;
		}
		heads.put("current_login_access_token", mPreferences.getPrefString(KeyList.PKEY_LOGIN_TOKEN, ""));
		heads.put("current_login_uid", mPreferences.getPrefString(KeyList.PKEY_UID,
				""));
		setHeads(heads);
	}

	public void setCheckToken(boolean checkToken) {
		this.checkToken = checkToken;
	}

	/** Each RequestListener3 request gets its own wrapper, so each result reaches its own listener. */
	private void initListener(RequestListener3 requestListener) {
		mRequestListener2 = new RequestListener2Impl();
		mRequestListener2.setRequestListener(requestListener);
	}

	/**
	 * Adapts RequestListener2 to RequestListener3 by reading the body as the app's ResultInfo
	 * envelope.
	 */
	public class RequestListener2Impl implements RequestListener2 {

		private RequestListener3 requestListener;

		public void setRequestListener(RequestListener3 requestListener) {
			this.requestListener = requestListener;
		}

		@Override
		public void onSuccess(int code, String response) {
			// The "data" field is pulled out before the envelope check, so both the success and
			// the business-failure callbacks receive it as their string argument.
			String results = GsonValueUtils.getValue("data", response);
			ResultInfo info = GsonUtils.fromJson(response,
					ResultInfo.class);
			// A null parse means the body was not a ResultInfo envelope. That case is reported as
			// a format error with the original code and null info.
			if (info != null) {
				if (info.isSuccess()) {
					if (requestListener != null) {
						requestListener.onSuccess(code, response, results,
								info);
					}
				} else {
					if (requestListener != null) {
						requestListener.onFailure(code, results, info);
					}
					// The toast shows the server's message after the listener callback, and only
					// when HttpRequest's isShowErrorToast flag is set.
					if (isShowErrorToast()) {
						ToastUtils.show(context, info.getMessage());
					}
				}
			} else {
				if (isShowErrorToast()) {
					ToastUtils.show(context, "服务器传输数据格式错误");
				}
				if (requestListener != null) {
					requestListener.onFailure(code, "服务器传输数据格式错误", null);
				}
			}
		}

		@Override
		public void onFailure(int code, String msg, ErrorInfo errorInfo) {
			// Transport failures pass the message through but drop the ErrorInfo, so
			// RequestListener3 sees null info for both malformed bodies and network errors.
			if (requestListener != null) {
				requestListener.onFailure(code, msg, null);
			}
		}

	}

}
