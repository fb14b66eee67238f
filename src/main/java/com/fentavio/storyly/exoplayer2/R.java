package com.fentavio.storyly.exoplayer2;

public final class R {
    private R() {}

    public static final class string {
        public static final int exo_download_description = 2131886231;
        public static final int exo_download_notification_channel_name = 2131886234;
        public static final int exo_download_completed = 2131886230;
        public static final int exo_download_downloading = 2131886232;
        public static final int exo_download_failed = 2131886233;
        public static final int exo_download_paused = 2131886235;
        public static final int exo_download_paused_for_network = 2131886236;
        public static final int exo_download_paused_for_wifi = 2131886237;
        public static final int exo_download_removing = 2131886238;
        private string() {}
    }
}
