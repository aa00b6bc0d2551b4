/*
 * Drives both wrapper clients end to end under Robolectric. setUp installs them on an X5 WebView
 * with recording proxy listeners. Each test then calls the system WebView clients beneath it, as
 * the system engine would, and checks what reached the listener, in what order, and what answer
 * travelled back. Checks on lastArgs show system arguments arriving as X5 types that still lead
 * back to the original system objects.
 */
package com.obrevio.x5web_assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MyWebClientsTest {
    /**
     * Holds one entry per listener call, in call order, so exact-string asserts also check
     * ordering.
     */
    private final StringBuilder log = new StringBuilder();
    private Object[] lastArgs;
    /**
     * Returned by every proxied listener method; for a boolean method a null here fails unboxing
     * with NullPointerException, so tests set it before calling boolean callbacks.
     */
    private Object answer;
    private WebView webView;
    private android.webkit.WebView view;
    private WebViewClient engine;
    private WebChromeClient chrome;

    /**
     * Records any listener interface through java.lang.reflect.Proxy; args is null for no-argument
     * methods, so onHideCustomView logs as onHideCustomView[], and the X5 WebView's toString text
     * is replaced by W.
     */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            lastArgs = args;
            log.append(method.getName()).append(Arrays.toString(args == null ? new Object[0] : args).replace(webView.toString(), "W")).append(';');
            return answer;
        }));
    }

    /**
     * Fakes a system WebResourceRequest whose getUrl is u; boolean methods answer false because a
     * proxy returning null for a primitive result throws, and everything else answers null.
     */
    private static WebResourceRequest request() {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("u") : method.getReturnType() == boolean.class ? false : null);
    }

    @Before
    public void setUp() {
        webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.setWebViewClient(new MyWebViewClient(listener(OnMyWebViewClienListener.class)));
        webView.setWebChromeClient(new MyWebChromeClient(listener(OnMyWebChromeClientListener.class)));
        // Robolectric's shadow of this system view records the clients the SDK installed on it, so
        // calling them runs the chain from the engine through the SDK adapters and the wrappers to
        // the proxies.
        view = (android.webkit.WebView) webView.getView();
        engine = Shadows.shadowOf(view).getWebViewClient();
        chrome = Shadows.shadowOf(view).getWebChromeClient();
    }

    @Test
    public void navigationAnswerComesBackToTheEngine() {
        answer = true;
        assertTrue(engine.shouldOverrideUrlLoading(view, request()));
        answer = false;
        assertFalse(engine.shouldOverrideUrlLoading(view, "v"));
        // The request and String forms both log the String overload with the URL: u from request()
        // and v as given.
        assertEquals("shouldOverrideUrlLoading[W, u];shouldOverrideUrlLoading[W, v];", log.toString());
    }

    @Test
    public void pageLifecycleReachesTheListener() {
        engine.onPageStarted(view, "u", null);
        engine.onLoadResource(view, "u.js");
        engine.doUpdateVisitedHistory(view, "u", true);
        engine.onScaleChanged(view, 1f, 2f);
        engine.onPageFinished(view, "u");
        assertEquals("onPageStarted[W, u, null];onLoadResource[W, u.js];doUpdateVisitedHistory[W, u, true];"
                + "onScaleChanged[W, 1.0, 2.0];onPageFinished[W, u];", log.toString());
    }

    @Test
    public void interceptedResponseReachesTheEngineAndNullLetsItFetch() {
        InputStream data = new ByteArrayInputStream(new byte[1]);
        answer = new WebResourceResponse("text/plain", "UTF-8", data);
        // The engine receives a response carrying the same data stream, while the listener got an
        // X5 request wrapping request(), whose URL is u.
        assertSame(data, engine.shouldInterceptRequest(view, request()).getData());
        assertEquals("u", ((com.tencent.smtt.export.external.interfaces.WebResourceRequest) lastArgs[1]).getUrl().toString());
        assertSame(data, engine.shouldInterceptRequest(view, "v").getData());
        answer = null;
        // With answer null every overload returns null to the engine, which then loads the
        // resource itself.
        assertNull(engine.shouldInterceptRequest(view, request()));
        // The Bundle overload has no system-engine counterpart, so it is called on the X5 client
        // directly; three arguments in lastArgs confirm that this overload reached the listener.
        assertNull(webView.getWebViewClient().shouldInterceptRequest(webView, null, null));
        assertEquals(3, lastArgs.length);
    }

    @Test
    public void errorsReachTheListener() {
        engine.onReceivedError(view, -2, "lookup", "u");
        engine.onReceivedError(view, request(), null);
        engine.onReceivedHttpError(view, request(), new android.webkit.WebResourceResponse(null, null, 404, "Gone", null, null));
        assertEquals(404, ((WebResourceResponse) lastArgs[2]).getStatusCode());
        webView.getWebViewClient().onDetectedBlankScreen("u", 1);
        // Arguments without a fixed toString, such as the fake request and the wrapped error, are
        // matched with .+.
        assertTrue(log.toString(), log.toString().matches("onReceivedError\\[W, -2, lookup, u];onReceivedError\\[W, .+];"
                + "onReceivedHttpError\\[W, .+];onDetectedBlankScreen\\[u, 1];"));
    }

    @Test
    public void listenerAnswersTheEnginesAuthAndSecurityHandlers() {
        SslErrorHandler handler = new SslErrorHandler();
        engine.onReceivedSslError(view, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "u"));
        assertEquals(SslError.SSL_EXPIRED, ((com.tencent.smtt.export.external.interfaces.SslError) lastArgs[2]).getPrimaryError());
        ((com.tencent.smtt.export.external.interfaces.SslErrorHandler) lastArgs[1]).proceed();
        assertTrue(Shadows.shadowOf(handler).wasProceedCalled());
        engine.onReceivedHttpAuthRequest(view, null, "host", "realm");
        engine.onReceivedClientCertRequest(view, null);
        engine.onReceivedLoginRequest(view, "realm", "ann", "args");
        assertTrue(log.toString(), log.toString().matches("onReceivedSslError\\[W, .+];onReceivedHttpAuthRequest\\[W, .+, host, realm];"
                + "onReceivedClientCertRequest\\[W, .+];onReceivedLoginRequest\\[W, realm, ann, args];"));
    }

    @Test
    public void resubmissionAndRedirectsGetTheEnginesMessages() {
        Message first = Message.obtain();
        Message second = Message.obtain();
        engine.onFormResubmission(view, first, second);
        assertSame(first, lastArgs[1]);
        // Passing the messages swapped also checks positions: first now sits in the continue slot,
        // index 2.
        engine.onTooManyRedirects(view, second, first);
        assertSame(first, lastArgs[2]);
    }

    @Test
    public void keyAnswerComesBackToTheEngine() {
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        answer = true;
        assertTrue(engine.shouldOverrideKeyEvent(view, key));
        engine.onUnhandledKeyEvent(view, key);
        assertSame(key, lastArgs[1]);
        assertTrue(log.toString().contains(";onUnhandledKeyEvent[W, "));
    }

    @Test
    public void progressReachesTheListener() {
        chrome.onProgressChanged(view, 42);
        assertEquals("onProgressChanged[W, 42];", log.toString());
    }

    @Test
    public void dialogAnswersComeBackToTheEngineAndThePageScript() {
        // The receiver stands in for the page script: confirming through the X5 wrapper must call
        // it with result true, logged as page got true.
        JsResult alert = new JsResult(result -> log.append("page got ").append(result.getResult()).append(';'));
        answer = true;
        assertTrue(chrome.onJsAlert(view, "u", "hi", alert));
        ((com.tencent.smtt.export.external.interfaces.JsResult) lastArgs[3]).confirm();
        JsResult confirm = new JsResult(null);
        assertTrue(chrome.onJsConfirm(view, "u", "sure?", confirm));
        ((com.tencent.smtt.export.external.interfaces.JsResult) lastArgs[3]).cancel();
        assertTrue(Shadows.shadowOf(confirm).wasCancelled());
        assertTrue(log.toString(), log.toString().matches("onJsAlert\\[W, u, hi, .+];page got true;onJsConfirm\\[W, u, sure\\?, .+];"));
    }

    @Test
    public void fullScreenVideoReachesTheListenerAndItsCallbackTheEngine() {
        View video = new View(view.getContext());
        // The lambda is the engine's CustomViewCallback; the listener receives an X5 callback, and
        // calling onCustomViewHidden on it must reach the lambda and log engine hid.
        chrome.onShowCustomView(video, () -> log.append("engine hid;"));
        assertSame(video, lastArgs[0]);
        ((IX5WebChromeClient.CustomViewCallback) lastArgs[1]).onCustomViewHidden();
        chrome.onHideCustomView();
        assertTrue(log.toString(), log.toString().matches("onShowCustomView\\[.+];engine hid;onHideCustomView\\[];"));
    }
}
