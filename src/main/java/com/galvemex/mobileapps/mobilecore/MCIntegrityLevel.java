package com.galvemex.mobileapps.mobilecore;

/**
 * Integrity: change of information
 * <hr/>
 * The internal resources and operating processes within the hearing device shall be maintained during the integration
 * of mobile apps.<p>
 * Whoever accesses cloud services should be aware (e.g. through appropriate notifications or by appropriate alert
 * messages) that the integrity of the data can be compromised, depending on the security of the mobile device and
 * the mobile app itself. If highly sensitive data is encrypted, there should be no impact by third-party software.
 */
public enum MCIntegrityLevel {

    /**
     * A breach of security mechanisms does not occur. All data is transmitted to the device without error. The device
     * (of the hearing aid) responds to the possible commands and the operation of the device is normal.
     */
    NOTHING_CRITICAL,

    /**
     * A breach of security mechanisms does not occur. All data is transmitted to the device without error. The device
     * of the hearing aid responds to the possible commands and the operation of the device is normal. After a reboot,
     * the adversary must trigger the attack again.
     */
    NON_PERSISTENT_DENIAL_OF_SERVICE,

    /**
     * A breach of security mechanisms does not occur. All data is transmitted to the device without error. The device
     * of the hearing aid responds to the possible commands and the operation of the device is normal. The device
     * remains in the attacked state after a reboot.
     */
    PERSISTENT_DENIAL_OF_SERVICE,

    /**
     * A breach of medical safety without safety measures are possible. An adversary is able to change parameters via
     * the communication protocol that may have an impact on the well-being or health of the carrier of a hearing aid.
     * To do that, the adversary needs information about the medical context and parameters of the target device.
     */
    CORRUPTION_OF_CAM_PARAMETERS,
    BREACH_OF_MEDICAL_SAFETY,

    /**
     * Breach of security mechanisms of the target device from the communication protocol. An adversary is able to alter
     * data and settings of the device without being noticed. For this, the adversary needs secret information about
     * the target device and needs to have access to the communication protocol at any time.
     */
    SUBVERSION_OF_SECURITY_MECHANISMS

}
