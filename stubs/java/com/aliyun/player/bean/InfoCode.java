/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): the kinds
 * of info event a player sends.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    BufferedPosition,
    CurrentPosition
}
