/*
 * Keeps a fixed set of ad network objects in static fields and acts as their FallbackController.
 * Activity lifecycle events reach the networks through dispatchResume, dispatchPause and
 * dispatchDestroy. Each of these calls the matching hook on every network that has been created
 * and skips the null ones. showNextFallback steps a shared index forward. When it picks a network,
 * it marks it active, points its controller back at this manager and hands it the view found in
 * the container for its layout. All state is static, so every AdManager instance shares one index
 * and one set of networks.
 */
package com.mivorio.dev133664.app336185;

import android.app.Activity;
import android.view.View;

public final class AdManager implements FallbackController {
    /**
     * Each network slot starts null and is filled only on demand, so every use below checks for
     * null first.
     */
    private static AdNetworkAlpha adNetworkAlpha;
    private static AdNetworkBeta adNetworkBeta;
    private static AdNetworkGamma adNetworkGamma;
    private static AdNetworkDelta adNetworkDelta;
    private static LeadBoltAdNetwork leadBoltAdNetwork;
    private static AdNetworkEpsilon adNetworkEpsilon;
    private static BlankAdNetwork blankAdNetwork;
    private static EmptyPanelA emptyPanelA;
    private static NullAdNetwork nullAdNetwork;
    private static EmptyPanelB emptyPanelB;
    private static EmptyPanelC emptyPanelC;
    /**
     * Shared by all instances. resetFallbackIndex sets it to 0 and showNextFallback increments it
     * before searching, so the first search after a reset starts at 1.
     */
    private static int currentFallbackIndex;
    private static final boolean testMode = false;
    private static final boolean debugMode = false;
    private static int fallbackOrder1 = -1;
    private static int fallbackOrder2 = -1;
    private static int fallbackOrder3 = -1;
    private static int fallbackOrder4 = -1;
    private static int fallbackOrder5 = 0;
    private static int fallbackOrder6 = -1;
    private static int fallbackOrder7 = -1;
    private static int fallbackOrder8 = -1;
    private static int fallbackOrder9 = -1;
    private static int fallbackOrder10 = -1;
    private static int fallbackOrder11 = -1;
    private static int fallbackOrder12 = -1;
    private static int fallbackOrder13 = -1;
    private static int fallbackOrder14 = -1;
    private static int fallbackOrder15 = -1;
    private static int fallbackOrder16 = -1;
    private static int fallbackOrder17 = -1;
    private static int fallbackOrder18 = -1;
    private static int fallbackOrder19 = -1;
    private static int fallbackOrder20 = -1;
    private static int fallbackOrder21 = -1;
    private static int fallbackOrder22 = -1;
    private static boolean loadingInProgress = false;
    /**
     * Inclusive upper bound of the fallback search; max(testMode ? 1 : 0, 7) is 7 for either value
     * of testMode.
     */
    private static final int maxFallbackIndex = Math.max(testMode ? 1 : 0, 7);

    static void initNetworks() {
    }

    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    /**
     * Forwards onResume in declaration order, skipping networks never created, so it may be called
     * before any network exists.
     */
    static void dispatchResume(Activity activity) {
        if (adNetworkAlpha != null) {
            adNetworkAlpha.onResume(activity);
        }
        if (adNetworkBeta != null) {
            adNetworkBeta.onResume(activity);
        }
        if (adNetworkGamma != null) {
            adNetworkGamma.onResume(activity);
        }
        if (adNetworkDelta != null) {
            adNetworkDelta.onResume(activity);
        }
        if (leadBoltAdNetwork != null) {
            leadBoltAdNetwork.onResume(activity);
        }
        if (adNetworkEpsilon != null) {
            adNetworkEpsilon.onResume(activity);
        }
        if (blankAdNetwork != null) {
            blankAdNetwork.onResume(activity);
        }
        if (emptyPanelA != null) {
            emptyPanelA.onResume(activity);
        }
        if (nullAdNetwork != null) {
            nullAdNetwork.onResume(activity);
        }
        if (emptyPanelB != null) {
            emptyPanelB.onResume(activity);
        }
        if (emptyPanelC != null) {
            emptyPanelC.onResume(activity);
        }
    }

    /**
     * Same order and null rule as dispatchResume, applied to onPause.
     */
    static void dispatchPause(Activity activity) {
        if (adNetworkAlpha != null) {
            adNetworkAlpha.onPause(activity);
        }
        if (adNetworkBeta != null) {
            adNetworkBeta.onPause(activity);
        }
        if (adNetworkGamma != null) {
            adNetworkGamma.onPause(activity);
        }
        if (adNetworkDelta != null) {
            adNetworkDelta.onPause(activity);
        }
        if (leadBoltAdNetwork != null) {
            leadBoltAdNetwork.onPause(activity);
        }
        if (adNetworkEpsilon != null) {
            adNetworkEpsilon.onPause(activity);
        }
        if (blankAdNetwork != null) {
            blankAdNetwork.onPause(activity);
        }
        if (emptyPanelA != null) {
            emptyPanelA.onPause(activity);
        }
        if (nullAdNetwork != null) {
            nullAdNetwork.onPause(activity);
        }
        if (emptyPanelB != null) {
            emptyPanelB.onPause(activity);
        }
        if (emptyPanelC != null) {
            emptyPanelC.onPause(activity);
        }
    }

    /**
     * Calls onDestroy on each created network. The fields keep their references afterwards, so a
     * later dispatch reaches the same objects again.
     */
    static void dispatchDestroy(Activity activity) {
        if (adNetworkAlpha != null) {
            adNetworkAlpha.onDestroy(activity);
        }
        if (adNetworkBeta != null) {
            adNetworkBeta.onDestroy(activity);
        }
        if (adNetworkGamma != null) {
            adNetworkGamma.onDestroy(activity);
        }
        if (adNetworkDelta != null) {
            adNetworkDelta.onDestroy(activity);
        }
        if (leadBoltAdNetwork != null) {
            leadBoltAdNetwork.onDestroy(activity);
        }
        if (adNetworkEpsilon != null) {
            adNetworkEpsilon.onDestroy(activity);
        }
        if (blankAdNetwork != null) {
            blankAdNetwork.onDestroy(activity);
        }
        if (emptyPanelA != null) {
            emptyPanelA.onDestroy(activity);
        }
        if (nullAdNetwork != null) {
            nullAdNetwork.onDestroy(activity);
        }
        if (emptyPanelB != null) {
            emptyPanelB.onDestroy(activity);
        }
        if (emptyPanelC != null) {
            emptyPanelC.onDestroy(activity);
        }
    }

    /**
     * Does nothing for a null container. Otherwise the index moves forward by one and the loop
     * scans slots from it up to maxFallbackIndex, stopping at the first slot that yields a
     * network.
     */
    @Override
    public final void showNextFallback(View containerView) {
        if (containerView != null) {
            AdNetwork nextFallbackNetwork = null;
            // Incremented even when no network is found, so repeated calls keep advancing until
            // resetFallbackIndex rewinds it.
            currentFallbackIndex = currentFallbackIndex + 1;
            for (int index = currentFallbackIndex; index <= maxFallbackIndex; index++) {
                if (testMode && index == -1) {
                    if (leadBoltAdNetwork == null) {
                        // Created on first selection and then reused, so the same instance also
                        // receives later lifecycle dispatches.
                        leadBoltAdNetwork = new LeadBoltAdNetwork();
                    }
                    nextFallbackNetwork = leadBoltAdNetwork;
                    break;
                }
            }
            if (nextFallbackNetwork != null) {
                // The network is wired to this manager and flagged active before it gets its view,
                // so onViewInflated already sees both.
                nextFallbackNetwork.controller = this;
                nextFallbackNetwork.active = true;
            }
            if (nextFallbackNetwork != null) {
                int resId = nextFallbackNetwork.getLayoutId();
                // The view is looked up inside the existing container by the network's layout id
                // rather than inflated; if none is found, onViewInflated is not called.
                View adView = ViewFinder.findView(containerView, resId);
                if (adView != null) {
                    nextFallbackNetwork.onViewInflated(adView);
                }
            }
        }
    }

    static void peekNetworks() {
        if (adNetworkAlpha != null) {
            AdNetworkAlpha alpha = adNetworkAlpha;
        }
        if (adNetworkBeta != null) {
            AdNetworkBeta beta = adNetworkBeta;
        }
        if (adNetworkGamma != null) {
            AdNetworkGamma gamma = adNetworkGamma;
        }
        if (adNetworkDelta != null) {
            AdNetworkDelta delta = adNetworkDelta;
        }
        if (leadBoltAdNetwork != null) {
            LeadBoltAdNetwork leadBolt = leadBoltAdNetwork;
        }
        if (adNetworkEpsilon != null) {
            AdNetworkEpsilon epsilon = adNetworkEpsilon;
        }
        if (blankAdNetwork != null) {
            BlankAdNetwork blank = blankAdNetwork;
        }
        if (emptyPanelA != null) {
            EmptyPanelA panelA = emptyPanelA;
        }
        if (nullAdNetwork != null) {
            NullAdNetwork nullNetwork = nullAdNetwork;
        }
        if (emptyPanelB != null) {
            EmptyPanelB panelB = emptyPanelB;
        }
        if (emptyPanelC != null) {
            EmptyPanelC panelC = emptyPanelC;
        }
    }
}
