/* Stand-in for the unserved Zego live-room SDK (com.zego): see ZegoLiveRoom for what it does. */
package com.zego.zegoavkit2.audioplayer;

public interface IZegoAudioPlayerCallback {
    void onPlayEffect(int soundID, int errorCode);

    void onPlayEnd(int soundID);

    void onPreloadEffect(int soundID, int errorCode);

    void onPreloadComplete(int soundID);
}
