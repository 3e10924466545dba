package com.google.ads.consent;

/**
 * Stand-in for the Google consent SDK's ConsentFormListener (not served here): a() form closed,
 * b() form error, c() form loaded, d() form opened.
 */
public abstract class ConsentFormListener {

    public void a() {
    }

    public void b(String reason) {
    }

    public void c() {
    }

    public void d() {
    }
}
