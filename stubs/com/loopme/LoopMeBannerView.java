// Stand-in for the LoopMe SDK: the view a banner shows its ad in.
package com.loopme;

import android.content.Context;
import android.view.View;

public class LoopMeBannerView extends View {
  public LoopMeBannerView(Context context) {
    super(context);
  }
}
