package com.galvemex.mobileinfodata;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int mobileinfodata_version = 2131952839;
    }
}
