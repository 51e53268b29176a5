package com.galvemex.mobilesdk.services.health.internal

/**
 * Everything the SDK's health service uses of the health component.
 */
internal interface HealthCompApi :
    HealthCompSync,
    HealthCompProfile,
    HealthCompStatistics,
    HealthCompLiveValues,
    HealthCompLogs,
    HealthCompAnalytics
