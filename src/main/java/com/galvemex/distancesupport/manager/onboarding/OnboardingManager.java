package com.galvemex.distancesupport.manager.onboarding;

import java.util.Map;

/**
 * Serves a convenient way to access onboarding features, but only if a user is logged in.
 */
public interface OnboardingManager {

    /**
     * This method records a new user and creates an unverified distance support user account
     * by using the backend server. The new user will have its own user ID.
     *
     * @param firstName   the first name
     * @param lastName    the last name
     * @param language    the language
     * @param region      the region
     * @param password    the password
     * @param mail        the email address
     * @param authToken   shall not be nil, the validation code of the user account
     */
    void createAndActivateUserProfile(String firstName,
                                      String lastName,
                                      String language,
                                      String region,
                                      String password,
                                      String mail,
                                      String authToken);

    /**
     * Lets the user accept that they are connected to a Distance Support subscription by using the
     * accepted subscription ID string. An invitation e-mail containing the information about the
     * distance support subscription provided by a hearing care professional. It includes the
     * subscription identifier for the distance support subscription.
     *
     * @param subscriptionId is the subscription id.
     */
    void acceptSubscription(String subscriptionId);

    /**
     * Takes the same fields as createAndActivateUserProfile, but no validation token. The outcome
     * arrives through didCreateUserProfile.
     */
    void createUserProfile(String firstName, String lastName, String language, String region,
                           String password, String mail);

    /**
     * Variant of acceptSubscription that takes a subscription code in place of the subscription
     * ID. The outcome arrives through didAcceptSubscription.
     */
    void acceptSubscriptionWithCode(String code);

    void addListener(OnboardingListener listener);

    /**
     * Starts the manager with the given options map and token. The features above need a logged-in
     * user.
     */
    void start(Map<String, Object> options, String callbackToken);

    void stop();
}
