/*
 * Records one status value with its creation time as a Gson-mapped JSON bean, and equals, hashCode
 * and toString use both fields.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * RelationshipTrialStatusEntry
 */
@ApiModel(description = "")
public class RelationshipTrialStatusEntry {
  /**
   * Kept as a free String rather than an enum, so any status text in the JSON is accepted
   * unchanged.
   */
  @SerializedName("status")
  private String status = null;
  @SerializedName("createdOn")
  private Date createdOn = null;

  @ApiModelProperty(value = "")
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RelationshipTrialStatusEntry relationshipTrialStatusEntry = (RelationshipTrialStatusEntry) o;
    return Objects.equals(this.status, relationshipTrialStatusEntry.status) &&
        Objects.equals(this.createdOn, relationshipTrialStatusEntry.createdOn);
  }

  @Override
  public int hashCode() {
    // With both fields null, Objects.hash gives (31 + 0) * 31 + 0 = 961, the same value as any
    // other empty entry.
    return Objects.hash(status, createdOn);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RelationshipTrialStatusEntry {\n");
    sb.append("  status: ").append(status).append("\n");
    // Date's own toString is used here, and it renders the time in the JVM's default time zone.
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
