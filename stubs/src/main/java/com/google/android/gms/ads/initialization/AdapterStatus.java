// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not served here; no ad is ever filled.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
