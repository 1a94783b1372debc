// Stand-in for the MobFox SDK's banner view: no network. A load fills when an inventory hash is
// set; while paused a load waits for resume. Callbacks come on the UI thread.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {
  private final Handler main = new Handler(Looper.getMainLooper());
  private BannerListener listener;
  private String inventoryHash;
  private boolean paused, loadWaiting;

  public Banner(Context context, int width, int height) {
    super(context);
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) listener.onBannerClicked(Banner.this);
      }
    });
  }

  public void setListener(BannerListener listener) { this.listener = listener; }

  public void setInventoryHash(String inventoryHash) { this.inventoryHash = inventoryHash; }

  public void load() {
    if (paused) {
      loadWaiting = true;
      return;
    }
    main.post(new Runnable() {
      @Override public void run() {
        if (listener == null) return;
        if (inventoryHash == null || inventoryHash.isEmpty())
          listener.onBannerError(Banner.this, "No inventory hash set");
        else listener.onBannerLoaded(Banner.this);
      }
    });
  }

  public void onPause() { paused = true; }

  public void onResume() {
    paused = false;
    if (loadWaiting) {
      loadWaiting = false;
      load();
    }
  }
}
