// Stand-in for the AppNext SDK: a full-screen ad callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
  void adClicked();
}
