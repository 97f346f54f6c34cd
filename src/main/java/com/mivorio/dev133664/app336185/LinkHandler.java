package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.content.Context;
final class LinkHandler {
    static void openLink(Context context, String url) { }
}
