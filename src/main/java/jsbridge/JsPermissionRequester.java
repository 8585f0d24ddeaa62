package jsbridge;

/** A web host that can ask the user for the microphone on behalf of a page. */
public interface JsPermissionRequester {
    void requestRecordPermission(AuthorityCallback callback);
}
