package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * With no properties, kotlinx JSON encodes this as an empty object.
 */
@Serializable
public class UseCaseMdrPmsScenarioFeatureUsage
