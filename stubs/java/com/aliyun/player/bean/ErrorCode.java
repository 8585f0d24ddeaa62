/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the error
 * codes a player reports. Only the codes the app reads are listed.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT(1),
    ERROR_UNKNOWN(-1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
