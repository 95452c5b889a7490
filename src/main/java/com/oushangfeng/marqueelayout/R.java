package com.oushangfeng.marqueelayout;

public final class R {
    public static final class attr {
        public static final int scrollTime = 0x7f0100c4;
        public static final int switchTime = 0x7f0100c3;
        public static final int orientation = 0x7f0100c5;
        public static final int enableAlphaAnim = 0x7f0100c6;
        public static final int enableScaleAnim = 0x7f0100c7;
    }

    public static final class styleable {
        public static final int[] MarqueeLayout = new int[]{0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7};
        public static final int MarqueeLayout_switchTime = 0x00000000;
        public static final int MarqueeLayout_scrollTime = 0x00000001;
        public static final int MarqueeLayout_orientation = 0x00000002;
        public static final int MarqueeLayout_enableAlphaAnim = 0x00000003;
        public static final int MarqueeLayout_enableScaleAnim = 0x00000004;
    }

    public static final class id {
        public static final int up = 0x7f0c000b;
        public static final int down = 0x7f0c0022;
        public static final int left = 0x7f0c0023;
        public static final int right = 0x7f0c0024;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }
}
