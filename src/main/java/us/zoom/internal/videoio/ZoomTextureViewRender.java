/*
 * Renders video into a TextureView, with the same helper-backed design as the SurfaceView variant.
 * A RenderHelper built in the constructor gets this view as surface and callback. Buffer type and
 * pixel format must be set before their getters are read, since a -1 from the helper makes them
 * throw IllegalArgumentException. Every layout pass updates the aspect ratio in the render
 * settings, and mirror and aspect model are set by callers. Of the SurfaceTexture callbacks, only
 * destruction has any behaviour: it returns false.
 */
package us.zoom.internal.videoio;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import render.common.view.util.LayoutHooks;

public class ZoomTextureViewRender extends TextureView implements RenderSurface, TextureView.SurfaceTextureListener,
        RenderCallback {
    private static final String TAG = ZoomSurfaceViewRender.class.getSimpleName();

    private RenderHelper mRenderHelper;

    public ZoomTextureViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderHelper = new RenderHelper(TAG);
        mRenderHelper.init(this, this);
    }

    /**
     * Throws while the helper still reports -1, meaning no buffer type has been set through
     * setBufferType.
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

        // For example, 640×480 gives 1.333…; a zero-height layout gives Infinity, or NaN if the
        // width is zero too, and that value is stored as is.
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
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself after this
     * callback, which leaves releasing it to whoever holds it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
