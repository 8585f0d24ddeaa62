/*
 * Binds the system-detection layout to typed fields. inflate builds the view tree from
 * R.layout.activity_system_detection and passes it to bind. bind resolves every required child id
 * in a fixed order and builds an immutable holder. Both entry points end in bind, so the
 * missing-view check always runs. The included tooltips block is wrapped in its own
 * ActivitySystemDetectionTooltipsBinding, so that class checks its children. All fields are final
 * and set once by the private constructor, so an instance never changes after bind returns.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.view.SystemDetectionItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds nineteen SystemDetectionItem rows, a progress bar, two status TextViews and the nested
 * tooltips binding, all non-null once constructed.
 */
public final class ActivitySystemDetectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SystemDetectionItem itemAccountApi;

  @NonNull
  public final SystemDetectionItem itemAocService;

  @NonNull
  public final SystemDetectionItem itemAot;

  @NonNull
  public final SystemDetectionItem itemAppName;

  @NonNull
  public final SystemDetectionItem itemBiService;

  @NonNull
  public final SystemDetectionItem itemCameraPermission;

  @NonNull
  public final SystemDetectionItem itemDevice;

  @NonNull
  public final SystemDetectionItem itemDeviceType;

  @NonNull
  public final SystemDetectionItem itemDsrServer;

  @NonNull
  public final SystemDetectionItem itemMicPermission;

  @NonNull
  public final SystemDetectionItem itemResolution;

  @NonNull
  public final SystemDetectionItem itemSocketIo;

  @NonNull
  public final SystemDetectionItem itemStudentApi;

  @NonNull
  public final SystemDetectionItem itemSystem;

  @NonNull
  public final SystemDetectionItem itemSystemVersion;

  @NonNull
  public final SystemDetectionItem itemTamicService;

  @NonNull
  public final SystemDetectionItem itemTraceService;

  @NonNull
  public final SystemDetectionItem itemUploadServer;

  @NonNull
  public final SystemDetectionItem itemVersion;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a view but a child binding; its own getRoot returns the included layout's RelativeLayout
   * root.
   */
  @NonNull
  public final ActivitySystemDetectionTooltipsBinding systemDetectionTooltips;

  @NonNull
  public final TextView tvDetectNumber;

  @NonNull
  public final TextView tvDetectStatus;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivitySystemDetectionBinding(@NonNull NestedScrollView rootView,
      @NonNull SystemDetectionItem itemAccountApi, @NonNull SystemDetectionItem itemAocService,
      @NonNull SystemDetectionItem itemAot, @NonNull SystemDetectionItem itemAppName,
      @NonNull SystemDetectionItem itemBiService,
      @NonNull SystemDetectionItem itemCameraPermission, @NonNull SystemDetectionItem itemDevice,
      @NonNull SystemDetectionItem itemDeviceType, @NonNull SystemDetectionItem itemDsrServer,
      @NonNull SystemDetectionItem itemMicPermission, @NonNull SystemDetectionItem itemResolution,
      @NonNull SystemDetectionItem itemSocketIo, @NonNull SystemDetectionItem itemStudentApi,
      @NonNull SystemDetectionItem itemSystem, @NonNull SystemDetectionItem itemSystemVersion,
      @NonNull SystemDetectionItem itemTamicService,
      @NonNull SystemDetectionItem itemTraceService,
      @NonNull SystemDetectionItem itemUploadServer, @NonNull SystemDetectionItem itemVersion,
      @NonNull ProgressBar progressBar,
      @NonNull ActivitySystemDetectionTooltipsBinding systemDetectionTooltips,
      @NonNull TextView tvDetectNumber, @NonNull TextView tvDetectStatus) {
    this.rootView = rootView;
    this.itemAccountApi = itemAccountApi;
    this.itemAocService = itemAocService;
    this.itemAot = itemAot;
    this.itemAppName = itemAppName;
    this.itemBiService = itemBiService;
    this.itemCameraPermission = itemCameraPermission;
    this.itemDevice = itemDevice;
    this.itemDeviceType = itemDeviceType;
    this.itemDsrServer = itemDsrServer;
    this.itemMicPermission = itemMicPermission;
    this.itemResolution = itemResolution;
    this.itemSocketIo = itemSocketIo;
    this.itemStudentApi = itemStudentApi;
    this.itemSystem = itemSystem;
    this.itemSystemVersion = itemSystemVersion;
    this.itemTamicService = itemTamicService;
    this.itemTraceService = itemTraceService;
    this.itemUploadServer = itemUploadServer;
    this.itemVersion = itemVersion;
    this.progressBar = progressBar;
    this.systemDetectionTooltips = systemDetectionTooltips;
    this.tvDetectNumber = tvDetectNumber;
    this.tvDetectStatus = tvDetectStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater returns the
    // parent rather than the inflated view when it attaches; adding the view afterwards lets bind
    // receive this layout's own root. The parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.activity_system_detection, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemDetectionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when the labeled block is left by break, it still
    // names the view that came back null, and the error message reports it.
    int id;
    // Each lookup breaks out of this block on null, so the first missing view in this order stops
    // binding and later ids are never looked up. For example, if item_aot is absent, id is
    // R.id.item_aot when control reaches the throw.
    missingId: {
      id = R.id.item_account_api;
      // The cast assumes the view under this id is a SystemDetectionItem; a non-null view of
      // another class fails with ClassCastException rather than the missing-view error.
      SystemDetectionItem itemAccountApi = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemAccountApi == null) {
        break missingId;
      }

      id = R.id.item_aoc_service;
      SystemDetectionItem itemAocService = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemAocService == null) {
        break missingId;
      }

      id = R.id.item_aot;
      SystemDetectionItem itemAot = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemAot == null) {
        break missingId;
      }

      id = R.id.item_app_name;
      SystemDetectionItem itemAppName = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemAppName == null) {
        break missingId;
      }

      id = R.id.item_bi_service;
      SystemDetectionItem itemBiService = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemBiService == null) {
        break missingId;
      }

      id = R.id.item_camera_permission;
      SystemDetectionItem itemCameraPermission = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemCameraPermission == null) {
        break missingId;
      }

      id = R.id.item_device;
      SystemDetectionItem itemDevice = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = R.id.item_device_type;
      SystemDetectionItem itemDeviceType = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceType == null) {
        break missingId;
      }

      id = R.id.item_dsr_server;
      SystemDetectionItem itemDsrServer = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemDsrServer == null) {
        break missingId;
      }

      id = R.id.item_mic_permission;
      SystemDetectionItem itemMicPermission = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemMicPermission == null) {
        break missingId;
      }

      id = R.id.item_resolution;
      SystemDetectionItem itemResolution = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemResolution == null) {
        break missingId;
      }

      id = R.id.item_socket_io;
      SystemDetectionItem itemSocketIo = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemSocketIo == null) {
        break missingId;
      }

      id = R.id.item_student_api;
      SystemDetectionItem itemStudentApi = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemStudentApi == null) {
        break missingId;
      }

      id = R.id.item_system;
      SystemDetectionItem itemSystem = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.item_system_version;
      SystemDetectionItem itemSystemVersion = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemSystemVersion == null) {
        break missingId;
      }

      id = R.id.item_tamic_service;
      SystemDetectionItem itemTamicService = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemTamicService == null) {
        break missingId;
      }

      id = R.id.item_trace_service;
      SystemDetectionItem itemTraceService = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemTraceService == null) {
        break missingId;
      }

      id = R.id.item_upload_server;
      SystemDetectionItem itemUploadServer = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemUploadServer == null) {
        break missingId;
      }

      id = R.id.item_version;
      SystemDetectionItem itemVersion = (SystemDetectionItem) ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.system_detection_tooltips;
      // Kept as a plain View because it is only handed to the child binding's bind, not stored.
      View systemDetectionTooltips = ViewBindings.findChildViewById(rootView, id);
      if (systemDetectionTooltips == null) {
        break missingId;
      }
      // Binding the included layout here also checks its tooltips_button and tooltips_text
      // children. If either is missing, that bind throws its own error before tv_detect_number is
      // ever checked.
      ActivitySystemDetectionTooltipsBinding binding_systemDetectionTooltips = ActivitySystemDetectionTooltipsBinding.bind(systemDetectionTooltips);

      id = R.id.tv_detect_number;
      TextView tvDetectNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectNumber == null) {
        break missingId;
      }

      id = R.id.tv_detect_status;
      TextView tvDetectStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView. All twenty-three
      // children must be passed in the constructor's parameter order, and most share the
      // SystemDetectionItem type, so a swap would still compile.
      return new ActivitySystemDetectionBinding((NestedScrollView) rootView, itemAccountApi,
          itemAocService, itemAot, itemAppName, itemBiService, itemCameraPermission, itemDevice,
          itemDeviceType, itemDsrServer, itemMicPermission, itemResolution, itemSocketIo,
          itemStudentApi, itemSystem, itemSystemVersion, itemTamicService, itemTraceService,
          itemUploadServer, itemVersion, progressBar, binding_systemDetectionTooltips,
          tvDetectNumber, tvDetectStatus);
    }
    // getResourceName yields the full package:type/entry name of the failing id, for example one
    // ending in id/item_aot, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException and no partial binding is ever returned, so
    // callers that catch binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
