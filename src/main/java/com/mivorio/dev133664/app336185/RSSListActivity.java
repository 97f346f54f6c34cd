package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the launcher helper.
import com.actionbarsherlock.app.SherlockFragmentActivity;
public final class RSSListActivity extends SherlockFragmentActivity {
}
