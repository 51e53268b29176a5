/*
 * Maps feedback ratings, situations and topics to drawables and localized strings through static
 * switch statements. The String overloads turn a name into its enum constant, fall back to Other
 * when the name is unknown, and then call the enum overloads. The rating image accepts 0 for
 * HCP-started threads and falls back to the rating-3 image for any value outside 0 to 5. Rating
 * text instead logs the problem and returns an empty string when there is no mapping.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.phonak.dsapp.R;

public class HearingDiaryHelper {

    private static final String TAG = "HearingDiaryHelper";

    /**
     * Values 1 to 5 choose the matching image, 0 chooses the HCP image, and anything else, such as
     * 7 or -1, gets the rating-3 image.
     */
    public static Drawable getRatingImage(Context context, int rating) {
        switch (rating) {
            case 1:
                return context.getDrawable(R.drawable.em_rating_1);
            case 2:
                return context.getDrawable(R.drawable.em_rating_2);
            case 3:
                return context.getDrawable(R.drawable.em_rating_3);
            case 4:
                return context.getDrawable(R.drawable.em_rating_4);
            case 5:
                return context.getDrawable(R.drawable.em_rating_5);
            case 0:
                return context.getDrawable(R.drawable.em_rating_hcp);
            default:
                return context.getDrawable(R.drawable.em_rating_3);
        }
    }

    public static String getRatingText(Context context, int rating) {
        // getRatingTextId returns 0 for any rating outside 1 to 5. For example, rating 6 logs an
        // error and yields "".
        int stringID = getRatingTextId(rating);

        if (stringID != 0) {
            return context.getResources().getString(stringID);
        } else {
            Log.e(TAG, "Can't get the corresponding string for rating = " + rating);
            return "";
        }
    }

    public static Drawable getSituationImage(Context context, String situation, String topic) {
        FeedbackInfo.SituationEnum situationValue = FeedbackInfo.SituationEnum.Other;
        FeedbackInfo.TopicEnum topicValue = FeedbackInfo.TopicEnum.Other;

        // The topic is parsed first, so an unknown topic leaves both values at Other. If the topic
        // is valid but the situation is unknown, the parsed topic is kept and the situation stays
        // Other.
        try {
            topicValue = FeedbackInfo.TopicEnum.valueOf(topic);
            situationValue = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException e) {
            // unknown topic or situation -> use default values
        }

        // The String variant never marks the feedback as started by the HCP.
        return getSituationImage(context, situationValue, topicValue, false);
    }

    public static Drawable getSituationImage(Context context, FeedbackInfo.SituationEnum situation,
                                             FeedbackInfo.TopicEnum topic, Boolean startedByHcp) {
        // An HCP-started flag overrides both the situation and the topic. The Boolean is unboxed
        // here, so it must not be null.
        if (startedByHcp) {
            return context.getDrawable(R.drawable.em_situation_hcp);
        }

        // With no situation, the image comes from the topic: HearingAid gets its own image, and
        // every other topic gets the "other" image.
        if (situation == FeedbackInfo.SituationEnum.None) {
            switch (topic) {
                case HearingAid:
                    return context.getDrawable(R.drawable.em_situation_hearing_aid_related);
                case Other:
                default:
                    return context.getDrawable(R.drawable.em_situation_other);
            }
        } else {
            switch (situation) {
                case Car:
                    return context.getDrawable(R.drawable.em_situation_car);
                case ConversationInQuiet:
                    return context.getDrawable(R.drawable.em_situation_conversation);
                case Music:
                    return context.getDrawable(R.drawable.em_situation_music);
                case Party:
                    return context.getDrawable(R.drawable.em_situation_party);
                case PhoneCall:
                    return context.getDrawable(R.drawable.em_situation_phone_call);
                case WatchingTv:
                    return context.getDrawable(R.drawable.em_situation_tv);
                case Restaurant:
                    return context.getDrawable(R.drawable.em_situation_restaurant);
                case Workplace:
                    return context.getDrawable(R.drawable.em_situation_workplace);
                case Other:
                default:
                    return context.getDrawable(R.drawable.em_situation_other);
            }
        }
    }

    /**
     * An unknown name falls back to Other, so it yields the "other" situation text rather than an
     * error.
     */
    public static String getSituationString(Context context, String situation) {
        FeedbackInfo.SituationEnum situationValue = FeedbackInfo.SituationEnum.Other;

        try {
            situationValue = FeedbackInfo.SituationEnum.valueOf(situation);
        } catch (IllegalArgumentException ignore) {
        }

        return getSituationString(context, situationValue);
    }

    public static String getSituationString(Context context, FeedbackInfo.SituationEnum situation) {
        switch (situation) {
            case None:
                // None maps to an empty string, and callers such as the list adapter hide the line
                // instead of showing it.
                return "";
            case Car:
                return context.getString(R.string.em_fb_situation_car);
            case ConversationInQuiet:
                return context.getString(R.string.em_fb_situation_conversation_in_quiet);
            case Music:
                return context.getString(R.string.em_fb_situation_music);
            case Party:
                return context.getString(R.string.em_fb_situation_party);
            case PhoneCall:
                return context.getString(R.string.em_fb_situation_phone_call);
            case WatchingTv:
                return context.getString(R.string.em_fb_situation_watching_tv);
            case Workplace:
                return context.getString(R.string.em_fb_situation_workplace);
            case Restaurant:
                return context.getString(R.string.em_fb_situation_restaurant);
            case Other:
            default:
                return context.getString(R.string.em_fb_situation_other);
        }
    }

    /**
     * An unknown topic name falls back to Other, which gives the "other" topic text.
     */
    public static String getTopicString(Context context, String topic) {
        FeedbackInfo.TopicEnum topicValue = FeedbackInfo.TopicEnum.Other;
        try {
            topicValue = FeedbackInfo.TopicEnum.valueOf(topic);
        } catch (IllegalArgumentException ignore) {
        }

        return getTopicString(context, topicValue);
    }

    public static String getTopicString(Context context, FeedbackInfo.TopicEnum topic) {
        switch (topic) {
            case SoundQuality:
                return context.getString(R.string.em_fb_topic_sound_quality);
            case HearingAid:
                return context.getString(R.string.em_fb_topic_hearing_aid);
            case SpeechUnderstanding:
                return context.getString(R.string.em_fb_topic_speech_understanding);
            case Other:
            default:
                return context.getString(R.string.em_fb_topic_other);
        }
    }

    /**
     * Returns 0 for any rating outside 1 to 5, and getRatingText uses that 0 to mean there is no
     * string.
     */
    public static int getRatingTextId(int rating) {
        switch (rating) {
            case 1:
                return R.string.home_feedback_rating_1;
            case 2:
                return R.string.home_feedback_rating_2;
            case 3:
                return R.string.home_feedback_rating_3;
            case 4:
                return R.string.home_feedback_rating_4;
            case 5:
                return R.string.home_feedback_rating_5;
        }

        return 0;
    }
}
