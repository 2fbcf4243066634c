/*
 * Stand-in for the ads SDK's listener; a() is onAdLoaded, which the stand-in AdView never calls.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }
}
