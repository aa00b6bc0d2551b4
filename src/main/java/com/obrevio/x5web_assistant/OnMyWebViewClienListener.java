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

/**
 * Implementers must supply every callback, including three shouldInterceptRequest overloads (by
 * URL string, by request, and by request with a Bundle) and two onReceivedError overloads (error
 * code with failing URL, or request with error object), so each variant needs its own handling.
 * Returning null from a shouldInterceptRequest overload lets the WebView fetch the resource
 * itself, while a non-null response is served in its place. Callbacks that hand over a handler or
 * Message pairs (HTTP auth, SSL errors, form resubmission, too many redirects) expect the
 * implementer to answer exactly one way, such as proceed or cancel, or sending one of the two
 * messages, or the load is left waiting. For shouldOverrideUrlLoading and shouldOverrideKeyEvent,
 * returning true means the host takes the URL or key itself and the WebView does not.
 * onDetectedBlankScreen receives no WebView, only the URL and a status, so an implementer that
 * needs the view has to keep its own reference.
 */
public interface OnMyWebViewClienListener {
    /**
     * 关于该 API 使用的一些建议
     *      * <p>
     *      * 当要重定向到本地文件或javascript的时候,应该返回 false
     *      * <p>
     *      * 如果无需在WebView中重定向 URL，可以返回 true
     *      * <p>
     *      * 当要使用其他应用程序来处理该URL的时候应该返回true
     *      * <p>
     *      * 如果在WebView中要重定向URL的话,无需显式调用loadUrl返回false
     * @param webView
     * @param url
     * @return
     */
    boolean shouldOverrideUrlLoading(WebView webView,  String url);
    /**
     * 当WebView加载一个资源时调用.资源可能是 WebView的html文件,也可能是嵌入html的一个图片或脚本文件.
     *
     *
     * @param webView
     * @param url
     */
    void onLoadResource(WebView webView, String url);
    /**
     * 当WebView请求被拦截的时候会回调该方法
     * @param webView
     * @param webResourceRequest
     * @param bundle
     * @return
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle);

    /**
     * 当应用程序启动WebView已开始加载URL时调用，该方法应该在接收第一个资源请求之后被调用
     * 这些功能是为了防止出现空白的UIs和/或额外回调客户端如果重定向是发生,而不可见的内容是迅速复盖应用程序的行为。
     * 另一种解决办法是,应用程序可以做用最后的onPageFinished(WebView,String) 
     * 并且 onPageStarted(WebView,String,Bitmap) 回调之间插入的微对配置,如果需要的话和可用。
     * @param webView
     * @param url
     * @param favicon
     */
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    /**
     * 当网页加载已完成时调用
     * @param webView
     * @param url
     */
    void onPageFinished(WebView webView, String url);

    /**
     *
     * 详细信息:
     * <p>当WEBVIEW 遇到加载主要(即MainFrame)操作的错误时调用,也有可能在异步操作处理时调用
     * <li><p>获得网页的异常信息,而不是原来的“错误！”就像平常看到的
     * <li><p>在碰到SSL错误的时候，可以通过cancle()以指明不加载页面，默认情况下是加载空白页面
     *
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    /**
     * 告诉主机应用程序下一个需要的类型的表单数据是否应该被重新发送
     * <p>该方法只有在网页请求后，如果使用 “前进” 或 “后退” 按钮的时候才会被WebView所调用。
     * <p>默认行为则是否提交。
     * @param webView
     * @param dontResend
     * @param Resend
     */
    void onFormResubmission(WebView webView, Message dontResend, Message Resend);

    /**
     * 更新上次加载的URL
     * @param webView
     * @param url
     * @param isReload
     */
    void doUpdateVisitedHistory(WebView webView, String url, boolean isReload);

    /**
     * 通知主机应用程序该在WebView另一个端口收到了根据指定URL加载 HTTP 身份验证请求
     * @param webView
     * @param handler
     * @param host
     * @param realm
     */
    void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);

    /**
     * 通知主机应用程序SSL的错误处理
     * <p>当SSL错误的发生取消请求连接
     * <p>默认行为中是取消该连接
     * @param webView
     * @param sslErrorHandler
     * @param sslError
     */
    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    /**
     * 通知主机应用程序WebView报重发WebView应合理地处理按键事件
     * <p>手动过滤按到软键盘的按键
     * <p>要处理的事件，如果有重发通过简单地返回 true,并且返回false进行重发
     * <p>默认情况下,在所有情况下重发返回false
     * @param webView
     * @param keyEvent
     * @return
     */
    boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent);

    /**
     * 在键盘按下某按钮与重发时被调用
     * <P>返回false表示不处理任何键盘，不论是否由主机应用程序。
     * 任何按键按你所愿或为什么这样做是主机应用程序
     * @param webView
     * @param keyEvent
     */
    void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent);

    /**
     * 当缩放比例WebView已经改变时调用
     * @param webView
     * @param oldScale
     * @param newScale
     */
    void onScaleChanged(WebView webView, float oldScale, float newScale);

    /**
     * 通知主机应用程序WebView一直以来自动登录尝试成功完成
     * @param webView
     * @param realm
     * @param account
     * @param args
     */
    void onReceivedLoginRequest(WebView webView, String realm, String account, String args);

    /**
     * 通知主机应用程序，在加载网页的时候需要重定向直到阈值超过
     * @param webView
     * @param cancelMsg
     * @param continueMsg
     */
    void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg);

    /**
     * 报告一个在主要资源通知的错误。详细信息：
     * <LI>获得网页的异常信息，而不是原来的“错误!”就像平常看到的。
     * <p>当碰到一个SSL错误的时候可以通过webresourceerror.geterrorcode()进行识别
     * <p>默认情况下的网页加载页面上的空白
     * <p>请注意，含糊不清的错误被报道，这是因为一些小问题可能导致回调,即使是页面已成功加载。
     * @param webView
     * @param webResourceRequest
     * @param webResourceError
     */
    void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

    /**
     * 报告一个加载由homaframel或Subframe资源错误的HTTP错误
     * <P>在服务器响应内容类型到一定的内置之前，这个回调是否未被称为HTTP错误不能检测。info 
     * @param webView
     * @param webResourceRequest
     * @param webResourceResponse
     */
    void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse);

    /**
     * 网页发生了客户端证书的要求
     * @param webView
     * @param clientCertRequest
     */
    void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest);

    /**
     * 当WebView请求资源被拦截的时候会回调该方法
     * @param webView
     * @param webResourceRequest
     * @return
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest);

    /**
     * 当检测白屏时触发
     * @param url
     * @param status
     */
    void onDetectedBlankScreen(String url, int status);

    /**
     * 当WebView请求将拦截
     * @param webView
     * @param url
     * @return
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
