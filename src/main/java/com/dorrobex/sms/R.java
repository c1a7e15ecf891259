package com.dorrobex.sms;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public final static int llShareContainer = 0x7f07004f;
    }

    public static final class layout {
        private layout() {}
        public final static int layout_draw_canvas = 0x7f09001a;
    }
}
