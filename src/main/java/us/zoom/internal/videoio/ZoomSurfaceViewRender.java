/*
 * Renders video into a SurfaceView by passing all render state to a RenderHelper, which the
 * constructor creates and initialises with this view as both surface and callback. The buffer-type
 * and pixel-format getters throw IllegalArgumentException while the helper reports -1 (unset), so
 * the matching setters must be called first. Each layout pass writes the view's width-to-height
 * ratio into the helper's render settings, next to the mirror and aspect-model values callers set.
 * The SurfaceHolder callbacks do nothing here.
 */
package us.zoom.internal.videoio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import render.common.view.util.LayoutHooks;

public class ZoomSurfaceViewRender extends SurfaceView implements RenderSurface, SurfaceHolder.Callback,
        RenderCallback {
    private static final String TAG = ZoomSurfaceViewRender.class.getSimpleName();

    private RenderHelper mRenderHelper;

    public ZoomSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderHelper = new RenderHelper(TAG);
        mRenderHelper.init(this, this);
    }

    /**
     * -1 from the helper means the type was never set; it throws instead of returning that value.
     */
    public int getBufferType() {
        int bufferType = mRenderHelper.getBufferType();
        if (bufferType == -1) {
            throw new IllegalArgumentException("Buffer type is not set");
        }
        return bufferType;
    }

    public long getEGLContextHandle() {
        return mRenderHelper.getEGLContextHandle();
    }

    public int getPixelFormat() {
        int pixelFormat = mRenderHelper.getPixelFormat();
        if (pixelFormat == -1) {
            throw new IllegalArgumentException("Pixel format is not set");
        }
        return pixelFormat;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutHooks.beforeLayout();

        // Float division: a 1280×720 layout gives 1.777…, while a zero height gives Infinity, or
        // NaN when the width is also zero.
        float layoutX = r - l;
        float layoutY = b - t;
        setLayoutAspectRatio(layoutX * 1.0f / (layoutY * 1.0f));
    }

    public void setBufferType(VideoIO.BufferType type) {
        mRenderHelper.setBufferType(type);
    }

    protected void setLayoutAspectRatio(float aspectRatio) {
        mRenderHelper.getRenderSettings().setAspectRatio(aspectRatio);
    }

    public void setMirror(boolean mirror) {
        mRenderHelper.getRenderSettings().setMirror(mirror);
    }

    public void setPixelFormat(VideoIO.PixelFormat format) {
        mRenderHelper.setPixelFormat(format);
    }

    public void setVideoAspectModel(int aspectModel) {
        mRenderHelper.getRenderSettings().setAspectModel(aspectModel);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
