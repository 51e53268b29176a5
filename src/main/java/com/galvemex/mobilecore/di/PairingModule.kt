package com.galvemex.mobilecore.di

import dagger.Module

/**
 * The pairing classes are all constructor-injected, so this module provides nothing of its own.
 */
@Module
internal class PairingModule
