/*
 * A one-argument callback with no result; YouAppiBridge.init hands its instance to one.
 */
package com.dradero.tlplib.fns;

/**
 * A callback taking one A, handed in by the host.
 */
public interface Act1<A> {
  void run(A a);
}
