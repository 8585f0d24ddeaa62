package jsbridge;

/**
 * Receives the answer to one bridge message: the response a page gives to a native call, or the
 * response a native handler returns to the page.
 */
public interface ResultCallback {
    void onResult(String data);
}
