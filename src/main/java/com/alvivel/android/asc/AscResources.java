/*
 * Holds Android resource ids as int constants, with one nested holder per resource type, for
 * lookups such as ASCSDK.Env reading its labels through Context.getString. Each value has to be an
 * id of the matching type in the running app's resource table; otherwise Resources throws
 * Resources.NotFoundException, and a wrong type, such as a color id passed to getString, also
 * fails. Every field is a static final int set from a literal, so javac copies the values into
 * each class that reads them. Changing a number therefore takes effect only after those classes
 * are recompiled.
 */
package com.alvivel.android.asc;

/**
 * Resource ids used by the library.
 */
public final class AscResources {
    /**
     * The private constructors here and in every holder keep these classes from being
     * instantiated.
     */
    private AscResources() {
    }

    /**
     * Dimension ids, read with Resources.getDimension or getDimensionPixelSize.
     */
    public static final class dimen {

        public static final int asc_action_bar_size = 2131165372;
        public static final int asc_common_item_gap = 2131165373;
        public static final int asc_dialog_content_text_size = 2131165374;

        private dimen() {
        }
    }

    /**
     * Color ids, read with Resources.getColor or ContextCompat.getColor.
     */
    public static final class color {
        public static final int ascColorAccent = 2131099752;
        public static final int ascColorPrimary = 2131099753;
        public static final int ascColorPrimaryDark = 2131099754;
        public static final int asc_color_bg = 2131099755;
        public static final int asc_dialog_content_text_color = 2131099756;
        public static final int asc_loading_container_bg_color = 2131099757;
        public static final int asc_video_bg = 2131099758;
        public static final int asc_window_bg = 2131099759;

        private color() {
        }
    }

    /**
     * Drawable ids, for calls such as ContextCompat.getDrawable or ImageView.setImageResource.
     */
    public static final class drawable {
        public static final int asc_ic_close = 2131230972;
        public static final int asc_loading_00 = 2131230973;
        public static final int asc_loading_01 = 2131230974;
        public static final int asc_loading_02 = 2131230975;
        public static final int asc_loading_03 = 2131230976;
        public static final int asc_loading_04 = 2131230977;
        public static final int asc_loading_05 = 2131230978;
        public static final int asc_loading_06 = 2131230979;
        public static final int asc_loading_07 = 2131230980;
        public static final int asc_loading_08 = 2131230981;
        public static final int asc_loading_09 = 2131230982;
        public static final int asc_loading_10 = 2131230983;
        public static final int asc_loading_11 = 2131230984;
        public static final int asc_loading_animation = 2131230985;
        public static final int asc_loading_container_bg = 2131230986;
        public static final int asc_popup_unlink = 2131230987;
        public static final int dialog_content_bg = 2131231223;

        private drawable() {
        }
    }

    /**
     * String ids for Context.getString; asc_beta, asc_staging and asc_release give the ASCSDK.Env
     * labels.
     */
    public static final class string {
        public static final int asc_beta = 2131886305;
        public static final int asc_btn_exit_classroom_text = 2131886306;
        public static final int asc_btn_reload_interactive_layer_text = 2131886307;
        public static final int asc_cancel = 2131886308;
        public static final int asc_default_route_host = 2131886309;
        public static final int asc_default_route_scheme = 2131886310;
        public static final int asc_error_enter_classroom = 2131886311;
        public static final int asc_failed_to_open_app_market = 2131886312;
        public static final int asc_goto_setting = 2131886313;
        public static final int asc_h5_app_identifier = 2131886314;
        public static final int asc_loading_failed_text = 2131886315;
        public static final int asc_market_not_installed = 2131886316;
        public static final int asc_ok = 2131886317;
        public static final int asc_open_camera_failed = 2131886318;
        public static final int asc_permission_dialog_content = 2131886319;
        public static final int asc_permission_dialog_title = 2131886320;
        public static final int asc_permission_for_lesson = 2131886321;
        public static final int asc_release = 2131886322;
        public static final int asc_room_id_not_exist = 2131886323;
        public static final int asc_select_file = 2131886324;
        public static final int asc_staging = 2131886325;

        private string() {
        }
    }

    /**
     * View ids, matched against the android:id values of inflated layouts through findViewById.
     */
    public static final class id {
        public static final int asc_class_root_view = 2131296394;
        public static final int exit_classroom = 2131296864;
        public static final int legacy_cam_preview = 2131297228;
        public static final int legacy_preview_container = 2131297229;
        public static final int legacy_preview_horizontal_guide = 2131297230;
        public static final int legacy_preview_vertical_guide = 2131297231;
        public static final int live_player = 2131297297;
        public static final int loading_container = 2131297325;
        public static final int loading_image = 2131297326;
        public static final int player_texture_container = 2131297643;
        public static final int web_view = 2131298529;

        private id() {
        }
    }

    /**
     * Layout ids, for setContentView or LayoutInflater.inflate.
     */
    public static final class layout {
        public static final int activity_streaming_class = 2131493003;
        public static final int legacy_web_video_preview_layer = 2131493283;
        public static final int live_media_player_layout = 2131493290;

        private layout() {
        }
    }

    /**
     * Theme ids, for setTheme or a themed context.
     */
    public static final class style {
        public static final int AscAppTheme = 2131951642;
        public static final int AscAppTheme_FullScreen = 2131951643;

        private style() {
        }
    }

    /**
     * Bool id, read with Resources.getBoolean; its value can differ per resource qualifier.
     */
    public static final class bool {
        public static final int asc_is_pad = 2131034115;

        private bool() {
        }
    }
}
