// Stand-in for the Smaato SDK's banner view: no network. A load with a publisher or adspace id of
// 0 fails; otherwise it loads. Each request is logged with its settings. A click opens and closes
// the landing page. Callbacks come on the UI thread.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends View {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final AdSettings adSettings = new AdSettings();
  private final UserSettings userSettings = new UserSettings();
  private final List<AdListenerInterface> listeners = new ArrayList<>();
  private BannerStateListener stateListener;
  private boolean autoReload = true, scaling = true, locationUpdate, destroyed;
  private int autoReloadFrequency = 60;

  public BannerView(Context context) {
    super(context);
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (stateListener == null) return;
        stateListener.onWillOpenLandingPage(BannerView.this);
        stateListener.onWillCloseLandingPage(BannerView.this);
      }
    });
  }

  public AdSettings getAdSettings() { return adSettings; }
  public UserSettings getUserSettings() { return userSettings; }
  public void addAdListener(AdListenerInterface listener) { listeners.add(listener); }
  public void setBannerStateListener(BannerStateListener listener) { stateListener = listener; }
  /**
   * Auto reload only shows in the request log: the stub loads once per asyncLoadNewBanner call,
   * unlike Smaato, which reloads on its own at the set frequency.
   */
  public void setAutoReloadEnabled(boolean enabled) { autoReload = enabled; }
  public void setAutoReloadFrequency(int seconds) { autoReloadFrequency = seconds; }
  public void setScalingEnabled(boolean enabled) { scaling = enabled; }
  public void setLocationUpdateEnabled(boolean enabled) { locationUpdate = enabled; }

  public void asyncLoadNewBanner() {
    if (destroyed) return;
    Log.i("BannerView", "request " + adSettings + " " + userSettings + " auto reload "
      + (autoReload ? autoReloadFrequency : "off") + " scaling " + scaling + " location " + locationUpdate);
    main.post(new Runnable() {
      @Override public void run() {
        boolean fill = adSettings.publisherId != 0 && adSettings.adspaceId != 0;
        for (AdListenerInterface listener : listeners) {
          if (fill) listener.onReceiveAd(BannerView.this);
          else listener.onFailedToReceiveAd(BannerView.this, "No publisher or adspace id");
        }
      }
    });
  }

  public void destroy() {
    destroyed = true;
    listeners.clear();
  }
}
