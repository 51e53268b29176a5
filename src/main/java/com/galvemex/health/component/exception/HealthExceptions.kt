package com.galvemex.health.component.exception

/**
 * Base of the health component's own exceptions.
 */
open class HealthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** An API was called in a state or with a type it does not serve. */
class UnexpectedApiCallException(message: String? = null) : HealthException(message)

/** The requested devices are not the devices the component knows. */
class IllegalDeviceSetException(message: String? = null) : HealthException(message)

/** A requested date lies outside the allowed range. */
class InvalidDateException(message: String) : HealthException(message)

/** A requested interval is reversed or otherwise not usable. */
class InvalidDateIntervalException(message: String) : HealthException(message)

/** A statistic needs a health profile and none is set. */
class NoHealthProfileException(message: String? = null) : HealthException(message)

/** Data synchronisation is disabled. */
class SyncDisabledException(message: String? = null) : HealthException(message)

/** The user gave no consent for the data set an operation needs. */
class ConsentIsNotGrantedException(message: String? = null) : HealthException(message)

/** A migration of the component's stored data from [startVersion] to [endVersion] failed. */
class HealthMigrationException(startVersion: Int, endVersion: Int, cause: Throwable) :
    HealthException("Health migration from $startVersion to $endVersion failed", cause)
