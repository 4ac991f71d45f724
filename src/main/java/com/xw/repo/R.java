package com.xw.repo;

/**
 * 自定义attr等
 */

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] XEditText = {
                 R.attr.x_clearDrawable,R.attr.x_disableClear,R.attr.x_disableEmoji,R.attr.x_hidePwdDrawable,R.attr.x_separator,R.attr.x_showPwdDrawable
        };

        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_separator = 4;
        public static final int XEditText_x_showPwdDrawable = 5;
        
        private styleable() {
        }
    }

    public static final class attr {
        public static final int x_clearDrawable = 0x7f040324;
        public static final int x_disableClear = 0x7f040325;
        public static final int x_disableEmoji = 0x7f040326;
        public static final int x_hidePwdDrawable = 0x7f040327;
        public static final int x_separator = 0x7f040328;
        public static final int x_showPwdDrawable = 0x7f040329;
        
        private attr() {
        }
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f0800b3;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0800b4;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0800b5;
        
        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0f0030;
        
        private string() {
        }
    }
}
