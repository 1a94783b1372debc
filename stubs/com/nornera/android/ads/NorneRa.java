// Stand-in for the NorneRa ads SDK: no network. Until init is given options with a non-empty ads
// key every load fails. With logging on, it logs what it does.
package com.nornera.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NorneRa {
  static NorneRaOptions options;

  public static void init(Activity activity, NorneRaOptions initOptions) {
    options = initOptions;
    log("init " + initOptions);
  }

  static void log(String message) {
    if (options != null && options.logEnabled) Log.d("NorneRa", message);
  }

  /** Posts the answer to a load: null when it fills, else why not. */
  public static void load(final String what, final LoadAnswer answer) {
    log("load " + what);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        boolean keyed = options != null && options.adsKey != null && !options.adsKey.isEmpty();
        answer.run(keyed ? null : "NorneRa is not initialised with an ads key");
      }
    });
  }

  public interface LoadAnswer {
    void run(String error);
  }
}
