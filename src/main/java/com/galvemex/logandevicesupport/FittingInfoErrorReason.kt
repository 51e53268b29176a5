package com.galvemex.logandevicesupport

/**
 * Internal causes of failure when building fitting info from sided data or the program list.
 */
enum class FittingInfoErrorReason {
    /**
     * Raised if the array holding the sided data has an invalid size for 0,1, or 2.
     */
    InvalidData,

    /**
     * Raised if no list is given to the fitting info.
     */
    NoDataProvided,

    /**
     * Raised if the array holding the sided data is missing a side.
     */
    NotAllSidesConnected,

    /**
     * Raised if there is an error when loading the program list.
     */
    ProgramListError
}
