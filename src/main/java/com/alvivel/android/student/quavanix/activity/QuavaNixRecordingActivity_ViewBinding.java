/*
 * Binds QuavaNixRecordingActivity's video surfaces, progress and loading views, and buttons from
 * the recording layout, and connects the buttons to the activity's click handlers. A view that is
 * both a field and a click target is found once, cast to its declared widget type, and then given
 * a listener on that same reference. root_view and retry_btn get only listeners and no field. Any
 * missing id or wrong widget type makes the ButterKnife helpers throw during binding, so a layout
 * change must keep every id listed here.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class QuavaNixRecordingActivity_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixRecordingActivity_ViewBinding(final QuavaNixRecordingActivity target, View source) {
        target.textureViewBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.texture_view_background_video, "field 'textureViewBackgroundVideo'", TextureView.class);
        target.textureViewCameraPreview = Utils.findRequiredViewAsType(source, R.id.texture_view_camera_preview, "field 'textureViewCameraPreview'", TextureView.class);
        target.recordingProgressBar = Utils.findRequiredViewAsType(source, R.id.recording_progress, "field 'recordingProgressBar'", ProgressBar.class);
        // One local is reused for each view that needs both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_record, "field 'btnStartRecord' and method 'onStartRecordClick'");
        // castView checks that the element really is a Button. A mismatched layout element throws
        // here, with the field name in the message.
        target.btnStartRecord = Utils.castView(view, R.id.btn_start_record, "field 'btnStartRecord'", Button.class);
        // DebouncingOnClickListener drops a quick repeat tap, so a double tap does not start
        // recording twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartRecordClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goto_record, "field 'btnGotoRecord' and method 'onGotoRecordClick'");
        target.btnGotoRecord = Utils.castView(view, R.id.btn_goto_record, "field 'btnGotoRecord'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onGotoRecordClick, onRootViewClick and onRetryClick take no argument, unlike the
                // other handlers, so the clicked view is dropped for them.
                target.onGotoRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClick'");
        target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishClick(v);
            }
        });
        target.loadingAnimator = Utils.findRequiredViewAsType(source, R.id.loading_animator, "field 'loadingAnimator'", ViewAnimator.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onBackClick'");
        // Cast to ViewGroup rather than a widget class, so any container type in the layout
        // satisfies this field.
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", ViewGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        target.cameraPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_preview_container, "field 'cameraPreviewContainer'", ViewGroup.class);
        // The field name differs from its id, center_show_video_layout. Renaming either side must
        // keep this pairing intact.
        target.quavaNixVideoLayout = Utils.findRequiredViewAsType(source, R.id.center_show_video_layout, "field 'quavaNixVideoLayout'", ViewGroup.class);
        target.countDownText = Utils.findRequiredViewAsType(source, R.id.text_view_count_down, "field 'countDownText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onSwitchCameraClick'");
        target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchCameraClick(v);
            }
        });
        // Taps on the root layout reach the activity, but the view is not stored in a field.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
