/*
 * Each subclass supplies its view factory, a log tag and its load step, and may override the
 * pause, resume and pre-destroy hooks. Every public call logs its name under TAG() and hands the
 * matching ...RunsOnUiThread method to runOnUiThread, so the hooks run in call order and after the
 * build that sets banner. When called on the UI thread itself, runOnUiThread runs the work at once
 * instead of queueing it.
 */
package com.dradero.tlplib.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradero.tlplib.fns.Fn1;

/**
 * A banner view laid over the activity's content, centred at its top or bottom and sized by the
 * mode. The view is built and every call runs on the activity's UI thread; the public calls
 * post there and return at once.
 */
public abstract class BannerBase<Banner extends View> {
  protected final Activity activity;
  /**
   * Null until the posted build runs; the hooks reach it only after that build in the UI queue.
   */
  protected Banner banner;

  /**
   * When true, each setVisibility(true) also loads again.
   */
  private final boolean reloadOnShow;

  public BannerBase(
    final Activity activity, final boolean top, final boolean startHidden, final BannerMode mode,
    final Fn1<Banner> createBanner, boolean reloadOnShow
  ) {
    this.activity = activity;
    this.reloadOnShow = reloadOnShow;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        banner = createBanner.run();
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        banner.setVisibility(startHidden ? View.GONE : View.VISIBLE);
        final FrameLayout.LayoutParams params =
          mode.layoutParams(activity.getResources().getDisplayMetrics());
        // For example, top set to true gives TOP | CENTER_HORIZONTAL, centred on the top edge;
        // false gives the bottom edge.
        params.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        // The view is added over the content; this is the parent destroy later removes it from.
        activity.addContentView(banner, params);
      }
    });
  }

  /**
   * A bottom banner.
   */
  public BannerBase(
    Activity activity, boolean startHidden, BannerMode mode, Fn1<Banner> createBanner,
    boolean reloadOnShow
  ) {
    this(activity, false, startHidden, mode, createBanner, reloadOnShow);
  }

  /**
   * A bottom banner that does not load again when shown.
   */
  public BannerBase(Activity activity, boolean startHidden, BannerMode mode, Fn1<Banner> createBanner) {
    this(activity, startHidden, mode, createBanner, false);
  }

  protected abstract String TAG();

  protected abstract void loadRunsOnUiThread();

  /**
   * Shows or hides the banner view; with reloadOnShow a show loads again.
   */
  protected void setVisibilityRunsOnUiThread(boolean visible) {
    banner.setVisibility(visible ? View.VISIBLE : View.GONE);
    // Visibility is set first, then the reload runs; hiding never loads.
    if (visible && reloadOnShow) loadRunsOnUiThread();
  }

  protected void onPauseRunsOnUiThread() {}

  protected void onResumeRunsOnUiThread() {}

  protected void beforeDestroyRunsOnUiThread() {}

  /**
   * Logging before posting records the calls in the order made, even when their work runs later.
   */
  private void post(final String call, final Runnable runnable) {
    Log.d(TAG(), call);
    activity.runOnUiThread(runnable);
  }

  public void load() {
    post("load", new Runnable() {
      public void run() { loadRunsOnUiThread(); }
    });
  }

  public void setVisibility(final boolean visible) {
    post("setVisibility " + visible, new Runnable() {
      public void run() { setVisibilityRunsOnUiThread(visible); }
    });
  }

  public void onPause() {
    post("onPause", new Runnable() {
      public void run() { onPauseRunsOnUiThread(); }
    });
  }

  public void onResume() {
    post("onResume", new Runnable() {
      public void run() { onResumeRunsOnUiThread(); }
    });
  }

  /**
   * Runs the subclass's cleanup, then takes the banner view off the screen.
   */
  public void destroy() {
    post("destroy", new Runnable() {
      public void run() {
        // The hook runs while the view is still attached; the removal then needs a parent, so
        // destroy is meant for one call.
        beforeDestroyRunsOnUiThread();
        ((ViewGroup) banner.getParent()).removeView(banner);
      }
    });
  }
}
