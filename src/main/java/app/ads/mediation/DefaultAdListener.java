/*
 * Central hub for ad lifecycle callbacks. Each callback warns and stops on a null ad; otherwise it
 * logs an event, adding the page when the ad is AdData. Most callbacks also send a tracking event
 * through DataAgent for any ad not named fine_adboost, and forward to the app listener when one is
 * set. Interstitial show and close also apply remote-config mutexes, removing the native and
 * banner views while the interstitial is up and restoring them once it closes.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.magicseven.lib.ads.model.AdBase;
import com.magicseven.lib.ads.model.AdData;
import com.magicseven.lib.data.DataAgent;

public class DefaultAdListener extends BaseAdListener {
    /**
     * App-supplied listener; while it is null, events are only logged and tracked.
     */
    public BaseAdListener listener;
    /**
     * Each task is kept as a single instance so that removeCallbacks in onAdShow can cancel
     * exactly the posts that onAdClosed made.
     */
    private Runnable showBannerTask = new BannerShowTask(this);
    private Runnable reloadNativeTask = new NativeReloadTask(this);

    public void onAdInit(AdBase ad, String name) {
        if (ad == null) {
            AdLog.warn("onAdInit--> ad is null!");
        } else {
            AdLog.event(ad.name, ad.type, null, "init ad, id==>" + name);
            if (this.listener != null) {
                this.listener.onAdInit(ad, name);
            }

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "init");
        }
    }

    public void onAdStartLoad(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdStartLoad--> ad is null!");
        } else {
            AdLog.event(ad.name, ad.type, null, "load ad");

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "load");

            if (this.listener != null) {
                this.listener.onAdStartLoad(ad);
            }
        }
    }

    /**
     * Only logs; this event is neither tracked nor forwarded.
     */
    public void willShowAd(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdWillShow--> ad is null!");
        } else {
            AdLog.event(ad.name, ad.type, null, "will show!");
        }
    }

    public void onAdLoadSucceeded(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdLoadSucceeded--> ad is null!");
        } else {
            AdLog.event(ad.name, ad.type, null, "cache success!");

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "fetched");

            if (this.listener != null) {
                this.listener.onAdLoadSucceeded(ad);
            }
        }
    }

    /**
     * Stamps the caller's AdLoadInfo with the current time as its load time, then acts like the
     * one-argument overload. info must be non-null whenever ad is non-null.
     */
    public void onAdLoadSucceeded(AdBase ad, AdLoadInfo info) {
        if (ad == null) {
            AdLog.warn("onAdLoadSucceeded--> ad is null!");
        } else {
            info.loadTime = System.currentTimeMillis();
            AdLog.event(ad.name, ad.type, null, "cache success!");

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "fetched");

            if (this.listener != null) {
                this.listener.onAdLoadSucceeded(ad);
            }
        }
    }

    /**
     * A no-fill is tracked with the same "failed" event type as an error.
     */
    public void onAdNoFound(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdNoFound--> ad is null!");
        } else {
            AdLog.event(ad.name, ad.type, null, "no filled!");

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "failed");

            if (this.listener != null) {
                this.listener.onAdNoFound(ad);
            }
        }
    }

    public void onAdError(AdBase ad, String message, Exception e) {
        if (ad == null) {
            AdLog.warn("onAdError--> ad is null!");
        } else {
            // With an exception, the message is logged alongside it and no ad event is written;
            // without one, the message becomes part of the event.
            if (e != null) {
                AdLog.error(message, e);
            } else {
                AdLog.event(ad.name, ad.type, null, "error:" + message);
            }

            if (!"fine_adboost".equals(ad.name))
                sendAdjustEvent(ad, "failed");

            if (this.listener != null) {
                this.listener.onAdError(ad, message, e);
            }
        }
    }

    public void onAdShow(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdShow--> ad is null!");
        } else {
            // Ads with a missing or empty page are logged without one.
            if (ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "ad show!");
            } else {
                AdLog.event(ad.name, ad.type, null, "ad show!");
            }

            // With nativeInterstitialMutex at 1, any native reload still queued from an earlier
            // close is cancelled before the native view is removed, so it cannot reappear over the
            // interstitial. The banner mutex does the same for a delayed banner show.
            if ("interstitial".equals(ad.type)) {
                if (RemoteConfig.getInstance().nativeInterstitialMutex == 1) {
                    AdLog.debug("remove native because native_interstitial_mutex = 1 and showInterstitial");
                    ActivityHolder.handler.removeCallbacks(this.reloadNativeTask);
                    NativeManager.getInstance().remove();
                }

                if (RemoteConfig.getInstance().bannerInterstitialMutex == 1) {
                    AdLog.debug("remove banner because banner_interstitial_mutex = 1 and showInterstitial");
                    ActivityHolder.handler.removeCallbacks(this.showBannerTask);
                    BannerManager.getInstance().remove();
                }

                // HomeKeyListener reads shown, so a home press while an interstitial is up queues
                // no switch-in; shownTime records when the interstitial appeared.
                InterstitialManager.shown = true;
                InterstitialManager.shownTime = System.currentTimeMillis();
            }

            if ("native".equals(ad.type)) {
                if (RemoteConfig.getInstance().bannerNativeMutex == 1) {
                    AdLog.debug("remove banner because banner_native_mutex = 1 and showNative");
                    BannerManager.getInstance().remove();
                }

                NativeManager.showing = true;
            }

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "show");

            if (this.listener != null) {
                this.listener.onAdShow(ad);
            }
        }
    }

    public void onAdView(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdView--> ad is null!");
        } else {
            // Unlike onAdShow, any AdData is logged with its page, even an empty one.
            if (ad instanceof AdData) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "ad view!");
            } else {
                AdLog.event(ad.name, ad.type, null, "ad view!");
            }

            if (this.listener != null) {
                this.listener.onAdView(ad);
            }
        }
    }

    public void onAdClicked(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdClicked--> ad is null!");
        } else {
            if (ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "ad clicked!");
            } else {
                AdLog.event(ad.name, ad.type, null, "ad clicked!");
            }

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "click");

            if (this.listener != null) {
                this.listener.onAdClicked(ad);
            }
        }
    }

    public void onAdViewEnd(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdViewEnd--> ad is null!");
        } else {
            if (ad instanceof AdData) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "view end!");
            } else {
                AdLog.event(ad.name, ad.type, null, "view end!");
            }

            if (this.listener != null) {
                this.listener.onAdViewEnd(ad);
            }
        }
    }

    public void onAdClosed(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onAdClosed--> ad is null!");
        } else {
            if (ad instanceof AdData && !TextUtils.isEmpty(((AdData) ad).page)) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "ad closed!");
            } else {
                AdLog.event(ad.name, ad.type, null, "ad closed!");
            }

            // Closing an interstitial undoes the show-time mutex work. The native reload is posted
            // at once and the banner show after 3000 ms; then the manager is hidden, shown is
            // cleared, and a posted task resets the interstitial type in AdCore. Example: with
            // both mutexes at 1, the native returns on the next handler pass and the banner 3 s
            // later.
            if ("interstitial".equals(ad.type)) {
                if (RemoteConfig.getInstance().nativeInterstitialMutex == 1) {
                    AdLog.debug("native show because native_interstitial_mutex = 1 and interstitial close");
                    ActivityHolder.handler.post(this.reloadNativeTask);
                }

                if (RemoteConfig.getInstance().bannerInterstitialMutex == 1) {
                    AdLog.debug("banner show because banner_interstitial_mutex = 1 and interstitial close");
                    ActivityHolder.handler.postDelayed(this.showBannerTask, 3000L);
                }

                InterstitialManager.getInstance().hide();
                InterstitialManager.shown = false;
                ActivityHolder.handler.post(new ShowInterstitialTask(this));
            }

            // A closed video likewise posts a reset of the video type.
            if ("video".equals(ad.type)) {
                ActivityHolder.handler.post(new ShowVideoTask(this));
            }

            if (!"fine_adboost".equals(ad.name)) sendAdjustEvent(ad, "close");

            if (this.listener != null) {
                this.listener.onAdClosed(ad);
            }
        }
    }

    /**
     * Rewards are logged and forwarded but not tracked.
     */
    public void onRewarded(AdBase ad) {
        if (ad == null) {
            AdLog.warn("onRewarded--> ad is null!");
        } else {
            if (ad instanceof AdData) {
                AdLog.event(ad.name, ad.type, ((AdData) ad).page, "ad rewarded!");
            } else {
                AdLog.event(ad.name, ad.type, null, "ad rewarded!");
            }

            if (this.listener != null) {
                this.listener.onRewarded(ad);
            }
        }
    }

    /**
     * Sends nothing unless AdCore.adjustTracker is set. AdData ads carry their id and page, while
     * other ads send nulls for both. Exceptions are caught and logged, so a tracking exception
     * does not reach the calling callback.
     */
    private void sendAdjustEvent(AdBase ad, String eventType) {
        try {
            if (AdCore.adjustTracker != null) {
                if (ad instanceof AdData) {
                    AdLog.debug("adjust send event ad_name=" + ad.name + "   ad_type=" + ad.type + "   ad_page=" + ((AdData) ad).page + "   event_type = " + eventType);
                    DataAgent.trackAdEvent(ad.type, eventType, ((AdData) ad).adId, ((AdData) ad).page, ad.name);
                } else {
                    AdLog.debug("adjust send event ad_name=" + ad.name + "   ad_type=" + ad.type + "   event_type=" + eventType);
                    DataAgent.trackAdEvent(ad.type, eventType, null, null, ad.name);
                }
            } else {
                AdLog.debug("no fineData library!");
            }
        } catch (Exception e) {
            AdLog.error(e);
        }
    }
}
