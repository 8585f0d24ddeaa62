/*
 * Represents Weibo as a lazily created singleton. It checks whether a Weibo app is installed and
 * starts WeiBoAuthActivity for authorization. It also exposes the app key, redirect URL and scope
 * read from ShareClient's Weibo developer info under the key "weiBo", returning empty strings when
 * that entry is missing.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.platform.ui.WeiBoAuthActivity;

import java.util.List;

public final class WeiBoPlatform extends Platform {

	private static volatile WeiBoPlatform singleton;

	/**
	 * Cached once found; a null lookup is not cached, so later calls try the lookup again.
	 */
	private Platform.InnerParameters mParameters;

	private WeiBoPlatform() {
	}

	private Platform.InnerParameters getParameters() {
		if (mParameters != null) {
			return mParameters;
		}

		mParameters = ShareClient.getInstance().getWeiBoDevInfo().get("weiBo");
		return mParameters;
	}

	public static WeiBoPlatform getInstance() {
		if (singleton == null) {
			synchronized (WeiBoPlatform.class) {
				if (singleton == null) {
					singleton = new WeiBoPlatform();
				}
			}
		}

		return singleton;
	}

	@Override
	public boolean isInstalled() {
		Intent i = new Intent("com.sina.weibo.action.sdkidentity");
		i.setAction("WeiBoPlatform.ACTION_CHECK_INSTALL");
		i.addCategory(Intent.CATEGORY_DEFAULT);
		boolean hasWeibo = false;
		Context appContext = getAppContext();
		if (appContext != null) {
			// Installed means at least one service resolves the intent; without an app context the
			// answer is false.
			List<ResolveInfo> services = appContext.getPackageManager().queryIntentServices(i, 0);
			hasWeibo = services != null && !services.isEmpty();
		}
		return hasWeibo;
	}

	public void authorize() {
		// 弹出第三方自定义页面授权微博
		Context appContext = getAppContext();
		if (appContext == null) {
			// A missing app context is reported as error -4 instead of starting the activity.
			ShareEngineListenerManager.getInstance()
					.onError(this, -4, new NullPointerException("The app context can't be null!"));
			return;
		}
		Intent i = new Intent();
		i.setClass(appContext, WeiBoAuthActivity.class);
		i.setAction("WeiBoPlatform.ACTION_JUMP_TO_WEIBO_AUTH_ACTIVITY");
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(i);
	}

	public String getRedirectUrl() {
		return (getParameters() != null ? getParameters().wbRedirectUrl : "");
	}

	public String getScope() {
		return (getParameters() != null ? getParameters().wbScope : "");
	}

	@Override
	public String getAppId() {
		return (getParameters() != null ? getParameters().appKey : "");
	}

	@Override
	public String getName() {
		return "weiBo";
	}

	@Override
	public Context getAppContext() {
		return ShareClient.getInstance().getAppContext();
	}
}
