package jsbridge;

import host.ViewHost;

/**
 * The screen that hosts a bridge page: the JS API asks it for system permissions that a page
 * requests.
 */
public interface JsBridgeHandler extends ViewHost {
    void requestPermissions(String[] permissions, PermissionCallback callback);
}
