/*
 * Sets up process-wide services when the application starts, all inside onCreate and in a fixed
 * order. It creates a Room log database and hands its DAO to AppLogger, then applies the saved
 * language and registers providers. It then initialises the API layer and the Facebook SDK, sets a
 * currency and attaches an account-change logger. Crash reporting through Fabric is started last.
 */
package eu.braralix.fotoland;

import android.arch.persistence.room.Room;
import android.support.multidex.MultiDexApplication;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;

import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.common.log.LogDatabase;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountObserver;
import eu.braralix.fotoland.ui.intro.ChooseLanguageActivity;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.RandomRegistry;

public class App extends MultiDexApplication
{
  @Override
  public void onCreate()
  {
    super.onCreate();

    // The database file is named "logdb"; build() only configures Room and does not open the file
    // yet.
    final LogDatabase database = Room.databaseBuilder(
        getApplicationContext(),
        LogDatabase.class,
        "logdb"
    ).build();

    // This comes before the later initialisers, so any AppLogger output during them already has a
    // sink.
    AppLogger.setSink(database.getLogDao());

    ChooseLanguageActivity.applySavedLanguage(this);

    RandomRegistry.INSTANCE.registerProviders();

    ApiManager.init(this);

    FacebookSdk.sdkInitialize(getApplicationContext());

    Price.setCurrency(this, 0);
    // The registered callback only writes the changed account to Logcat at info level.
    AccountObserver.instance().setCallback(new AccountChangeLogger(this));

    // The Crashlytics kit gets a core built with default settings, and Fabric registers it.
    final com.crashlytics.android.Crashlytics.Builder builder = new com.crashlytics.android.Crashlytics.Builder();
    builder.core(new CrashlyticsCore.Builder().build());

    Fabric.with(this, builder.build());
  }

  /**
   * As a non-static inner class, each instance keeps a reference to the enclosing App.
   */
  private class AccountChangeLogger implements AccountObserver.AccountCallback {
    AccountChangeLogger(Context context){

    }

    @Override
    public void onAccountChanged(Account acc) {
      Log.i("App", "onAccountChanged: "+ acc);
    }
  }
}
