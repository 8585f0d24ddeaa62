package jsbridge;

/**
 * A native handler that a page calls by name: {@code data} is the page's message data, and
 * {@code callback} carries the answer back to the page's callback.
 */
public interface JsApiHandler {
    void handle(String data, ResultCallback callback);
}
