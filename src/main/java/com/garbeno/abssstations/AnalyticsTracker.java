/*
 * Keeps one static tracker. init ignores its context, drops any previous instance and stores a new
 * one, and release clears the stored instance.
 */
package com.garbeno.abssstations;

import android.content.Context;

/**
 * Tracker whose tracking calls do nothing.
 */
public class AnalyticsTracker {
  private static AnalyticsTracker instance;

  public static AnalyticsTracker init(Context context) {
    if (instance != null)
      release();

    return instance = new AnalyticsTracker();
  }

  public static void release(){
    instance = null;
  }

  public void start() {
  }

  public void track(String screenName) {
  }

  public void stop() {
  }

  public void dispatch() {
  }

  public void flush() {
  }

}
