// Plain stand-in for the ad SDK (no ad is served): what an ad tells its owner.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
