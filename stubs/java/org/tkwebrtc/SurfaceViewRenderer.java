/*
 * Stand-in for the unserved TalkCloud WebRTC build (org.tkwebrtc): the surface a video is drawn on. It
 * is a plain SurfaceView; no frames are drawn here. Only the members the project calls are here.
 */
package org.tkwebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void release() {
    }
}
