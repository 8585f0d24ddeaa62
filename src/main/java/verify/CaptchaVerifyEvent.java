package verify;

/**
 * Posted on the event bus when the captcha page reports its outcome: {@code result} is the
 * outcome type the page sends, {@code errorCode} the first error code of a failed check.
 */
public class CaptchaVerifyEvent {

    public final String result;
    public final String errorCode;

    public CaptchaVerifyEvent(String result, String errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }
}
