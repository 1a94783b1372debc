// Stand-in for the Smaato SDK: where a banner's ads come from.
package com.smaato.soma;

public class AdSettings {
  long publisherId, adspaceId;
  AdDimension adDimension = AdDimension.DEFAULT;

  public void setPublisherId(long id) { publisherId = id; }
  public void setAdspaceId(long id) { adspaceId = id; }
  public void setAdDimension(AdDimension dimension) { adDimension = dimension; }

  @Override public String toString() {
    return "publisher " + publisherId + " adspace " + adspaceId + " " + adDimension.width + "x" + adDimension.height;
  }
}
