// Stand-in for the AppNext SDK: how many native ads a load asks for.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
  int count = 1;

  public AppnextAdRequest setCount(int count) {
    this.count = count;
    return this;
  }
}
