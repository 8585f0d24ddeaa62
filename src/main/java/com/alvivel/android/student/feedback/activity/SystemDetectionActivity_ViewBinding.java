/*
 * Binds SystemDetectionActivity's status texts, info rows, progress bar, permission rows, tooltip
 * views and the array of service check rows. Each lookup is required and typed, so any missing id
 * or wrong view class fails construction. The camera and mic permission rows are both stored in
 * fields and both send taps, through debouncing listeners, to the same onClick, which receives the
 * tapped view as its argument.
 */
package com.alvivel.android.student.feedback.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.SystemDetectionItem;

public class SystemDetectionActivity_ViewBinding implements Unbinder {
  @UiThread
  public SystemDetectionActivity_ViewBinding(final SystemDetectionActivity target, View source) {
    target.tvDetectStatus = Utils.findRequiredViewAsType(source, R.id.tv_detect_status, "field 'tvDetectStatus'", TextView.class);
    target.tvDetectNumber = Utils.findRequiredViewAsType(source, R.id.tv_detect_number, "field 'tvDetectNumber'", TextView.class);
    // Seven single info rows follow, from app name to device type, each kept in its own field.
    target.itemAppName = Utils.findRequiredViewAsType(source, R.id.item_app_name, "field 'itemAppName'", SystemDetectionItem.class);
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemVersion'", SystemDetectionItem.class);
    target.itemDevice = Utils.findRequiredViewAsType(source, R.id.item_device, "field 'itemDevice'", SystemDetectionItem.class);
    target.itemSystem = Utils.findRequiredViewAsType(source, R.id.item_system, "field 'itemSystem'", SystemDetectionItem.class);
    target.itemSystemVersion = Utils.findRequiredViewAsType(source, R.id.item_system_version, "field 'itemSystemVersion'", SystemDetectionItem.class);
    target.itemResolution = Utils.findRequiredViewAsType(source, R.id.item_resolution, "field 'itemResolution'", SystemDetectionItem.class);
    target.itemDeviceType = Utils.findRequiredViewAsType(source, R.id.item_device_type, "field 'itemDeviceType'", SystemDetectionItem.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // view holds each view that is both stored in a field and given a listener, so its lookup
    // happens once per id.
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // item_camera_permission.
    view = Utils.findRequiredView(source, R.id.item_camera_permission, "field 'cameraPermission' and method 'onClick'");
    target.cameraPermission = Utils.castView(view, R.id.item_camera_permission, "field 'cameraPermission'", SystemDetectionItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for item_mic_permission; since both permission rows share one onClick, that
    // handler gets the tapped row as p0.
    view = Utils.findRequiredView(source, R.id.item_mic_permission, "field 'micPermission' and method 'onClick'");
    target.micPermission = Utils.castView(view, R.id.item_mic_permission, "field 'micPermission'", SystemDetectionItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tooltip container is typed only as ViewGroup, so any layout class fits that id.
    target.systemDetectionTooltips = Utils.findRequiredViewAsType(source, R.id.system_detection_tooltips, "field 'systemDetectionTooltips'", ViewGroup.class);
    target.tooltipsButton = Utils.findRequiredViewAsType(source, R.id.tooltips_button, "field 'tooltipsButton'", TextView.class);
    target.tooltipsText = Utils.findRequiredViewAsType(source, R.id.tooltips_text, "field 'tooltipsText'", TextView.class);
    // systemDetectionItems gets the ten service rows in the listed order, from item_account_api
    // first to item_tamic_service last, so array indexes follow this list; arrayFilteringNull
    // removes any null entries before the array is stored.
    target.systemDetectionItems = Utils.arrayFilteringNull(new SystemDetectionItem[]{
        Utils.findRequiredViewAsType(source, R.id.item_account_api, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_student_api, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_upload_server, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_dsr_server, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_aot, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_bi_service, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_socket_io, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_trace_service, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_aoc_service, "field 'systemDetectionItems'", SystemDetectionItem.class),
        Utils.findRequiredViewAsType(source, R.id.item_tamic_service, "field 'systemDetectionItems'", SystemDetectionItem.class)});
  }

  /**
   * unbind has an empty body, so all fields and both click listeners stay in place after it is
   * called.
   */
  @Override
  public void unbind() {
  }
}
