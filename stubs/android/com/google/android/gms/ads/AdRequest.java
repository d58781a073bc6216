// Stand-in for Google Mobile Ads' AdRequest (never calls a server): an ad request, built empty.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Always an empty request; the SDK builder also accepts keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
