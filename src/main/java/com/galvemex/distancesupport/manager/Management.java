/*
 * Holds a single process-wide ConferenceManager that is set through inject and read through
 * getManager, plus a public setup choice that starts as PEXIP. It also holds an action string and
 * nested holders for extra key names and integer event codes 1 to 6.
 */
package com.galvemex.distancesupport.manager;

public class Management {
    public static final String ACTION = "com.galvemex.fitting.conference.action";
    public static Setup setup = Setup.PEXIP;
    public enum Setup {
        PEXIP, WEBRTC
    }

    private static ConferenceManager manager;
    /**
     * Both accessors lock Management.class, so getManager sees the latest inject; it returns null
     * until inject has been called.
     */
    public static synchronized void inject(ConferenceManager m) {
        manager = m;
    }
    public static synchronized ConferenceManager getManager() {
        return manager;
    }

    public class Extra {
        public class Key {
            public class Str {
                public static final String REASON = "reason";
                public static final String MESSAGE = "message";
                public static final String PAYLOAD = "payload";
            }
            public class Int {
                public static final String EVENT = "event";
            }
        }
        public class Val {
            public class Event {
                public static final int CALLDISCONNECTED = 1;
                public static final int DISCONNECT = 2;
                public static final int MESSAGE = 3;
                public static final int HOST_JOINED = 4;
                public static final int HOST_LEFT = 5;
                public static final int ERROR = 6;
            }
        }
    }

}
