/*
 * Binds the scan screen layout: a FrameLayout root with a preview image, a status text, a scanner
 * view and an overlay container. Views are resolved by id through bind, either directly or after
 * inflate creates the layout, and the first absent one stops binding with an exception naming its
 * id. The binding only holds references; it does not start or configure the scanner.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvivel.android.student.R;

public final class ScanBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView previewImage;
    public final TextView statusText;
    public final ZXingView scannerView;
    public final FrameLayout overlayContainer;
    private final FrameLayout rootView;

    private ScanBinding(FrameLayout rootView, ImageView previewImage, TextView statusText,
            ZXingView scannerView, FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.statusText = statusText;
        this.scannerView = scannerView;
        this.overlayContainer = overlayContainer;
    }

    public static ScanBinding bind(View view) {
        int viewId;

        // The order of lookups decides which id is reported when several are missing: with both
        // tv_status and overlay_container absent, bind stops at tv_status.
        missingId: {
            viewId = R.id.iv_preview;
            ImageView previewImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_preview);
            if (previewImage == null) break missingId;

            viewId = R.id.tv_status;
            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_status);
            if (statusText == null) break missingId;

            viewId = R.id.scanner_view;
            ZXingView scannerView = (ZXingView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scanner_view);
            if (scannerView == null) break missingId;

            viewId = R.id.overlay_container;
            FrameLayout overlayContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.overlay_container);
            if (overlayContainer == null) break missingId;

            // The cast to FrameLayout requires the layout's root to be that class; getRoot returns
            // it with the same type.
            return new ScanBinding((FrameLayout) view, previewImage, statusText, scannerView, overlayContainer);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static ScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView; with
        // false, the parent, if any, is used only to create layout params.
        View view = inflater.inflate(R.layout.scan, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
