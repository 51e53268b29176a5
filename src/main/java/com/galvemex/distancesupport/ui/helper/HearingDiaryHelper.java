/*
 * Maps hearing-diary feedback values to display resources: an integer rating to an image or a
 * text, and situation and topic values to images and localized strings, given either as
 * FeedbackInfo enums or as their names. The String overloads parse names with Enum.valueOf, fall
 * back to Other when a name does not match, and then delegate to the enum overloads, which hold
 * the switch tables. All methods are static and keep no state. Each one reads resources from the
 * Context it is given.
 */
package com.galvemex.distancesupport.ui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;

public class HearingDiaryHelper {

    private static final String TAG = HearingDiaryHelper.class.getSimpleName();

    /**
     * Returns the drawable for a rating from 0 to 5, where 0 selects the HCP rating image. Any
     * value outside that range, such as -1 or 6, gets the rating 3 image rather than null.
     */
    public static Drawable getRatingImage(Context c, int rating) {
        Drawable resImgDrawable;
        switch (rating) {
            case 0:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_hcp);
                break;
            case 1:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_1);
                break;
            case 2:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_2);
                break;
            case 3:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_3);
                break;
            case 4:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_4);
                break;
            case 5:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_5);
                break;
            default:
                resImgDrawable = c.getDrawable(R.drawable.em_rating_3);
        }
        return resImgDrawable;
    }

    /**
     * Returns the string resource id for ratings 1 to 5, and 0 for anything else, including rating
     * 0. Since 0 is never a valid Android resource id, it serves as the "no text" marker that
     * getRatingText checks.
     */
    public static int getRatingTextId(int rating) {
        int stringId;

        switch (rating) {
            case 1:
                stringId = R.string.home_feedback_rating_1;
                break;
            case 2:
                stringId = R.string.home_feedback_rating_2;
                break;
            case 3:
                stringId = R.string.home_feedback_rating_3;
                break;
            case 4:
                stringId = R.string.home_feedback_rating_4;
                break;
            case 5:
                stringId = R.string.home_feedback_rating_5;
                break;
            default:
                stringId = 0;
        }

        return stringId;
    }

    /**
     * Resolves the text through getRatingTextId. For a rating with no text, such as 0 or 7, it
     * logs an error and returns an empty string instead of throwing.
     */
    public static String getRatingText(Context c, int rating) {
        int stringId = getRatingTextId(rating);

        if (stringId != 0) {
            return c.getResources().getString(stringId);
        } else {
            Log.e(TAG, "Can't get the corresponding string for rating = " + rating);

            return "";
        }
    }

    /**
     * Parses both names and delegates with hcpAvatar set to false. The topic is parsed first, so
     * an unknown topic name skips the situation parse and the situation stays Other even when its
     * own name is valid; if only the situation is unknown, the parsed topic is kept. Only
     * IllegalArgumentException is caught, so a null name still makes valueOf throw.
     */
    public static Drawable getSituationImage(Context c, String situation, String topic) {
        // Take values if strings represent enum values, take default values instead.
        FeedbackInfo.SituationEnum situationEnum = FeedbackInfo.SituationEnum.Other;
        FeedbackInfo.TopicEnum topicEnum = FeedbackInfo.TopicEnum.Other;
        try {
            topicEnum = FeedbackInfo.TopicEnum.valueOf(topic);
            situationEnum = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException ignored) {}

        return getSituationImage(c, situationEnum, topicEnum, false);
    }

    /**
     * Picks the icon in three tiers. A true hcpAvatar overrides everything with the HCP image. A
     * situation of None falls back to the topic, where only HearingAid has its own image.
     * Otherwise the situation decides, and Other or any unlisted value gets the generic image.
     * Example: situation None with topic SoundQuality yields the generic "other" image.
     */
    public static Drawable getSituationImage(Context c, FeedbackInfo.SituationEnum situation, FeedbackInfo.TopicEnum topic, Boolean hcpAvatar) {
        Drawable img;
        if (hcpAvatar){
            img = c.getDrawable(R.drawable.em_situation_hcp);
        }
        else if (situation == FeedbackInfo.SituationEnum.None) {
            switch (topic) {
                case HearingAid:
                    img = c.getDrawable(R.drawable.em_situation_hearing_aid_related);
                    break;
                case Other:
                    img = c.getDrawable(R.drawable.em_situation_other);
                    break;
                default:
                    img = c.getDrawable(R.drawable.em_situation_other);
                    break;
            }
        } else {
            switch (situation) {
                case Car:
                    img = c.getDrawable(R.drawable.em_situation_car);
                    break;
                case PhoneCall:
                    img = c.getDrawable(R.drawable.em_situation_phone_call);
                    break;
                case ConversationInQuiet:
                    img = c.getDrawable(R.drawable.em_situation_conversation);
                    break;
                case Music:
                    img = c.getDrawable(R.drawable.em_situation_music);
                    break;
                case Party:
                    img = c.getDrawable(R.drawable.em_situation_party);
                    break;
                case Restaurant:
                    img = c.getDrawable(R.drawable.em_situation_restaurant);
                    break;
                case WatchingTv:
                    img = c.getDrawable(R.drawable.em_situation_tv);
                    break;
                case Workplace:
                    img = c.getDrawable(R.drawable.em_situation_workplace);
                    break;
                default:
                    img = c.getDrawable(R.drawable.em_situation_other);
                    break;
            }
        }

        return img;
    }

    /**
     * Uses the same fallback as the other String overloads: an unknown name becomes Other, so it
     * renders as the "other" label rather than failing.
     */
    public static String getSituationString(Context c, String situation) {
        // Take values if strings represent enum values, take default values instead.
        FeedbackInfo.SituationEnum situationEnum = FeedbackInfo.SituationEnum.Other;
        try {
            situationEnum = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException ignored) {}

        return getSituationString(c, situationEnum);
    }

    /**
     * Returns the localized label for a situation. None yields an empty string, while Other and
     * any unlisted value yield the "other" label, so None and Other look different in the UI.
     */
    public static String getSituationString(Context c, FeedbackInfo.SituationEnum situation) {
        FeedbackInfo.SituationEnum situationEnum = situation;
        String situationVal = "";

        switch (situationEnum) {
            case Car:
                situationVal = c.getString(R.string.em_fb_situation_car);
                break;
            case PhoneCall:
                situationVal = c.getString(R.string.em_fb_situation_phone_call);
                break;
            case ConversationInQuiet:
                situationVal = c.getString(R.string.em_fb_situation_conversation_in_quiet);
                break;
            case Music:
                situationVal = c.getString(R.string.em_fb_situation_music);
                break;
            case Party:
                situationVal = c.getString(R.string.em_fb_situation_party);
                break;
            case Restaurant:
                situationVal = c.getString(R.string.em_fb_situation_restaurant);
                break;
            case WatchingTv:
                situationVal = c.getString(R.string.em_fb_situation_watching_tv);
                break;
            case Workplace:
                situationVal = c.getString(R.string.em_fb_situation_workplace);
                break;
            case Other:
                situationVal = c.getString(R.string.em_fb_situation_other);
                break;
            case None:
                situationVal = "";
                break;
            default:
                situationVal = c.getString(R.string.em_fb_situation_other);
        }

        return situationVal;
    }

    /**
     * Parses the topic name, falling back to Other when it matches no TopicEnum constant.
     */
    public static String getTopicString(Context c, String topic) {
        // Take values if strings represent enum values, take default values instead.
        FeedbackInfo.TopicEnum topicEnum = FeedbackInfo.TopicEnum.Other;
        try {
            topicEnum = FeedbackInfo.TopicEnum.valueOf(topic);
        } catch (IllegalArgumentException ignored) {
        }

        return getTopicString(c, topicEnum);
    }

    /**
     * Returns the localized topic label. HearingAid, SoundQuality and SpeechUnderstanding each
     * have their own string, and Other or any unlisted constant shares the "other" string. Unlike
     * getSituationString, no topic maps to an empty string.
     */
    public static String getTopicString(Context c, FeedbackInfo.TopicEnum topic) {
        FeedbackInfo.TopicEnum topicEnum = topic;
        String topicVal = "";

        switch (topicEnum) {
            case HearingAid:
                topicVal = c.getString(R.string.em_fb_topic_hearing_aid);
                break;
            case SoundQuality:
                topicVal = c.getString(R.string.em_fb_topic_sound_quality);
                break;
            case SpeechUnderstanding:
                topicVal = c.getString(R.string.em_fb_topic_speech_understanding);
                break;
            case Other:
                topicVal = c.getString(R.string.em_fb_topic_other);
                break;
            default:
                topicVal = c.getString(R.string.em_fb_topic_other);
        }

        return topicVal;
    }

}
