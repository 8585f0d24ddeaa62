/*
 * Exposes a process-wide static logging API. A Builder stores configuration in static fields,
 * fills in defaults in build() and then starts LogPersister's sending loop. After that, the
 * launch, login, logout and event calls build model events and hand each one to
 * LogPersister.persist. All configuration and the current session id live in static fields shared
 * by every caller, so Builder setters must run before build() for their values to beat the
 * defaults. Invalid input returns silently, with an error logged only in debug mode.
 */
package com.alvivel.logcollector;

import android.content.Context;
import android.util.Log;

import com.alvivel.logcollector.model.LogAppInfo;
import com.alvivel.logcollector.model.LogDataMap;
import com.alvivel.logcollector.model.LogDeviceInfo;
import com.alvivel.logcollector.model.LogEvent;
import com.alvivel.logcollector.model.LogEventLaunch;
import com.alvivel.logcollector.model.LogEventLogin;
import com.alvivel.logcollector.model.LogUserInfo;
import com.alvivel.logcollector.util.LogCollectorUtil;
import com.alvivel.logcollector.util.LogPersister;
import com.google.gson.Gson;

import java.io.File;

public class LogCollector {
	protected static final String TAG = "LogCollector";

	/**
	 * Context given to the first Builder; getContext hands out its application context, and later
	 * Builders never replace it.
	 */
	private final Context context;

	/**
	 * Single shared instance, created by the first Builder; until it exists, getContext throws.
	 */
	private static LogCollector instance;

	/**
	 * Current session id: seeded by each Builder from LogCollectorUtil.getPreviousSessionId,
	 * replaced with a fresh id at each login and after each logout, or set directly through
	 * setSessionId.
	 */
	private static String sessionId;

	private static String deviceId;
	/**
	 * Read by the short launch overloads at call time, so before build it may still be null; build
	 * sets phone when it is left null.
	 */
	private static String deviceType;

	/**
	 * Used here only to render debug log lines; build creates a plain Gson when none was supplied.
	 */
	private static Gson gson;
	private static String apiVersion;

	private static String baseUrl;
	private static String logFileName;
	private static String pendingLogFileName;
	private static String logFilePath;
	private static String hostAppName;
	private static String hostAppChannel;
	private static String hostAppToken;
	private static String hostAppEnv;
	private static String defaultBizType;

	/**
	 * Every Log call in this class is gated on this flag, including the warnings inside build.
	 */
	private static boolean debugMode;
	/**
	 * build replaces values of zero or less with 300 here and 30 for the send interval.
	 */
	private static int logCountThreshold;
	private static int logSendInterval;

	private LogCollector(Context context) {
		this.context = context;
	}

	/**
	 * With every argument null, no user block is attached to the launch event.
	 */
	public static void launch() {
		launch(null, null);
	}

	public static void launch(String userId, String userType) {
		launch(userId, null, userType);
	}

	public static void launch(String userId, String userUuid, String userType) {
		launch(null, LogCollector.deviceType, userId, userUuid, userType, null, null);
	}

	public static void launch(String userId, String userUuid, String userType, String passportId) {
		launch(null, LogCollector.deviceType, userId, userUuid, userType, passportId, null);
	}

	/**
	 * launch api
	 * @param deviceUuid 设备唯一id
	 * @param deviceType 设备类型
	 * @param userId User id
	 * @param userUuid User uuid
	 * @param userType User type
	 * @param passportId User passport id
	 * @param bizType LogEvent business type
	 */
	public static void launch(String deviceUuid, String deviceType, String userId, String userUuid, String userType, String passportId, String bizType) {
		// A user block is attached only when userId, userUuid or passportId is non-empty; e.g.
		// launch(null, null, "vip") sends no user, because userType alone does not count.
		LogUserInfo userInfo = null;
		if ((userId != null && userId.length() > 0)
				|| (userUuid != null && userUuid.length() > 0)
				|| (passportId != null && passportId.length() > 0)) {
			userInfo = LogUserInfo.createById(userId, userType);
			userInfo.setUuid(userUuid);
			userInfo.setPassportId(passportId);
		}

		LogAppInfo appInfo = new LogAppInfo();

		LogDeviceInfo devInfo = new LogDeviceInfo();
		// A null deviceUuid leaves whatever uuid LogDeviceInfo starts with, while the type is set
		// even when it is null.
		if (deviceUuid != null) {
			devInfo.setUuid(deviceUuid);
		}
		devInfo.setType(deviceType);

		// The app info passed here is always a fresh object, so the null-app check in the
		// four-argument launch can only fire for direct callers.
		launch(userInfo, appInfo, devInfo, bizType);
	}

	public static void loginWithUUID(String uuid, String userType) {
		login(null, uuid, null, userType);
	}

	public static void loginWithId(String id, String userType) {
		login(id, null, null, userType);
	}

	public static void login(String id, String uuid, String passportId, String userType) {
		// Needs a non-empty id or uuid plus a non-empty userType; unlike launch, a passportId
		// alone is rejected, e.g. login(null, null, "p1", "vip") returns without persisting
		// anything.
		if ((uuid == null || uuid.length() == 0) && (id == null || id.length() == 0)) {
			if (debugMode) {
				Log.e(TAG, "either id or uuid can not be empty!");
			}
			return;
		}
		if (userType == null || userType.length() == 0) {
			if (debugMode) {
				Log.e(TAG, "UserType can not be empty!");
			}
			return;
		}
		LogUserInfo user = LogUserInfo.createById(id, userType);
		user.setUuid(uuid);
		user.setPassportId(passportId);
		login(user);
	}

	public static void login(LogUserInfo user) {
		// A null user is rejected before the session id is touched, so the previous session
		// carries on.
		if (user == null) {
			if (debugMode) {
				Log.e(TAG, "UserInfo can not be NULL!");
			}
			return;
		}

		// a new session starts with each login
		sessionId = LogCollectorUtil.generateSessionId();

		LogEventLogin logEventLogin = LogEventLogin.create();
		logEventLogin.setUser(user);

		LogPersister.persist(logEventLogin);

		if (debugMode) {
			Log.d(TAG, "login-> " + gson.toJson(logEventLogin));
		}
	}

	public static void logout() {
		// The logout event is created and persisted before the session id is replaced.
		LogEvent event = new LogEvent("logout");
		LogPersister.persist(event);

		if (debugMode) {
			Log.d(TAG, "logout-> " + gson.toJson(event));
		}

		sessionId = LogCollectorUtil.generateSessionId();
	}

	/**
	 * Rejects a null app or device, but a null user is allowed and simply set as null on the
	 * event.
	 */
	public static void launch(LogUserInfo user, LogAppInfo app, LogDeviceInfo device, String bizType) {
		if (app == null) {
			if (debugMode) {
				Log.e(TAG, "AppInfo can not be NULL!");
			}
			return;
		}

		if (device == null) {
			if (debugMode) {
				Log.e(TAG, "DeviceInfo can not be NULL!");
			}
			return;
		}

		// bizType is passed through unchanged, null included.
		LogEventLaunch launch = LogEventLaunch.createByBizType(bizType);
		launch.setApp(app);
		launch.setUser(user);
		launch.setDev(device);

		LogPersister.persist(launch);

		if (debugMode) {
			Log.d(TAG, "launch-> " + gson.toJson(launch));
		}
	}
	
	public static void networkChange() {
		// The cast selects the LogDataMap overload.
		networkChange((LogDataMap)null);
	}

	public static void networkChange(LogDataMap params) {
		// Uses a fixed event name with the current network type as value and routes through the
		// deprecated event method, so a business_type key in params still becomes the bizType.
		networkChange("__status_change__.network_type", LogCollectorUtil.getNetworkType(), params);
	}

	public static void networkChange(String name, String value, LogDataMap params) {
		event(name, value, params);
	}

	@Deprecated
	public static void event(String event, String value) {
		event(event, value, null);
	}

	/**
	 * @deprecated use {@link #event2(String, String, LogDataMap)}
	 */
	@Deprecated
	public static void event(String event, String value, LogDataMap params) {
		// a business_type stored in params is taken out and passed on as the event's bizType
		String bizType = null;
		// The caller's map is changed in place, e.g. params {business_type: 7, a: 1} with value
		// "x" becomes bizType "7" and params {a: 1, value: "x"}.
		if (params != null) {
			if (params.containsKey("business_type")) {
				// String.valueOf turns a stored null into the text null, so a key mapped to null
				// still yields a non-null bizType.
				bizType = String.valueOf(params.get("business_type"));
				params.remove("business_type");
			}
			// A null value is still stored under the value key when params exists.
			params.put("value", value);
		} else if (value != null) {
			// With neither params nor value, params stays null and the event carries none.
			params = LogDataMap.create("value", value);
		}
		event2(event, bizType, params);
	}

	/**
	 * 上报自定义事件
	 * @param event 事件key
	 * @param params 自定义事件属性列表
	 */
	public static void event2(String event, LogDataMap params) {
		event2(event, null, params);
	}

	/**
	 * 上报自定义事件
	 * @param event 事件key
	 * @param bizType 事件业务类型
	 * @param params 自定义事件属性列表
	 */
	public static void event2(String event, String bizType, LogDataMap params) {
		// Only the name is validated; bizType and params may be null.
		if (event == null || event.length() == 0) {
			if (debugMode) {
				Log.e(TAG, "Event name can not be empty!");
			}
			return;
		}
		LogEvent eventObj = new LogEvent(event, bizType);
		eventObj.setParams(params);
		if (debugMode) {
			Log.d(TAG, "event-> " + gson.toJson(eventObj));
		}
		LogPersister.persist(eventObj);
	}

	/**
	 * 上报一次异步立刻发送, 可用于某些重要事件即时上报
	 */
	public static void sendImmediate() {
		// Delegates to LogPersister.asyncSendAllLogs instead of waiting for the next interval of
		// the sending loop.
		LogPersister.asyncSendAllLogs();
	}

	@Deprecated
	public static String beginTransaction(String transaction, String transactionId) {
		return beginTransaction(transaction, transactionId, (LogDataMap)null);
	}

	@Deprecated
	public static String beginTransaction(String transaction, String transactionId, LogDataMap params) {
		return "";
	}

	public static String transaction(String transaction, String status, String transactionId) {
		return transaction(transaction, status, null, transactionId);
	}
	
	public static String transaction(String transaction, String status, LogDataMap params, String transactionId) {
		return "";
	}
	
	@Deprecated
	public static void endTransaction(String transaction, String transactionId) {
		endTransaction(transaction, transactionId, (LogDataMap)null);
	}
	
	@Deprecated
	public static void endTransaction(String transaction, String status, LogDataMap params) {
	}

	/**
	 * These package-private setters and the Raw getters below touch the same static fields as the
	 * public accessors; Builder and build work through them.
	 */
	static void setInstance(LogCollector instance) {
		LogCollector.instance = instance;
	}

	static void setLogCountThreshold(int logCountThreshold) {
		LogCollector.logCountThreshold = logCountThreshold;
	}

	static void setLogFileName(String logFileName) {
		LogCollector.logFileName = logFileName;
	}

	static void setLogFilePath(String logFilePath) {
		LogCollector.logFilePath = logFilePath;
	}

	static void setLogSendIntervalInternal(int logSendInterval) {
		LogCollector.logSendInterval = logSendInterval;
	}

	static void setPendingLogFileName(String pendingLogFileName) {
		LogCollector.pendingLogFileName = pendingLogFileName;
	}

	static void setSessionIdInternal(String sessionId) {
		LogCollector.sessionId = sessionId;
	}

	static String getApiVersionRaw() {
		return apiVersion;
	}

	static String getBaseUrlRaw() {
		return baseUrl;
	}

	static boolean isDebugModeRaw() {
		return debugMode;
	}

	static String getDeviceIdRaw() {
		return deviceId;
	}

	static String getDeviceType() {
		return deviceType;
	}

	static Gson getGsonRaw() {
		return gson;
	}

	static String getHostAppEnv() {
		return hostAppEnv;
	}

	public static String getApiVersion() {
		return apiVersion;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * build relies on this when it derives the default log path, which works because the Builder
	 * constructor has already created the instance.
	 */
	public static Context getContext() {
		if (instance != null) {
			return instance.context.getApplicationContext();
		} else {
			throw new IllegalStateException("LogCollector not initialized");
		}
	}

	public static String getDefaultBizType() {
		return defaultBizType;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static Gson getGson() {
		return gson;
	}

	public static String getHostAppChannel() {
		return hostAppChannel;
	}

	public static String getHostAppName() {
		return hostAppName;
	}

	public static String getHostAppToken() {
		return hostAppToken;
	}

	public static int getLogCountThreshold() {
		return logCountThreshold;
	}

	public static String getLogFileName() {
		return logFileName;
	}

	public static String getLogFilePath() {
		return logFilePath;
	}

	public static int getLogSendInterval() {
		return logSendInterval;
	}

	public static String getPendingLogFileName() {
		return pendingLogFileName;
	}

	public static String getSessionId() {
		return sessionId;
	}

	static String getHostAppNameRaw() {
		return hostAppName;
	}

	static String getHostAppTokenRaw() {
		return hostAppToken;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	static LogCollector getInstance() {
		return instance;
	}

	static int getLogCountThresholdRaw() {
		return logCountThreshold;
	}

	static String getLogFileNameRaw() {
		return logFileName;
	}

	static String getLogFilePathRaw() {
		return logFilePath;
	}

	static int getLogSendIntervalRaw() {
		return logSendInterval;
	}

	static String getPendingLogFileNameRaw() {
		return pendingLogFileName;
	}

	static void setApiVersion(String apiVersion) {
		LogCollector.apiVersion = apiVersion;
	}

	static void setBaseUrl(String baseUrl) {
		LogCollector.baseUrl = baseUrl;
	}

	static void setDebugModeInternal(boolean debugMode) {
		LogCollector.debugMode = debugMode;
	}

	static void setDefaultBizType(String defaultBizType) {
		LogCollector.defaultBizType = defaultBizType;
	}

	/**
	 * Writes the same field as Builder.debug, so debug logging can be switched at any time, before
	 * or after build.
	 */
	public static void setDebugMode(boolean enable) {
		debugMode = enable;
	}

	/**
	 * Stored as given with no check; the fallback to 30 for values of zero or less runs only
	 * inside build, so a later call with 0 keeps 0.
	 */
	public static void setLogSendInterval(int intervalInSeconds) {
		logSendInterval = intervalInSeconds;
	}

	/**
	 * Overrides the session id until the next login or logout replaces it.
	 */
	public static void setSessionId(String sessionId) {
		LogCollector.sessionId = sessionId;
	}

	static void setDeviceId(String val) {
		deviceId = val;
	}

	static void setDeviceType(String val) {
		deviceType = val;
	}

	static void setGson(Gson val) {
		gson = val;
	}

	static void setHostAppChannel(String hostAppChannel) {
		LogCollector.hostAppChannel = hostAppChannel;
	}

	static void setHostAppEnv(String val) {
		hostAppEnv = val;
	}

	static void setHostAppName(String hostAppName) {
		LogCollector.hostAppName = hostAppName;
	}

	static void setHostAppToken(String hostAppToken) {
		LogCollector.hostAppToken = hostAppToken;
	}

	public static class Builder {
		/**
		 * Only the first constructor call creates the shared instance, inside a synchronized
		 * double check; later Builders reuse it along with its original context.
		 */
		public Builder(Context context) {
			if (LogCollector.getInstance() == null) {
				synchronized (LogCollector.class) {
					if (LogCollector.getInstance() == null) {
						LogCollector.setInstance(new LogCollector(context));
					}
				}
			}
			// Runs for every Builder, so constructing one resets the current session to the
			// previously stored id.
			setSessionIdInternal(LogCollectorUtil.getPreviousSessionId());
		}

		/**
		 * Each setter writes a static field at once, so its value is shared by all Builders and
		 * holds even if build is never called.
		 */
		public Builder apiVersion(String val) {
			setApiVersion(val);
			return this;
		}

		public Builder appChannel(String val) {
			setHostAppChannel(val);
			return this;
		}

		public Builder appName(String val) {
			setHostAppName(val);
			return this;
		}

		public Builder appToken(String val) {
			setHostAppToken(val);
			return this;
		}

		public Builder baseUrl(String val) {
			setBaseUrl(val);
			return this;
		}

		/**
		 * Fills only settings still null, or for counts and intervals zero or less, so values set
		 * before this call are kept.
		 */
		public LogCollector build() {
			if (getGsonRaw() == null) {
				setGson(new Gson());
			}
			if (getBaseUrlRaw() == null) {
				if (isDebugModeRaw()) {
					Log.w(TAG, "BaseUrl not set, using default");
				}
				setBaseUrl("http://log-collector.beta.example");
			}
			if (getApiVersionRaw() == null) {
				if (isDebugModeRaw()) {
					Log.w(TAG, "ApiVersion not set, using default");
				}
				setApiVersion("/v1");
			}
			if (getLogFileNameRaw() == null) {
				setLogFileName(".collected2.log");
			}
			if (getPendingLogFileNameRaw() == null) {
				// Derived after the log name is settled, so a custom name "app.log" yields the
				// pending name "app.log.pending".
				setPendingLogFileName(getLogFileNameRaw() + ".pending");
			}

			if (getLogFilePathRaw() == null) {
				// Defaults to a logs folder under the app's files directory.
				setLogFilePath(getContext().getFilesDir().getPath() + File.separator + "logs");
			}

			if (getLogCountThresholdRaw() <= 0) {
				setLogCountThreshold(300);
			}

			if (getDeviceType() == null) {
				setDeviceType("phone");
				if (isDebugModeRaw()) {
					Log.w(TAG, "DeviceType not set, use phone as default");
				}
			}

			if (getHostAppEnv() == null) {
				setHostAppEnv("debug");
			}

			// A missing app name or token is only reported, never given a default.
			if (getHostAppNameRaw() == null && isDebugModeRaw()) {
				Log.e(TAG, "AppName not set!");
			}

			if (getHostAppTokenRaw() == null && isDebugModeRaw()) {
				Log.e(TAG, "AppToken not set!");
			}

			if (getLogSendIntervalRaw() <= 0) {
				setLogSendIntervalInternal(30);
			}

			// An empty device id counts as missing and is replaced with
			// LogCollectorUtil.getDeviceId.
			if (getDeviceIdRaw() == null || getDeviceIdRaw().length() <= 0) {
				setDeviceId(LogCollectorUtil.getDeviceId());
			}

			// Started after every default is in place; each further build call starts it again.
			LogPersister.startSendingLoop();
			
			// Returns the shared instance, not a new object for each Builder.
			return LogCollector.getInstance();
		}

		public Builder debug(boolean enable) {
			setDebugModeInternal(enable);
			return this;
		}

		public Builder defaultBizType(String type) {
			setDefaultBizType(type);
			return this;
		}

		public Builder deviceId(String val) {
			setDeviceId(val);
			return this;
		}


		public Builder deviceType(String val) {
			setDeviceType(val);
			return this;
		}

		public Builder env(String val) {
			setHostAppEnv(val);
			return this;
		}

		public Builder gson(Gson val) {
			setGson(val);
			return this;
		}

		public Builder logCountThreshold(int val) {
			setLogCountThreshold(val);
			return this;
		}

		public Builder logFilePath(String val) {
			setLogFilePath(val);
			return this;
		}

		public Builder logName(String val) {
			setLogFileName(val);
			return this;
		}

		public Builder pendingLogName(String val) {
			setPendingLogFileName(val);
			return this;
		}

		public Builder sendInterval(int intervalInSeconds) {
			setLogSendIntervalInternal(intervalInSeconds);
			return this;
		}
	}
}
