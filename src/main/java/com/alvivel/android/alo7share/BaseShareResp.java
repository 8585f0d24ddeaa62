/*
 * Integer failure codes for share results; Alo7Share reports the literal -2, equal to
 * NOT_INSTALLED, when the target app is missing.
 */
package com.alvivel.android.alo7share;

public class BaseShareResp {

    public static final class Code {

        /**
         * 发生了未知异常
         */
        public static final int EXCEPTION = -1;
        /**
         * 未安装
         */
        public static final int NOT_INSTALLED = -2;

        /**
         * 分享请求发送失败
         */
        public static final int SEND_REQ_FAIL = -3;

        public static final int ARGS_FAIL = -4;


    }
}
