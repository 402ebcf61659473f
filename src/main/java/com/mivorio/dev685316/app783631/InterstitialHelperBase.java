/*
 * Base class for interstitial ad helpers that decides when a caller's pending action runs relative
 * to the ad. requestShow stores the action, then the subclass's getState value chooses whether it
 * runs at once, right after a load check, or only after dismissal or failure. Subclasses call
 * onAdDismissed and onAdFailed when the ad finishes, and these report to
 * AdManager.onInterstitialDone. Static fields hold shared state, including the last audio item
 * AudioServiceReceiver recorded.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static Context appContext;
    static AudioItem lastAudioItem;
    static boolean waitingForAudio;
    static AudioServiceReceiver audioReceiver;

    private Runnable pendingAction;
    boolean interstitialEnabled = true;

    protected abstract int getState();

    protected abstract boolean isEnabled();

    protected abstract boolean isLoaded();

    protected abstract void load();

    protected abstract boolean show(Activity activity);

    protected void onAdClosed() {

    }

    protected final void onAdDismissed() {
        // The action runs only in the modes that wait for dismissal; AdManager is told the
        // interstitial is done either way.
        if (getState() == ContinueMode.ON_DISMISS || getState() == ContinueMode.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }

        AdManager.onInterstitialDone();
    }

    protected final void onAdFailed() {
        if (getState() == ContinueMode.ON_DISMISS_OR_FAILURE) {
            runPendingAction();
        }

        AdManager.onInterstitialDone();
    }

    /**
     * Runs the action at most once: it is cleared afterwards, so a later dismiss or failure
     * callback finds nothing to run.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Returns whether an ad is loaded. In IMMEDIATE mode the action runs at once; it also runs at
     * once when no ad is loaded or the mode is ON_SHOW, and otherwise it waits for onAdDismissed
     * or onAdFailed. A new call replaces an action that is still waiting.
     */
    public final boolean requestShow(Runnable pendingAction) {
        this.pendingAction = pendingAction;

        if (getState() == ContinueMode.IMMEDIATE) {
            runPendingAction();
            AdManager.onInterstitialDone();
            return isLoaded();
        }

        boolean result = isLoaded();
        if (!result || getState() == ContinueMode.ON_SHOW) {
            runPendingAction();
            AdManager.onInterstitialDone();
        }

        return result;

    }

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stateString = intent.getStringExtra("");
                // On a Paused state while waitingForAudio is set, it stores the parcelled audio
                // item and clears the flag, so only the first pause after the wait began is
                // captured.
                switch (AudioService.State.valueOf(stateString)) {
                    case Paused:
                        if (waitingForAudio) {
                            lastAudioItem = intent.getParcelableExtra("");
                            waitingForAudio = false;
                        }
                        break;
                }
            }
        }
    }
}
