/*
 * Derives a display name and an internal set of compatible access classes by testing a class
 * against the nested access types in a fixed order. Classes matching none throw
 * IllegalStateException.
 */
@file:JvmName("ApiAccessKt")

package com.galvemex.mobilecore.device

import kotlin.reflect.KClass

/**
 * The first match wins, so a class implementing both Sam and Memory gets "Sam".
 */
public val KClass<out ApiAccess>.name: String
    get() = when {
        ApiAccess.File::class.java.isAssignableFrom(this.java) -> "File"
        ApiAccess.Fragmentation::class.java.isAssignableFrom(this.java) -> "Fragmentation"
        ApiAccess.Sam::class.java.isAssignableFrom(this.java) -> "Sam"
        ApiAccess.Memory::class.java.isAssignableFrom(this.java) -> "Memory"
        ApiAccess.Hp::class.java.isAssignableFrom(this.java) -> "Hp"

        else -> throw IllegalStateException("$simpleName is not a ApiAccess subclass")
    }

/**
 * Uses the runtime class, so any implementation resolves by the nested type it implements.
 */
public val ApiAccess.name: String
    get() = this::class.name

internal val KClass<out ApiAccess>.compatibleApis: Set<KClass<out ApiAccess>>
    get() {
        return when {
            ApiAccess.File::class.java.isAssignableFrom(this.java) -> notFragmentationCompatibleApis
            // Fragmentation gets an empty set, while the other four kinds share the set below,
            // which leaves out Fragmentation.
            ApiAccess.Fragmentation::class.java.isAssignableFrom(this.java) -> emptySet()
            ApiAccess.Sam::class.java.isAssignableFrom(this.java) -> notFragmentationCompatibleApis
            ApiAccess.Memory::class.java.isAssignableFrom(this.java) -> notFragmentationCompatibleApis
            ApiAccess.Hp::class.java.isAssignableFrom(this.java) -> notFragmentationCompatibleApis
            else -> throw IllegalStateException("$simpleName is not a ApiAccess subclass")
        }
    }

private val notFragmentationCompatibleApis: Set<KClass<out ApiAccess>> = setOf(
    ApiAccess.File::class,
    ApiAccess.Memory::class,
    ApiAccess.Sam::class,
    ApiAccess.Hp::class,
)
