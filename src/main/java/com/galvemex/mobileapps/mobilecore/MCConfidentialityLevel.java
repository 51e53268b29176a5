package com.galvemex.mobileapps.mobilecore;

/**
 * Confidentiality: leakage of information
 * <hr/>
 * The security of the underlying infrastructure shall not be impaired through the integration or installation of
 * mobile apps. The security of cloud services is an essential aspect of their integrity and confidentiality.<p>
 * Whoever accesses cloud services should be aware (e.g. through appropriate notifications or by appropriate alert
 * messages) that the confidentiality of the data can be compromised, depending on the security of the mobile device
 * and the mobile app itself. If highly sensitive data is encrypted, there should be no impact by third-party software.
 */
public enum MCConfidentialityLevel {

    /**
     * The connection is not confidential. Every process on the mobile device can listen on the connection and record
     * the packets of the communication protocol.
     * The operator of uplink cloud routers can run a man-in-the-middle-attack and record the packets of the
     * communication protocol as well.
     * Typically the connection is established with a test device.
     */
    NOT_CONFIDENTIAL,

    /**
     * The connection is not confidential. Transmit all information of the device that does not contain
     * personally-identifiable information (PII) in cleartext or encrypted
     * - e.g. serial number, device orientation, physical position, battery voltage, or RSSI of the wireless burst,
     * modified protected processor key codes (PPKs), etc.
     * The connection is encrypted, for example by encrypted VPN.
     */
    DEVICE_IDENTIFIABLE_INFORMATION,

    /**
     * The connection is confidential. Transmit all information of the device that does uses health data (such as
     * audiograms or acoustic data modified by the hearing aid personalization) in encrypted form. The connection
     * is encrypted, for example by encrypted VPN.
     */
    PERSONALLY_IDENTIFIABLE_INFORMATION,

    /**
     * The connection is confidential. Transmit all the health-related information of the device (such as audiograms
     * or acoustic data that contains modification by hearing aid personalization) in encrypted form. The connection
     * is encrypted, for example by encrypted VPN.
     */
    HEALTH_DATA,

    /**
     * The connection is confidential. Transmit all secrets in encrypted form. The connection is encrypted, for
     * example by encrypted VPN. Secrets are data of a product, specifically save algorithms, post-processing,
     * and wireless protocol that may not leak under any circumstances.
     */
    CRYPTO_SECRET_OR_IP
}
