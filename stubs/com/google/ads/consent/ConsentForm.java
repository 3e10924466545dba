package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the Google consent SDK's ConsentForm (not served here). The form is a web page
 * served by Google; it cannot be had here, so loading reports an error to the listener and the
 * form never shows.
 */
public class ConsentForm {
    private final ConsentFormListener listener;
    private final URL privacyUrl;

    public ConsentForm(Builder builder) {
        this.listener = builder.listener;
        this.privacyUrl = builder.privacyUrl;
    }

    public void load() {
        // The SDK fetches the form page into a WebView and reports whether it loaded; this stub
        // fetches nothing and always posts the error to b().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b("Consent form cannot be loaded here (privacy policy " + privacyUrl + ")");
                }
            }
        });
    }

    /** Only a loaded form shows, and none ever loads here. */
    public void show() {
        if (listener != null) {
            listener.b("Consent form is not ready to be displayed.");
        }
    }

    public static class Builder {
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        /** withListener */
        public Builder g(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder i() {
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder h() {
            return this;
        }
    }
}
