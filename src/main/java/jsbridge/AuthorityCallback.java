package jsbridge;

/** Result of a record-audio request in the form of grant results (0 granted, -1 denied). */
public interface AuthorityCallback {
    void onResult(int[] grantResults);
}
