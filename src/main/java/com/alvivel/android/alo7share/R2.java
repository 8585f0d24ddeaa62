/*
 * Holds int resource identifiers grouped by kind in nested classes; DefaultPanel passes them to
 * Dialog, LayoutInflater.inflate, findViewById and setWindowAnimations. Each value has to match a
 * resource the running app defines, or those lookups fail at run time.
 */
package com.alvivel.android.alo7share;

public final class R2 {

    /**
     * Private constructors, here and in each nested class, keep these holders from being
     * instantiated.
     */
    private R2(){}

    public static final class id{

        private id(){}

        /**
         * DefaultPanel looks these up with findViewById inside the inflated dialog layout and uses
         * the results without a null check, so the layout has to contain all three.
         */
        public static final int qq_container = 0x7f0905a1;

        public static final int we_chat_circle_container = 0x7f0908da;

        public static final int we_chat_container = 0x7f0908db;
    }

    public static final class layout{
        private layout(){}

        public static final int dialog_share_contentview = 0x7f0c010a;
    }
    public static final class anim{

        private anim(){}

        public static final int share_dialog_enter = 0x7f010034;

        public static final int share_dialog_exit = 0x7f010035;
    }

    public static final class color{
        private color(){}

        public static final int white = 0x7f060444;
    }

    public static final class dimen{
        private dimen(){}

        public static final int share_dialog_item_height = 0x7f07071c;

        public static final int share_icon_text_margin = 0x7f07071e;
    }

    public static final class string{
        private string(){}

        public static final int app_name = 0x7f1200db;

        public static final int share_item_name_qq = 0x7f120594;

        public static final int share_item_name_we_chat = 0x7f120595;

        public static final int share_item_name_we_chat_circle = 0x7f120596;
    }

    public static final class style{
        private style(){}

        /**
         * Used as the Dialog theme, while dialogStyle supplies the window animations.
         */
        public static final int Theme_Light_Dialog = 0x7f130271;

        public static final int dialogStyle = 0x7f1304b7;
    }

    public static final class drawable{

        private drawable(){}

        public static final int ic_share_friendcircle = 0x7f08030d;

        public static final int ic_share_qq = 0x7f08030e;

        public static final int ic_share_wechat = 0x7f080310;
    }


    public static final class xml{

        private xml(){}

        public static final int share_provider_paths = 0x7f150003;
    }
}
