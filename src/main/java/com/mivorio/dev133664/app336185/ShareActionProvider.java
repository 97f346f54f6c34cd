package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the reader helper.
import android.content.Context;
import android.view.View;
import com.actionbarsherlock.view.ActionProvider;
public final class ShareActionProvider extends ActionProvider {
    Context context;
    String shareId;
    Availability availability;
    public ShareActionProvider(Context context) { super(context); this.context = context; }
    @Override public View onCreateActionView() { return null; }
}
