/* Stand-in for the unserved Zego live-room SDK (com.zego): see ZegoLiveRoom for what it does. */
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public double fps;
    public double kbps;
    public int quality;
}
