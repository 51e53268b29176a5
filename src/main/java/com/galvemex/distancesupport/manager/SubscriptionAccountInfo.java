package com.galvemex.distancesupport.manager;

/// Representing a users invitation code.

public class SubscriptionAccountInfo {
    /// Signed SubscriptionId
    private String signedSubscriptionId;
    /// Used to identify the subscription in the backend. Keep it safe for deletion of the subscription.

    private String subscriptionId;
    /// First name of the hearing impaired person.

    private String firstName;
    /// Last name of the hearing impaired person.

    private String lastName;
    /// Email of the hearing impaired person.

    private String email;
    /// Country Code

    private String countryCode;
    /// Language

    private String language;
    /// Hearing Instrument Left serial number of the hearing impaired person.

    private String leftHiSerialNumber;
    /// Hearing Instrument Left SAP number of the hearing impaired person.

    private String leftHiSapMaterialNumber;
    /// Hearing Instrument Left colour code of the hearing impaired person.

    private String leftHiColorCode;
    /// Hearing Instrument Right serial number of the hearing impaired person.

    private String rightHiSerialNumber;
    /// Hearing Instrument Right SAP number of the hearing impaired person.

    private String rightHiSapMaterialNumber;
    /// Hearing Instrument Right colour code of the hearing impaired person.

    private String rightHiColorCode;

    /// <param name="signedSubscriptionId">Signed SubscriptionId</param>
    /// <param name="subscriptionId">Used to identify the subscription in the backend. Keep it safe for deletion of the subscription.</param>
    /// <param name="firstName">First name of the hearing impaired person.</param>
    /// <param name="lastName">Last name of the hearing impaired person.</param>
    /// <param name="email">Email of the hearing impaired person.</param>
    /// <param name="countryCode">Country Code</param>
    /// <param name="language">Language</param>
    /// <param name="leftHiSerialNumber">Hearing Instrument Left serial number of the hearing impaired person.</param>
    /// <param name="leftHiSapMaterialNumber">Hearing Instrument Left SAP number of the hearing impaired person.</param>
    /// <param name="leftHiColorCode">Hearing Instrument Left colour code of the hearing impaired person.</param>
    /// <param name="rightHiSerialNumber">Hearing Instrument Right serial number of the hearing impaired person.</param>
    /// <param name="rightHiSapMaterialNumber">Hearing Instrument Right SAP number of the hearing impaired person.</param>
    /// <param name="rightHiColorCode">Hearing Instrument Right colour code of the hearing impaired person.</param>
    public SubscriptionAccountInfo(String signedSubscriptionId, String subscriptionId, String firstName, String lastName, String email,
                             String countryCode, String language, String leftHiSerialNumber, 
                             String leftHiSapMaterialNumber, String leftHiColorCode, String rightHiSerialNumber,
                             String rightHiSapMaterialNumber, String rightHiColorCode) {
        // Every argument is stored as passed, without checks, so null or empty values reach the
        // getters unchanged. Nothing else in this class writes these fields, so an instance never
        // changes after construction.
        this.signedSubscriptionId = signedSubscriptionId;
        // The signed and the plain subscription id are kept as two separate values; the manager's
        // add call takes the signed one and deletion takes a subscription id.
        this.subscriptionId = subscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.language = language;
        // All thirteen parameters are Strings, so the compiler cannot catch two swapped arguments.
        // Callers must keep the order left before right, and within each side serial number, SAP
        // material number, then colour code.
        this.leftHiSerialNumber = leftHiSerialNumber;
        this.leftHiSapMaterialNumber = leftHiSapMaterialNumber;
        this.leftHiColorCode = leftHiColorCode;
        this.rightHiSerialNumber = rightHiSerialNumber;
        this.rightHiSapMaterialNumber = rightHiSapMaterialNumber;
        this.rightHiColorCode = rightHiColorCode;
    }

    /// Signed SubscriptionId
    public String getSignedSubscriptionId() { return signedSubscriptionId; }
    /// Used to identify the subscription in the backend. Keep it safe for deletion of the subscription.

    public String getSubscriptionId() { return subscriptionId; }
    /// First name of the hearing impaired person.

    public String getFirstName() { return firstName; }
    /// Last name of the hearing impaired person.

    public String getLastName() { return lastName; }
    /// Email of the hearing impaired person.

    public String getEmail() { return email; }
    /// Country code

    public String getCountryCode() { return countryCode; }
    /// Language

    public String getLanguage() { return language; }
    /// Hearing Instrument Left serial number of the hearing impaired person.

    public String getLeftHiSerialNumber() { return leftHiSerialNumber; }
    /// Hearing Instrument Left SAP number of the hearing impaired person.

    public String getLeftHiSapMaterialNumber() { return leftHiSapMaterialNumber; }
    /// Hearing Instrument Left colour code of the hearing impaired person.

    public String getLeftHiColorCode() { return leftHiColorCode; }
    /// Hearing Instrument Right serial number of the hearing impaired person.

    public String getRightHiSerialNumber() { return rightHiSerialNumber; }
    /// Hearing Instrument Right SAP number of the hearing impaired person.

    public String getRightHiSapMaterialNumber() { return rightHiSapMaterialNumber; }
    /// Hearing Instrument Right colour code of the hearing impaired person.

    public String getRightHiColorCode() { return rightHiColorCode; }
}
