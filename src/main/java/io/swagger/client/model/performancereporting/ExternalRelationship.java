/*
 * Links an internal relationship UUID to an id kept as free text. It compares, hashes and prints
 * by both.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * ExternalRelationship
 */
@ApiModel(description = "")
public class ExternalRelationship {
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  /**
   * Held as a String, so ids from outside keep their exact form, such as leading zeros or letters.
   */
  @SerializedName("externalId")
  private String externalId = null;

  @ApiModelProperty(value = "")
  public UUID getRelationshipId() {
    return relationshipId;
  }

  public void setRelationshipId(UUID relationshipId) {
    this.relationshipId = relationshipId;
  }

  @ApiModelProperty(value = "")
  public String getExternalId() {
    return externalId;
  }

  public void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExternalRelationship externalRelationship = (ExternalRelationship) o;
    // The external id is compared with String.equals, so "AB1" and "ab1" count as different.
    return Objects.equals(this.relationshipId, externalRelationship.relationshipId) &&
        Objects.equals(this.externalId, externalRelationship.externalId);
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is 961, that is 31 * 31.
    return Objects.hash(relationshipId, externalId);
  }

  @Override
  public String toString() {
    // Null fields print as "null".
    StringBuilder sb = new StringBuilder();
    sb.append("class ExternalRelationship {\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  externalId: ").append(externalId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
