/*
 * Application subclass that installs multidex before anything else runs. It keeps itself in a
 * static field and sets up the service locator with the application context.
 */
package com.garbeno.abssstations;

import android.content.Context;

public class ARApplication extends androidx.multidex.MultiDexApplication {

  private static ARApplication instance;

  /**
   * Returns null until onCreate has run.
   */
  public static ARApplication getInstance() {
    return instance;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    androidx.multidex.MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;

    ServiceLocator.INSTANCE.initialize(getApplicationContext());
  }
}
