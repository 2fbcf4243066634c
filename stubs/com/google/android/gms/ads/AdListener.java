/*
 * Stand-in for the ads SDK's listener; the stand-in AdView never calls onAdLoaded.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
