/*
 * Stores versions in a DataStore as dotted text and reads them back by parsing, so a stored value
 * that is not valid makes getSemVer throw.
 */
@file:JvmName("SemanticVersionKt")

package com.galvemex.remotecontrol.interfacemodel.versioning

import com.galvemex.remotecontrol.DataStore

fun DataStore.setSemVer(key: String, version: SemanticVersion) {
    this.setString(key, version.toString())
}

fun DataStore.getSemVer(key: String, default: SemanticVersion): SemanticVersion =
    this.getString(key, default.toString())
        .let { SemanticVersion.from(it) }
