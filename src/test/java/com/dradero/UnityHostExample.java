/*
 * Drives every ad adapter one network per test and prints each listener callback to standard
 * output. Each test sets up its SDK, builds a printing listener, makes the adapter calls, and
 * idles after the calls that post work, so that work and any callbacks sent through the main
 * looper run before the next step. Most tests end by building a second adapter with different
 * arguments and loading it. The last test writes and reads the event store from its own thread.
 */
package com.dradero;

import static com.dradero.HostSupport.idle;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.dradero.airpush.AirPushInitializer;
import com.dradero.appnext_unity_adapter.AppNextBanner;
import com.dradero.appnext_unity_adapter.AppNextInterstitial;
import com.dradero.appnext_unity_adapter.AppNextRewardedVideo;
import com.dradero.appnext_unity_adapter.IBannerListener;
import com.dradero.appnext_unity_adapter.IRewardedVideoAdListener;
import com.dradero.inneractive.interstitial.Interstitial;
import com.dradero.mobfox.TLPBanner;
import com.dradero.nornera_unity_adapter.AdViewListenerInterface;
import com.dradero.nornera_unity_adapter.InterstitialListenerInterface;
import com.dradero.nornera_unity_adapter.Media;
import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.revmob_wrapper.rewarded.IUnityRewardedAdListener;
import com.dradero.revmob_wrapper.rewarded.Rewarded;
import com.dradero.tlplib.fns.Act1;
import com.mobfox.sdk.bannerads.BannerListener;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.local.database.StorageOperation;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.solrarel.youappi_bridge.ILoggingListener;
import com.solrarel.youappi_bridge.YouAppiBridge;
import com.unity3d.player.UnityPlayer;
import com.youappi.ai.sdk.YouAPPi;

import java.io.Serializable;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's scripts: makes an activity Unity's current one, hands in listeners that print
 * each call, and drives every adapter as the game does. Start it with
 * {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Before public void startActivity() {
    // Robolectric's setup drives the activity through create, start and resume, so every test gets
    // a fresh, live activity as UnityPlayer.currentActivity.
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * Standard output, so the callbacks show in the test run's output rather than in the log.
   */
  static void print(String line) { System.out.println(line); }

  @Test public void mobFox() {
    // MobFox's own BannerListener is passed straight in, not a game-side interface.
    BannerListener listener = new BannerListener() {
      public void onBannerLoaded(View banner) { print("MobFox: loaded"); }
      public void onBannerError(View banner, String message) { print("MobFox: error " + message); }
      public void onBannerClicked(View banner) { print("MobFox: clicked"); }
    };
    TLPBanner banner = new TLPBanner(listener, "inventory-hash", 320, 50, true, false);
    banner.load();
    // Idling after load lets queued work and any callback run before the banner is shown.
    idle();
    banner.setVisibility(true);
    // Show, pause and resume run back to back, with one idle after all three.
    banner.onPause();
    banner.onResume();
    idle();
    print("MobFox: shown, paused and resumed");
    // destroy is the last call on this banner; the idle after it lets the teardown finish before
    // the print.
    banner.destroy();
    idle();
    print("MobFox: destroyed");
    // A second banner with an empty inventory string and the two flags swapped, loaded and idled;
    // whatever it reports prints through the same listener.
    new TLPBanner(listener, "", 320, 50, false, true).load();
    idle();
  }

  @Test public void appNext() throws InterruptedException {
    IRewardedVideoAdListener listener = new IRewardedVideoAdListener() {
      public void adClicked() { print("AppNext: clicked"); }
      public void noAd() { print("AppNext: no ad"); }
      public void adError(String error) { print("AppNext: error " + error); }
      public void adLoaded(String placementId) { print("AppNext: loaded " + placementId); }
      public void adOpened() { print("AppNext: opened"); }
      public void adClosed() { print("AppNext: closed"); }
      public void videoEnded() { print("AppNext: video ended"); }
    };
    // One listener serves both the interstitial and the rewarded video, since
    // IRewardedVideoAdListener extends the interstitial listener.
    AppNextInterstitial interstitial = AppNextInterstitial.create("interstitial-placement", listener);
    interstitial.load();
    idle();
    // ready is read after idle, so it reflects whatever the load finished by then.
    print("AppNext: interstitial ready " + interstitial.ready());
    interstitial.show();
    AppNextRewardedVideo video = AppNextRewardedVideo.create("rewarded-placement", listener);
    video.load();
    idle();
    video.show();
    // A third interstitial with an empty placement, built and loaded in one expression.
    AppNextInterstitial.create("", listener).load();
    idle();

    // A one-element array, because the anonymous listener may only capture effectively final
    // locals but must still set the flag.
    final boolean[] loaded = {false};
    AppNextBanner banner = new AppNextBanner(false, "native-placement", new IBannerListener() {
      public void click() { print("AppNext banner: click"); }
      public void error(String message) { print("AppNext banner: error " + message); }
      public void loaded() { loaded[0] = true; print("AppNext banner: loaded"); }
    });
    banner.load();
    // The UI thread starts the load; the icon then downloads off it.
    for (int i = 0; i < 250 && !loaded[0]; i++) {
      // Up to 250 rounds of idle plus a 20 ms sleep, about 5 seconds in all, ending early once
      // loaded() sets the flag; the test goes on either way.
      idle();
      Thread.sleep(20);
    }
    // The banner is shown and destroyed even if loaded never came.
    banner.setVisibility(true);
    banner.destroy();
    idle();
  }

  @Test public void airPush() throws Exception {
    com.dradero.airpush.IUnityAdListener listener = new com.dradero.airpush.IUnityAdListener() {
      public void onAdCached(int type) { print("AirPush: cached type " + type); }
      public void onAdClicked() { print("AirPush: clicked"); }
      public void onAdClosed() { print("AirPush: closed"); }
      public void onAdExpanded() { print("AirPush: expanded"); }
      public void onAdLoaded() { print("AirPush: loaded"); }
      public void onAdLoading() { print("AirPush: loading"); }
      public void onNoFill(String message) { print("AirPush: no fill, " + message); }
      public void onError(String type, String message) { print("AirPush: error " + type + ", " + message); }
    };
    // The activity set in startActivity is passed in explicitly.
    AirPushInitializer airPush = new AirPushInitializer(UnityPlayer.currentActivity, listener, 7, "api-key", 3, true);
    airPush.loadInterstitial(1);
    idle();
    // Shows the type loaded just above, after idle gave the load its turn.
    airPush.showInterstitial(1);
    airPush.startBanner();
    // The banner is started and removed with no idle between, so any work they queue runs together
    // at the next idle.
    airPush.removeBanner();
    idle();
    // Type 2 was never loaded in this test.
    airPush.showInterstitial(2);
    // A second initializer with an empty key; the same listener prints its calls.
    new AirPushInitializer(UnityPlayer.currentActivity, listener, 7, "", 3, true).loadInterstitial(0);
    idle();
  }

  @Test public void revMob() {
    IUnityRewardedAdListener listener = new IUnityRewardedAdListener() {
      public void onAdClicked() { print("RevMob: clicked"); }
      public void onAdDismissed() { print("RevMob: dismissed"); }
      public void onAdDisplayed() { print("RevMob: displayed"); }
      public void onAdFailed(String error) { print("RevMob: failed, " + error); }
      public void onAdNotReceived(String error) { print("RevMob: not received, " + error); }
      public void onAdReceived() { print("RevMob: received"); }
      public void onRewardedVideoCompleted() { print("RevMob: rewarded video completed"); }
    };
    // Static setup comes first: init, then the user's age and gender, all before any RevMob ad is
    // built.
    com.dradero.revmob_wrapper.UnityBridge.init("revmob-app");
    com.dradero.revmob_wrapper.UnityBridge.setUserAgeRangeMin(18);
    com.dradero.revmob_wrapper.UnityBridge.setUserGender("female");
    // One rewarded listener serves the banner, the interstitial and the video, as
    // IUnityRewardedAdListener extends IUnityAdListener.
    com.dradero.revmob_wrapper.banner.Banner banner = new com.dradero.revmob_wrapper.banner.Banner("banner-placement", false, 100, 10, listener);
    banner.load();
    idle();
    print("RevMob: banner loaded " + banner.isLoaded());
    banner.setVisibility(true);
    idle();
    // Hidden and destroyed without an idle; anything they queue runs at the idle after the two
    // loads below.
    banner.setVisibility(false);
    banner.destroy();
    com.dradero.revmob_wrapper.interstitial.Interstitial interstitial =
      new com.dradero.revmob_wrapper.interstitial.Interstitial("interstitial-placement", listener);
    interstitial.load();
    Rewarded rewarded = new Rewarded("video-placement", listener);
    rewarded.load();
    idle();
    // Both loads were started before a single idle, so the readiness printed comes after both had
    // their turn.
    print("RevMob: interstitial ready " + interstitial.isReady() + ", video ready " + rewarded.isReady());
    interstitial.show();
    rewarded.show();
    new com.dradero.revmob_wrapper.interstitial.Interstitial("", listener).load();
    idle();
  }

  @Test public void epom() {
    com.dradero.epom_unity_bridge.IUnityAdListener listener = new com.dradero.epom_unity_bridge.IUnityAdListener() {
      public void onReceivedAd() { print("Epom: received"); }
      public void onFailedToReceiveAd(String message) { print("Epom: failed, " + message); }
      public void onClickedAd() { print("Epom: clicked"); }
    };
    com.dradero.epom_unity_bridge.Banner banner = new com.dradero.epom_unity_bridge.Banner(
      "placement-key", "https://ads.example", true, 30, false, true, 25, "female", listener
    );
    banner.load();
    idle();
    // ready is printed after idle gave the load its turn.
    print("Epom: ready " + banner.ready());
    // Hidden and then destroyed without an idle; the second banner's idle drains what they queued.
    banner.setVisibility(false);
    banner.destroy();
    // Passes null where the first banner passes 25 and "female".
    new com.dradero.epom_unity_bridge.Banner("", "https://ads.example", true, 30, false, true, null, null, listener).load();
    idle();
  }

  @Test public void inneractive() {
    // Log level and video test mode are set before init, and init runs before any ad is created.
    com.dradero.inneractive.UnityBridge.setLogLevel(Log.INFO);
    com.dradero.inneractive.UnityBridge.setVideoTestMode(true);
    com.dradero.inneractive.UnityBridge.init();
    com.dradero.inneractive.banner.Banner banner = com.dradero.inneractive.UnityBridge.createBanner(
      "inneractive-app", false, new com.dradero.inneractive.banner.IUnityAdListener() {
        public void onAdLoaded() { print("Inneractive banner: loaded"); }
        public void onAdFailed(String error) { print("Inneractive banner: failed, " + error); }
        public void onAdClicked() { print("Inneractive banner: clicked"); }
      }, 30, 25, "male", "12345", "games", false
    );
    // load and setVisibility both run before a single idle.
    banner.load();
    banner.setVisibility(true);
    idle();
    banner.destroy();
    com.dradero.inneractive.interstitial.IUnityAdListener listener = new com.dradero.inneractive.interstitial.IUnityAdListener() {
      public void onAdLoaded() { print("Inneractive interstitial: loaded"); }
      public void onAdFailed(String error) { print("Inneractive interstitial: failed, " + error); }
      public void onAdShown() { print("Inneractive interstitial: shown"); }
      public void onAdDismissed() { print("Inneractive interstitial: dismissed"); }
    };
    // No load call follows; the interstitial is created with true just before the orientation, and
    // isReady is read after one idle.
    Interstitial interstitial = com.dradero.inneractive.UnityBridge.createInterstitial(
      "inneractive-app", null, null, null, null, listener, true, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    );
    idle();
    print("Inneractive interstitial: ready " + interstitial.isReady());
    // Interstitial posts show to the UI thread; no idle follows before the next creation.
    interstitial.show();
    // Created with an empty app id and orientation 0; the returned object is dropped, and only its
    // callbacks print.
    com.dradero.inneractive.UnityBridge.createInterstitial("", null, null, null, null, listener, true, 0);
    idle();
  }

  @Test public void norneRa() {
    // Media.init runs first, and idle lets its setup run before the banner is built.
    Media.init("ads-key", false, new String[] {"development-device"});
    idle();
    com.dradero.nornera_unity_adapter.Banner banner = new com.dradero.nornera_unity_adapter.Banner(
      true, false, new AdViewListenerInterface() {
        public void onAdLoaded() { print("NorneRa banner: loaded"); }
        public void onAdFailedToLoad(String error) { print("NorneRa banner: failed, " + error); }
        public void onAdClicked() { print("NorneRa banner: clicked"); }
      }
    );
    banner.load();
    idle();
    // isLoaded is read after idle, so it reports whatever the load finished by then.
    print("NorneRa banner: loaded " + banner.isLoaded());
    banner.onPause();
    banner.onResume();
    // Pause, resume and destroy follow with no idle between them.
    banner.destroy();
    com.dradero.nornera_unity_adapter.Interstitial interstitial = new com.dradero.nornera_unity_adapter.Interstitial(
      new InterstitialListenerInterface() {
        public void onInterstitialLoaded() { print("NorneRa interstitial: loaded"); }
        public void onInterstitialFailed(String error) { print("NorneRa interstitial: failed, " + error); }
        public void onInterstitialShown() { print("NorneRa interstitial: shown"); }
        public void onInterstitialClosed() { print("NorneRa interstitial: closed"); }
      }
    );
    interstitial.loadAd();
    idle();
    interstitial.show();
    // Media.init runs again with an empty key and no devices, and then the same interstitial
    // object loads a second time.
    Media.init("", false, new String[0]);
    idle();
    interstitial.loadAd();
    idle();
  }

  @Test public void smaato() {
    IUnitySmaatoListener listener = new IUnitySmaatoListener() {
      public void onReceiveAd() { print("Smaato: received"); }
      public void onFailedToReceiveAd(String error) { print("Smaato: failed, " + error); }
    };
    BannerStateListener stateListener = new BannerStateListener() {
      public void onWillOpenLandingPage(BannerView banner) { print("Smaato: landing page opens"); }
      public void onWillCloseLandingPage(BannerView banner) { print("Smaato: landing page closes"); }
    };
    // Built with the activity passed explicitly, the state listener and the game's listener.
    com.dradero.smaato.banner.Banner banner = new com.dradero.smaato.banner.Banner(
      UnityPlayer.currentActivity, 1100042525, 130563103, true, 0, false, stateListener, true, listener
    );
    // Keywords and auto-reload settings are set before the banner is shown, followed by one idle.
    banner.setKeywordList("games,robots");
    banner.setAutoReloadEnabled(true);
    banner.setAutoReloadFrequency(30);
    banner.setVisibility(true);
    idle();
    banner.destroy();
    // A second banner with zeros and false flags, built but never loaded or shown; idle lets
    // anything its constructor posted run.
    new com.dradero.smaato.banner.Banner(UnityPlayer.currentActivity, 0, 0, false, 0, false, stateListener, false, listener);
    idle();
  }

  @Test public void inMobi() {
    com.solrarel.inmobi.IUnityAdListener listener = new com.solrarel.inmobi.IUnityAdListener() {
      public void onAdLoadSucceeded() { print("InMobi: load succeeded"); }
      public void onAdLoadFailed(String error) { print("InMobi: load failed, " + error); }
      public void onAdClicked() { print("InMobi: clicked"); }
      public void onAdDisplayed() { print("InMobi: displayed"); }
      public void onAdDismissed() { print("InMobi: dismissed"); }
    };
    // getVersion is read before init.
    print("InMobi: version " + com.solrarel.inmobi.UnityBridge.getVersion());
    // Log level is set before init, and age and gender after it, all before the first ad is
    // created.
    com.solrarel.inmobi.UnityBridge.setLogLevel(1);
    com.solrarel.inmobi.UnityBridge.init("inmobi-account");
    com.solrarel.inmobi.UnityBridge.setAge(25);
    com.solrarel.inmobi.UnityBridge.setGender("male");
    com.solrarel.inmobi.banner.Banner banner =
      com.solrarel.inmobi.UnityBridge.createBanner(1471550843414L, true, 320, 50, 60, false, listener);
    banner.load();
    idle();
    banner.setVisibility(true);
    // Shown and then destroyed without an idle; the next idle, after the interstitial load, drains
    // both.
    banner.destroy();
    com.solrarel.inmobi.interstitial.Interstitial interstitial =
      com.solrarel.inmobi.UnityBridge.createInterstitial(1469113581592L, listener);
    interstitial.load();
    idle();
    print("InMobi: interstitial ready " + interstitial.isReady());
    interstitial.show();
    // A third interstitial built from 0, created and loaded in one expression.
    com.solrarel.inmobi.UnityBridge.createInterstitial(0, listener).load();
    idle();
  }

  @Test public void loopMe() {
    com.solrarel.loopme.IUnityAdListener listener = new com.solrarel.loopme.IUnityAdListener() {
      public void onAdLoadSucceeded() { print("LoopMe: load succeeded"); }
      public void onAdLoadFailed(String error) { print("LoopMe: load failed, " + error); }
      public void onAdDisplayed() { print("LoopMe: displayed"); }
      public void onAdDismissed() { print("LoopMe: dismissed"); }
      public void onAdRewardActionCompleted() { print("LoopMe: reward action completed"); }
      public void onUserLeftApplication() { print("LoopMe: user left the app"); }
      public void onAdInteraction() { print("LoopMe: interaction"); }
      public void onAdExpire() { print("LoopMe: expired"); }
    };
    // Built with the explicit activity; the last two values before the listener are given here and
    // are null in the second banner below.
    com.solrarel.loopme.banner.Banner banner = new com.solrarel.loopme.banner.Banner(
      UnityPlayer.currentActivity, "loopme-app-key", false, "male", 1995, listener
    );
    banner.load();
    idle();
    // Show, pause, resume, hide and destroy run back to back with no idle; the second banner's
    // idle drains what they queued.
    banner.setVisibility(true);
    banner.onPause();
    banner.onResume();
    banner.setVisibility(false);
    banner.destroy();
    new com.solrarel.loopme.banner.Banner(UnityPlayer.currentActivity, "", false, null, null, listener).load();
    idle();
  }

  @Test public void youAppi() {
    // init takes an Act1 callback that receives the YouAPPi instance; logging is turned on inside
    // it, so only once an instance exists.
    YouAppiBridge.init("youappi-token", new Act1<YouAPPi>() {
      public void run(YouAPPi instance) {
        print("YouAPPi: instance handed over");
        YouAppiBridge.enableYouAPPiLogging(instance, new ILoggingListener() {
          public void log(String tag, String message) { print("YouAPPi log: " + tag + ", " + message); }
        });
      }
    });
    // Idle lets the callback run if init delivers it through the main looper.
    idle();
  }

  /** The NorneRa SDK's event store, used off the main thread as the SDK does. */
  @Test public void norneRaEventStore() throws InterruptedException {
    // A LazyCloseSQLiteOpenHelper over the activity's events.db at version 1, with a listener that
    // prints each StorageOperation it receives.
    final DatabaseStorage storage = new DatabaseStorage(
      new LazyCloseSQLiteOpenHelper(UnityPlayer.currentActivity, "events.db", null, 1, null), 3,
      new DatabaseStorage.Listener() {
        public void onOperationPerformed(StorageOperation operation) {
          print("Event store: trim of " + operation.getStorageName() + " v" + operation.getStorageVersion()
            + ", entries " + operation.getEntriesBefore() + " -> " + operation.getEntriesAfter()
            + ", bytes " + operation.getSizeBefore() + " -> " + operation.getSizeAfter());
        }
      }
    );
    // Every storage call runs on this thread, off the main thread.
    Thread sdk = new Thread(new Runnable() {
      public void run() {
        for (int i = 1; i <= 5; i++) {
          // Types alternate by i % 2: i = 1, 3, 5 store type 1 "ad clicked" with n 1, 3 and 5, and
          // i = 2, 4 store type 0 "ad shown". The explicit type arguments let Map.of hold a String
          // and an Integer as Serializable.
          storage.insert(i % 2, Map.<String, Serializable>of("event", i % 2 == 0 ? "ad shown" : "ad clicked", "n", i));
        }
        // trim runs after all five inserts and before dump, so dump hands out only what trim kept.
        storage.trim();
        // SparseArray keeps its keys sorted, so type 0 prints before type 1.
        SparseArray<StorageEntry> events = storage.dump();
        for (int i = 0; i < events.size(); i++)
          print("Event store: dump, type " + events.keyAt(i) + ": " + events.valueAt(i).getValuesList());
      }
    });
    sdk.start();
    // join makes the test wait until the thread's prints are done.
    sdk.join();
  }
}
