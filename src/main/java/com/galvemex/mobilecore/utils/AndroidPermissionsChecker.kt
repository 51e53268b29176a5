/*
 * Chooses the Bluetooth permissions the running Android version needs and checks each against what
 * the context has been granted, either as one yes/no answer or as short names of the missing ones.
 */
package com.galvemex.mobilecore.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Rebuilt on every read; Android 12 and later need scan and connect, older versions need the
 * legacy pair plus fine location.
 */
private val permissionsRequired: List<String>
    get() = mutableListOf<String>().apply {
        if (AndroidVersionCheckers.isAtLeastAndroid12()) {
            add(Manifest.permission.BLUETOOTH_SCAN)
            add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            add(Manifest.permission.BLUETOOTH)
            add(Manifest.permission.BLUETOOTH_ADMIN)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

fun Context.areRequiredPermissionsGranted(): Boolean =
    permissionsRequired.all { isPermissionGranted(it) }

/**
 * Keeps only the text after the last dot, so android.permission.BLUETOOTH_SCAN becomes
 * BLUETOOTH_SCAN; empty when all are granted.
 */
val Context.missingPermissionsNames: List<String>
    get() = permissionsRequired.filterNot { isPermissionGranted(it) }.map { it.substringAfterLast(".") }

private fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
