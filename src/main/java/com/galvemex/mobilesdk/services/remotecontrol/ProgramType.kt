package com.galvemex.mobilesdk.services.remotecontrol

/** Type of a program. Can either be a fitted program, a factory program, a custom program, or an optional app */
public sealed class ProgramType {
    public abstract val description: String

    public data class Fitted(public val type: FittedProgramType) : ProgramType() {
        override val description: String
            get() = type.description
    }

    public data class Factory(public val type: FactoryProgramType) : ProgramType() {
        /**
         * The when covers every FactoryProgramType, so a new constant needs a text here.
         */
        override val description: String
            get() = when (type) {
                FactoryProgramType.RESTAURANT -> "Restaurant"
                FactoryProgramType.MUSIC -> "Music"
                FactoryProgramType.TV -> "TV"
                FactoryProgramType.DNN_NOISE_REDUCTION -> "DnnNoiseReduction"
            }
    }

    public data class Custom(public val name: String) : ProgramType() {
        override val description: String
            get() = name
    }

    /** Optional app with program type */
    public data class OptionalApp(
        val name: String,

        /** @returns true if the optional app is already added, else false */
        val isAdded: Boolean
    ) : ProgramType() {
        /**
         * isAdded is part of data-class equality, so the same app added and not added are unequal
         * program types.
         */
        override val description: String
            get() = name
    }
}
