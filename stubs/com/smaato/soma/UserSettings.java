// Stand-in for the Smaato SDK: the targeting a request carries.
package com.smaato.soma;

public class UserSettings {
  private boolean coppa;
  private String keywordList, searchQuery;

  public void setCOPPA(boolean coppa) { this.coppa = coppa; }
  public void setKeywordList(String keywordList) { this.keywordList = keywordList; }
  public void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery; }

  @Override public String toString() { return "coppa " + coppa + " keywords " + keywordList + " query " + searchQuery; }
}
