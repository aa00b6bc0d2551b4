/*
 * Passes the X5 WebChromeClient callbacks for page progress, JavaScript alert and confirm dialogs,
 * and showing or hiding a full-screen custom view straight to one listener, and returns the
 * listener's boolean unchanged to the engine. Every other callback keeps WebChromeClient's own
 * behaviour.
 */
package com.obrevio.x5web_assistant;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands every X5 WebChromeClient callback that OnMyWebChromeClientListener declares on to that listener.
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * Set once by the constructor and never checked for null, so a null listener makes each
     * callback below throw NullPointerException.
     */
    private final OnMyWebChromeClientListener listener;

    public MyWebChromeClient(OnMyWebChromeClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        listener.onProgressChanged(webView, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return listener.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return listener.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public void onShowCustomView(View mediaView, IX5WebChromeClient.CustomViewCallback mediaPlayerCallback) {
        listener.onShowCustomView(mediaView, mediaPlayerCallback);
    }

    @Override
    public void onHideCustomView() {
        listener.onHideCustomView();
    }
}
