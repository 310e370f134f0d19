package com.huawei.hms.pay;

/**
 * R resource class.
 *
 */
public final class R {
    private R() {
    }

    /**
     * Color resource class.
     *
     */
    public static final class color {
        /**
         * Color key.
         */
        public static final int emui_color_gray_1 = 2131034211;

        /**
         * Color key.
         */
        public static final int emui_color_gray_7 = 2131034213;

        /**
         * Color key.
         */
        public static final int emui_color_gray_10 = 2131034212;

        private color() {
        }
    }

    /**
     * String resource class.
     *
     */
    public static final class string {
        /**
         * String key of the hint shown when the HMS APK is not installed.
         */
        public static final int hms_apk_not_installed_hints = 2131624189;

        /**
         * String key of the bind-failure dialog message.
         */
        public static final int hms_bindfaildlg_message = 2131624190;

        /**
         * String key of the bind-failure dialog title.
         */
        public static final int hms_bindfaildlg_title = 2131624191;

        /**
         * String key of the confirm button text.
         */
        public static final int hms_confirm = 2131624196;

        /**
         * String key of the HMS spoofing message.
         */
        public static final int hms_is_spoof = 2131624216;

        /**
         * String key of the HMS spoofing hint.
         */
        public static final int hms_spoof_hints = 2131624218;

        private string() {
        }
    }

    /**
     * Defined style class.
     *
     */
    public static final class style {
        /**
         * Style key of a translucent theme.
         */
        public static final int Base_Translucent = 2131689704;

        private style() {
        }
    }

    /**
     * Layout resource class.
     *
     */
    public static final class layout {
        /**
         * Layout id of a layout file.
         */
        public static final int activity_endisable_service = 2131427356;

        private layout() {
        }
    }

    /**
     * Layout resource id class.
     *
     */
    public static final class id {
        /**
         * View id of the service text.
         */
        public static final int enable_service_text = 2131230959;

        private id() {
        }
    }
}
