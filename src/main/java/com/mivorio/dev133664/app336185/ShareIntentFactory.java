package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.content.Context;
import android.content.Intent;
final class ShareIntentFactory {
    static ShareIntentFactory get(Context context, String shareId) { return new ShareIntentFactory(); }
    Intent createIntent(int itemId) { return null; }
}
