/*
 * Carries one feedback entry: an identifier, a creation time, a topic, a situation, a free-text
 * comment and a rating. Gson maps it to and from JSON through the SerializedName keys. The two
 * nested enums limit topic and situation to fixed sets of constants, which Gson matches by
 * constant name. All six fields take part in equals, hashCode and toString, so changing any one of
 * them makes a different value.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * FeedbackInput
 */
@ApiModel(description = "")
public class FeedbackInput {
  /**
   * Gson reads a topic string by its exact constant name, so "SoundQuality" maps to SoundQuality.
   * An unknown or differently cased string, such as "soundquality", gives a null topic rather than
   * an error.
   */
  public enum TopicEnum {
    SoundQuality, SpeechUnderstanding, HearingAid, Other
  }

  /**
   * Uses the same name matching as TopicEnum, so renaming a constant changes the JSON text that is
   * written and read for it.
   */
  public enum SituationEnum {
    ConversationInQuiet, Restaurant, Party, PhoneCall, Car, WatchingTv, Music, Workplace, Other
  }

  @SerializedName("id")
  private UUID id = null;
  @SerializedName("createdOn")
  private Date createdOn = null;
  @SerializedName("topic")
  private TopicEnum topic = null;
  @SerializedName("situation")
  private SituationEnum situation = null;
  @SerializedName("comment")
  private String comment = null;
  /**
   * Has no range check: any Integer, or null, is stored as given.
   */
  @SerializedName("rating")
  private Integer rating = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  /**
   * Date is mutable and this getter returns the stored instance itself, so changing the returned
   * Date changes this object and its hash.
   */
  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @ApiModelProperty(value = "")
  public TopicEnum getTopic() {
    return topic;
  }

  public void setTopic(TopicEnum topic) {
    this.topic = topic;
  }

  @ApiModelProperty(value = "")
  public SituationEnum getSituation() {
    return situation;
  }

  public void setSituation(SituationEnum situation) {
    this.situation = situation;
  }

  @ApiModelProperty(value = "")
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  @ApiModelProperty(value = "")
  public Integer getRating() {
    return rating;
  }

  public void setRating(Integer rating) {
    this.rating = rating;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeedbackInput feedbackInput = (FeedbackInput) o;
    return Objects.equals(this.id, feedbackInput.id) &&
        Objects.equals(this.createdOn, feedbackInput.createdOn) &&
        Objects.equals(this.topic, feedbackInput.topic) &&
        Objects.equals(this.situation, feedbackInput.situation) &&
        Objects.equals(this.comment, feedbackInput.comment) &&
        Objects.equals(this.rating, feedbackInput.rating);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, createdOn, topic, situation, comment, rating);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackInput {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  topic: ").append(topic).append("\n");
    sb.append("  situation: ").append(situation).append("\n");
    sb.append("  comment: ").append(comment).append("\n");
    sb.append("  rating: ").append(rating).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
