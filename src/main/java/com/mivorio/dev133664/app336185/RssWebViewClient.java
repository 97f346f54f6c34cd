package com.mivorio.dev133664.app336185;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    RssWebViewClient(final RSSContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The flag is set before the callback, so onPageLoadFinished already sees the updated
        // state.
        fragment.loading = false;
        fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        fragment.loading = true;
        fragment.onPageLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Hand tel:, mailto:, geo: and market:// links to other apps
        if (url.startsWith("tel:")) {
            try {
                final Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") ||
                url.startsWith("market://")) {
            try {
                final Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // A hit-test type other than UNKNOWN_TYPE is taken as a tap on page content; loads
            // with UNKNOWN_TYPE stay inside this view.
            final WebView.HitTestResult result = view.getHitTestResult();
            final boolean handled = (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE);
            if (handled) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            LinkHandler.openLink(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }

        // Returns true in every case because each branch has already started an activity or called
        // loadUrl itself, so WebView must not load the URL a second time.
        return true;
    }

}
