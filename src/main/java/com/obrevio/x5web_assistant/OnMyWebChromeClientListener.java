/*
 * Declares the callbacks an implementer receives from an X5 WebView chrome client: load progress,
 * JavaScript alert and confirm dialogs, and entering or leaving a full-screen media view.
 */
package com.obrevio.x5web_assistant;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public interface OnMyWebChromeClientListener {


    void onProgressChanged(WebView webView, int newProgress);

    /**
     * The JsResult is passed in so the implementer can answer the page's dialog.
     */
    boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult);

    /**
     * Same shape as onJsAlert, for a confirm dialog.
     */
    boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult);
    /**
     * @param mediaView 视频view
     * @param mediaPlayerCallback 控制视频回调
     */
    void onShowCustomView(View mediaView, IX5WebChromeClient.CustomViewCallback mediaPlayerCallback);
    /**
     * 当退出全屏时
     *
     */
    void onHideCustomView();
}
