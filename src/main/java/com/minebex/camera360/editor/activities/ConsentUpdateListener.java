/*
 * Handles the result of a consent information update for HomeActivity. For an unknown status it
 * checks f on ConsentInformation. When f returns true, it builds a ConsentForm with the policy
 * URL, stores it on activity.consentForm and loads it, and the form's loaded callback shows it.
 * Otherwise, and for the other two statuses, it passes a fixed ConsentStatus and the label
 * "programmatic" to k. A failed update is only logged.
 */
package com.minebex.camera360.editor.activities;

import android.content.ContentValues;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.minebex.camera360.R;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final HomeActivity activity;

    public ConsentUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d(ContentValues.TAG, "onConsentInfoUpdated");
        // Cases match the enum by ordinal position, so they follow ConsentStatus declaration
        // order. The log labels name the status each case expects, and any other ordinal does
        // nothing.
        switch (consentStatus.ordinal()) {
            case 0:
                Log.d(ContentValues.TAG, "UNKNOWN");
                // A form is built only when f returns true; otherwise the branch below passes
                // PERSONALIZED instead.
                if (ConsentInformation.d(this.activity).f()) {
                    URL url = null;
                    try {
                        // A malformed policy string is caught here, so the method still goes on to
                        // build the form.
                        url = new URL(this.activity.getResources().getString(R.string.policy_url));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    ConsentForm.Builder builder = new ConsentForm.Builder(this.activity, url);
                    builder.g(new ConsentFormListener() {
                        @Override
                        public final void a() {
                            Log.d(ContentValues.TAG, "onConsentFormClosed");
                        }

                        @Override
                        public final void b(String str) {
                            Log.d(ContentValues.TAG, "onConsentFormError");
                            Log.d(ContentValues.TAG, str);
                        }

                        @Override
                        public final void c() {
                            Log.d(ContentValues.TAG, "onConsentFormLoaded");
                            // The form is read from the activity when loading finishes, and the
                            // null check skips showing when no form was stored.
                            if (ConsentUpdateListener.this.activity.consentForm != null) {
                                Log.d(ContentValues.TAG, "show ok");
                                ConsentUpdateListener.this.activity.consentForm.show();
                            }
                        }

                        @Override
                        public final void d() {
                            Log.d(ContentValues.TAG, "onConsentFormOpened");
                        }
                    });
                    builder.i();
                    builder.h();
                    // The form is stored before load is called so that the loaded callback above
                    // finds it on the activity.
                    this.activity.consentForm = new ConsentForm(builder);
                    this.activity.consentForm.load();
                    return;
                }
                Log.d(ContentValues.TAG, "PERSONALIZED else");
                ConsentInformation.d(this.activity).k(ConsentStatus.PERSONALIZED, "programmatic");
                return;
            case 1:
                Log.d(ContentValues.TAG, "NON_PERSONALIZED");
                ConsentInformation.d(this.activity).k(ConsentStatus.NON_PERSONALIZED, "programmatic");
                return;
            case 2:
                Log.d(ContentValues.TAG, "PERSONALIZED");
                ConsentInformation.d(this.activity).k(ConsentStatus.PERSONALIZED, "programmatic");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailedToUpdateConsentInfo(String str) {
        Log.d(ContentValues.TAG, "onFailedToUpdateConsentInfo");
        Log.d(ContentValues.TAG, str);
    }
}
