/*
 * Holds the details gathered when onboarding a subscription. The constructor stores five strings
 * as given, including null, and the getters return them unchanged. No setter is declared, so the
 * values stay fixed after construction.
 */
package com.galvemex.distancesupport.model;

public class OnboardingSubscriptionDetails {
	
	/**
	 * Stored separately from subscriptionId, with no check that the two agree.
	 */
	private String signedSubscriptionId;
	private String subscriptionId;
	private String firstName;
	private String lastName;
	private String email;
	
	public OnboardingSubscriptionDetails(String signedSubscriptionId, String subscriptionId, String firstName, String lastName, String email) {
		this.signedSubscriptionId = signedSubscriptionId;
		this.subscriptionId = subscriptionId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
	}
	
	public String getSignedSubscriptionId() {
		return this.signedSubscriptionId;
	}
	
	public String getSubscriptionId() {
		return this.subscriptionId;
	}
	
	public String getFirstName() {
		return this.firstName;
	}
	
	public String getLastName() {
		return this.lastName;
	}
	
	public String getEmail() {
		return this.email;
	}
}
