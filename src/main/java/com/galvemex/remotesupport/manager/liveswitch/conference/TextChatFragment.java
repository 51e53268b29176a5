package com.galvemex.remotesupport.manager.liveswitch.conference;

/**
 * Receives the channel's text and peer events of App.joinAsync(). Registration events are only
 * needed by some callers.
 */
public interface TextChatFragment extends App.OnReceivedTextListener {
    @Override
    default void onClientRegistered() {
    }

    @Override
    default void onClientUnregistered() {
    }
}
