/*
 * Carries one comment string as a body that Gson maps under the key "comment". Equality, hashing
 * and toString all rest on that single field.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * HcpFeedbackInput
 */
@ApiModel(description = "")
public class HcpFeedbackInput {
  /**
   * Stored as given, with no trimming or length check, so an empty string and null are distinct
   * values that do not compare equal.
   */
  @SerializedName("comment")
  private String comment = null;

  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HcpFeedbackInput hcpFeedbackInput = (HcpFeedbackInput) o;
    return Objects.equals(this.comment, hcpFeedbackInput.comment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(comment);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HcpFeedbackInput {\n");
    // A null comment prints as the word null, because StringBuilder appends "null" for a null
    // reference.
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
