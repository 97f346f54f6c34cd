package com.mivorio.dev133664.app336185;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * A reader page: the entry's title and date, and in a WebView either its content or the page its
 * link points to.
 */
public final class RSSContentFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_LINK = "link";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_DATE = "date";
    private static final String ARG_DISPLAY_OPTIONS = "display_options";

    /** True between the WebView's page start and page finish (set by RssWebViewClient). */
    boolean loading;
    private View progressView;

    /**
     * The entry goes in the arguments, so the page is rebuilt after its state is restored.
     */
    static RSSContentFragment newInstance(final String title, final String link, final String content,
                                          final String date, final int displayOptions) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_LINK, link);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_DATE, date);
        args.putInt(ARG_DISPLAY_OPTIONS, displayOptions);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        final String title = args.getString(ARG_TITLE);
        // Titles are HTML, as in the list.
        ((TextView) view.findViewById(R.id.reader_title)).setText(
                title != null ? Html.fromHtml(title, RssEntryAdapter.imageGetter, null) : "");
        ((TextView) view.findViewById(R.id.reader_date)).setText(args.getString(ARG_DATE));
        progressView = view.findViewById(R.id.reader_progress);

        final WebView webView = (WebView) view.findViewById(R.id.reader_web);
        webView.setWebViewClient(new RssWebViewClient(this));
        final String link = args.getString(ARG_LINK);
        if (args.getInt(ARG_DISPLAY_OPTIONS) == LinkAction.OPEN_LINK_IN_APP.ordinal()) {
            webView.loadUrl(link);
        } else {
            // Relative links and images in the content resolve against the entry's link.
            webView.loadDataWithBaseURL(link, args.getString(ARG_CONTENT), "text/html", "utf-8", null);
        }
        return view;
    }

    void onPageLoadStarted() {
        showLoading();
    }

    void onPageLoadFinished() {
        showLoading();
    }

    private void showLoading() {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

}
