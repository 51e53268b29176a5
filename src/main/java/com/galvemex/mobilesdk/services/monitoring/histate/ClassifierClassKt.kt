/*
 * Translates between ClassifierClass and LdsClassifierClass by constant name, with one branch per
 * constant in each direction. A round trip through both functions returns the starting constant.
 * The wrapper classes in this package call toSdkClassifierClass when they build their classes
 * lists.
 */
@file:JvmName("ClassifierClassKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass

/**
 * Matching is by name, not by integer value: LdsClassifierClass.Music yields ClassifierClass.Music
 * (value 7) whatever number the Lds side gives it. With no else branch, a constant added to
 * LdsClassifierClass stops compilation here until it gets a branch.
 */
internal fun LdsClassifierClass.toSdkClassifierClass(): ClassifierClass = when (this) {
    LdsClassifierClass.None -> ClassifierClass.None
    LdsClassifierClass.SpeechInQuiet -> ClassifierClass.SpeechInQuiet
    LdsClassifierClass.Quiet -> ClassifierClass.Quiet
    LdsClassifierClass.SpeechInNoise -> ClassifierClass.SpeechInNoise
    LdsClassifierClass.Noise -> ClassifierClass.Noise
    LdsClassifierClass.ReverberantSpeech -> ClassifierClass.ReverberantSpeech
    LdsClassifierClass.InCar -> ClassifierClass.InCar
    LdsClassifierClass.Music -> ClassifierClass.Music
    LdsClassifierClass.AutoStereoZoom -> ClassifierClass.AutoStereoZoom
    LdsClassifierClass.ConversationOneOnOne -> ClassifierClass.ConversationOneOnOne
    LdsClassifierClass.ConversationSmallGroup -> ClassifierClass.ConversationSmallGroup
    LdsClassifierClass.ConversationLargeGroup -> ClassifierClass.ConversationLargeGroup
    LdsClassifierClass.ConversationNoise -> ClassifierClass.ConversationNoise
    LdsClassifierClass.NoiseNoSpeech -> ClassifierClass.NoiseNoSpeech
    LdsClassifierClass.SpeechInLoudNoiseDnnNR -> ClassifierClass.SpeechInLoudNoiseDnnNR
}
/**
 * Reverse of toSdkClassifierClass. Keeping both tables in the same order makes a missing or
 * mismatched pair easy to spot. None maps to LdsClassifierClass.None rather than to null, so every
 * input has a non-null result.
 */
internal fun ClassifierClass.toLdsClassifierClass(): LdsClassifierClass = when (this) {
    ClassifierClass.None -> LdsClassifierClass.None
    ClassifierClass.SpeechInQuiet -> LdsClassifierClass.SpeechInQuiet
    ClassifierClass.Quiet -> LdsClassifierClass.Quiet
    ClassifierClass.SpeechInNoise -> LdsClassifierClass.SpeechInNoise
    ClassifierClass.Noise -> LdsClassifierClass.Noise
    ClassifierClass.ReverberantSpeech -> LdsClassifierClass.ReverberantSpeech
    ClassifierClass.InCar -> LdsClassifierClass.InCar
    ClassifierClass.Music -> LdsClassifierClass.Music
    ClassifierClass.AutoStereoZoom -> LdsClassifierClass.AutoStereoZoom
    ClassifierClass.ConversationOneOnOne -> LdsClassifierClass.ConversationOneOnOne
    ClassifierClass.ConversationSmallGroup -> LdsClassifierClass.ConversationSmallGroup
    ClassifierClass.ConversationLargeGroup -> LdsClassifierClass.ConversationLargeGroup
    ClassifierClass.ConversationNoise -> LdsClassifierClass.ConversationNoise
    ClassifierClass.NoiseNoSpeech -> LdsClassifierClass.NoiseNoSpeech
    ClassifierClass.SpeechInLoudNoiseDnnNR -> LdsClassifierClass.SpeechInLoudNoiseDnnNR
}
