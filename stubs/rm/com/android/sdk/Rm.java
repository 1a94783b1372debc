// Stand-in for the RevMob SDK: no network. Caching an ad for an empty placement is not received;
// any other placement is cached, and each cached ad can be shown once. The requests it would send
// are logged with their targeting. Callbacks come on the UI thread.
package rm.com.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import rm.com.android.sdk.ads.banner.RMBannerView;

public class Rm {
  public enum RMUserGender { MALE, FEMALE }

  private static final Set<String> banners = new HashSet<>(), interstitials = new HashSet<>(),
    videos = new HashSet<>();
  private static String appId;
  private static int ageRangeMin;
  private static RMUserGender gender;

  private static void post(Runnable callback) { new Handler(Looper.getMainLooper()).post(callback); }

  public static void init(Activity activity, String id) { appId = id; }
  public static void setUserAgeRangeMin(int age) { ageRangeMin = age; }
  public static void setUserGender(RMUserGender userGender) { gender = userGender; }

  private static void cache(final String kind, final Set<String> cached, final String placementId,
                            final RmListener.Cache listener) {
    Log.i("Rm", "cache " + kind + " " + placementId + " app " + appId + " age " + ageRangeMin
      + " gender " + gender);
    post(new Runnable() {
      @Override public void run() {
        if (placementId == null || placementId.isEmpty()) {
          listener.onRmAdNotReceived("No " + kind + " for an empty placement");
          return;
        }
        cached.add(placementId);
        listener.onRmAdReceived();
      }
    });
  }

  private static void show(final String kind, final Set<String> cached, final String placementId,
                           final RmListener.Show listener) {
    post(new Runnable() {
      @Override public void run() {
        if (!cached.remove(placementId)) {
          listener.onRmAdFailed("No " + kind + " cached for " + placementId);
          return;
        }
        // Displayed, rewarded and dismissed in one run here, while RevMob completes a rewarded
        // video only after it has played and dismisses when the user closes the ad.
        listener.onRmAdDisplayed();
        if (listener instanceof RmListener.ShowRewardedVideo)
          ((RmListener.ShowRewardedVideo) listener).onRmRewardedVideoCompleted();
        listener.onRmAdDismissed();
      }
    });
  }

  public static void cacheBanner(String placementId, RmListener.Cache listener) {
    cache("banner", banners, placementId, listener);
  }

  public static boolean isBannerLoaded(String placementId) { return banners.contains(placementId); }

  /** Takes the cached banner into a view; without one the view stays empty and the get fails. */
  public static View getBanner(Activity activity, final String placementId, final RmListener.Get listener) {
    final boolean cached = banners.remove(placementId);
    post(new Runnable() {
      @Override public void run() {
        if (cached) listener.onRmAdDisplayed();
        else listener.onRmAdFailed("No banner cached for " + placementId);
      }
    });
    // Always an empty RMBannerView, cached banner or not, whereas the view RevMob returns shows
    // the banner ad.
    return new RMBannerView(activity);
  }

  public static void cacheInterstitial(String placementId, RmListener.Cache listener) {
    cache("interstitial", interstitials, placementId, listener);
  }

  public static boolean isInterstitialLoaded(String placementId) { return interstitials.contains(placementId); }

  public static void showInterstitial(Activity activity, String placementId, RmListener.Show listener) {
    show("interstitial", interstitials, placementId, listener);
  }

  public static void cacheRewardedVideo(String placementId, RmListener.Cache listener) {
    cache("rewarded video", videos, placementId, listener);
  }

  public static boolean isRewardedVideoLoaded(String placementId) { return videos.contains(placementId); }

  public static void showRewardedVideo(Activity activity, String placementId, RmListener.ShowRewardedVideo listener) {
    show("rewarded video", videos, placementId, listener);
  }
}
