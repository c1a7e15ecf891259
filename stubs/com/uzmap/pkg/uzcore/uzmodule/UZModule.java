/*
 * Stand-in for the hybrid-app engine's module base class: created with the page's
 * UZWebView, it gives the modules that web view's context and starts their intents.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getContext();
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }
}
