/*
 * Holds a relationship's id and lock flag together with nested B2BUnitDetails and EndUserName
 * objects, each mapped to its JSON key by Gson's @SerializedName. Fields start null and are
 * replaced only by setters. equals, hashCode and toString cover all four fields and delegate to
 * the nested types for their parts.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * RelationshipDetails
 */
@ApiModel(description = "")
public class RelationshipDetails {
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  @SerializedName("locked")
  private Boolean locked = null;
  /**
   * The JSON key is "b2BUnit", the same key Relationship uses, but here it holds a B2BUnitDetails,
   * so the two models read that key into different types.
   */
  @SerializedName("b2BUnit")
  private B2BUnitDetails b2BUnit = null;
  @SerializedName("endUser")
  private EndUserName endUser = null;

  @ApiModelProperty(value = "")
  public UUID getRelationshipId() {
    return relationshipId;
  }

  public void setRelationshipId(UUID relationshipId) {
    this.relationshipId = relationshipId;
  }

  @ApiModelProperty(value = "")
  public Boolean getLocked() {
    return locked;
  }

  public void setLocked(Boolean locked) {
    this.locked = locked;
  }

  @ApiModelProperty(value = "")
  public B2BUnitDetails getB2BUnit() {
    return b2BUnit;
  }

  public void setB2BUnit(B2BUnitDetails b2BUnit) {
    this.b2BUnit = b2BUnit;
  }

  @ApiModelProperty(value = "")
  public EndUserName getEndUser() {
    return endUser;
  }

  public void setEndUser(EndUserName endUser) {
    this.endUser = endUser;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RelationshipDetails relationshipDetails = (RelationshipDetails) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal, and the nested objects are compared by their own equals.
    return Objects.equals(this.relationshipId, relationshipDetails.relationshipId) &&
        Objects.equals(this.locked, relationshipDetails.locked) &&
        Objects.equals(this.b2BUnit, relationshipDetails.b2BUnit) &&
        Objects.equals(this.endUser, relationshipDetails.endUser);
  }

  @Override
  public int hashCode() {
    return Objects.hash(relationshipId, locked, b2BUnit, endUser);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RelationshipDetails {\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  locked: ").append(locked).append("\n");
    sb.append("  b2BUnit: ").append(b2BUnit).append("\n");
    sb.append("  endUser: ").append(endUser).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
