package com.alvivel.android.singsound;

/**
 * The answer of the speech engine's auth server: a result code and message and, on success, the
 * warrant the engine is created with and when it expires (seconds since the epoch).
 */
public class AuthResp {
    private final int code;
    private final String msg;
    private final String warrantId;
    private final long expireAt;

    public AuthResp(int code, String msg, String warrantId, long expireAt) {
        this.code = code;
        this.msg = msg;
        this.warrantId = warrantId;
        this.expireAt = expireAt;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getWarrantId() {
        return warrantId;
    }

    public long getExpireAt() {
        return expireAt;
    }

    @Override
    public String toString() {
        return "AuthResp{code=" + code + ", msg=" + msg + ", warrantId=" + warrantId + ", expireAt=" + expireAt + "}";
    }
}
