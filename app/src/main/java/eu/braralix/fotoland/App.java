package eu.braralix.fotoland;

import a.a.b.b.d_2;
import a.b.g.b_2;

import android.content.Context;
import android.util.Log;

import c.a.a.a.c_2;

import com.crashlytics.android.e.l;
import com.facebook.m;

import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.common.log.LogDatabase;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountObserver;
import eu.braralix.fotoland.ui.intro.ChooseLanguageActivity;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import eu.braralix.fotoland.util.RandomRegistry;

public class App extends b_2
{
  @Override
  public void onCreate()
  {
    super.onCreate();

    final LogDatabase database = d_2.a(
        getApplicationContext(),
        LogDatabase.class,
        "logdb"
    ).a();

    // The log database is built just above, so it exists before AppLogger is given its sink.
    AppLogger.setSink(database.getLogDao());

    // The saved language is applied in the application's onCreate, which runs before any activity
    // is created.
    ChooseLanguageActivity.applySavedLanguage(this);

    RandomRegistry.INSTANCE.registerProviders();

    m.c(getApplicationContext());

    Price.setCurrency(this, 0);
    AccountObserver.instance().setCallback(new AccountChangeLogger(this));

    final com.crashlytics.android.a_2.a_3 builder = new com.crashlytics.android.a_2.a_3();
    builder.a(new l.d_2().a());

    c_2.a(this, builder.a());
  }

  /**
   * The context argument is not kept; this callback only writes each changed account to the log.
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
