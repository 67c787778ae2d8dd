/*
 * Stand-in for Firebase Remote Config's info (com.google.firebase:firebase-config), which no
 * registry here serves. Gives the settings in force.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfig config;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return config.getConfigSettings();
    }
}
