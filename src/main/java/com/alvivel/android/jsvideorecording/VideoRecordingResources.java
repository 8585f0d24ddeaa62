/*
 * Integer resource identifiers for the preview views and the preview-layer layout, grouped into
 * nested id and layout classes. Every class here has a private constructor, so none can be
 * instantiated.
 */
package com.alvivel.android.jsvideorecording;

public final class VideoRecordingResources {
    private VideoRecordingResources() {
    }

      public static final class id {
          public static final int cam_preview = 2131296536;
          public static final int preview_container = 2131297663;
          public static final int preview_horizontal_guide = 2131297664;
          public static final int preview_vertical_guide = 2131297667;
          private id() {}
      }
      public static final class layout {
          public static final int web_video_preview_layer = 2131493442;
          private layout() {}
      }
}
