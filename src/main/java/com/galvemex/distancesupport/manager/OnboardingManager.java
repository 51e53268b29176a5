package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * This is the interface of an onboarding manager.
 */
public interface OnboardingManager {

  /**
   * Starts the onboarding process. It is asynchronously informed about the status of the onboarding flow.
   * by the OnboardingListener.
   *
   * @param config is a dictionary including all "key": "value" pairs
   * to configure the subscription validator.
   * @param token is an identifier provided by the subscription validator, which
   * is used to authenticate against the validation service.
   */
  public void start(Map<String, Object> config, String token);

  /**
   * Stops the onboarding process.
   */
  public void stop();

  /**
   * Adds a new listener for the status of the onboarding flow.
   */
  public void addListener(OnboardingListener listener);

  /**
   * Accepts a subscription with a subscriptionId.
   *
   * @param subscriptionId parameter is a unique identifier of the subscription provided by
   * the subscription provider.
   */
  public void acceptSubscription(String subscriptionId);

  /**
   * Accepts a subscription with a code.
   *
   * @param code parameter is the code provided by the subscription provider.
   */
  public void acceptSubscriptionWithCode(String code);

  /**
   * Creates and activates the user profile.
   *
   * @param org parameter is a unique id to identify the organisation.
   * @param subject parameter is a unique id to identify the subject.
   * @param email parameter is the email of the user.
   * @param firstName parameter is the first name of the new user profile.
   * @param lastName parameter is the last name of the new user profile.
   * @param phoneNumber parameter is the phone number of the user.
   * @param token parameter is a unique token to identify the caller.
   */
  public void createAndActivateUserProfile(String org, String subject, String email, String firstName, String lastName, String phoneNumber, String token);
}
