/*
 * Maps hearing-diary feedback values to drawables and localized strings. Integer ratings pick a
 * rating icon or a string resource. Situations and topics can be passed as enum constants or as
 * their constant names in strings. The string overloads turn names into constants with valueOf,
 * keep Other when valueOf throws IllegalArgumentException, and delegate to the enum overloads,
 * where all the mapping lives. All methods are static, and the only shared state is the log tag.
 */
package com.galvemex.distancesupport.ui.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;

/**
 * Hearing diary helper class
 */
public class HearingDiaryHelper {

    /**
     * Tag for the error that getRatingText logs when a rating has no string resource.
     */
    private static final String TAG = HearingDiaryHelper.class.getSimpleName();

    /**
     * Ratings 1 to 5 each get their own icon and 0 gets the em_rating_hcp icon. Any other value,
     * e.g. -1 or 7, falls back to the rating 3 icon, so every input selects a drawable resource.
     */
    public static Drawable getRatingImage(Context context, int rating) {
        Drawable ratingImage;

        switch (rating) {
            case 0:
                ratingImage = context.getDrawable(R.drawable.em_rating_hcp);
                break;
            case 1:
                ratingImage = context.getDrawable(R.drawable.em_rating_1);
                break;
            case 2:
                ratingImage = context.getDrawable(R.drawable.em_rating_2);
                break;
            case 3:
                ratingImage = context.getDrawable(R.drawable.em_rating_3);
                break;
            case 4:
                ratingImage = context.getDrawable(R.drawable.em_rating_4);
                break;
            case 5:
                ratingImage = context.getDrawable(R.drawable.em_rating_5);
                break;
            default:
                ratingImage = context.getDrawable(R.drawable.em_rating_3);
                break;
        }

        return ratingImage;
    }


    /**
     * Only ratings 1 to 5 have text. Every other rating, including 0 (which does have an icon),
     * yields 0, and getRatingText reads 0 as "no text".
     */
    public static int getRatingTextId(int rating) {
        int ressourceId;

        switch (rating) {
            case 1:
                ressourceId = R.string.home_feedback_rating_1;
                break;
            case 2:
                ressourceId = R.string.home_feedback_rating_2;
                break;
            case 3:
                ressourceId = R.string.home_feedback_rating_3;
                break;
            case 4:
                ressourceId = R.string.home_feedback_rating_4;
                break;
            case 5:
                ressourceId = R.string.home_feedback_rating_5;
                break;
            default:
                ressourceId = 0;
                break;
        }

        return ressourceId;
    }

    public static String getRatingText(Context context, int rating) {
        // Starts empty, so a rating without a resource, e.g. 0, returns an empty string and logs
        // an error instead of looking up resource id 0.
        String text = "";

        int ressourceId = getRatingTextId(rating);

        if (ressourceId != 0) {
            text = context.getResources().getString(ressourceId);
        } else {
            Log.e(TAG, "Can't get the corresponding string for rating = " + String.valueOf(rating));
        }

        return text;
    }

    public static Drawable getSituationImage(Context context, String situation, String topic) {
        FeedbackInfo.SituationEnum situationEnum = FeedbackInfo.SituationEnum.Other;
        FeedbackInfo.TopicEnum topicEnum = FeedbackInfo.TopicEnum.Other;
        // Topic is parsed before situation inside one try. If the topic name is unknown, the
        // situation is never parsed and stays Other even when valid. If only the situation name is
        // unknown, the parsed topic is kept. For example, situation "Car" with an unknown topic
        // yields Other/Other and so the other icon.
        try {
            topicEnum = FeedbackInfo.TopicEnum.valueOf(topic);
            situationEnum = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException ignored) {}

        // Passes false for startedByHcp, so callers that pass strings never receive the hcp
        // situation icon.
        return getSituationImage(context, situationEnum, topicEnum, false);
    }

    /**
     * Choices are checked in priority order. First, startedByHcp overrides situation and topic.
     * Next, situation None picks the icon by topic: HearingAid gets its own icon and any other
     * topic gets the other icon. Otherwise the icon follows the situation alone, and topic is
     * ignored. startedByHcp is a Boolean that is unboxed in the first if.
     */
    public static Drawable getSituationImage(Context context, FeedbackInfo.SituationEnum situation, FeedbackInfo.TopicEnum topic, Boolean startedByHcp) {
        Drawable drawable;
        if (startedByHcp) {
            drawable = context.getDrawable(R.drawable.em_situation_hcp);
        } else if (situation == FeedbackInfo.SituationEnum.None) {
            switch (topic) {
                case HearingAid:
                    drawable = context.getDrawable(R.drawable.em_situation_hearing_aid_related);
                    break;
                case Other:
                default:
                    drawable = context.getDrawable(R.drawable.em_situation_other);
                    break;
            }
        } else {
            switch (situation) {
                case Car:
                    drawable = context.getDrawable(R.drawable.em_situation_car);
                    break;
                case ConversationInQuiet:
                    drawable = context.getDrawable(R.drawable.em_situation_conversation);
                    break;
                case Music:
                    drawable = context.getDrawable(R.drawable.em_situation_music);
                    break;
                case Party:
                    drawable = context.getDrawable(R.drawable.em_situation_party);
                    break;
                case PhoneCall:
                    drawable = context.getDrawable(R.drawable.em_situation_phone_call);
                    break;
                case WatchingTv:
                    drawable = context.getDrawable(R.drawable.em_situation_tv);
                    break;
                case Restaurant:
                    drawable = context.getDrawable(R.drawable.em_situation_restaurant);
                    break;
                case Workplace:
                    drawable = context.getDrawable(R.drawable.em_situation_workplace);
                    break;
                case Other:
                default:
                    drawable = context.getDrawable(R.drawable.em_situation_other);
                    break;
            }
        }

        return drawable;
    }

    public static String getSituationString(Context context, String situation) {
        FeedbackInfo.SituationEnum situationEnum = FeedbackInfo.SituationEnum.Other;
        try {
            // Unknown names leave the situation as Other, so they get the other label rather than
            // an empty string.
            situationEnum = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException ignored) {}

        return getSituationString(context, situationEnum);
    }

    /**
     * None maps to an empty string while Other gets a label. This matches getSituationImage, where
     * a None situation hands the icon choice to the topic.
     */
    public static String getSituationString(Context context, FeedbackInfo.SituationEnum situation) {
        String situationString;

        switch (situation) {
            case Car:
                situationString = context.getString(R.string.em_fb_situation_car);
                break;
            case ConversationInQuiet:
                situationString = context.getString(R.string.em_fb_situation_conversation_in_quiet);
                break;
            case Music:
                situationString = context.getString(R.string.em_fb_situation_music);
                break;
            case Party:
                situationString = context.getString(R.string.em_fb_situation_party);
                break;
            case PhoneCall:
                situationString = context.getString(R.string.em_fb_situation_phone_call);
                break;
            case WatchingTv:
                situationString = context.getString(R.string.em_fb_situation_watching_tv);
                break;
            case Restaurant:
                situationString = context.getString(R.string.em_fb_situation_restaurant);
                break;
            case Workplace:
                situationString = context.getString(R.string.em_fb_situation_workplace);
                break;
            case Other:
                situationString = context.getString(R.string.em_fb_situation_other);
                break;
            case None:
                situationString = "";
                break;
            default:
                situationString = context.getString(R.string.em_fb_situation_other);
                break;
        }

        return situationString;
    }

    public static String getTopicString(Context context, String topic) {
        FeedbackInfo.TopicEnum topicEnum = FeedbackInfo.TopicEnum.Other;
        try {
            // As with situations, a name that valueOf rejects keeps Other and gets the other topic
            // label.
            topicEnum = FeedbackInfo.TopicEnum.valueOf(topic);
        } catch (IllegalArgumentException ignored) {}

        return getTopicString(context, topicEnum);
    }

    /**
     * HearingAid, SoundQuality and SpeechUnderstanding have their own labels. Other, and any
     * constant not listed, falls to the other topic label.
     */
    public static String getTopicString(Context context, FeedbackInfo.TopicEnum topic) {
        String topicString;
        switch (topic) {
            case HearingAid:
                topicString = context.getString(R.string.em_fb_topic_hearing_aid);
                break;
            case Other:
                topicString = context.getString(R.string.em_fb_topic_other);
                break;
            case SoundQuality:
                topicString = context.getString(R.string.em_fb_topic_sound_quality);
                break;
            case SpeechUnderstanding:
                topicString = context.getString(R.string.em_fb_topic_speech_understanding);
                break;
            default:
                topicString = context.getString(R.string.em_fb_topic_other);
                break;
        }

        return topicString;
    }

}
