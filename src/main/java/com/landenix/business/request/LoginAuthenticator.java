/*
 * Runs when a response comes back 401. If the user is logged in, it clears the login state and
 * posts a main-thread start of LoginActivity in a new, cleared task. It always returns null, so
 * OkHttp does not retry and the 401 response goes back to the caller.
 */
package com.landenix.business.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.utils.LoginState;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

/**
 * 服务器返回 401 时调用（在请求线程上）。没有刷新 token 的接口，所以不重试，
 * 已登录时退出登录并打开登录页，多个请求同时 401 也只处理一次
 */
public class LoginAuthenticator implements Authenticator {

	private Context context;

	public LoginAuthenticator(Context context) {
		// The application context outlives any screen. Because it is not an Activity, the login
		// intent needs FLAG_ACTIVITY_NEW_TASK.
		this.context = context.getApplicationContext();
	}

	@Override
	public Request authenticate(Proxy proxy, Response response) throws IOException {
		// The class lock makes sure that of several requests failing together, only the first
		// still sees a login and acts on it.
		synchronized (LoginAuthenticator.class) {
			if (LoginState.isLogin(context)) {
				LoginState.exitLogin(context);
				// The activity is started through the main looper, because authenticate runs on
				// the request thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(context, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
					}
				});
			}
		}
		return null;
	}

	@Override
	public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
		return null;
	}
}
