// Stand-in for the YouAPPi SDK: where its log lines go.
package com.youappi.ai.sdk.logic;

public class Logger {
  public interface LogListener {
    void log(String tag, String message);
  }
}
