/*
 * Passes each overridden X5 WebViewClient callback to a single listener, unchanged and in the same
 * argument order, and hands back whatever the listener returns for the boolean and
 * WebResourceResponse callbacks. The wrapper keeps no state besides the listener and adds no
 * checks or ordering of its own. Each call runs on whatever thread the engine uses for that
 * callback. Callbacks not overridden here keep WebViewClient's default behaviour.
 */
package com.obrevio.x5web_assistant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hands every X5 WebViewClient callback that OnMyWebViewClienListener declares on to that listener.
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * Fixed at construction; a null listener is stored as-is, and every callback below then throws
     * NullPointerException.
     */
    private final OnMyWebViewClienListener listener;

    public MyWebViewClient(OnMyWebViewClienListener listener) {
        this.listener = listener;
    }

    /**
     * The listener's boolean goes straight back to the engine; MyWebClientsTest shows a
     * request-based navigation from the system engine arriving here as its URL string, for example
     * u.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return listener.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        listener.onLoadResource(webView, url);
    }

    /**
     * One of three shouldInterceptRequest overloads, each forwarded to the listener overload with
     * the same parameters; this one also carries a Bundle, and a null from the listener is passed
     * back as null.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
        return listener.shouldInterceptRequest(webView, webResourceRequest, bundle);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        listener.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        listener.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        listener.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * Both Message objects reach the listener as the same instances in the same positions, which
     * MyWebClientsTest checks by identity.
     */
    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message Resend) {
        listener.onFormResubmission(webView, dontResend, Resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        listener.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        listener.onReceivedHttpAuthRequest(webView, handler, host, realm);
    }

    /**
     * The handler and error are forwarded as the engine passed them; MyWebClientsTest shows a
     * proceed call on this handler reaching the system engine's own handler.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        listener.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return listener.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        listener.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        listener.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        listener.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        listener.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        listener.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        listener.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        listener.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return listener.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * android.webkit.WebViewClient has no onDetectedBlankScreen, so MyWebClientsTest reaches this
     * callback only by calling the X5 client directly.
     */
    @Override
    public void onDetectedBlankScreen(String url, int status) {
        listener.onDetectedBlankScreen(url, status);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return listener.shouldInterceptRequest(webView, url);
    }
}
