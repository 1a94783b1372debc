/*
 * Static entry points that Unity calls to start RevMob on its current activity and to set user
 * targeting.
 */
package com.dradero.revmob_wrapper;

import com.unity3d.player.UnityPlayer;

import rm.com.android.sdk.Rm;

public class UnityBridge {
  public static void init(String appId) {
    Rm.init(UnityPlayer.currentActivity, appId);
  }

  public static void setUserAgeRangeMin(int age) {
    Rm.setUserAgeRangeMin(age);
  }

  public static void setUserGender(String gender) {
    // Only the exact, case-sensitive "male" and "female" set a gender; other values do nothing,
    // and null throws NullPointerException.
    switch (gender) {
      case "male": Rm.setUserGender(Rm.RMUserGender.MALE); break;
      case "female": Rm.setUserGender(Rm.RMUserGender.FEMALE); break;
    }
  }
}
