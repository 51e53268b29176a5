/*
 * Describes one dated feedback entry that can be sorted by creation time. Four constructors fill
 * different subsets of fields: one sets only a section string id, one sets program and thread
 * details, one sets a rating and comment, and one sets an exploration period, goal text and
 * status. Fields a constructor does not set keep Java defaults, and only the last constructor sets
 * isTask to true. compareTo orders entries oldest first, and the age checks compare createdOn with
 * the current clock each time they are called.
 */
package com.galvemex.distancesupport.common.dto;

import java.util.Date;

public class FeedbackInfo implements Comparable<FeedbackInfo> {

    public enum TopicEnum {
        SoundQuality, SpeechUnderstanding, HearingAid, Other
    }

    public enum SituationEnum {
        ConversationInQuiet, Restaurant, Party, PhoneCall, Car, WatchingTv, Music, Workplace, Other, None
    }

    public enum StatusEnum {
        NotSent, Sent, Accepted, Rejected, Completed
    }

    public enum ProgramEnum {Undefined,
                             Auto,
                             Mute,
                             SpeechInQuiet,
                             SpeechTvIComFmMic,
                             SpeechTvIComMic,
                             SpeechInNoise,
                             SpeechInVeryLoudNoise,
                             Music,
                             MusicIComMic,
                             MusicFmMic,
                             Phone,
                             PhoneTCoilMic,
                             PhoneClickNTalkMic,
                             SchoolFmMic,
                             CalmSituationFm,
                             PhoneFmMic,
                             TvFmMic,
                             ComfortInNoise,
                             ManualDirection,
                             ReverberantRoomQuiet,
                             Custom,
                             TvTCoilMic,
                             PublicBuildingsTCoilMic,
                             Measurement,
                             NoProgram,
                             ComfortInVeryLoudNoise,
                             PhoneICom,
                             AutoStereoZoom,
                             BinauralWindNoiseCanceller,
                             ScenarioTest,
                             SpeechInNoiseWithOmniNoiseFloor,
                             MuteProgram,
                             Quiet,
                             ReverberantSpeech,
                             InCar,
                             Car,
                             Conv1On1,
                             ConvInSmallGroup,
                             ConvInLargeGroup,
                             ConvInNoise,
                             CrosMute,
                             CrosOmni,
                             CrosBf,
                             CrosBinBf,
                             NoiseNoSpeech,
                             OffEar,
                             PhoneHfpMonaural,
                             SpeechMediaStream,
                             MusicMediaStream,
                             MediaSenseOs,
                             SpeechInMediaSenseOs,
                             MusicInMediaSenseOs,
                             PhoneHfpBinaural,
                             RogerDm
    };

    /**
     * Stays 0 for every constructor except the first.
     */
    private int sectionStringId = 0;
    private Date createdOn;

    private ProgramEnum program;
    private int programInstance;
    private String threadTopic;
    private Boolean startedByHcp;
    private String avatarPictureUrl;
    /**
     * Boxed Integer, set only by the program/thread constructor and by resetMessagesCount; the
     * other constructors leave it null.
     */
    private Integer messagesCount;
    private String relationshipId;
    private boolean locked;
    private String clinicName;
    private String id;
    private int rating;
    private TopicEnum topic;
    private SituationEnum situation;
    /**
     * True only for the constructor that takes explorationPeriodId, goalText and status; the
     * others set it or leave it false.
     */
    private boolean isTask;
    private String comment;
    private String explorationPeriodId;
    private String goalText;
    private StatusEnum status;

    /**
     * Program, topic, situation, status and text fields stay null, rating stays 0 and isTask stays
     * false.
     */
    public FeedbackInfo(int sectionStringId, Date createdOn) {
        this.sectionStringId = sectionStringId;
        this.createdOn = createdOn;
    }


    /**
     * Takes messagesCount as an int and boxes it into the Integer field; comment,
     * explorationPeriodId, goalText and status stay null.
     */
    public FeedbackInfo(ProgramEnum program, int programInstance, String threadTopic, Boolean startedByHcp,
                        String avatarPictureUrl, int messagesCount, String relationshipId, boolean locked,
                        String clinicName, String id, int rating, Date createdOn, TopicEnum topic,
                        SituationEnum situation) {
        this.program = program;
        this.programInstance = programInstance;
        this.threadTopic = threadTopic;
        this.startedByHcp = startedByHcp;
        this.avatarPictureUrl = avatarPictureUrl;
        this.messagesCount = messagesCount;
        this.relationshipId = relationshipId;
        this.locked = locked;
        this.clinicName = clinicName;
        this.id = id;
        this.rating = rating;
        this.createdOn = createdOn;
        this.topic = topic;
        this.situation = situation;
        this.isTask = false;
    }

    /**
     * sectionStringId stays 0 and the program and thread fields stay null.
     */
    public FeedbackInfo(String id, String relationshipId, int rating, Date createdOn, TopicEnum topic, SituationEnum situation, String comment) {
        this.id = id;
        this.relationshipId = relationshipId;
        this.rating = rating;
        this.createdOn = createdOn;
        this.topic = topic;
        this.situation = situation;
        this.comment = comment;
        this.isTask = false;
    }

    /**
     * rating stays 0, and topic and situation stay null.
     */
    public FeedbackInfo(String id, String relationshipId, String explorationPeriodId, String goalText, Date createdOn, StatusEnum status) {
        this.id = id;
        this.relationshipId = relationshipId;
        this.explorationPeriodId = explorationPeriodId;
        this.goalText = goalText;
        this.createdOn = createdOn;
        this.status = status;
        this.isTask = true;
    }

    /**
     * Sorts by createdOn in ascending order, so sorting a list puts the oldest entry first. Both
     * entries need a non-null createdOn. Entries with equal timestamps compare as 0 and keep their
     * relative order under a stable sort such as Collections.sort.
     */
    @Override
    public int compareTo(FeedbackInfo o) {
        return this.getCreatedOn().compareTo(o.getCreatedOn());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRating() {
        return rating;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) { this.createdOn = createdOn; }

    public TopicEnum getTopic() {
        return topic;
    }

    public SituationEnum getSituation() {
        return situation;
    }

    public String getComment() {
        return comment;
    }

    public int getSectionStringId() {
        return sectionStringId;
    }

    public ProgramEnum getProgram() {
        return program;
    }

    public int getProgramInstance() {
        return programInstance;
    }

    public String getThreadTopic() {
        return threadTopic;
    }

    public Boolean getStartedByHcp() {
        return startedByHcp;
    }

    public String getAvatarPictureUrl() {
        return avatarPictureUrl;
    }

    /**
     * Unboxes the Integer field, so it depends on messagesCount having been set by the
     * program/thread constructor or by resetMessagesCount.
     */
    public int getMessagesCount() {
        return messagesCount;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getLocked() {
        return locked;
    }

    public String getClinicName() {
        return clinicName;
    }

    /**
     * Sets the count to 0 in place, which also gives a value to entries whose constructor left it
     * null.
     */
    public void resetMessagesCount() { messagesCount = 0; }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean isTask() { return isTask; }

    public String getExplorationPeriodId() { return explorationPeriodId; }

    public String getGoalText() { return goalText; }

    public StatusEnum getStatus() { return status; }

    /**
     * The test is strict: an entry exactly 30.0 days old returns false, and one 30.5 days old
     * returns true. The cutoff is a fixed 30 days, whatever the calendar month's length.
     */
    public boolean isOlderThan1Month() { return dayDistanceToToday() > 30; }

    /**
     * The test is strict: 7.2 days returns true and 7.0 returns false.
     */
    public boolean isOlderThan1week() { return dayDistanceToToday() > 7; }

    /**
     * Float division keeps partial days, so 36 hours is 129600000 / 86400000 = 1.5. A createdOn in
     * the future gives a negative value, so both age checks return false. createdOn must be
     * non-null.
     */
    private float dayDistanceToToday() { return (new Date().getTime() - createdOn.getTime()) / 86400000f; }                       // 86400000 = 1 day in miliseconds

}
