package com.galvemex.mobilecore;

public final class R {
    private R() {}

    public static final class bool {
        public static int hd_advertises_name = 2131034119;

        private bool() {}
    }

    public static final class string {
        public static int app_name = 2131951687;

        public static int hd_classic_mac_address_left = 2131952442;
        public static int hd_classic_mac_address_right = 2131952443;
        public static int hd_remote_access_port = 2131952444;
        public static int hd_remote_access_server = 2131952445;
        public static int hd_serial_number_left = 2131952446;
        public static int hd_serial_number_right = 2131952447;

        private string() {}
    }
}
