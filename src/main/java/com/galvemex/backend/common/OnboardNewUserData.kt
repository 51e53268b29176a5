/*
 * Pairs account information with an integer device pairing status.
 */
package com.galvemex.backend.common

data class OnboardNewUserData(val accountInfo: AccountInfo, val devicePairingStatus: Int)
