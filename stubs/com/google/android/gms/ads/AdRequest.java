/*
 * Stand-in for the ads SDK's ad request and its builder; it carries nothing, as no ad service is
 * here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String testDevice) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
