/*
 * Parses user-agent strings from LiveSwitch SDK peers into a record of SDK version, platform,
 * platform version, OS and mobile flags, and renders that record back as a readable summary. The
 * static parse method is the entry point. It strips a leading Mozilla portion, returns an unparsed
 * result unless the remainder starts with "liveswitch", and otherwise splits it into tokens: the
 * first gives the SDK version and the second the platform. The private helpers map a token prefix
 * to a PlatformType, or a PlatformType to the display name used by toString.
 */
package fm.liveswitch;

/**
 * Mutable holder filled through setters after construction. Fields keep Java defaults (false or
 * null), except the two platform fields, which the constructor sets.
 */
class WebRtcPeerInfo {
    public void setIsMobile(boolean value) {
        _isMobile = value;
    }

    private boolean _isMobile;

    public void setIsMobileSet(boolean value) {
        _isMobileSet = value;
    }

    /**
     * Tells whether _isMobile holds a real answer. parse clears it only when the platform token is
     * missing or unrecognised, and toString then prints "?" for the mobile flag.
     */
    private boolean _isMobileSet;

    public void setLsSdkVersion(String value) {
        _lsSdkVersion = value;
    }

    private String _lsSdkVersion;

    public void setOsVersion(String value) {
        _osVersion = value;
    }

    private String _osVersion;

    public void setPlatform(PlatformType value) {
        _platform = value;
    }

    private PlatformType _platform;

    public void setPlatformOs(PlatformType value) {
        _platformOs = value;
    }

    private PlatformType _platformOs;

    public void setPlatformVersion(String value) {
        _platformVersion = value;
    }

    private String _platformVersion;

    public void setUaString(String value) {
        _uaString = value;
    }

    private String _uaString;

    /**
     * Both platform fields start as Unknown, so a bare instance, such as the one parse returns for
     * empty input, reports Unknown rather than null.
     */
    public WebRtcPeerInfo()
    {
        setPlatform(PlatformType.Unknown);
        setPlatformOs(PlatformType.Unknown);
    }

    /**
     * Lowercases the token and matches browser names by prefix in a fixed order, so the first
     * match wins and "firefox/99" gives Firefox. parse calls it only after checking the same five
     * prefixes, so the Unknown fallback is not reached from there.
     */
    private static PlatformType determineBrowserPlatform(String uaPlatformString)
    {
        String platformLower = StringExtensions.toLower(uaPlatformString);
        if (platformLower.startsWith("chrome"))
        {
            return PlatformType.Chrome;
        }
        if (platformLower.startsWith("firefox"))
        {
            return PlatformType.Firefox;
        }
        if (platformLower.startsWith("edge"))
        {
            return PlatformType.Edge;
        }
        if (platformLower.startsWith("safari"))
        {
            return PlatformType.Safari;
        }
        if (platformLower.startsWith("opera"))
        {
            return PlatformType.Opera;
        }
        return PlatformType.Unknown;
    }

    /**
     * Lowercases the token and returns the first PlatformType whose substring check matches, else
     * Unknown. parse uses it only on the fourth sub-token of a mobile browser token.
     */
    private static PlatformType determineOperatingSystem(String uaOsString)
    {
        String platformLower = StringExtensions.toLower(uaOsString);
        if (platformLower.contains(""))
        {
            return PlatformType.IOs;
        }
        if (platformLower.contains("android"))
        {
            return PlatformType.Android;
        }
        return PlatformType.Unknown;
    }

    public boolean getIsMobile() {
        return _isMobile;
    }

    public boolean getIsMobileSet() {
        return _isMobileSet;
    }

    public String getLsSdkVersion() {
        return _lsSdkVersion;
    }

    public String getOsVersion() {
        return _osVersion;
    }

    public PlatformType getPlatform() {
        return _platform;
    }

    public PlatformType getPlatformOs() {
        return _platformOs;
    }

    public String getPlatformVersion() {
        return _platformVersion;
    }

    public String getUaString() {
        return _uaString;
    }

    /**
     * A chain of equality checks maps each listed PlatformType to its display name. Any value not
     * listed, including Unknown, falls through to "Unknown".
     */
    private static String platformTypeToString(PlatformType value)
    {
        if (Global.equals(value, PlatformType.Android))
        {
            return "Android";
        }
        if (Global.equals(value, PlatformType.Linux))
        {
            return "Linux";
        }
        if (Global.equals(value, PlatformType.Windows))
        {
            return "Windows";
        }
        if (Global.equals(value, PlatformType.IOs))
        {
            return "";
        }
        if (Global.equals(value, PlatformType.Ie))
        {
            return "";
        }
        if (Global.equals(value, PlatformType.Edge))
        {
            return "Edge";
        }
        if (Global.equals(value, PlatformType.Chrome))
        {
            return "Chrome";
        }
        if (Global.equals(value, PlatformType.Firefox))
        {
            return "Firefox";
        }
        if (Global.equals(value, PlatformType.Safari))
        {
            return "Safari";
        }
        if (Global.equals(value, PlatformType.MacOS))
        {
            return "macOS";
        }
        if (Global.equals(value, PlatformType.Opera))
        {
            return "Opera";
        }
        if (Global.equals(value, PlatformType.Unity))
        {
            return "Unity";
        }
        if (Global.equals(value, PlatformType.Maui))
        {
            return "Maui";
        }
        return "Unknown";
    }

    @Override
    public String toString()
    {
        String platformName = platformTypeToString(getPlatform());
        // Null strings are replaced with empty ones so the summary never contains the text "null".
        String platformVersion = getPlatformVersion() != null ? getPlatformVersion() : "";
        String platformOsName = platformTypeToString(getPlatformOs());
        String osVersion = getOsVersion() != null ? getOsVersion() : "";
        // When the mobile flag was never set, "?" is printed in place of either mobile value.
        String isMobile = getIsMobileSet() ? (getIsMobile() ? "" : "") : "?";
        return "LiveSwitch SDK: " + (getLsSdkVersion() != null ? getLsSdkVersion() : "") + ", Platform: " + platformName + ", Platform Version: " + platformVersion + "" + platformOsName + ", OS Version: " + osVersion + ", Mobile: " + isMobile + ". UA String: " + (getUaString() != null ? getUaString() : "") + ".";
    }

    /**
     * Accepts user agent strings (UA strings) populated by LiveSwitch SDKs and returns a
     *  populated WebRtcPeerInfo object. Returns the value unparsed on non-LiveSwitch UA strings.
     */
    static WebRtcPeerInfo parse(String value)
    {
        // Null or empty input yields a default instance that stores the raw value as the UA
        // string, with platforms Unknown and the mobile-set flag false.
        if (StringExtensions.isNullOrEmpty(value))
        {
            WebRtcPeerInfo webRtcPeerInfo = new WebRtcPeerInfo();
            webRtcPeerInfo.setUaString(value);
            return webRtcPeerInfo;
        }
        
        // A leading "Mozilla" portion of the user agent is removed. If it does exist, the user is taken to be a Firefox user.
        PlatformType platform = PlatformType.Unknown;
        PlatformType platformOs = PlatformType.Unknown;
        boolean platformHasMozilla = StringExtensions.toLower(value).startsWith("mozilla");
        
        String platformVersion = "";
        boolean isMobile = false;
        // Starts true and is cleared only by the fallback branches at the end, where no platform
        // token is recognised.
        boolean isMobileSet = true;
        String lsSdkVersion = "";
        String mobileString = "mobile";
        // Keeps the untouched input when the Mozilla portion is stripped, so the stored UA string
        // is always the caller's original value.
        String returnValue = null;
        
        if (platformHasMozilla)
        {
            platform = PlatformType.Firefox;
            // The tokens at indexes 0 to 2 are dropped and the rest are rejoined with "_". For
            // example, tokens [a, b, c, d, e] give "d_e". With exactly three tokens the result is
            // empty, and the liveswitch check below then fails.
            String[] things = StringExtensions.split(value, new char[]{});
            // With two or fewer tokens, value is left as is and still starts with "mozilla", so
            // the liveswitch check below rejects it.
            if (ArrayExtensions.getLength(things) > 2)
            {
                String newValue = "";
                for (int j = 3; j < ArrayExtensions.getLength(things); j++)
                {
                    newValue = StringExtensions.concat(newValue, things[j]);
                    if (j < ArrayExtensions.getLength(things) - 1)
                    {
                        newValue = StringExtensions.concat(newValue, "_");
                    }
                }
                returnValue = value;
                value = newValue;
            }
        }

        // If the user agent is not using the liveswitch string, we return.
        if (!StringExtensions.toLower(value).startsWith("liveswitch"))
        {
            WebRtcPeerInfo webRtcPeerInfo = new WebRtcPeerInfo();
            // Platform is reset explicitly here, which discards the Firefox guess from the Mozilla
            // branch.
            webRtcPeerInfo.setUaString(returnValue != null ? returnValue : value);
            webRtcPeerInfo.setPlatform(PlatformType.Unknown);
            webRtcPeerInfo.setPlatformOs(PlatformType.Unknown);
            return webRtcPeerInfo;
        }
        
        // The first token carries the SDK part and the second carries the platform part. Each is
        // split again and read by position.
        String[] uaThings = StringExtensions.split(value, new char[]{});
        if (ArrayExtensions.getLength(uaThings) > 0)
        {
            // lsSdkVersion stays empty when the first token has no second part.
            String[] uaSdkThings = StringExtensions.split(uaThings[0], new char[]{});
            if (ArrayExtensions.getLength(uaSdkThings) > 1)
            {
                lsSdkVersion = uaSdkThings[1];
            }
        }
        if (ArrayExtensions.getLength(uaThings) > 1)
        {
            // The token is lowercased before matching, so every version and sub-token read below
            // is lowercase as well.
            String thing = StringExtensions.toLower(uaThings[1]);
            if (thing.startsWith("chrome") || thing.startsWith("edge") || thing.startsWith("safari") || thing.startsWith("firefox") || thing.startsWith("opera"))
            {
                platform = determineBrowserPlatform(thing);
                String[] subThings = StringExtensions.split(thing, new char[]{});
                // The browser version is the second sub-token. isMobile becomes true only if the
                // third sub-token contains "mobile"; otherwise it stays false while isMobileSet
                // stays true, so a desktop browser reports a definite non-mobile answer.
                platformVersion = ArrayExtensions.getLength(subThings) > 1 ? subThings[1] : "";
                if (ArrayExtensions.getLength(subThings) > 2)
                {
                    if (subThings[2].contains(mobileString))
                    {
                        isMobile = true;
                        if (ArrayExtensions.getLength(subThings) > 3)
                        {
                            // The OS is derived only for a mobile browser token that has a fourth
                            // sub-token; otherwise platformOs stays Unknown.
                            platformOs = determineOperatingSystem(subThings[3]);
                        }
                    }
                }
            }
            else if (thing.startsWith("android"))
            {
                // Platform and OS are both set to Android, and every path in this branch marks the
                // peer as mobile.
                platform = PlatformType.Android;
                platformOs = PlatformType.Android;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                // Without a version sub-token, the version is left empty.
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    isMobile = true;
                    platformVersion = "";
                }
                else
                {
                    platformVersion = subThings[1];
                    if (!platformVersion.trim().startsWith(""))
                    {
                        isMobile = true;
                        platformVersion = "";
                    }
                    else
                    {
                        isMobile = true;
                    }
                }
            }
            else if (thing.startsWith(""))
            {
                // This branch mirrors the Android one, setting both platform and OS to IOs and
                // marking the peer mobile on every path.
                platform = PlatformType.IOs;
                platformOs = PlatformType.IOs;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    isMobile = true;
                    platformVersion = "";
                }
                else
                {
                    platformVersion = subThings[1];
                    if (!platformVersion.trim().startsWith(""))
                    {
                        isMobile = true;
                        platformVersion = "";
                    }
                    else
                    {
                        isMobile = true;
                    }
                }
            }
            else if (thing.startsWith("macos"))
            {
                // A desktop branch: isMobile keeps its false default while the mobile-set flag
                // stays true.
                platform = PlatformType.MacOS;
                platformOs = PlatformType.MacOS;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    platformVersion = "";
                }
                else
                {
                    platformVersion = subThings[1];
                    if (!StringExtensions.toLower(platformVersion).trim().startsWith(""))
                    {
                        platformVersion = "";
                    }
                }
            }
            else if (thing.startsWith("linux"))
            {
                platform = PlatformType.Linux;
                platformOs = PlatformType.Linux;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    platformVersion = "";
                }
                else
                {
                    // The second sub-token is stored verbatim as the version, with no further
                    // filtering.
                    platformVersion = subThings[1];
                }
            }
            else if (thing.startsWith("windows"))
            {
                platform = PlatformType.Windows;
                platformOs = PlatformType.Windows;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    platformVersion = "";
                }
                else
                {
                    // As with Linux, the second sub-token is taken as the version unchanged.
                    platformVersion = subThings[1];
                }
            }
            else if (thing.startsWith("maui"))
            {
                // Maui marks the peer as mobile whether or not a version sub-token follows.
                isMobile = true;
                platform = PlatformType.Maui;
                platformOs = PlatformType.Maui;
                String[] subThings = StringExtensions.split(thing, new char[]{});
                
                if (ArrayExtensions.getLength(subThings) <= 1)
                {
                    isMobile = true;
                    platformVersion = "";
                }
                else
                {
                    platformVersion = subThings[1];
                    isMobile = true;
                }
            }
            else
            {
                // For an unrecognised platform token, the mobile flag is marked unknown. platform
                // keeps its earlier value, so a Mozilla-prefixed input still reports Firefox here.
                isMobileSet = false;
                platformVersion = "";
            }
        }
        else
        {
            // Only one token is present, so there is no platform part to read; the mobile flag
            // becomes unknown and platform keeps its earlier value.
            isMobileSet = false;
            platformVersion = "";
        }

        WebRtcPeerInfo webRtcPeerInfo = new WebRtcPeerInfo();
        // Every field is copied onto a fresh instance, and the original string is preferred when
        // the Mozilla portion was stripped.
        webRtcPeerInfo.setUaString(returnValue != null ? returnValue : value);
        webRtcPeerInfo.setLsSdkVersion(lsSdkVersion);
        webRtcPeerInfo.setPlatform(platform);
        webRtcPeerInfo.setPlatformVersion(platformVersion);
        webRtcPeerInfo.setPlatformOs(platformOs);
        webRtcPeerInfo.setIsMobile(isMobile);
        webRtcPeerInfo.setIsMobileSet(isMobileSet);
        // parse never extracts an OS version, so this field is always empty on parsed results.
        webRtcPeerInfo.setOsVersion("");
        return webRtcPeerInfo;
    }
}
