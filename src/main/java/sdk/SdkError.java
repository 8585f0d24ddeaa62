package sdk;

/**
 * Error handed to SdkCallback.onError: a numeric code (10000 and up) and a message.
 */
public final class SdkError {
    public final int code;
    public final String message;

    private SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static SdkError create(int code, String message) {
        return new SdkError(code, message);
    }

    @Override
    public String toString() {
        return "SdkError{code=" + code + ", message='" + message + "'}";
    }
}
