/*
 * Declares version-tagged identifier strings as compile-time constants for use in this package.
 */
package com.galvemex.backend.manager

const val DISPATCHER_SELF_TEST_0_1_0 = "Dispatcher/SelfTest/0.1.0"

const val DISPATCHER_SELF_TEST_0_1_1 = "Dispatcher/SelfTest/0.1.1"
const val PII_TEST_0_1_0 = "PiiTest/0.1.0"
const val MOBILE_SDK_HI_DESCRIPTION = "MobileSdk/HiDescription/0.1.0"
