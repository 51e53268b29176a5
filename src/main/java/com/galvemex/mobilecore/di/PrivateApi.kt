/*
 * Declares a Dagger qualifier that is visible only within this file.
 */
package com.galvemex.mobilecore.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
private annotation class PrivateApi
