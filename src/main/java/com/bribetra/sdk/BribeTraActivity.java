package com.bribetra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bribetra.sdk.mediation.rtb.BidCache;
import com.bribetra.sdk.model.rtb.RtbAd;
import com.bribetra.sdk.util.activity.ActivityIntentBuilder;

/**
 * Shows the loaded content of an RTB ad full screen, with a close button. It finds the ad by the
 * key in its intent (see ActivityIntentBuilder) and tells the listener that show() set of a click
 * on a link, of the ad being hidden when it closes, and of an error when there is nothing to show.
 */
public class BribeTraActivity extends Activity {

    /**
     * Hears the events of the shown ad.
     */
    public interface EventListener {

        void onAdClicked();

        void onAdHidden();

        void onError();
    }

    /**
     * Static, so one listener serves every instance of this activity; the last one set wins, and
     * null silences all events.
     */
    private static EventListener eventListener = null;
    private RtbAd ad = null;

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtbAd found = BidCache.getInstance().get(this.getIntent().getStringExtra(ActivityIntentBuilder.EXTRA_AD_KEY));
        // A missing ad and one whose content has not loaded both end here: onError, then finish
        // without a view.
        if (found == null || !found.getFormat().adManager.isContentLoaded(found)) {
            if (eventListener != null) {
                eventListener.onError();
            }
            this.finish();
            return;
        }
        // Set only after the checks pass, so onDestroy reports onAdHidden only for an ad that was
        // really shown.
        this.ad = found;

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation counts as a click and opens outside the app; returning true
                // keeps the WebView from loading it.
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
                BribeTraActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // The ad's url is the base URL, so relative links in the content resolve against it.
        webView.loadDataWithBaseURL(found.url, found.content, "text/html", "UTF-8", null);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> this.finish());

        FrameLayout root = new FrameLayout(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        this.setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is destroyed only to be recreated, so hidden is
        // reported once, when it really closes.
        if (this.ad != null && this.isFinishing() && eventListener != null) {
            eventListener.onAdHidden();
        }
    }
}
