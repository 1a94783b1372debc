/*
 * Robolectric tests cover the AppNext adapters: the interstitial, the rewarded video, the native
 * banner and the icon download task. Each is checked through the listener calls it makes, and the
 * banner also through the views it fills and the lines it logs under AppnextAPI. Listener
 * callbacks append strings to the shared events list, so whole sequences are compared in order.
 * The factory methods and the banner constructor take no activity, so setUp points
 * UnityPlayer.currentActivity at a fresh one before each test, and lastView reads the banner view
 * back from it.
 */
package com.dradero.appnext_unity_adapter;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static com.dradero.HostSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrarel.appnext.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppNextTest {
  private final List<String> events = new ArrayList<>();
  private final IRewardedVideoAdListener listener = new IRewardedVideoAdListener() {
    public void adClicked() { events.add("clicked"); }
    public void noAd() { events.add("noAd"); }
    public void adError(String error) { events.add("error " + error); }
    public void adLoaded(String placementId) { events.add("loaded " + placementId); }
    public void adOpened() { events.add("opened"); }
    public void adClosed() { events.add("closed"); }
    public void videoEnded() { events.add("videoEnded"); }
  };
  private final IBannerListener bannerListener = new IBannerListener() {
    public void click() { events.add("click"); }
    public void error(String message) { events.add("error " + message); }
    public void loaded() { events.add("loaded"); }
  };
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
  }

  @Test public void interstitialLoadsShowsAndCloses() {
    AppNextInterstitial interstitial = AppNextInterstitial.create("placement", listener);
    // A freshly created interstitial is not ready. Readiness is expected only after load() and an
    // idle().
    assertFalse(interstitial.ready());
    interstitial.load();
    idle();
    assertTrue(interstitial.ready());
    interstitial.show();
    idle();
    assertEquals(List.of("loaded placement", "opened", "closed"), events);
  }

  @Test public void noAdsBecomesNoAdAndOtherErrorsKeepTheirText() {
    AppNextInterstitial.create("", listener).load();
    AppNextInterstitial.create("placement", listener).show();
    idle();
    // The empty placement makes load report noAd instead of adError. Showing an interstitial that
    // was never loaded goes to adError with its own text.
    assertEquals(List.of("noAd", "error Ad not ready"), events);
  }

  @Test public void rewardedVideoEndsBeforeItCloses() {
    AppNextRewardedVideo video = AppNextRewardedVideo.create("reward", listener);
    video.load();
    idle();
    video.show();
    idle();
    // The expected order puts videoEnded between opened and closed, so the end of the video is
    // reported before the close.
    assertEquals(List.of("loaded reward", "opened", "videoEnded", "closed"), events);
  }

  @Test public void nativeBannerFillsItsViewsAndReportsClicksAndImpressions() throws Exception {
    AppNextBanner banner = new AppNextBanner(true, "native", bannerListener);
    banner.load();
    // The icon downloads off the UI thread.
    for (int i = 0; i < 250 && events.isEmpty(); i++) {
      Thread.sleep(20);
      idle();
    }
    View view = lastView(activity);
    assertEquals(View.VISIBLE, view.getVisibility());
    assertEquals(List.of("loaded"), events);
    assertEquals("Ad 1 of native", ((TextView) view.findViewById(R.id.title)).getText().toString());
    assertEquals("4.0", ((TextView) view.findViewById(R.id.rating)).getText().toString());
    assertEquals("Install", ((TextView) view.findViewById(R.id.install)).getText().toString());
    assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.icon)).getDrawable()).getBitmap());

    // Only the click view reaches the listener. The privacy view and setVisibility(true) show up
    // only as AppnextAPI log lines, and the impression is logged last, once the banner is made
    // visible.
    view.findViewById(R.id.click).performClick();
    view.findViewById(R.id.privacy).performClick();
    banner.setVisibility(true);
    idle();
    assertEquals(List.of("loaded", "click"), events);
    assertEquals(
      List.of("click: Ad 1 of native", "privacy: Ad 1 of native", "impression: Ad 1 of native"), logs("AppnextAPI")
    );
  }

  @Test public void aFailedIconDownloadIsAnError() throws Exception {
    new DownloadImageTask(new ImageView(activity), bannerListener).execute("file:/no/such/icon.png");
    for (int i = 0; i < 250 && events.isEmpty(); i++) {
      Thread.sleep(20);
      idle();
    }
    // A file URL that does not exist makes the download fail. The task reports this through the
    // banner listener's error with a fixed message.
    assertEquals(List.of("error Could not download the AppNext banner image."), events);
  }

  @Test public void nativeBannerLoadErrorReachesTheListener() {
    new AppNextBanner(false, "", bannerListener).load();
    idle();
    // An empty placement makes the native banner load fail, with the text No Ads passed to error.
    assertEquals(List.of("error No Ads"), events);
  }
}
