// Stand-in for the Unity engine's player: the game's scripts set the activity the adapters use.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
  public static Activity currentActivity;
}
