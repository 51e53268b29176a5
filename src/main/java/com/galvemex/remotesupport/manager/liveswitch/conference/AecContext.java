package com.galvemex.remotesupport.manager.liveswitch.conference;

/**
 * Echo-cancellation context shared by the local and remote media of one conference, so the
 * remote audio played out is taken out of the captured audio.
 */
class AecContext {
}
