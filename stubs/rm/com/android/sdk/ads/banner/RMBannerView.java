// Stand-in for the RevMob SDK's banner view.
package rm.com.android.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class RMBannerView extends View {
  public RMBannerView(Context context) {
    super(context);
  }

  public void hide() { setVisibility(GONE); }

  public void release() { setOnClickListener(null); }
}
