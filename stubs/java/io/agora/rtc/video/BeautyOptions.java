/* Stand-in for the unserved Agora RTC SDK: beauty filter settings (kept, not applied). */
package io.agora.rtc.video;

public class BeautyOptions {
    public int lighteningContrastLevel = 1;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
}
