/*
 * Pairs a user id with a first and last name. EndUserNamesWrapper lists these, and all three
 * fields take part in equality, hashing and printing.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * EndUserName
 */
@ApiModel(description = "")
public class EndUserName {
  @SerializedName("userId")
  private UUID userId = null;
  @SerializedName("firstName")
  private String firstName = null;
  @SerializedName("lastName")
  private String lastName = null;

  @ApiModelProperty(value = "")
  public UUID getUserId() {
    return userId;
  }

  public void setUserId(UUID userId) {
    this.userId = userId;
  }

  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EndUserName endUserName = (EndUserName) o;
    // Two entries with the same userId but different spelling or capitalisation of a name are not
    // equal, since String.equals is case-sensitive.
    return Objects.equals(this.userId, endUserName.userId) &&
        Objects.equals(this.firstName, endUserName.firstName) &&
        Objects.equals(this.lastName, endUserName.lastName);
  }

  @Override
  public int hashCode() {
    // With all three fields null the hash is 31^3 = 29791.
    return Objects.hash(userId, firstName, lastName);
  }

  @Override
  public String toString() {
    // Null names print as "null", not as an empty string.
    StringBuilder sb = new StringBuilder();
    sb.append("class EndUserName {\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
