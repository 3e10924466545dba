/*
 * Loads the URL stored in R.string.policy_url into the layout's WebView when the activity is
 * created; the screen keeps no other state and handles no input of its own.
 */
package com.minebex.camera360.editor.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.minebex.camera360.R;

import app.editor.callbacks.BaseActivity;

/** Shows the app's privacy policy page (R.string.policy_url). */
public class PolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        WebView webView = findViewById(R.id.webViewPolicy);
        webView.loadUrl(getString(R.string.policy_url));
    }
}
