/*
 * Test helpers over Robolectric: idle drains the main looper, lastView finds the top content
 * child, and logs and lastLog read ShadowLog lines by tag, such as the call names BannerBase
 * writes with Log.d.
 */
package com.dradero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What the tests look at: the UI thread's queue, the activity's content and the stand-ins' logs.
 */
public class HostSupport {
  /** Lets the UI thread run what was posted to it. */
  public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  /** The view added last to the activity's content: the newest banner's view. */
  public static View lastView(Activity activity) {
    FrameLayout content = activity.findViewById(android.R.id.content);
    // With no children the index is -1, and getChildAt returns null.
    return content.getChildAt(content.getChildCount() - 1);
  }

  public static List<String> logs(String tag) {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
    return lines;
  }

  public static String lastLog(String tag) {
    List<String> lines = logs(tag);
    // Null when nothing was logged under the tag; otherwise the newest line.
    return lines.isEmpty() ? null : lines.get(lines.size() - 1);
  }
}
