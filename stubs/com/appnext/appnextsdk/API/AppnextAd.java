// Stand-in for the AppNext SDK: one native ad. Its icon is the placeholder icon.png beside it.
package com.appnext.appnextsdk.API;

public class AppnextAd {
  private final String title, rating;

  AppnextAd(String title, String rating) {
    this.title = title;
    this.rating = rating;
  }

  public String getAdTitle() { return title; }
  public String getStoreRating() { return rating; }
  public String getButtonText() { return "Install"; }
  public String getImageURL() { return AppnextAd.class.getResource("icon.png").toString(); }
}
