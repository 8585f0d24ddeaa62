/* Stand-in for the unserved Zego live-room SDK (com.zego): see ZegoLiveRoom for what it does. */
package com.zego.zegoliveroom.entity;

public class ZegoAudioRecordConfig {
    /** Which audio to hand over: 1 the local capture, 2 the playback, 3 both. */
    public int mask;
    public int sampleRate;
    public int channels;
}
