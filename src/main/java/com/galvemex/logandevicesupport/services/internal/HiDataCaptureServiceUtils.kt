package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DynamicServiceState
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceState
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsValidity

/**
 * This when has no else branch. A new generated ClassifierClass value stops compilation until a
 * mapping is added here, so none is silently lost.
 */
internal fun ClassifierClass.toLds(): LdsClassifierClass {
    return when (this) {
        ClassifierClass.NONE -> LdsClassifierClass.None
        ClassifierClass.SPEECH_IN_QUIET -> LdsClassifierClass.SpeechInQuiet
        ClassifierClass.QUIET -> LdsClassifierClass.Quiet
        ClassifierClass.SPEECH_IN_NOISE -> LdsClassifierClass.SpeechInNoise
        ClassifierClass.NOISE -> LdsClassifierClass.Noise
        ClassifierClass.REVERBERANT_SPEECH -> LdsClassifierClass.ReverberantSpeech
        ClassifierClass.IN_CAR -> LdsClassifierClass.InCar
        ClassifierClass.MUSIC -> LdsClassifierClass.Music
        ClassifierClass.AUTO_STEREO_ZOOM -> LdsClassifierClass.AutoStereoZoom
        ClassifierClass.CONVERSATION_ONE_ON_ONE -> LdsClassifierClass.ConversationOneOnOne
        ClassifierClass.CONVERSATION_SMALL_GROUP -> LdsClassifierClass.ConversationSmallGroup
        ClassifierClass.CONVERSATION_LARGE_GROUP -> LdsClassifierClass.ConversationLargeGroup
        ClassifierClass.CONVERSATION_NOISE -> LdsClassifierClass.ConversationNoise
        ClassifierClass.NOISE_NO_SPEECH -> LdsClassifierClass.NoiseNoSpeech
        ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR -> LdsClassifierClass.SpeechInLoudNoiseDnnNR
    }
}

/**
 * Exhaustive by design. Every DynamicServiceState value must have an explicit public counterpart.
 */
internal fun DynamicServiceState.toLds() : LdsDynamicServiceState {
    return when (this) {
        DynamicServiceState.UNAVAILABLE -> LdsDynamicServiceState.Unavailable
        DynamicServiceState.AVAILABLE -> LdsDynamicServiceState.Available
        DynamicServiceState.ACTIVE -> LdsDynamicServiceState.Active
        DynamicServiceState.NOTIFYING -> LdsDynamicServiceState.Notifying
        DynamicServiceState.ON_HOLD -> LdsDynamicServiceState.OnHold
    }
}

/**
 * Exhaustive like the other mappers, so a new Validity value cannot pass through unmapped.
 */
internal fun Validity.toLds(): LdsValidity {
    return when (this) {
        Validity.INVALID -> LdsValidity.Invalid
        Validity.VALID ->  LdsValidity.Valid
    }
}


/**
 * Exhaustive as well. A new DmDeviceType value needs a matching LdsDmDeviceType case here before
 * the code compiles.
 */
internal fun DmDeviceType.toLds(): LdsDmDeviceType{
    return when (this){
        DmDeviceType.MEDIA_STREAMER -> LdsDmDeviceType.MediaStreamer
        DmDeviceType.ROGER_ADULT -> LdsDmDeviceType.RogerAdult
        DmDeviceType.ROGER_SCHOOL -> LdsDmDeviceType.RogerSchool
        DmDeviceType.AIR_STREAM_MIC -> LdsDmDeviceType.AirStreamMic
    }
}
