/*
 * Bridges a hybrid web page and the native Android host by registering named JavaScript handlers
 * on a JsBridge and by calling handlers that the page defines. Page requests are parsed as JSON
 * through the shared Gson, then either answered as a JSON string or forwarded to the host
 * activity's WebHostCallback, the EventBus, the share engine or the permission system. Sharing can
 * start from the page through the invokeNativeShare or alo7_invokeNativeShare handlers, or from
 * native code through startShare, which asks the page for share data and waits up to one second.
 * Whichever source is used, the chosen ShareModel and parsed CommShareData are kept in fields so
 * that the share engine's cancel, complete and error callbacks can report the outcome to the page,
 * log it and forward it to a ShareCallback. The constructor registers the handlers, and release
 * drops the references; handler and runnable code that checks webView or h5Action for null returns
 * early after that.
 */
package com.alvivel.android.library.web;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.JsBridgeHandler;
import jsbridge.PermissionCallback;
import jsbridge.ResultCallback;

import app.util2.AppUtils;
import debug.DebugFlags;
import appinfo.ScreenSize;
import screen.ScreenUtil;

import host.ViewHost;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import verify.CaptchaVerifyEvent;

import appbase.AppContext;

import device.DeviceInfo;

import app.util.GenderFormatter;
import app.util.AppSettingsUtils;
import app.util.ShareModelConverter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.R;
import com.alvivel.android.library.model.WebShareModel;
import com.alvivel.android.student.model.ChannelQQ;
import com.alvivel.android.student.model.ChannelWeChatMoment;
import com.alvivel.android.student.model.ChannelWeChatSession;
import com.alvivel.android.student.model.CommShareData;
import com.alvivel.android.student.model.ShareChannelData;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class CommJsAPI implements ShareEngineListener {
  /**
   * The page's reply to onNativeResume is ignored; the same holds for the other no-op reply
   * handlers below.
   */
  private static void handleNativeResume(String data) {}

  private static void handleNativePause(String data) {}

  private static void handleVoiceStatus(String data) {}

  private static void handleStartRecord(String data) {}

  private static void handleStopRecord(String data) {}

  /**
   * Maps a share platform name to the channel key sent to the page in onShareResult, e.g.
   * "wechatSession" gives "wechat"; any other name gives "unknown".
   */
  private static String platformKey(Platform platform) {
    if ("qq".equals(platform.getName())) {
      return "qq";
    }
    if ("wechatSession".equals(platform.getName())) {
      return "wechat";
    }
    if ("wechatMoment".equals(platform.getName())) {
      return "moments";
    }
    return "unknown";
  }

  /**
   * Simple class name, so a subclass logs under its own name.
   */
  protected final String tag = getClass().getSimpleName();

  protected Activity activity;
  /**
   * Host callback; it stays null when the activity does not implement WebHostCallback, and
   * handlers that need it then return early or reply with an error.
   */
  protected WebHostCallback h5Action;
  protected JsBridge webView;
  /**
   * Held only so release can clear it; no other method here reads it.
   */
  protected ViewHost jsBridge;
  /**
   * Listener for the current share, replaced on every doShare call, including with null for shares
   * started by the page.
   */
  protected ShareCallback callback;
  /**
   * Emitter of the most recent startShare subscription; replies to onNativeInvokeShare and
   * getShareModel are pushed into it.
   */
  protected ObservableEmitter emitter = null;

  protected Handler mainHandler;
  /**
   * Model of the last share started here, passed to the callback in onShareFinished and used to
   * log the share URL.
   */
  protected ShareModel shareModel;
  /**
   * Share data from the page, read by getPageIndex2 for the log page index; it is overwritten as a
   * side effect of parseShareData and parseWebShareModel.
   */
  protected CommShareData shareData;
  /**
   * Reply callback of a takePicture request that passed all checks; completePendingWithError
   * answers it once and clears it.
   */
  protected ResultCallback pendingCallback;
  /**
   * Owner id and uuid keep their last values when a later aiTalkSetState message leaves them out.
   */
  String aiTalkOwnerId;
  String aiTalkUuid;
  private boolean aiTalkVisible;
  /**
   * Fallback share content set by setShareContent; buildDefaultShareModel needs a non-empty url.
   */
  protected String imageUrl;
  protected String title;
  protected String text;
  protected String url;

  /**
   * Handlers are registered at the end of construction, so a subclass override of registerHandlers
   * runs before the subclass's own field initializers.
   */
  public CommJsAPI(Activity activity, JsBridge webView, ViewHost jsBridge) {
    this.activity = activity;
    if (activity instanceof WebHostCallback) {
      h5Action = (WebHostCallback) activity;
    } else {
      Log.w(tag, activity.getClass().getCanonicalName() + " does NOT implement interface H5Action");
    }

    this.webView = webView;
    this.jsBridge = jsBridge;

    mainHandler = new Handler(Looper.getMainLooper());

    registerHandlers();
  }

  // Asks the page for share data; falls back to the default share content on timeout or error.
  public void startShare(final ShareCallback callback) {
    // Both page requests feed the same emitter, so take(1) keeps whichever reply arrives first and
    // the one-second timeout turns silence into onError and the default share.
    Observable.create(
            new ObservableOnSubscribe<Object>() {
              @Override
              public void subscribe(ObservableEmitter<Object> emitter) {
                // Saved in a field because the page replies arrive later, inside the bridge
                // callbacks, not in this method.
                CommJsAPI.this.emitter = emitter;
                requestNativeShare();
                requestShareModel();
              }
            })
        .take(1)
        .timeout(1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer() {
              // Prefers CommShareData, then WebShareModel, then the default content; if the chosen
              // conversion gives null, nothing is shared.
              public void handleShareData(String model) {

                WebShareModel webShareModel = null;
                CommShareData shareData = null;
                try {
                  // Both parses run on the same string; parseWebShareModel runs second and
                  // replaces the shareData field with a new webPage object.
                  shareData = parseShareData(model);

                } catch (Exception e) {
                  e.printStackTrace();
                }
                try {
                  webShareModel = parseWebShareModel(model);

                } catch (Exception e) {
                  e.printStackTrace();
                }

                if (shareData != null && shareData.isValidForShare()) {
                  // Restores the field that parseWebShareModel replaced, so getPageIndex2 reads
                  // the page's own channel data for this share.
                  CommJsAPI.this.shareData = shareData;
                  shareModel = ShareModelConverter.toShareModel(shareData);
                  if (shareModel == null) {
                    return;
                  }
                  doShare(shareModel, callback);
                } else if (webShareModel != null && webShareModel.isValidForShare()) {
                  shareModel = toShareModel(webShareModel);
                  if (shareModel == null) {
                    return;
                  }
                  doShare(shareModel, callback);
                } else {
                  // buildDefaultShareModel returns null when no url was set, and doShare then
                  // returns without sharing.
                  shareModel = buildDefaultShareModel();
                  doShare(shareModel, callback);
                }
              }

              @Override
              public void onNext(Object o) {
                // The create source only emits strings; null replies are turned into "" before
                // they are emitted.
                handleShareData((String) o);
              }

              @Override
              public void onError(Throwable e) {

                // Reached on the one-second timeout or on any upstream error.
                shareModel = buildDefaultShareModel();
                doShare(shareModel, callback);
              }

              @Override
              public void onComplete() {}

              @Override
              public void onSubscribe(Disposable d) {}
            });
  }

  /**
   * Pending main-thread posts such as share requests and share results are dropped first, so they
   * cannot run against the cleared references.
   */
  public void release() {
    mainHandler.removeCallbacksAndMessages(null);

    activity = null;
    h5Action = null;
    jsBridge = null;
    webView = null;
  }

  public void onPause() {
    notifyPause();
  }

  public void onResume() {
    notifyResume();
  }

  public void onStart() {}

  public void onStop() {}

  /**
   * Answers the deferred takePicture request with e.g. {"errorCode":-1,"errorMessage":"..."}; with
   * no request pending it does nothing.
   */
  public void completePendingWithError(int code, String message) {
    if (pendingCallback == null) {
      return;
    }

    Map resultMap = new HashMap<>();
    resultMap.put("errorCode", code);
    resultMap.put("errorMessage", message);
    pendingCallback.onResult(AppContext.getGson().toJson(resultMap));
    // Cleared so the same page callback is never answered twice.
    pendingCallback = null;
  }

  /**
   * Expects values that are string lists, as in {"permission":["camera"]}; malformed input is
   * logged and yields null.
   */
  protected Map parseMap(String data) {
    Map model = null;
    try {
      model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, List<String>>>() {}.getType());

    } catch (Exception e) {
      e.printStackTrace();
    }
    return model;
  }

  public void setShareCallback(ShareCallback callback) {
    this.callback = callback;
  }

  /**
   * Stores the callback before launching so that the engine events, which come back to this
   * object, reach it.
   */
  public void doShare(ShareModel model, ShareCallback callback) {
    if (model == null || webView == null) {
      return;
    }
    // A model with none of the QQ, WeChat, WeChat moment or common parts has nothing to share, so
    // the call is dropped before the callback sees it.
    if (model.getQqModel() == null
        && model.getWechatModel() == null
        && model.getWechatMoment() == null
        && model.getCommonModel() == null) {
      return;
    }

    this.callback = callback;
    if (callback != null) {
      // prepareShare always runs before the intercept check, so an intercepting callback can still
      // inspect the model.
      callback.prepareShare(model);

      if (callback.shouldInterceptShare()) {
        return;
      }
    }

    // This object is the engine listener; onCancel, onComplete and onError forward to the stored
    // callback and notify the page.
    Alo7Share.createBuilder(webView.getContext())
        .setShareModel(model)
        .setShareEngineListener(this)
        .share();
  }

  /**
   * Handles the page's CommShareData format; the page's reply callback is never called.
   */
  protected void registerInvokeNativeShare() {
    webView.registerHandler(
        "invokeNativeShare",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            CommShareData shareModel = null;
            try {
              shareModel = parseShareData(data);

            } catch (Exception e) {
              e.printStackTrace();
            }

            if (shareModel != null && shareModel.isValidForShare()) {

              // parseShareData above has already stored the parsed data in the shareData field for
              // page-index logging.
              CommJsAPI.this.shareModel = ShareModelConverter.toShareModel(shareModel);
              if (CommJsAPI.this.shareModel == null) {
                return;
              }
              // Passing null clears any ShareCallback from an earlier share, so the result reaches
              // only the page and the log.
              doShare(CommJsAPI.this.shareModel, null);
            } else {
              CommJsAPI.this.shareModel = buildDefaultShareModel();
              doShare(CommJsAPI.this.shareModel, null);
            }
          }
        });
  }

  /**
   * Not called from registerHandlers, so it must be registered separately.
   */
  public void registerAiTalkSetState() {
    webView.registerHandler(
        "aiTalkSetState",
        new JsApiHandler() {
          @Override
          public void handle(String s, ResultCallback callback) {
            Map map = null;
            try {
              // Read as a string map, so visible must be a value such as "true"; Boolean.valueOf
              // gives true only for "true", ignoring case.
              map = AppContext.getGson().fromJson(s, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (map != null && map.containsKey("visible")) {
              try {
                aiTalkVisible = Boolean.valueOf((String) map.get("visible"));
                if (map.get("owner_id") != null) {
                  aiTalkOwnerId = (String) map.get("owner_id");
                }
                if (map.get("ai_talk_uuid") != null) {
                  aiTalkUuid = (String) map.get("ai_talk_uuid");
                }
                // Posted only when "visible" is present, carrying the owner and uuid stored from
                // this or an earlier message.
                EventBus.getDefault()
                    .post(new WebResult(aiTalkVisible, aiTalkOwnerId, aiTalkUuid));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        });
  }

  /**
   * Not called from registerHandlers, so it must be registered separately.
   */
  public void registerCaptchaCallback() {
    webView.registerHandler(
        "onCaptchaVerifyCallback",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Parsed outside any try block, so malformed JSON throws out of the handler.
            Map model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
            // A "data" key is required even for the success type; other types are ignored.
            if (model != null && model.containsKey("data")) {
              String type = (String) model.get("type");
              if (Objects.equals(type, "VERIFY_CAPTCHA_SUCCESS")) {
                EventBus.getDefault().post(new CaptchaVerifyEvent(type, null));
              } else if (Objects.equals(type, "VERIFY_CAPTCHA_ERROR")) {
                // The nested data is serialized back to JSON and parsed again so it can be read as
                // a map.
                String dataStr = AppContext.getGson().toJson(model.get("data"));
                Map dataModel =
                    AppContext.getGson().fromJson(dataStr, new TypeToken<Map<String, Object>>() {}.getType());
                if (dataModel != null && dataModel.containsKey("errors")) {
                  String errorStr = AppContext.getGson().toJson(dataModel.get("errors"));
                  List<Map<String, Object>> errorModel =
                      AppContext.getGson()
                          .fromJson(
                              errorStr,
                              new TypeToken<List<Map<String, Object>>>() {}.getType());
                  if (errorModel != null && !errorModel.isEmpty()) {
                    // Only the first error's code is used; e.g.
                    // {"type":"VERIFY_CAPTCHA_ERROR","data":{"errors":[{"code":"E1"}]}} posts an
                    // event with code "E1".
                    String code = (String) errorModel.get(0).get("code");
                    if (code != null) {
                      EventBus.getDefault().post(new CaptchaVerifyEvent(type, code));
                    }
                  }
                }
              }
            }
          }
        });
  }

  /**
   * Reports grant state without prompting the user.
   */
  protected void registerCheckPermission() {
    webView.registerHandler(
        "checkPermission",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map model = parseMap(data);
            if (model != null && model.containsKey("permission") && model.get("permission") != null) {
              List<String> permissions = (List<String>) model.get("permission");
              checkPermissions(permissions, callback);
            } else {
              // A missing or unreadable "permission" list is answered with a single false, not one
              // entry per request.
              Map resultMap = new HashMap<>();
              resultMap.put("permission", Collections.singletonList(false));
              callback.onResult(AppContext.getGson().toJson(resultMap));
            }
          }
        });
  }

  /**
   * The page gets no reply; the update check runs with the web view's context.
   */
  protected void registerCheckUpdate() {
    webView.registerHandler(
        "checkUpdate",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // webView.getContext() here and in the other handlers dereferences the field directly.
            UpdateHelper.checkUpdate(webView.getContext());
          }
        });
  }

  protected void registerClearWebViewCache() {
    webView.registerHandler(
        "clearWebViewCache",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            webView.clearCache(true);
          }
        });
  }

  /**
   * Returns RESULT_OK to the caller of the activity before finishing it; after release the
   * activity is null and nothing happens.
   */
  protected void registerClosePage() {
    webView.registerHandler(
        "closePage",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (activity != null) {
              activity.setResult(Activity.RESULT_OK);
              activity.finish();
            }
          }
        });
  }

  /**
   * Registers the page handlers under their names; aiTalkSetState and onCaptchaVerifyCallback are
   * set up only by their own public methods.
   */
  protected void registerHandlers() {
    registerInvokeNativeShare();
    registerGetAppInfo();
    registerAlo7InvokeNativeShare();
    registerGetScreenResolution();
    registerGetNetworkStat();
    registerGetDeviceInfo();
    registerClosePage();
    registerOpenPage();
    registerOpenAppStore();
    registerIsNativeShowingTitleBar();
    registerSetNativeTitle();
    registerNotifyLoadingFinished();
    registerOpenWXMiniApp();
    registerCheckUpdate();
    registerGetUserInfo();
    registerToggleNativeShareButton();
    registerSetNativeNavigationBarStyle();
    registerToggleNativeTitleBar();
    registerRequestPermission();
    registerCheckPermission();
    registerGotoPermissionSetting();
    registerClearWebViewCache();
    registerMoveToBackground();
    registerTakePicture();
  }

  protected void registerGetAppInfo() {
    webView.registerHandler(
        "getAppInfo",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Replies with app, version, buildType ("debug" or "release" from DebugFlags) and
            // localizedName.
            Map resultMap = new HashMap<>();
            resultMap.put("app", webView.getContext().getString(R.string.h5_app_identifier));
            resultMap.put("version", AppUtils.getAppVersion(webView.getContext()));
            resultMap.put("buildType", DebugFlags.isDebug() ? "debug" : "release");
            resultMap.put("localizedName", AppUtils.getAppName(webView.getContext()));

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  protected void registerGetDeviceInfo() {
    webView.registerHandler(
        "getDeviceInfo",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Replies with manufacturer, model, OS name and version, device id, and the default
            // locale's language and country.
            Map resultMap = new HashMap<>();
            resultMap.put("manufacturer", Build.MANUFACTURER);
            resultMap.put("model", Build.MODEL);
            resultMap.put("os", "Android");
            resultMap.put("osVersion", Build.VERSION.RELEASE);
            resultMap.put("uuid", DeviceInfo.getDeviceId());
            resultMap.put("language", Locale.getDefault().getLanguage());
            resultMap.put("country", Locale.getDefault().getCountry());

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  protected void registerGetNetworkStat() {
    webView.registerHandler(
        "getNetworkStat",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map resultMap = new HashMap<>();
            String stat = "unknown";
            // Groups 2G, 3G and 4G as "cellular"; network types not listed keep "unknown".
            switch (NetworkUtil.getNetworkType()) {
              case NETWORK_WIFI:
                stat = "WIFI";
                break;
              case NETWORK_4G:
              case NETWORK_3G:
              case NETWORK_2G:
                stat = "cellular";
                break;
              case NETWORK_NO:
                stat = "unavailable";
                break;
            }
            resultMap.put("stat", stat);

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  protected void registerGetScreenResolution() {
    webView.registerHandler(
        "getScreenResolution",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map resultMap = new HashMap<>();
            // Replies with e.g. {"width":1080,"height":1920}, whatever ScreenUtil reports.
            ScreenSize size = ScreenUtil.getScreenSize();
            resultMap.put("width", size.getWidth());
            resultMap.put("height", size.getHeight());

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  protected void registerGetUserInfo() {
    webView.registerHandler(
        "getUserInfo",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map resultMap = new HashMap<>();
            // The uuid key is left out when the value is empty or null, while role is always
            // "user".
            if (!TextUtils.isEmpty(GenderFormatter.getUuid())) {
              resultMap.put("uuid", GenderFormatter.getUuid());
            }
            resultMap.put("role", "user");

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  protected void registerGotoPermissionSetting() {
    webView.registerHandler(
        "gotoPermissionSetting",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Opens the app settings screen; the 0 argument is passed through unchanged and the
            // page gets no reply.
            AppSettingsUtils.openAppSettings(webView.getContext(), 0);
          }
        });
  }

  protected void registerIsNativeShowingTitleBar() {
    webView.registerHandler(
        "isNativeShowingTitleBar",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map resultMap = new HashMap<>();
            // Reported as showing when there is no host callback or when the host's isReady
            // returns true.
            resultMap.put("showingTitleBar", h5Action == null || h5Action.isReady());

            String result = AppContext.getGson().toJson(resultMap);
            callback.onResult(result);
          }
        });
  }

  /**
   * Handles the WebShareModel format: invalid or missing data falls back to the default content,
   * and this share also clears any earlier ShareCallback.
   */
  protected void registerAlo7InvokeNativeShare() {
    webView.registerHandler(
        "alo7_invokeNativeShare",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            WebShareModel model = null;
            try {
              model = parseWebShareModel(data);

            } catch (Exception e) {
              e.printStackTrace();
            }

            // parseWebShareModel has already replaced the shareData field with a webPage entry
            // carrying the page index.
            if (model != null && model.isValidForShare()) {
              shareModel = toShareModel(model);

              if (shareModel == null) {
                return;
              }
              doShare(shareModel, null);
            } else {
              shareModel = buildDefaultShareModel();
              doShare(shareModel, null);
            }
          }
        });
  }

  /**
   * Sends the task to the background without finishing the activity.
   */
  protected void registerMoveToBackground() {
    webView.registerHandler(
        "moveToBackground",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Any exception is swallowed, including one from an activity cleared by release.
            try {
              activity.moveTaskToBack(true);
            } catch (Exception e) {
            }
          }
        });
  }

  protected void registerNotifyLoadingFinished() {
    webView.registerHandler(
        "notifyLoadingFinished",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // The page gets no reply; the host is told that loading finished.
            if (h5Action == null) {
              return;
            }

            h5Action.onPageLoaded();
          }
        });
  }

  protected void registerOpenAppStore() {
    webView.registerHandler(
        "openAppStore",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            // Without a host callback the request is dropped.
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            // A missing or unparseable appId is passed on as null.
            String appId = model != null ? (String) model.get("appId") : null;
            h5Action.openAppStore(appId);
          }
        });
  }

  protected void registerOpenPage() {
    webView.registerHandler(
        "openPage",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            // The path is forwarded to the host's loadUrl even when it is null.
            String path = model != null ? (String) model.get("path") : null;
            h5Action.loadUrl(path);
          }
        });
  }

  /**
   * Needs a non-empty wxMiniAppId; path and environment are optional.
   */
  protected void registerOpenWXMiniApp() {
    webView.registerHandler(
        "openWXMiniApp",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (model == null) {
              return;
            }

            String appId = (String) model.get("wxMiniAppId");
            if (appId == null || appId.length() <= 0) {
              return;
            }

            String path = (String) model.get("wxMiniAppPath");

            // The environment stays -1 when the page leaves it out.
            int env = -1;
            if (model.containsKey("wxMiniAppEnv")) {
              // Gson reads JSON numbers in an Object map as Double, so the value is cast to
              // Number, e.g. 2.0 gives 2.
              env = ((Number) model.get("wxMiniAppEnv")).intValue();
            }

            // Hands app id, path and environment to the host's onPageError.
            h5Action.onPageError(appId, path, env);
          }
        });
  }

  /**
   * Translates page names to Android permissions, asks the host activity to request them, then
   * replies with the actual grant state.
   */
  protected void registerRequestPermission() {
    webView.registerHandler(
        "requestPermission",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map model = parseMap(data);
            if (model != null && model.containsKey("permission") && model.get("permission") != null) {
              List<String> permissions = (List<String>) model.get("permission");
              // Unknown names are dropped here, so a request for only unknown names gets the
              // single false reply below.
              List<String> systemPermissions = mapPermissions(permissions);
              if (systemPermissions.size() == 0) {
                Map resultMap = new HashMap<>();
                resultMap.put("permission", Collections.singletonList(false));
                callback.onResult(AppContext.getGson().toJson(resultMap));
                return;
              }

              // Only a context that implements JsBridgeHandler can show the system request.
              if (webView.getContext() instanceof JsBridgeHandler) {
                ((JsBridgeHandler) webView.getContext())
                    .requestPermissions(systemPermissions.toArray(new String[0]), 
                        new PermissionCallback() {
                          @Override
                          public void onResult(boolean b) {
                            // The boolean from the request is ignored; each requested name is
                            // rechecked so the reply lists one result per name, in order.
                            checkPermissions(permissions, callback);
                          }
                  });
              } else {
                // cannot request permission, so just check permission
                checkPermissions(permissions, callback);
              }
            } else {
              // Same single-false reply as checkPermission when the list is missing.
              Map resultMap = new HashMap<>();
              resultMap.put("permission", Collections.singletonList(false));
              callback.onResult(AppContext.getGson().toJson(resultMap));
            }
          }
        });
  }

  /**
   * Requires a parseable "color"; an invalid one aborts the call, leaving the style unchanged.
   */
  protected void registerSetNativeNavigationBarStyle() {
    webView.registerHandler(
        "setNativeNavigationBarStyle",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (model != null && model.containsKey("color")) {
              int color;
              try {
                color = Color.parseColor((String) model.get("color"));
              } catch (Exception e) {
                e.printStackTrace();
                return;
              }

              // darkMode is optional and defaults to false.
              boolean isDarkForAndroid = false;
              if (model.containsKey("darkMode")) {
                try {
                  isDarkForAndroid = Boolean.valueOf((String) model.get("darkMode"));
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              // Passes the bar color and the dark flag to the host's setLoadingState.
              h5Action.setLoadingState(color, isDarkForAndroid);
            }
          }
        });
  }

  /**
   * Unlike the navigation bar style, a bad or missing color here falls back to black instead of
   * aborting.
   */
  protected void registerSetNativeTitle() {
    webView.registerHandler(
        "setNativeTitle",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (model == null) {
              return;
            }

            int color = Color.BLACK;
            if (model.containsKey("color")) {
              try {
                color = Color.parseColor((String) model.get("color"));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            // The title may be null when the page leaves it out.
            String title = (String) model.get("title");
            h5Action.onStatus(title, color);
          }
        });
  }

  /**
   * Checks run in order: camera permission, host callback, non-empty data, then a non-empty
   * uploadUrl; the first failure replies with errorCode -1 and a message.
   */
  protected void registerTakePicture() {
    webView.registerHandler(
        "takePicture",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            Map resultMap = new HashMap<>();

            int perm =
                ContextCompat.checkSelfPermission(
                    webView.getContext(), Manifest.permission.CAMERA);
            if (perm != PackageManager.PERMISSION_GRANTED) {
              resultMap.put("errorCode", -1);
              resultMap.put("errorMessage", "No permission");
              callback.onResult(AppContext.getGson().toJson(resultMap));
              return;
            }

            if (h5Action == null) {
              resultMap.put("errorCode", -1);
              resultMap.put("errorMessage", "Not implemented");
              callback.onResult(AppContext.getGson().toJson(resultMap));
              return;
            }
            if (TextUtils.isEmpty(data)) {
              resultMap.put("errorCode", -1);
              resultMap.put("errorMessage", "Parameter is empty");
              callback.onResult(AppContext.getGson().toJson(resultMap));
              return;
            }

            String url = null;
            // Parsed outside the try block, so malformed JSON throws out of the handler; the try
            // only covers the cast.
            Map model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
            try {
              if (model != null) {
                url = (String) model.get("uploadUrl");
              }
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(url)) {
              resultMap.put("errorCode", -1);
              resultMap.put("errorMessage", "Invalid parameter");
              callback.onResult(AppContext.getGson().toJson(resultMap));
              return;
            }

            // The reply is deferred: the callback is held until completePendingWithError or other
            // code answers it, and a later takePicture replaces one still pending.
            pendingCallback = callback;
            // Passes the upload URL to the host through showMessage.
            h5Action.showMessage(url);
          }
        });
  }

  /**
   * A "show" value of "true" (any case) enables the host's refresh, anything else disables it; no
   * reply is sent.
   */
  protected void registerToggleNativeShareButton() {
    webView.registerHandler(
        "toggleNativeShareButton",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (model != null && model.containsKey("show")) {
              boolean show;
              try {
                show = Boolean.valueOf((String) model.get("show"));
              } catch (Exception e) {
                e.printStackTrace();
                return;
              }

              h5Action.setRefreshEnabled(show);
              return;
            }
          }
        });
  }

  /**
   * Posted to the main looper because the bridge call must run there; a release before the post
   * runs makes it a no-op.
   */
  protected void requestNativeShare() {
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (webView == null) {
              return;
            }

            webView.callHandler("onNativeInvokeShare", "", new ResultCallback() {
              public void onResult(String data) {
                // Replies after startShare finished still reach the old emitter; take(1) has
                // already picked the first one.
                if (emitter != null) {
                  emitter.onNext(data != null ? data : "");
                }
              }
            });
          }
        });
  }

  /**
   * Sets the host's back button state from "show"; a missing key leaves it unchanged.
   */
  protected void registerToggleNativeTitleBar() {
    webView.registerHandler(
        "toggleNativeTitleBar",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback callback) {
            if (h5Action == null) {
              return;
            }

            Map model = null;
            try {
              model = AppContext.getGson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (model != null && model.containsKey("show")) {
              boolean show = true;
              try {
                show = Boolean.valueOf((String) model.get("show"));
              } catch (Exception e) {
                e.printStackTrace();
              }
              h5Action.setBackEnabled(show);
            }
          }
        });
  }

  /**
   * Tells the page that native code paused; the call is skipped after release.
   */
  public void notifyPause() {
    if (webView == null) {
      return;
    }
    webView.callHandler("onNativePause", "", new ResultCallback() {
      public void onResult(String data) {
        handleNativePause(data);
      }
    });
  }

  /**
   * Looks up the page index for the platform's channel, e.g. wechatSession uses the WeChat session
   * entry; an empty result falls back to the page index at the top level of the share data.
   */
  public String getPageIndex2(Platform platform) {
    ShareChannelData channelData = null == shareData ? null : shareData.getChannelData();
    String pageIndex = null;
    ChannelQQ qq = null == channelData ? null : channelData.getQq();
    ChannelWeChatMoment moment = null == channelData ? null : channelData.getWechatMoment();
    ChannelWeChatSession wechatSession = null == channelData ? null : channelData.getWechatSession();
    if ("wechatSession".equals(platform.getName())) {
      pageIndex = null != wechatSession ? wechatSession.getPageIndex() : "";
    } else if ("wechatMoment".equals(platform.getName())) {
      pageIndex = null != moment ? moment.getPageIndex() : "";
    } else if ("qq".equals(platform.getName())) {
      pageIndex = null != qq ? qq.getPageIndex() : "";
    } else {
      pageIndex = "";
    }

    // With no share data at all, the result for a known or unknown platform is "".
    if (TextUtils.isEmpty(pageIndex) && null != shareData) {
      pageIndex = shareData.getPageIndex();
    }
    return pageIndex;
  }

  /**
   * Tells the page that native code resumed; the call is skipped after release.
   */
  public void notifyResume() {
    if (webView == null) {
      return;
    }
    webView.callHandler("onNativeResume", "", new ResultCallback() {
      public void onResult(String data) {
        handleNativeResume(data);
      }
    });
  }

  /**
   * Takes the URL from the platform's own model only when its type is "webPage"; QQ uses its title
   * URL.
   */
  public String getShareUrl(ShareModel shareModel, Platform platform) {
    String shareUrl = "";
    if (shareModel != null) {
      if ("wechatSession".equals(platform.getName())) {
        WechatModel wechatModel = shareModel.getWechatModel();
        if (wechatModel != null && "webPage".equals(wechatModel.getType())) {
          shareUrl = wechatModel.getUrl();
        }
      } else if ("wechatMoment".equals(platform.getName())) {
        WechatMomentModel wechatMomentModel = shareModel.getWechatMoment();
        if (wechatMomentModel != null
            && "webPage".equals(wechatMomentModel.getType())) {
          shareUrl = wechatMomentModel.getUrl();
        }
      } else if ("qq".equals(platform.getName())) {
        QQModel qqModel = shareModel.getQqModel();
        if (qqModel != null && "webPage".equals(qqModel.getType())) {
          shareUrl = qqModel.getTitleUrl();
        }
      }
      // Falls back to the common model's URL when the platform model gave none, so a share built
      // by toShareModel or buildDefaultShareModel is found here.
      CommonModel commonModel = shareModel.getCommonModel();
      if (TextUtils.isEmpty(shareUrl)
          && null != commonModel
          && "webPage".equals(commonModel.getType())) {
        shareUrl = commonModel.getUrl();
      }
    }

    return shareUrl;
  }

  /**
   * Sends e.g. {"platform":"wechat","result":"success"} to the page's onShareResult handler.
   */
  public void notifyShareResult(String shareChannel, String shareResult) {

    Map resultMap = new HashMap<>();
    resultMap.put("platform", shareChannel);
    resultMap.put("result", shareResult);
    String result = AppContext.getGson().toJson(resultMap);
    // Posted to the main looper, since engine callbacks that call this may arrive on another
    // thread.
    mainHandler.post(
        new Runnable() {

          @Override
          public void run() {
            if (webView == null) {
              return;
            }

            webView.callHandler("onShareResult", result, new ResultCallback() {
              public void onResult(String data) {
                handleResult(data);
              }
            });
          }

          // The page's reply is ignored.
          private void handleResult(String data) {}
        });
  }

  /**
   * Sets the fallback content used when the page supplies no valid share data.
   */
  public void setShareContent(String imageUrl, String title, String text, String url) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.text = text;
    this.url = url;
  }

  /**
   * Second source for startShare, asking the page's getShareModel handler; null replies are sent
   * as "".
   */
  protected void requestShareModel() {
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (webView == null) {
              return;
            }

            webView.callHandler("getShareModel", "", new ResultCallback() {
              public void onResult(String data) {
                if (emitter != null) {
                  emitter.onNext(null == data ? "" : data);
                }
              }
            });
          }
        });
  }

  /**
   * Hooks around one share: prepareShare and shouldInterceptShare run in doShare before launch,
   * and onShareFinished follows every cancel, complete or error.
   */
  public abstract static class ShareCallback extends SimpleShareEngineListener {

    /**
     * Returning true stops doShare after prepareShare, so the share engine is never started.
     */
    public boolean shouldInterceptShare() {
      return false;
    }

    public void prepareShare(ShareModel shareModel) {}

    /**
     * Error handling does nothing by default.
     */
    @Override
    public void onError(Platform platform, int errorCode, Throwable throwable) {}

    public void onShareFinished(boolean isSuccess, Platform platform, ShareModel shareModel) {}
  }

  /**
   * Each engine outcome forwards to the callback, calls onShareFinished with the success flag,
   * then notifies the page; only completion is also logged.
   */
  @Override
  public void onCancel(Platform platform) {
    if (null != callback) {
      callback.onCancel(platform);
      callback.onShareFinished(false, platform, shareModel);
    }
    notifyShareResult(platformKey(platform), "cancel");
  }

  @Override
  public void onComplete(Platform platform, BaseShareResp baseShareResp) {
    if (null != callback) {
      callback.onComplete(platform, baseShareResp);
      callback.onShareFinished(true, platform, shareModel);
    }
    // Logged before the page is told, using the current shareModel and shareData.
    logShareEvent(shareModel, platform);
    notifyShareResult(platformKey(platform), "success");
  }

  /**
   * Reports "fail" to the page; the error code and throwable reach only the callback.
   */
  @Override
  public void onError(Platform platform, int errorCode, Throwable throwable) {
    if (null != callback) {
      callback.onError(platform, errorCode, throwable);
      callback.onShareFinished(false, platform, shareModel);
    }
    notifyShareResult(platformKey(platform), "fail");
  }

  /**
   * Builds one boolean per requested name, in order; e.g. ["camera","gps"] with camera granted
   * replies {"permission":[true,false]}, and a null list replies with an empty list.
   */
  protected void checkPermissions(List<String> permissions, ResultCallback callback) {
    List<Boolean> resultList = new ArrayList<>();
    if (permissions != null) {
      for (String permission : permissions) {
        if ("camera".equalsIgnoreCase(permission)) {
          int perm =
              ContextCompat.checkSelfPermission(
                  webView.getContext(), Manifest.permission.CAMERA);
          resultList.add(perm == PackageManager.PERMISSION_GRANTED);
        } else if ("microphone".equalsIgnoreCase(permission)) {
          int perm =
              ContextCompat.checkSelfPermission(
                  webView.getContext(), Manifest.permission.RECORD_AUDIO);
          resultList.add(perm == PackageManager.PERMISSION_GRANTED);
        } else {
          // Names other than camera and microphone, in any case, are always reported as not
          // granted.
          resultList.add(false);
        }
      }
    }

    Map resultMap = new HashMap<>();
    resultMap.put("permission", resultList);
    callback.onResult(AppContext.getGson().toJson(resultMap));
  }

  /**
   * Records a "share" event with the shared URL and channel, filed under the page index from
   * getPageIndex2.
   */
  protected void logShareEvent(ShareModel shareModel, Platform platform) {
    LogDataMap logData = new LogDataMap();
    logData.put("url", getShareUrl(shareModel, platform));
    // Unknown platforms log an empty channel here, while platformKey sends "unknown" to the page.
    logData.put(
        "channel",
        "wechatSession".equals(platform.getName())
            ? "wechat"
            : "qq".equals(platform.getName())
                ? "qq"
                : "wechatMoment".equals(platform.getName())
                    ? "moments"
                    : "");

    LogCollector.event("share", getPageIndex2(platform), logData);
  }

  /**
   * Keeps only known names, so the result can be shorter than the input; e.g. ["Camera","gps"]
   * gives only the camera permission.
   */
  protected List<String> mapPermissions(List<String> permissions) {
    List<String> systemPermissions = new ArrayList<>();
    if (permissions == null) {
      return systemPermissions;
    }

    for (String permission : permissions) {
      if ("camera".equalsIgnoreCase(permission)) {
        systemPermissions.add(Manifest.permission.CAMERA);
      } else if ("microphone".equalsIgnoreCase(permission)) {
        systemPermissions.add(Manifest.permission.RECORD_AUDIO);
      }
    }

    return systemPermissions;
  }

  /**
   * Sends {"status":...,"response":...} straight to the page without posting to the main looper,
   * so the caller must already be on the right thread.
   */
  public void sendAiTalkVoiceStatus(boolean status, Object response) {
    if (webView == null) {
      return;
    }
    Map resultMap = new HashMap<>();
    resultMap.put("status", status);
    resultMap.put("response", response);
    String result = AppContext.getGson().toJson(resultMap);
    webView.callHandler("onAiTalkSendVoiceStatus", result, new ResultCallback() {
      public void onResult(String data) {
        handleVoiceStatus(data);
      }
    });
  }

  /**
   * Like the other AI talk calls, this is skipped after release and the page's reply is ignored.
   */
  public void startAiTalkRecord() {
    if (webView == null) {
      return;
    }
    webView.callHandler("onAiTalkStartRecord", "", new ResultCallback() {
      public void onResult(String data) {
        handleStartRecord(data);
      }
    });
  }

  public void stopAiTalkRecord() {
    if (webView == null) {
      return;
    }
    webView.callHandler("onAiTalkStopRecord", "", new ResultCallback() {
      public void onResult(String data) {
        handleStopRecord(data);
      }
    });
  }

  /**
   * Also stores the result, or null on a parse failure, in the shareData field, which
   * getPageIndex2 reads later.
   */
  public CommShareData parseShareData(String data) {
    CommShareData shareData = null;
    try {
      shareData = AppContext.getGson().fromJson(data, CommShareData.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.shareData = shareData;
    return shareData;
  }

  /**
   * Besides parsing, replaces the shareData field with a webPage entry holding the page index from
   * the model's data.
   */
  public WebShareModel parseWebShareModel(String data) {
    WebShareModel webShareModel = null;
    try {
      webShareModel = AppContext.getGson().fromJson(data, WebShareModel.class);
      shareData = new CommShareData();
      shareData.setType("webPage");
      // When Gson yields null, getData throws and the exception is caught, leaving shareData as a
      // webPage entry with no page index.
      if (null != webShareModel.getData()) {
        shareData.setPageIndex(webShareModel.getData().getPageIndex());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return webShareModel;
  }

  /**
   * Reads getData() without a null check, so callers check isValidForShare first.
   */
  public ShareModel toShareModel(WebShareModel model) {
    if (model != null) {
      // Builds only a common web-page model offered on WeChat moment, WeChat session and QQ, so
      // getShareUrl reads its URL from the common model.
      CommonModel commonModel =
          new CommonModel.CommonWebPageBuilder()
              .setChannels(
                  new ArrayList<>(
                      Arrays.asList(
                          "wechatMoment",
                          "wechatSession",
                          "qq")))
              .setTitle(model.getData().getTitle())
              .setText(model.getData().getContent())
              .setUrl(model.getData().getUrl())
              .setImageUrl(model.getData().getImage())
              .build();
      return new ShareModel.ShareModelBuilder().setCommonModel(commonModel).build();

    } else {
      return null;
    }
  }

  /**
   * Returns null until setShareContent supplies a non-empty url, and doShare drops a null model.
   */
  protected ShareModel buildDefaultShareModel() {
    if (TextUtils.isEmpty(url)) {
      return null;
    } else {
      CommonModel commonModel =
          new CommonModel.CommonWebPageBuilder()
              .setChannels(
                  new ArrayList<>(
                      Arrays.asList(
                          "wechatMoment",
                          "wechatSession",
                          "qq")))
              .setTitle(title)
              .setText(text)
              .setUrl(url)
              .setImageUrl(imageUrl)
              .build();
      return new ShareModel.ShareModelBuilder().setCommonModel(commonModel).build();
    }
  }
}
