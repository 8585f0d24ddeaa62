/* Stand-in for the unserved Zego live-room SDK (com.zego): see ZegoLiveRoom for what it does. */
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
