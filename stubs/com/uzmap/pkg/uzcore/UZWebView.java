/*
 * Stand-in for the hybrid-app engine's web view (the engine is a host program and is not
 * part of this project): a plain WebView on the engine's Activity, which hands its context
 * to UZCoreUtil.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
        UZCoreUtil.context = context;
    }
}
