// Stand-in for the Audience Network SDK's AdSettings: test mode changes nothing.
package com.facebook.ads;

public class AdSettings {

    /**
     * Ignored, unlike the SDK.
     */
    public static void setTestMode(boolean testMode) {
    }
}
