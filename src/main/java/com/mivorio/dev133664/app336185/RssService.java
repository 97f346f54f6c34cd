package com.mivorio.dev133664.app336185;
// PLACEHOLDER skeleton (lead): replaced by the refresh helper.
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
public final class RssService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
}
