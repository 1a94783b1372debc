// Stand-in for the LoopMe SDK's banner: no network. An empty app key fails a load; any other
// loads. A loaded banner shows in its bound view until dismissed. Requests and lifecycle calls are
// logged. Callbacks come on the UI thread.
package com.loopme;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.loopme.common.LoopMeError;

public class LoopMeBanner {
  public interface Listener {
    void onLoopMeBannerLoadSuccess(LoopMeBanner banner);
    void onLoopMeBannerLoadFail(LoopMeBanner banner, LoopMeError error);
    void onLoopMeBannerShow(LoopMeBanner banner);
    void onLoopMeBannerHide(LoopMeBanner banner);
    void onLoopMeBannerVideoDidReachEnd(LoopMeBanner banner);
    void onLoopMeBannerLeaveApp(LoopMeBanner banner);
    /**
     * This stub never calls onLoopMeBannerVideoDidReachEnd, onLoopMeBannerLeaveApp,
     * onLoopMeBannerClicked or onLoopMeBannerExpired, while the LoopMe SDK calls them when those
     * events happen.
     */
    void onLoopMeBannerClicked(LoopMeBanner banner);
    void onLoopMeBannerExpired(LoopMeBanner banner);
  }

  private static final String TAG = "LoopMe";
  private final String appKey;
  private Listener listener;
  private LoopMeBannerView view;
  private String gender;
  private Integer yearOfBirth;
  private boolean loaded;

  private LoopMeBanner(String appKey) { this.appKey = appKey; }

  public static LoopMeBanner getInstance(String appKey, Activity activity) { return new LoopMeBanner(appKey); }

  public void setListener(Listener listener) { this.listener = listener; }
  public void bindView(LoopMeBannerView view) { this.view = view; }
  public void setGender(String gender) { this.gender = gender; }
  public void setYearOfBirth(int year) { yearOfBirth = year; }

  public void load() {
    Log.i(TAG, "request " + appKey + " gender " + gender + " year of birth " + yearOfBirth);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (listener == null) return;
        loaded = appKey != null && !appKey.isEmpty();
        if (loaded) listener.onLoopMeBannerLoadSuccess(LoopMeBanner.this);
        else listener.onLoopMeBannerLoadFail(LoopMeBanner.this, new LoopMeError("No app key"));
      }
    });
  }

  public void show() {
    if (!loaded || view == null) return;
    view.setVisibility(View.VISIBLE);
    listener.onLoopMeBannerShow(this);
  }

  public void dismiss() {
    if (view == null || view.getVisibility() != View.VISIBLE) return;
    view.setVisibility(View.GONE);
    listener.onLoopMeBannerHide(this);
  }

  public void pause() { Log.i(TAG, "pause"); }

  public void resume() { Log.i(TAG, "resume"); }

  public void destroy() {
    Log.i(TAG, "destroy");
    loaded = false;
    listener = null;
    view = null;
  }
}
