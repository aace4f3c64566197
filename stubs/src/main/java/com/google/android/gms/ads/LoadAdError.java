// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not served here; no ad is ever filled.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
