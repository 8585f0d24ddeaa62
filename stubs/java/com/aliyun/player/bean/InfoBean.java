/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): one info
 * event, its kind and its value (a position in milliseconds for the position events).
 */
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
