package com.alverix.home.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that lets its owner decide, link by link, whether a navigation is handled by the app
 * or loaded in the page as usual.
 */
public class JWebView extends WebView {

    /**
     * Default: the web view loads the link itself. Ture: the listener has handled the link and
     * the web view does not load it.
     */
    public enum OverrideUrlLoadingState {
        Default,
        Ture
    }

    public interface OverrideUrlLoadingListener {
        OverrideUrlLoadingState onOverrideUrlLoading(WebView view, String url);
    }

    private OverrideUrlLoadingListener overrideUrlLoadingListener;

    @SuppressLint("SetJavaScriptEnabled")
    public JWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener, or when it answers Default, the decision falls to
                // WebViewClient's default and the page loads the link.
                if (overrideUrlLoadingListener != null
                        && overrideUrlLoadingListener.onOverrideUrlLoading(view, url) == OverrideUrlLoadingState.Ture) {
                    // Returning true tells the WebView not to load this URL.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Holds one listener at a time. Setting null returns every link to the default handling.
     */
    public void setOnJWebViewOverrideUrlLoadingLinstener(OverrideUrlLoadingListener listener) {
        this.overrideUrlLoadingListener = listener;
    }
}
