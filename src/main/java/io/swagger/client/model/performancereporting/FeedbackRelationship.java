/*
 * Pairs a relationship identifier with a nullable locked flag, which Gson serializes under the
 * "relationshipId" and "locked" keys. Both fields drive equals and hashCode.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * FeedbackRelationship
 */
@ApiModel(description = "")
public class FeedbackRelationship {
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  /**
   * A Boolean rather than a boolean, so it has three states: true, false, and null when the key is
   * absent. Callers who unbox getLocked() directly get a NullPointerException in the null case.
   */
  @SerializedName("locked")
  private Boolean locked = null;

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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeedbackRelationship feedbackRelationship = (FeedbackRelationship) o;
    return Objects.equals(this.relationshipId, feedbackRelationship.relationshipId) &&
        Objects.equals(this.locked, feedbackRelationship.locked);
  }

  @Override
  public int hashCode() {
    // With both fields null this returns 961, because Objects.hash computes 31 × (31 × 1 + 0) + 0.
    return Objects.hash(relationshipId, locked);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackRelationship {\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  locked: ").append(locked).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
