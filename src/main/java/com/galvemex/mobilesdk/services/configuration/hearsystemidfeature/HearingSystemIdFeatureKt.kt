/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.galvemex.mobilesdk.services.configuration.hearsystemidfeature

class HearingSystemIdFeatureKt
