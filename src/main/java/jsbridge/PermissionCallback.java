package jsbridge;

/** Result of a permission request made for a page: true when every permission was granted. */
public interface PermissionCallback {
    void onResult(boolean granted);
}
