// Stand-in for the Unity Ads SDK (com.unity3d.ads.webview): the SDK's web view class, of which only
// the debugging switch is called.
package com.unity3d.ads.webview;

public class WebView {
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
