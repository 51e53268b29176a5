/*
 * A feedback entry: which program it concerns, a thread topic, who started it, a message count,
 * nested relationship and unit objects, a rating, when it was created, and a topic and situation
 * chosen from fixed lists. The three nested enums give Gson the allowed string values, while the
 * remaining fields are plain values or nested models. equals, hashCode and toString cover all
 * thirteen fields in the same order, so a new field has to be added to all three.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Feedback
 */
@ApiModel(description = "")
public class Feedback {
  public enum ProgramEnum {
    Undefined, Auto, Mute, SpeechInQuiet, SpeechTvIComFmMic, SpeechTvIComMic, SpeechInNoise, SpeechInVeryLoudNoise, Music, MusicIComMic, MusicFmMic, Phone, PhoneTCoilMic, PhoneClickNTalkMic, SchoolFmMic, CalmSituationFm, PhoneFmMic, TvFmMic, ComfortInNoise, ManualDirection, ReverberantRoomQuiet, Custom, TvTCoilMic, PublicBuildingsTCoilMic, Measurement, NoProgram, ComfortInVeryLoudNoise, PhoneICom, AutoStereoZoom, BinauralWindNoiseCanceller, ScenarioTest, SpeechInNoiseWithOmniNoiseFloor, MuteProgram, Quiet, ReverberantSpeech, InCar, Car, Conv1On1, ConvInSmallGroup, ConvInLargeGroup, ConvInNoise, CrosMute, CrosOmni, CrosBf, CrosBinBf, NoiseNoSpeech, OffEar, PhoneHfpMonaural, SpeechMediaStream, MusicMediaStream, MediaSenseOs, SpeechInMediaSenseOs, MusicInMediaSenseOs, PhoneHfpBinaural, RogerDm
  }

  /**
   * Topic values live in this enum, separate from the free-text threadTopic field.
   */
  public enum TopicEnum {
    SoundQuality, SpeechUnderstanding, HearingAid, Other
  }

  /**
   * Some names here, such as Car, Music and Other, also appear in ProgramEnum or TopicEnum. They
   * are still distinct constants of different types and never equal one another.
   */
  public enum SituationEnum {
    ConversationInQuiet, Restaurant, Party, PhoneCall, Car, WatchingTv, Music, Workplace, Other
  }

  @SerializedName("id")
  private UUID id = null;
  @SerializedName("program")
  private ProgramEnum program = null;
  /**
   * An Integer, not an int, so a missing value stays null rather than becoming 0.
   */
  @SerializedName("programInstance")
  private Integer programInstance = null;
  @SerializedName("threadTopic")
  private String threadTopic = null;
  /**
   * A Boolean with three states: true, false, or null when the key is absent. Unboxing it directly
   * throws on null.
   */
  @SerializedName("startedByHcp")
  private Boolean startedByHcp = null;
  @SerializedName("avatarPictureUrl")
  private String avatarPictureUrl = null;
  @SerializedName("messagesCount")
  private Integer messagesCount = null;
  /**
   * Holds nested models whose equality and hashing come from FeedbackRelationship and
   * FeedbackB2BUnit. This record compares them through those classes.
   */
  @SerializedName("relationship")
  private FeedbackRelationship relationship = null;
  /**
   * The JSON key is "b2BUnit", with a capital B after the 2.
   */
  @SerializedName("b2BUnit")
  private FeedbackB2BUnit b2BUnit = null;
  /**
   * Null means no rating given and differs from 0 in equals and hashCode.
   */
  @SerializedName("rating")
  private Integer rating = null;
  /**
   * toString prints this Date in the JVM's default time zone.
   */
  @SerializedName("createdOn")
  private Date createdOn = null;
  @SerializedName("topic")
  private TopicEnum topic = null;
  @SerializedName("situation")
  private SituationEnum situation = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public ProgramEnum getProgram() {
    return program;
  }

  public void setProgram(ProgramEnum program) {
    this.program = program;
  }

  @ApiModelProperty(value = "")
  public Integer getProgramInstance() {
    return programInstance;
  }

  public void setProgramInstance(Integer programInstance) {
    this.programInstance = programInstance;
  }

  @ApiModelProperty(value = "")
  public String getThreadTopic() {
    return threadTopic;
  }

  public void setThreadTopic(String threadTopic) {
    this.threadTopic = threadTopic;
  }

  /**
   * Returns the wrapper object, so code testing it with an if must check for null first.
   */
  @ApiModelProperty(value = "")
  public Boolean getStartedByHcp() {
    return startedByHcp;
  }

  public void setStartedByHcp(Boolean startedByHcp) {
    this.startedByHcp = startedByHcp;
  }

  @ApiModelProperty(value = "")
  public String getAvatarPictureUrl() {
    return avatarPictureUrl;
  }

  public void setAvatarPictureUrl(String avatarPictureUrl) {
    this.avatarPictureUrl = avatarPictureUrl;
  }

  @ApiModelProperty(value = "")
  public Integer getMessagesCount() {
    return messagesCount;
  }

  public void setMessagesCount(Integer messagesCount) {
    this.messagesCount = messagesCount;
  }

  @ApiModelProperty(value = "")
  public FeedbackRelationship getRelationship() {
    return relationship;
  }

  public void setRelationship(FeedbackRelationship relationship) {
    this.relationship = relationship;
  }

  @ApiModelProperty(value = "")
  public FeedbackB2BUnit getB2BUnit() {
    return b2BUnit;
  }

  public void setB2BUnit(FeedbackB2BUnit b2BUnit) {
    this.b2BUnit = b2BUnit;
  }

  @ApiModelProperty(value = "")
  public Integer getRating() {
    return rating;
  }

  public void setRating(Integer rating) {
    this.rating = rating;
  }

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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Feedback feedback = (Feedback) o;
    // Fields are compared in declaration order. Enums are compared by identity, Integers and
    // Booleans by value, and nulls match only nulls.
    return Objects.equals(this.id, feedback.id) &&
        Objects.equals(this.program, feedback.program) &&
        Objects.equals(this.programInstance, feedback.programInstance) &&
        Objects.equals(this.threadTopic, feedback.threadTopic) &&
        Objects.equals(this.startedByHcp, feedback.startedByHcp) &&
        Objects.equals(this.avatarPictureUrl, feedback.avatarPictureUrl) &&
        Objects.equals(this.messagesCount, feedback.messagesCount) &&
        Objects.equals(this.relationship, feedback.relationship) &&
        Objects.equals(this.b2BUnit, feedback.b2BUnit) &&
        Objects.equals(this.rating, feedback.rating) &&
        Objects.equals(this.createdOn, feedback.createdOn) &&
        Objects.equals(this.topic, feedback.topic) &&
        Objects.equals(this.situation, feedback.situation);
  }

  @Override
  public int hashCode() {
    // Three enum fields hash by identity, so a feedback's hash can change between JVM runs even
    // for identical data.
    return Objects.hash(id, program, programInstance, threadTopic, startedByHcp, avatarPictureUrl, messagesCount, relationship, b2BUnit, rating, createdOn, topic, situation);
  }

  @Override
  public String toString() {
    // Nested relationship and unit objects print through their own toString, placed after the
    // label without extra indentation.
    StringBuilder sb = new StringBuilder();
    sb.append("class Feedback {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  program: ").append(program).append("\n");
    sb.append("  programInstance: ").append(programInstance).append("\n");
    sb.append("  threadTopic: ").append(threadTopic).append("\n");
    sb.append("  startedByHcp: ").append(startedByHcp).append("\n");
    sb.append("  avatarPictureUrl: ").append(avatarPictureUrl).append("\n");
    sb.append("  messagesCount: ").append(messagesCount).append("\n");
    sb.append("  relationship: ").append(relationship).append("\n");
    sb.append("  b2BUnit: ").append(b2BUnit).append("\n");
    sb.append("  rating: ").append(rating).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  topic: ").append(topic).append("\n");
    sb.append("  situation: ").append(situation).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
