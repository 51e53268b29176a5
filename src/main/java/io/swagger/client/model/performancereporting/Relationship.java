/*
 * Carries one relationship record for JSON mapping through Gson's @SerializedName keys: an id, a
 * lock flag, a creation time and a nested B2BUnit. All fields start null and change only through
 * setters. equals and hashCode compare and hash the same four fields, and the nested unit takes
 * part through its own equals, hashCode and toString.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Relationship
 */
@ApiModel(description = "")
public class Relationship {
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  @SerializedName("locked")
  private Boolean locked = null;
  /**
   * java.util.Date is mutable and the getter returns the stored reference, so changing the
   * returned Date changes this object and its hash.
   */
  @SerializedName("createdOn")
  private Date createdOn = null;
  @SerializedName("b2BUnit")
  private B2BUnit b2BUnit = null;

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
  public Date getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @ApiModelProperty(value = "")
  public B2BUnit getB2BUnit() {
    return b2BUnit;
  }

  public void setB2BUnit(B2BUnit b2BUnit) {
    this.b2BUnit = b2BUnit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass() rather than instanceof means a subclass instance never equals a plain
    // Relationship, even when the field values are the same.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Relationship relationship = (Relationship) o;
    return Objects.equals(this.relationshipId, relationship.relationshipId) &&
        Objects.equals(this.locked, relationship.locked) &&
        Objects.equals(this.createdOn, relationship.createdOn) &&
        Objects.equals(this.b2BUnit, relationship.b2BUnit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(relationshipId, locked, createdOn, b2BUnit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Relationship {\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  locked: ").append(locked).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  b2BUnit: ").append(b2BUnit).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
