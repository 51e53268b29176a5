/*
 * The fuller record of a unit: id, name, a nested Address, phone number and email. Equality and
 * hashCode take in the nested Address, so two details objects built from separate but field-equal
 * Address objects are equal. toString prints the nested address through Address.toString.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * B2BUnitDetails
 */
@ApiModel(description = "")
public class B2BUnitDetails {
  @SerializedName("id")
  private UUID id = null;
  @SerializedName("name")
  private String name = null;
  /**
   * Holds the Address it is given directly, so changes made later through that Address show up
   * here.
   */
  @SerializedName("address")
  private Address address = null;
  @SerializedName("phoneNumber")
  private String phoneNumber = null;
  @SerializedName("email")
  private String email = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "")
  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  @ApiModelProperty(value = "")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    B2BUnitDetails b2BUnitDetails = (B2BUnitDetails) o;
    // Checks the address last through Address.equals, which compares field by field. A null
    // address equals only another null address.
    return Objects.equals(this.id, b2BUnitDetails.id) &&
        Objects.equals(this.name, b2BUnitDetails.name) &&
        Objects.equals(this.address, b2BUnitDetails.address) &&
        Objects.equals(this.phoneNumber, b2BUnitDetails.phoneNumber) &&
        Objects.equals(this.email, b2BUnitDetails.email);
  }

  @Override
  public int hashCode() {
    // The address adds its own field-based hash, so changing a field inside the Address changes
    // this hash too. An object kept in a HashSet is then no longer found.
    return Objects.hash(id, name, address, phoneNumber, email);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class B2BUnitDetails {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    // Appends the Address's whole multi-line text after the label. Its inner lines start at the
    // left margin, not indented under this object's fields.
    sb.append("  address: ").append(address).append("\n");
    sb.append("  phoneNumber: ").append(phoneNumber).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
