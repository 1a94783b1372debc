// Stand-in for the RevMob SDK: the callbacks of caching, getting and showing an ad.
package rm.com.android.sdk;

public interface RmListener {
  interface Cache {
    void onRmAdReceived();
    void onRmAdNotReceived(String error);
  }

  interface Get {
    void onRmAdDisplayed();
    void onRmAdFailed(String error);
  }

  interface Show {
    void onRmAdDisplayed();
    void onRmAdClicked();
    void onRmAdDismissed();
    void onRmAdFailed(String error);
  }

  interface ShowRewardedVideo extends Show {
    void onRmRewardedVideoCompleted();
  }
}
