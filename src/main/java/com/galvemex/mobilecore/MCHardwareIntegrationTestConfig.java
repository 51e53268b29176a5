/*
 * Immutable holder for seven hardware integration test settings: a remote access server and port,
 * whether the device advertises a name, and a classic MAC address and a serial number for each of
 * a left and a right unit. The constructor sets every field once, and the getters read them back.
 * toString joins the values with commas for logging.
 */
package com.galvemex.mobilecore;

final class MCHardwareIntegrationTestConfig {

    final String hdRemoteAccessServer;
    /**
     * The port is kept as a String, and nothing here parses or range-checks it, so a malformed
     * value only surfaces where a caller converts it.
     */
    final String hdRemoteAccessPort;
    final boolean hdAdvertisesName;
    final String hdClassicMacAddressLeft;
    final String hdClassicMacAddressRight;
    final String hdSerialNumberLeft;
    final String hdSerialNumberRight;

    /**
     * Each argument is stored as given, with no null or format checks. Six of the seven parameters
     * are Strings, so swapping a left and a right value still compiles.
     */
    public MCHardwareIntegrationTestConfig(
            String hdRemoteAccessServer,
            String hdRemoteAccessPort,
            boolean hdAdvertisesName,
            String hdClassicMacAddressLeft,
            String hdClassicMacAddressRight,
            String hdSerialNumberLeft,
            String hdSerialNumberRight) {
        this.hdRemoteAccessServer = hdRemoteAccessServer;
        this.hdRemoteAccessPort = hdRemoteAccessPort;
        this.hdAdvertisesName = hdAdvertisesName;
        this.hdClassicMacAddressLeft = hdClassicMacAddressLeft;
        this.hdClassicMacAddressRight = hdClassicMacAddressRight;
        this.hdSerialNumberLeft = hdSerialNumberLeft;
        this.hdSerialNumberRight = hdSerialNumberRight;
    }

    public String getHdRemoteAccessServer() {
        return hdRemoteAccessServer;
    }

    public String getHdRemoteAccessPort() {
        return hdRemoteAccessPort;
    }

    public boolean getHdAdvertisesName() {
        return hdAdvertisesName;
    }

    public String getHdClassicMacAddressLeft() {
        return hdClassicMacAddressLeft;
    }

    public String getHdClassicMacAddressRight() {
        return hdClassicMacAddressRight;
    }

    public String getHdSerialNumberLeft() {
        return hdSerialNumberLeft;
    }

    public String getHdSerialNumberRight() {
        return hdSerialNumberRight;
    }

    @Override
    public String toString() {
        // Null Strings print as "null". Values are neither quoted nor escaped, so a value that
        // contains a comma makes the output ambiguous.
        return "MCHardwareIntegrationTestConfig{" +
            "hdRemoteAccessServer=" + hdRemoteAccessServer + "," +
            "hdRemoteAccessPort=" + hdRemoteAccessPort + "," +
            "hdAdvertisesName=" + hdAdvertisesName + "," +
            "hdClassicMacAddressLeft=" + hdClassicMacAddressLeft + "," +
            "hdClassicMacAddressRight=" + hdClassicMacAddressRight + "," +
            "hdSerialNumberLeft=" + hdSerialNumberLeft + "," +
            "hdSerialNumberRight=" + hdSerialNumberRight +
        "}";
    }
}
