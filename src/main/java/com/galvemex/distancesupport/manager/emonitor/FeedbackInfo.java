/*
 * Holds one feedback entry, either a rated comment or a feedback thread tied to a hearing-aid
 * program. The first constructor sets id, rating, date, topic, situation and comment. The second
 * sets the program and thread fields plus the shared ones, but leaves comment null. Any field a
 * constructor does not set keeps its default: null for objects, 0 for int and false for locked.
 * There are no setters, so the values are fixed once the object is built.
 */
package com.galvemex.distancesupport.manager.emonitor;

public class FeedbackInfo
{
    public enum TopicEnum {
        SoundQuality,
        SpeechUnderstanding,
        HearingAid,
        Other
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

    private String id;
    private int rating;
    private java.util.Date createdOn;
    private TopicEnum topic;
    private SituationEnum situation;
    private String comment;

    private ProgramEnum program;
    private int programInstance;
    private String threadTopic;
    /**
     * Boxed, so it can be null (unknown), unlike the primitive locked flag.
     */
    private Boolean startedByHcp;
    private String avatarPictureUrl;
    /**
     * Stays null after the first constructor; getMessagesCount maps that to 0.
     */
    private Integer messagesCount;
    private String relationshipId;

    public FeedbackInfo(String id, int rating, java.util.Date createdOn, TopicEnum topic, SituationEnum situation, String comment) {
        this.id = id;
        this.rating = rating;
        this.createdOn = createdOn;
        this.topic = topic;
        this.situation = situation;
        this.comment = comment;
    }

    /**
     * messagesCount arrives as an int and is autoboxed, so it is never null on this path; there is
     * no comment parameter, so getComment returns null.
     */
    public FeedbackInfo(ProgramEnum program, int programInstance, String threadTopic, Boolean startedByHcp, String avatarPictureUrl,
                        int messagesCount, String relationshipId, boolean locked, String clinicName, String id, int rating, java.util.Date createdOn,
                        TopicEnum topic, SituationEnum situation) {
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

    public String getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public java.util.Date getCreatedOn() {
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
     * For example, a rated comment built with the first constructor reports 0, while a thread
     * reports the count it was given.
     */
    public int getMessagesCount() {
        return messagesCount == null ? 0 : messagesCount;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    /**
     * Boxes the primitive field, so this never returns null and gives false after the first
     * constructor.
     */
    public Boolean getLocked() {
        return locked;
    }

    public String getClinicName() {
        return clinicName;
    }

    private boolean locked;
    private String clinicName;
}
