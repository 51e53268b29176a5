/*
 * Holds a session id, a numeric rating and a free-text comment that a caller sets and Gson
 * serializes as a feedback body. None of the three is checked, so any integer rating, including a
 * negative one, can be stored alongside a null comment.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FeedbackRatingRequest
 */
@ApiModel(description = "")
public class FeedbackRatingRequest {
  @SerializedName("sessionId")
  private String sessionId = null;
  /**
   * Uses a boxed Integer, so an unset rating stays null instead of defaulting to 0, and Gson omits
   * or reads it accordingly.
   */
  @SerializedName("rating")
  private Integer rating = null;
  @SerializedName("comment")
  private String comment = null;

  @ApiModelProperty(value = "")
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @ApiModelProperty(value = "")
  public Integer getRating() {
    return rating;
  }

  public void setRating(Integer rating) {
    this.rating = rating;
  }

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
    FeedbackRatingRequest feedbackRatingRequest = (FeedbackRatingRequest) o;
    // Objects.equals compares the Integer values with equals, so two separate Integer objects both
    // holding 300 still match, which == would not guarantee.
    return Objects.equals(this.sessionId, feedbackRatingRequest.sessionId) &&
        Objects.equals(this.rating, feedbackRatingRequest.rating) &&
        Objects.equals(this.comment, feedbackRatingRequest.comment);
  }

  @Override
  public int hashCode() {
    // The rating contributes its int value to the hash, and a null rating counts as 0. A null
    // rating therefore hashes like a rating of 0, though equals still tells the two apart.
    return Objects.hash(sessionId, rating, comment);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackRatingRequest {\n");
    sb.append("  sessionId: ").append(sessionId).append("\n");
    sb.append("  rating: ").append(rating).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
