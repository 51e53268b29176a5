package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This is the interface of a listener for the onboarding status.
 */
public interface OnboardingListener {

  /**
   * This is called when the onboarding flow state has changed and is asynchronously informed
   * about the state of the onboarding flow.
   *
   * @param status parameter is the new state of the onboarding flow.
   */
  public void didChangeState(OnboardingStatus status);

  /**
   * This is called when a valid subscription has been accepted.
   *
   * @param accountInfo object containing the Account information associated with the given subscription.
   * @param error parameter is Error response that has been encountered in case the validation of the subscription failed.
   */
  public void didAcceptSubscription(SubscriptionAccountInfo accountInfo, IxsaRiaError error);

  /**
   * This is called when the creation and activation of a user profile were successful.
   *
   * @param userId parameter is a unique id to identify the caller.
   * @param token parameter is a unique token to identify the caller.
   * @param refreshToken parameter is a refresh token belonging to the user profile.
   * @param firstName parameter is the first name of the created user profile.
   * @param lastName parameter is the last name of the created user profile.
   * @param error parameter is a description of an error type that has been encountered.
   */
  public void didCreateAndActivateUserProfile(String userId, String token, String refreshToken, String firstName, String lastName, IxsaRiaError error);
}
