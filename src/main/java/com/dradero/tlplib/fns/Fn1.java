/*
 * A zero-argument supplier; BannerBase calls its run once, on the UI thread.
 */
package com.dradero.tlplib.fns;

/**
 * A function of no arguments giving an A, such as the factory a banner builds its view with.
 */
public interface Fn1<A> {
  A run();
}
