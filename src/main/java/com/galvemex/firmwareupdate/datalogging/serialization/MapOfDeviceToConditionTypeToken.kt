package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.reflect.TypeToken
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

/**
 * Helper class for de/serialization of {@code Map<Condition, Map<BatteryCondition, ConditionState>>}.
 */
internal class MapOfDeviceToConditionTypeToken : TypeToken<Map<Condition, Map<BatteryCondition, ConditionState>>>()
