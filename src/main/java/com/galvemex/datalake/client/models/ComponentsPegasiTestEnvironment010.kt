/*
 * Describes the machine and build that a test ran on, for kotlinx.serialization, with PascalCase
 * JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MemoryMb is held as a string, not a number, while CpuLogicalCoreCount is an Int. Only the two
 * programming language properties have defaults, so only they may be absent from the input.
 */
@Serializable
data class ComponentsPegasiTestEnvironment010(
    @SerialName("Branch")
    val branch: String,
    @SerialName("Commit")
    val commit: String,
    @SerialName("Configuration")
    val configuration: String,
    @SerialName("Cpu")
    val cpu: String,
    @SerialName("CpuLogicalCoreCount")
    val cpuLogicalCoreCount: Int,
    @SerialName("MachineName")
    val machineName: String,
    @SerialName("MemoryMb")
    val memoryMb: String,
    @SerialName("OsArchitecture")
    val osArchitecture: String,
    @SerialName("OsName")
    val osName: String,
    @SerialName("OsPlatform")
    val osPlatform: OsPlatform,
    @SerialName("OsVersion")
    val osVersion: String,
    @SerialName("ProcessArchitecture")
    val processArchitecture: String,
    @SerialName("RuntimeIdentifier")
    val runtimeIdentifier: String,
    @SerialName("ProgrammingLanguageName")
    val programmingLanguageName: String? = null,
    @SerialName("ProgrammingLanguageVersion")
    val programmingLanguageVersion: String? = null
) {

    /**
     * Decoding fails on any platform string other than these six serial names. This enum does not
     * map unknown names to Other, so the input must send Other itself.
     */
    @Serializable
    enum class OsPlatform(val value: String) {
        @SerialName("Windows")
        Windows("Windows"),
        @SerialName("Linux")
        Linux("Linux"),
        @SerialName("Android")
        Android("Android"),
        @SerialName("Ios")
        Ios("Ios"),
        @SerialName("Macos")
        Macos("Macos"),
        @SerialName("Other")
        Other("Other")
    }
}
