package com.alvivel.aoc.sdk;

/**
 * Error codes passed to IJoinClassCallback.onError.
 */
public class Constants {
    /**
     * This code is not documented like the others.
     */
    public static final int ERR_LEAK_PERMISSION = 100;
    /**
     * The lessonId is null or empty.
     */
    public static final int ERR_LESSON_ID_IS_NULL_OR_EMPTY = 92;

    /**
     * Token is null or empty.
     */
    public static final int ERR_TOKEN_IS_NULL_OR_EMPTY = 91;

    /**
     * Sent by joinClass when initialize has not completed.
     */
    public static final int ERR_SDK_NOT_INITIALIZE = 1;

    /**
     * The AppId is null or empty.
     */
    public static final int ERR_ENGINE_APPID_IS_NULL_OR_EMPTY = 93;
    /**
     * Token expired error code.
     */
    public static final int ERR_TOKEN_EXPIRED = 1001;

    /**
     * The other errors.
     */
    public static final int ERR_SYSTEM_EXCEPTION = 1002;

    /**
     * Server network exception.
     */
    public static final int ERR_SERVER_NETWORK_EXCEPTION = 1004;

    /**
     * Class is not begin.
     */
    public static final int ERR_CLASS_NOT_BEGIN = 1003;

    /**
     * Class is end.
     */
    public static final int ERR_CLASS_IS_END = 1006;

    /**
     * Other server exception.
     */
    public static final int ERR_OTHER_SERVER_EXCEPTION = 9999;

    /**
     * Need to update.
     */
    public static final int VERSION_NEED_UPDATE = 2;

    /**
     * Can't join repeatedly
     */
    public static final int ERR_DUPLICATED_JOIN = 1005;


}
