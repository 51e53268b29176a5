// Stand-in for Firebase Remote Config (not served by the registry here): nothing is fetched, so every
// key reads as unset, which Firebase answers with an empty string.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
