/*
 * Holds one feedback item: a rating, topic, situation and comment, with optional hearing-program
 * and conversation-thread details such as clinic name, message count and lock state. Each of the
 * three constructors fills a different subset of fields, and the rest keep Java defaults (0, false
 * or null). Items sort by createdOn, oldest first, and the two age checks measure days elapsed
 * from createdOn to the current time.
 */
package com.galvemex.distancesupport.model.emonitor;

import java.util.Date;

public class FeedbackInfo implements Comparable<FeedbackInfo>{
    public enum SituationEnum {
        ConversationInQuiet,
        Restaurant,
        Party,
        PhoneCall,
        Car,
        WatchingTv,
        Music,
        Workplace,
        Other,
        None
    }
    public enum TopicEnum{
        SoundQuality,
        SpeechUnderstanding,
        HearingAid,
        Other
    }

    private final static String TAG = FeedbackInfo.class.getSimpleName();

    /**
     * Only the two-argument constructor sets this; the other constructors leave it at 0.
     */
    private int sectionStringId = 0;
    private ProgramEnum program;
    private int programInstance;
    private String threadTopic;
    private Boolean startedByHcp;
    private String avatarPictureUrl;
    /**
     * Boxed, so the fourteen-argument constructor autoboxes its int argument, while the other
     * constructors leave it null.
     */
    private Integer messagesCount;
    private String relationshipId;
    private boolean locked;
    private String clinicName;
    private String id;
    private int rating;
    private TopicEnum topic;
    private SituationEnum situation;
    private String comment;

    /**
     * Delegates to Date.compareTo, so the result is negative when this item was created earlier
     * and a sorted list runs oldest to newest; both items need a non-null createdOn.
     */
    @Override
    public int compareTo(FeedbackInfo o) {
        return getCreatedOn().compareTo(o.getCreatedOn());
    }

    public enum ProgramEnum {
        Undefined,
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
    }

    public int getSectionStringId() {
        return sectionStringId;
    }

    /**
     * Shared by compareTo and the age checks, and the only field with a setter.
     */
    private Date createdOn;

    /**
     * Section-style item: every other field keeps its default, e.g. program and topic are null and
     * rating is 0.
     */
    public FeedbackInfo(int sectionString, Date createdOn) {
        this.sectionStringId = sectionString;
        this.createdOn = createdOn;
    }

    /**
     * Thread-summary form: sets everything except comment and sectionStringId.
     */
    public FeedbackInfo(ProgramEnum program, int programInstance, String threadTopic, Boolean startedByHcp, String avatarPictureUrl, int messagesCount, String relationshipId, boolean locked, String clinicName, String id, int rating, Date createdOn, TopicEnum topic, SituationEnum situation) {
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
    }

    /**
     * Feedback-entry form: program, thread and clinic fields stay null, programInstance stays 0
     * and locked stays false.
     */
    public FeedbackInfo(String id, int rating, Date createdOn, TopicEnum topic, SituationEnum situation,
                        String comment) {
        this.id = id;
        this.rating = rating;
        this.createdOn = createdOn;
        this.topic = topic;
        this.situation = situation;
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public TopicEnum getTopic() {
        return topic;
    }

    public SituationEnum getSituation() {
        return situation;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Changing the date after a list is sorted does not reorder it; sort again to keep the order.
     */
    public void setCreatedOn(Date d) {
        this.createdOn = d;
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

    public int getMessagesCount() {
        return messagesCount;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    /**
     * Boxes the primitive locked field, so this never returns null.
     */
    public Boolean getLocked() {
        return locked;
    }

    public String getClinicName() {
        return clinicName;
    }

    /**
     * Approximates a month as 30 days, using a strict comparison: an item exactly 30.0 days old
     * gives false and one 30.5 days old gives true.
     */
    public boolean isOlderThan1Month() {
        float res = dayDistanceToToday();
        return (res > 30);
    }

    /**
     * Strictly more than 7 days: 7.0 days gives false and 7.01 gives true.
     */
    public boolean isOlderThan1week() {
        float res = dayDistanceToToday();
        return (res > 7);
    }

    // Fractional number of days between createdOn and now
    private float dayDistanceToToday() {
        // Divides elapsed milliseconds by 86,400,000 in float arithmetic, e.g. 36 hours is
        // 129,600,000 ms, giving 1.5 days; a future createdOn gives a negative value, so both age
        // checks return false.
        Date today = new Date();
        return (today.getTime() - createdOn.getTime()) / (1000f * 60 * 60 * 24);
    }
}
