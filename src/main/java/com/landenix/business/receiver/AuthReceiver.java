/*
 * Reacts to login and logout broadcasts by binding or unbinding the push user for this device; any
 * other action is only logged.
 */
package com.landenix.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.core.common.tool.LogManager;
import com.landenix.business.push.PushUtils;
import com.landenix.business.utils.KeyList;

public class AuthReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogManager.i("-->" + action);
		// The constant comes first, so a null action simply fails to match.
		if (KeyList.AKEY_LOGIN.equals(action)) {
			// 绑定deviceId接口
			PushUtils.bindPushUser(context);
		} else if (KeyList.AKEY_LOGOUT.equals(action)) {
			// 退出
			PushUtils.unBindPushUser(context);
		}
	}

}
