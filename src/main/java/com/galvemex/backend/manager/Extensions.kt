/*
 * Converts account, consent, notification and health preference objects into lists of
 * RequestPropertyData. Each entry pairs a value with a property name and the operation "replace".
 * Only non-null fields become entries, in the order they are checked, so an object whose fields
 * are all null gives an empty list.
 */
package com.galvemex.backend.manager

import com.galvemex.backend.common.AccountDetailsRequestData
import com.galvemex.backend.common.ConsentsData
import com.galvemex.backend.common.HealthNotifications
import com.galvemex.backend.common.RequestPropertyData

private const val REPLACE = "replace"
private const val NOTIFICATION_PREFIX = "HealthNotifications/"

internal fun AccountDetailsRequestData.toRequestProperties(): List<RequestPropertyData> {
    val list = mutableListOf<RequestPropertyData>()
    // Inside run, this is the field's value rather than the receiver, so the string itself becomes
    // the entry's value.
    this.firstName?.run {
        list.add(RequestPropertyData(this, "firstName", REPLACE))
    }
    this.lastName?.run {
        list.add(RequestPropertyData(this, "lastName", REPLACE))
    }
    this.country?.run {
        list.add(RequestPropertyData(this, "country", REPLACE))
    }
    this.languageCode?.run {
        list.add(RequestPropertyData(this, "languageCode", REPLACE))
    }
    return list
}

internal fun ConsentsData.toRequestProperties(): List<RequestPropertyData> {
    val list = mutableListOf<RequestPropertyData>()
    // Fields here are sent as their toString text; a Boolean true, for example, becomes "true".
    this.shareDataUsage?.run {
        list.add(RequestPropertyData(this.toString(), "shareDataUsage", REPLACE))
    }
    this.collectHealthData?.run {
        list.add(RequestPropertyData(this.toString(), "collectHealthData", REPLACE))
    }
    this.allowMarketing?.run {
        list.add(RequestPropertyData(this.toString(), "allowMarketing", REPLACE))
    }
    return list
}

internal fun HealthNotifications.toRequestProperties(): List<RequestPropertyData> {
    val list = mutableListOf<RequestPropertyData>()
    this.goals?.run {
        // Notification property names carry the HealthNotifications/ prefix, so goals is sent as
        // HealthNotifications/goals.
        list.add(RequestPropertyData(this.toString(), "${NOTIFICATION_PREFIX}goals", REPLACE))
    }
    this.noExtensiveUse?.run {
        list.add(
            RequestPropertyData(
                this.toString(),
                "${NOTIFICATION_PREFIX}noExtensiveUse",
                REPLACE
            )
        )
    }
    return list
}

/**
 * Only healthDataTracking is converted with toString. The other fields are passed as they are and
 * are added in the order written below.
 */
internal fun AccountRequest.MHealthPreferences.toRequestProperties(): List<RequestPropertyData> {
    val list = mutableListOf<RequestPropertyData>()
    this.healthDataTracking?.run {
        list.add(RequestPropertyData(this.toString(), "healthDataTracking", REPLACE))
    }
    this.weightMeasurementSystem?.run {
        list.add(RequestPropertyData(this, "weightMeasurementSystem", REPLACE))
    }
    this.heightMeasurementSystem?.run {
        list.add(RequestPropertyData(this, "heightMeasurementSystem", REPLACE))
    }
    this.distanceMeasurementSystem?.run {
        list.add(RequestPropertyData(this, "distanceMeasurementSystem", REPLACE))
    }
    this.firstDayOfWeek?.run {
        list.add(RequestPropertyData(this, "firstDayOfWeek", REPLACE))
    }
    this.units?.run {
        list.add(RequestPropertyData(this, "units", REPLACE))
    }
    this.updatedOnUtc?.run {
        list.add(RequestPropertyData(this, "updatedOnUtc", REPLACE))
    }
    return list
}
