package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param branch Contains the name of the SCM branch the binaries currently running are built on.
 * @param commit Contains the commit ID of the binaries currently running.
 * @param repository Contains the URL of the repository in the SCM server.
 * @param configuration Contains the configuration (aka build type or build mode) of the binaries currently running.
 * @param cpu Contains the name of the CPU running the tests.
 * @param cpuLogicalCoreCount Contains the number of logical cores for the running CPU.
 * @param machineName Contains the name of the computer running the tests.
 * @param memoryMb Contains the size of RAM memory of the computer running the tests, in MB (i.e., 1024*1024 bytes).
 * @param osArchitecture Contains the operating system architecture x86,x64,ARM,ARM32,ARM64.
 * @param osName Contains the operating system name i.e. Windows.
 * @param osVersion Contains the exact operating system version i.e. Windows 11 version 22H2.
 * @param processArchitecture Contains the process architecture x86,x64,ARM,ARM32,ARM64.
 * @param runtimeIdentifier Contains the runtime identifier on which the test target application is running.
 * @param programmingLanguageName Programming language name.
 * @param programmingLanguageVersion Programming language version.
 */
@Serializable

data class ComponentsPegasiTestEnvironment040 (

    @SerialName(value = "Branch") val branch: kotlin.String,

    @SerialName(value = "Commit") val commit: kotlin.String,

    @SerialName(value = "Repository") val repository: kotlin.String,

    @SerialName(value = "Configuration") val configuration: kotlin.String,

    @SerialName(value = "Cpu") val cpu: kotlin.String,

    @SerialName(value = "CpuLogicalCoreCount") val cpuLogicalCoreCount: kotlin.Int,

    @SerialName(value = "MachineName") val machineName: kotlin.String,

    @SerialName(value = "MemoryMb") val memoryMb: kotlin.String,

    @SerialName(value = "OsArchitecture") val osArchitecture: kotlin.String,

    @SerialName(value = "OsName") val osName: kotlin.String,

    @SerialName(value = "OsPlatform") val osPlatform: ComponentsPegasiTestEnvironment040.OsPlatform,

    @SerialName(value = "OsVersion") val osVersion: kotlin.String,

    @SerialName(value = "ProcessArchitecture") val processArchitecture: kotlin.String,

    @SerialName(value = "RuntimeIdentifier") val runtimeIdentifier: kotlin.String,

    @SerialName(value = "ProgrammingLanguageName") val programmingLanguageName: kotlin.String? = null,

    @SerialName(value = "ProgrammingLanguageVersion") val programmingLanguageVersion: kotlin.String? = null

) {

    /**
     * Values: Windows,Linux,Android,Ios,Macos,Other
     */
    @Serializable
    enum class OsPlatform(val value: kotlin.String) {
        /**
         * The SerialName string, not the Kotlin constant name, is what appears in JSON, so
         * renaming a constant leaves the wire format unchanged. The value argument repeats the
         * same string and has to be kept identical to it by hand.
         */
        @SerialName(value = "Windows") Windows("Windows"),
        @SerialName(value = "Linux") Linux("Linux"),
        @SerialName(value = "Android") Android("Android"),
        /**
         * Matching is case-sensitive by default, so only "Ios" decodes here; "iOS" and "IOS" do
         * not. The same holds for "Macos".
         */
        @SerialName(value = "Ios") Ios("Ios"),
        @SerialName(value = "Macos") Macos("Macos"),
        /**
         * Other only matches the literal string "Other". Any platform string not listed here makes
         * decoding throw instead of falling back to Other.
         */
        @SerialName(value = "Other") Other("Other");
    }

}
