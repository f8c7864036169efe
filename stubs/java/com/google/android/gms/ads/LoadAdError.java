// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): a plain placeholder.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
