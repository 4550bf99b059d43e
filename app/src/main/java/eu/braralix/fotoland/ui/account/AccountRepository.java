/*
 * Persists the signed-in account in private preferences and tells the shared AccountObserver
 * whenever it is saved or cleared.
 */
package eu.braralix.fotoland.ui.account;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountRepository {
    private SharedPreferences prefs;
    private AccountObserver observer;

    public AccountRepository(Context context) {
        prefs = context.getSharedPreferences("prefs_account", Context.MODE_PRIVATE);
        observer = AccountObserver.instance();
    }

    public Account loadAccount() {
        String userId = prefs.getString("userId", null);
        // A missing userId means signed out, even if email and name are still stored.
        if (userId == null) {
            return null;
        }
        String email = prefs.getString("email", null);
        String name = prefs.getString("name", null);

        return new Account(name, email, userId);
    }

    public void saveAccount(Account account) {
        // The callback runs before the edit, so loadAccount called from inside it still returns
        // the previous account.
        observer.triggerAccountChanged(account);

        SharedPreferences.Editor editor;
        if (account == null) {
            // Clearing removes only userId; that alone makes loadAccount return null.
            editor = prefs.edit().remove("userId");
        } else {
            editor = prefs.edit()
                    .putString("email", account.getEmail())
                    .putString("name", account.getName())
                    .putString("userId", account.getUserId());
        }
        editor.apply();
    }
}
