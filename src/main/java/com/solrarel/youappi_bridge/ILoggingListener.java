/*
 * Receives each YouAPPi log line as a tag plus a message, once logging is enabled.
 */
package com.solrarel.youappi_bridge;

/**
 * The game's listener for the YouAPPi SDK's log lines.
 */
public interface ILoggingListener {
  void log(String tag, String message);
}
