package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Represents the current firmware update stage.
 */
enum class FirmwareUpdateStage(internal val value: Int) {

    /**
     * Step 1: Scanning hearing instruments for firmware update availability
     */
    CHECK_REQUIREMENTS_FINISHED_PREP(1),

    /*
     * Step 1: Reads firmware image information (hashes, versions, ...)
     */
    CHECK_AVAILABILITY_STARTED(2),
    CHECK_AVAILABILITY_FINISHED(3),

    /*
     * Step 2: Reads of previously written files (e.g. usage logging from previous update attempts)
     * for further sync/cleaning up on cloud
     */
    READ_STARTED(4),
    READ_FINISHED(5),

    /*
     * Step 3: Downloads new images. It also makes sure currently reported incorrectly-labeled HI devices
     * will get right images (connectivity bootloaders)
     */
    DOWNLOAD_PREPARATION_STARTED(6),
    DOWNLOAD_PREPARATION_FINISHED(7),
    DOWNLOAD_STARTED(8),
    DOWNLOAD_FINISHED(9),

    /*
     * Step 4: Hearing instruments are checked whether they are suitable for starting the update. If yes,
     * update steps will be displayed.
     */
    CHECK_REQUIREMENTS_FINISHED_UPDATE(10),

    /**
     * Step 5: Safe writing new firmware on HI devices. Application is able to track every
     * SPP write operation that is done on HI but it is show non-ideal to show HI write progress
     * to user as it may be misleading.
     */
    WRITE_STARTED(11),

    /*
     * Necessary steps to safely write FW image without stopping physical link (for audio streaming)
     */
    SET_UPDATE_STATE_INITIALIZE(12),
    /**
     * Each sub-step counts as a full stage, so stages 11 to 22 span 12 of 27.
     */
    SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL(13),
    SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP(14),
    WRITE_MEMORY_CONNECTIVITY_APP(15),
    SET_BOOT_SELECTION_CONNECTIVITY_APP(16),
    SET_UPDATE_STATE_WRITE_MAIN_APP(17),
    WRITE_MEMORY_MAIN_APP(18),
    SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL(19),
    SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES(20),
    WRITE_MEMORY_HIGH_LEVEL_FILES(21),
    SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED(22),

    /*
     * Usage logging related stuff
     */
    WRITE_USAGE_LOGGING(23),
    WRITE_USAGE_LOGGING_TO_RESET(24),

    /*
     * Next 2 steps are necessary for safely cleanup if update process was interrupted/broken without changing physical link (for audio streaming)
     */
    SET_UPDATE_STATE_COMPLETE(25),
    UPDATE_CHECK_FINAL_STATE(26),


    /**
     * Step 6: Loaded firmware images to HI are finished successfully and HI reboot later
     */
    WRITE_FINISHED(27);

    /**
     * Counts every entry, so adding a stage shifts the fraction of all others.
     */
    val totalSteps: Int
        get() = entries.size

    /**
     * Uses the explicit value, not the ordinal, so the first stage is 1.
     */
    val currentStep: Int
        get() = value

    val numericProgress: Float
        get() = computeNumericProgress()

    /**
     * Step 1 of 27 gives about 0.037 and WRITE_FINISHED gives exactly 1.0. This holds only while
     * values run 1..N without gaps, because the divisor counts entries.
     */
    private fun computeNumericProgress(): Float = currentStep / totalSteps.toFloat()
}
