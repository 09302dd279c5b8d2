package com.jr.jingren.qrcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the activity after five minutes without onActivity(), so an idle scanner does not keep
 * the camera running.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable;

    public InactivityTimer(final Activity activity) {
        finishRunnable = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // Removed before reposting so only one finish is ever pending; each call restarts the full
        // five minutes.
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Must be called when the activity goes away. Otherwise the pending runnable holds the
        // activity and finishes it later.
        handler.removeCallbacks(finishRunnable);
    }
}
