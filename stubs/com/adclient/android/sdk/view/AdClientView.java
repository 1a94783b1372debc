// Stand-in for the Epom SDK's ad view: no network. A load with no placement key in the
// configuration fails; otherwise it loads. The request it would send is logged with its
// configuration. Callbacks come on the UI thread.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.ParamsType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class AdClientView extends View {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<ClientAdListener> listeners = new ArrayList<>();
  private Map<ParamsType, Object> configuration = new EnumMap<>(ParamsType.class);
  private boolean loaded, destroyed;

  public AdClientView(Context context) {
    super(context);
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        for (ClientAdListener listener : listeners) listener.onClickedAd(AdClientView.this);
      }
    });
  }

  public void addClientAdListener(ClientAdListener listener) { listeners.add(listener); }

  public void setConfiguration(Map<ParamsType, Object> configuration) {
    this.configuration = new EnumMap<>(configuration);
  }

  public void load() {
    Log.i("AdClientView", "request " + configuration);
    main.post(new Runnable() {
      @Override public void run() {
        if (destroyed) return;
        Object key = configuration.get(ParamsType.AD_PLACEMENT_KEY);
        loaded = key != null && !key.toString().isEmpty();
        for (ClientAdListener listener : listeners) {
          if (loaded) listener.onReceivedAd(AdClientView.this);
          else listener.onFailedToReceiveAd(AdClientView.this, "No placement key");
        }
      }
    });
  }

  public boolean isAdLoaded() { return loaded; }

  public void destroy() {
    destroyed = true;
    loaded = false;
    listeners.clear();
  }
}
