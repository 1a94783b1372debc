// Stand-in for the NorneRa ads SDK's banner view (see NorneRa for when a load fills).
package com.nornera.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private AdType type;
  private AdListener listener;
  private boolean loaded, destroyed;

  public AdView(Context context) {
    super(context);
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) { listener.onAdClicked(); }
    });
  }

  public void setType(AdType type) { this.type = type; }
  public void setAdListener(AdListener listener) { this.listener = listener; }

  public void loadAd() {
    NorneRa.load(String.valueOf(type), new NorneRa.LoadAnswer() {
      public void run(String error) {
        if (destroyed) return;
        loaded = error == null;
        if (loaded) listener.onAdLoaded();
        else listener.onAdFailedToLoad(error);
      }
    });
  }

  public boolean isLoaded() { return loaded; }

  public void pause(boolean finishing) { NorneRa.log("pause " + type + (finishing ? ", finishing" : "")); }

  public void resume() { NorneRa.log("resume " + type); }

  public void destroy() {
    destroyed = true;
    loaded = false;
    NorneRa.log("destroy " + type);
  }
}
