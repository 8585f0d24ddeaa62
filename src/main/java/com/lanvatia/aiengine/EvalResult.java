/*
 * Carries one output of an evaluation: its type, raw text, token id, a last-result flag and
 * recorded audio as bytes or a file path. Setters are protected, so only this package or
 * subclasses fill it in, and readers use the public getters; type starts as UNKNOWN and the rest
 * as null or false.
 */
package com.lanvatia.aiengine;

import org.json.JSONObject;

public class EvalResult {
    private String tokenId;
    private boolean last;
    protected void setLast(boolean last) {
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }

    protected void setRecFilePath(String path) {
        recFilePath = path;
    }

    public String getRecFilePath() {
        return recFilePath;
    }

    public enum Type {
        UNKNOWN,

        ERROR,

        RESULT,

        BIN,

        VAD,

        SOUND_INTENSITY
    }

    private Type type = Type.UNKNOWN;
    private String text = null;
    private byte[] recData = null;
    private String recFilePath = null;

    protected void setRecData(byte[] wave) {
        recData = wave;
    }

    protected void setText(String text) {
        this.text = text;
    }

    protected void setError(int error, String message) {
        // Replaces any text with a JSON error object and leaves type untouched; quote escapes the
        // message, so error 5 with message a"b gives {"errId":5, "error":"a\"b"}.
        text = "{\"errId\":" + error + ", \"error\":" + JSONObject.quote(message) + "}";
    }

    protected void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    protected void setType(Type type) {
        this.type = type;
    }

    /**
     * 评测生产的原始数据，其格式为String
     */
    public String getText() {
        return text;
    }

    /**
     * 本次评测的tokenId
     */
    public String getTokenId() {
        return tokenId;
    }

    /**
     * 评测生产的结果类型
     */
    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "EvalResult{" + "tokenId='" + tokenId + '\'' + ", isLast=" + last + ", type=" + type
                + ", text='" + text + '\'' + ", recFilePath='" + recFilePath + '\'' + '}';
    }
}
