package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.support.v4.app.Fragment;
public final class RSSContentFragment extends Fragment {
    boolean loading;
    static RSSContentFragment newInstance(String title, String link, String content, String date, int displayOptions) { return new RSSContentFragment(); }
    void onPageLoadStarted() { }
    void onPageLoadFinished() { }
}
