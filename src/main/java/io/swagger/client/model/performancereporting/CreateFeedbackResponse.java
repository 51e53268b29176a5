/*
 * Carries the id of a newly created feedback record. Equality, hashing and printing all depend on
 * that one UUID.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * CreateFeedbackResponse
 */
@ApiModel(description = "")
public class CreateFeedbackResponse {
  @SerializedName("feedbackId")
  private UUID feedbackId = null;

  @ApiModelProperty(value = "")
  public UUID getFeedbackId() {
    return feedbackId;
  }

  public void setFeedbackId(UUID feedbackId) {
    this.feedbackId = feedbackId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateFeedbackResponse createFeedbackResponse = (CreateFeedbackResponse) o;
    // UUID.equals compares the value, so two responses parsed separately with the same id are
    // equal. Two responses with a null id are equal too.
    return Objects.equals(this.feedbackId, createFeedbackResponse.feedbackId);
  }

  @Override
  public int hashCode() {
    // A null feedbackId hashes to 31, because Objects.hash starts at 1 and multiplies by 31.
    return Objects.hash(feedbackId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateFeedbackResponse {\n");
    sb.append("  feedbackId: ").append(feedbackId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
