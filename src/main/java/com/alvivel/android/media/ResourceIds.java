/*
 * Holds int constants, grouped into nested classes by resource kind, that AbsMediaPlayer uses
 * instead of looking resources up itself. It uses the view ids with findViewById and compares them
 * with the clicked or touched view in onClick and onTouch. It also returns the layout id from
 * getLayoutId. The outer class and all nine nested classes have private constructors, so the
 * constants are only reached statically. The styleable group ties an attribute array to index
 * constants that must stay in step with the attr values.
 */
package com.alvivel.android.media;

/**
 * Don't modify this class by hand.
 */
public final class ResourceIds {
    /**
     * The private constructor blocks instances, so the holder is only used through its static
     * nested classes.
     */
    private ResourceIds() {
    }

    /**
     * Attribute ids for the LrcView styleable. Each value here appears again, in the same order,
     * in styleable.LrcView below, so changing one means changing both.
     */
    public static final class attr {
        private attr() {
        }

        public static final int lrcAnimationDuration = 2130969440;

        public static final int lrcCurrentTextColor = 2130969441;

        public static final int lrcDividerHeight = 2130969442;

        public static final int lrcLabel = 2130969443;

        public static final int lrcNormalTextColor = 2130969444;

        public static final int lrcPadding = 2130969445;

        public static final int lrcPlayDrawable = 2130969446;

        public static final int lrcTextGravity = 2130969447;

        public static final int lrcTextSize = 2130969448;

        public static final int lrcTimeTextColor = 2130969449;

        public static final int lrcTimeTextSize = 2130969450;

        public static final int lrcTimelineColor = 2130969451;

        public static final int lrcTimelineHeight = 2130969452;

        public static final int lrcTimelineTextColor = 2130969453;
    }

    /**
     * Color resource ids. Each is only a key that has to be resolved through Resources to get a
     * color, not a color value itself.
     */
    public static final class color {
        private color() {
        }

        public static final int media_player_bottom_progress_bg_color = 2131100561;

        public static final int media_player_loading_text_color = 2131100562;

        public static final int media_player_progress_color = 2131100563;

        public static final int media_player_retry_btn_color = 2131100564;

        public static final int media_player_retry_btn_disabled_color = 2131100565;

        public static final int media_player_retry_btn_pressed_color = 2131100566;

        public static final int media_player_secondary_progress_color = 2131100567;

        public static final int media_player_video_error_text_color = 2131100568;

        public static final int transparent = 2131100704;
    }

    /**
     * Dimension resource ids. Code must resolve them through Resources, for example with
     * getDimensionPixelSize, before it can use them as a size.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int media_player_back_width = 2131166620;

        public static final int media_player_battery_height = 2131166621;

        public static final int media_player_battery_right_margin = 2131166622;

        public static final int media_player_battery_width = 2131166623;

        public static final int media_player_bottom_layout_height = 2131166624;

        public static final int media_player_bottom_layout_horizontal_padding = 2131166625;

        public static final int media_player_bottom_progress_height = 2131166626;

        public static final int media_player_btn_stroke_width = 2131166627;

        public static final int media_player_clarity_left_padding = 2131166628;

        public static final int media_player_fullscreen_btn_left_margin = 2131166629;

        public static final int media_player_loading_icon_height = 2131166630;

        public static final int media_player_loading_icon_width = 2131166631;

        public static final int media_player_loading_text_size = 2131166632;

        public static final int media_player_loading_text_top_margin = 2131166633;

        public static final int media_player_position_text_size = 2131166634;

        public static final int media_player_replay_text_size = 2131166635;

        public static final int media_player_replay_top_margin = 2131166636;

        public static final int media_player_retry_btn_height = 2131166637;

        public static final int media_player_retry_btn_padding_end = 2131166638;

        public static final int media_player_retry_btn_padding_start = 2131166639;

        public static final int media_player_retry_btn_radius = 2131166640;

        public static final int media_player_seek_thumb_diameter = 2131166641;

        public static final int media_player_seekbar_height = 2131166642;

        public static final int media_player_seekbar_horizontal_padding = 2131166643;

        public static final int media_player_seekbar_radius = 2131166644;

        public static final int media_player_seekbar_vertical_padding = 2131166645;

        public static final int media_player_subtitle_bottom_margin = 2131166646;

        public static final int media_player_subtitle_text_size = 2131166647;

        public static final int media_player_tiny_back_height = 2131166648;

        public static final int media_player_tiny_back_left_margin = 2131166649;

        public static final int media_player_tiny_back_top_margin = 2131166650;

        public static final int media_player_tiny_back_width = 2131166651;

        public static final int media_player_title_size = 2131166652;

        public static final int media_player_title_vertical_padding = 2131166653;

        public static final int media_player_top_layout_horizontal_padding = 2131166654;

        public static final int media_player_top_layout_top_margin = 2131166655;

        public static final int media_player_top_right_icon_end_margin = 2131166656;

        public static final int media_player_video_error_text_size = 2131166657;

        public static final int media_player_video_error_top_margin = 2131166658;
    }

    /**
     * Drawable resource ids. They can go to calls such as ImageView.setImageResource or
     * View.setBackgroundResource, the way setTopRightIcon passes its resId.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int alo7_media_player_bottom_progress = 2131230843;

        public static final int btn_play = 2131231143;

        public static final int btn_small_stroke_bg = 2131231168;

        public static final int btn_small_stroke_bg_disabled = 2131231169;

        public static final int btn_small_stroke_bg_enabled = 2131231170;

        public static final int btn_small_stroke_bg_pressed = 2131231171;

        public static final int ic_back_white = 2131231302;

        public static final int ic_play = 2131231441;

        public static final int ic_share_white = 2131231505;

        public static final int ic_videolost = 2131231560;

        public static final int media_player_seek_progress = 2131231738;

        public static final int media_player_seek_thumb = 2131231739;

        public static final int media_player_seek_thumb_normal = 2131231740;

        public static final int media_player_seek_thumb_pressed = 2131231741;

        public static final int video_loading_animation = 2131231980;

        public static final int videoexport_w_1 = 2131231992;

        public static final int videoexport_w_2 = 2131231993;

        public static final int videoexport_w_3 = 2131231994;

        public static final int videoexport_w_4 = 2131231995;

        public static final int videoexport_w_5 = 2131231996;

        public static final int videoexport_w_6 = 2131231997;
    }

    /**
     * View ids. AbsMediaPlayer finds subtitle, top_right_icon and loading_layout with
     * findViewById. If the inflated layout lacks the matching id, that call returns null.
     */
    public static final class id {
        private id() {
        }

        public static final int back = 2131296413;

        public static final int back_tiny = 2131296418;

        public static final int battery_level = 2131296437;

        public static final int battery_time_layout = 2131296438;

        public static final int bottom_progress = 2131296465;

        public static final int bottom_seek_progress = 2131296466;

        public static final int center = 2131296551;

        public static final int clarity = 2131296590;

        public static final int current = 2131296698;

        /**
         * Matched in onClick. A click on this id enters or leaves fullscreen, except in the
         * auto-complete, error, idle and preparing states or when there is no current URL.
         */
        public static final int fullscreen = 2131296925;

        public static final int layout_bottom = 2131297214;

        public static final int layout_top = 2131297219;

        public static final int left = 2131297223;

        public static final int loading = 2131297321;

        public static final int loading_layout = 2131297327;

        public static final int poster = 2131297649;

        public static final int replay_text = 2131297766;

        public static final int retry_btn = 2131297777;

        public static final int retry_layout = 2131297778;

        public static final int right = 2131297781;

        /**
         * Matched in onClick. Clicks here run the base handler inside a try block, and any
         * exception is passed to onPlayError.
         */
        public static final int start = 2131297958;

        public static final int start_layout = 2131297965;

        public static final int subtitle = 2131298023;

        /**
         * Matched in onTouch. On ACTION_UP it restarts the dismiss timer and toggles the controls.
         * With fullscreen touch enabled, it also sets the bottom progress bar from the seek
         * position.
         */
        public static final int surface_container = 2131298030;

        public static final int title = 2131298155;

        public static final int top_right_icon = 2131298190;

        public static final int total = 2131298194;

        public static final int video_current_time = 2131298432;
    }

    /**
     * Layout ids. default_media_player is the value getLayoutId hands to the base player, so that
     * layout must contain the view ids listed above.
     */
    public static final class layout {
        private layout() {
        }

        public static final int default_media_player = 2131493106;

        public static final int layout_video_loading = 2131493282;
    }

    /**
     * String resource ids. Like the other groups, they are keys that must be resolved, for example
     * with getString, to get text.
     */
    public static final class string {
        private string() {
        }

        public static final int media_player_loading_text = 2131887077;

        public static final int media_player_playing_failed = 2131887078;

        public static final int media_player_video_error = 2131887079;

        public static final int reload = 2131887428;
    }

    /**
     * Style resource ids, applied by reference from layouts or through a style parameter.
     */
    public static final class style {
        private style() {
        }

        public static final int MediaPlayerRetryBtnStyle = 2131951985;

        public static final int MediaPlayerRetryBtnTextStyle = 2131951986;

        public static final int VideoSubtitleStyle = 2131952436;
    }

    /**
     * Styleable data for LrcView. The array and its index constants are used together to read
     * attribute values out of a TypedArray.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * The array order follows the attr constants. A TypedArray keeps this order, so reordering
         * the array without renumbering the index constants below would read the wrong attribute.
         */
        public static final int[] LrcView = {
            2130969440, 2130969441, 2130969442, 2130969443,
            2130969444, 2130969445, 2130969446, 2130969447,
            2130969448, 2130969449, 2130969450, 2130969451,
            2130969452, 2130969453
        };

        /**
         * Each index points at its attr within LrcView. For example, index 0 holds 2130969440, the
         * value of attr.lrcAnimationDuration.
         */
        public static final int LrcView_lrcAnimationDuration = 0;

        public static final int LrcView_lrcCurrentTextColor = 1;

        public static final int LrcView_lrcDividerHeight = 2;

        public static final int LrcView_lrcLabel = 3;

        public static final int LrcView_lrcNormalTextColor = 4;

        public static final int LrcView_lrcPadding = 5;

        public static final int LrcView_lrcPlayDrawable = 6;

        public static final int LrcView_lrcTextGravity = 7;

        public static final int LrcView_lrcTextSize = 8;

        public static final int LrcView_lrcTimeTextColor = 9;

        public static final int LrcView_lrcTimeTextSize = 10;

        public static final int LrcView_lrcTimelineColor = 11;

        public static final int LrcView_lrcTimelineHeight = 12;

        /**
         * The last index, 13, holds 2130969453, which equals attr.lrcTimelineTextColor. That makes
         * fourteen entries, matching the length of the array.
         */
        public static final int LrcView_lrcTimelineTextColor = 13;
    }
}
