/*
 * Immutable holder for a user's profile: the constructor sets all seven strings once and each
 * getter returns its field unchanged.
 */
package com.galvemex.distancesupport.common.dto;

/**
 * The user's profile as read from the profile backend.
 */
public class UserProfileDetails {

    /**
     * All fields are final, so an instance never changes after construction; any edit needs a new
     * object.
     */
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String address1;
    private final String address2;
    private final String phone;
    private final String country;

    /**
     * No argument is checked, so any field may be null; its getter then returns null and toString
     * prints the word null.
     */
    public UserProfileDetails(String firstName, String lastName, String email, String address1, String address2,
                              String phone, String country) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.address1 = address1;
        this.address2 = address2;
        this.phone = phone;
        this.country = country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        // Prints every field, including email, phone and both address lines, so logging an
        // instance writes that personal data in full.
        return "UserProfileDetails{firstName=" + firstName + ", lastName=" + lastName + ", email=" + email
                + ", address1=" + address1 + ", address2=" + address2 + ", phone=" + phone + ", country=" + country + "}";
    }
}
