package event;

/**
 * The answer of a screen started for a result: code 1 carries data (the picked paths), code 2 a
 * message to show; requestCode() tells which request it answers.
 */
public class ResultEvent {
  public final int code;
  public final Object data;
  public final String message;
  private final int requestCode;

  public ResultEvent(int code, Object data, String message, int requestCode) {
    this.code = code;
    this.data = data;
    this.message = message;
    this.requestCode = requestCode;
  }

  public int requestCode() {
    return requestCode;
  }
}
