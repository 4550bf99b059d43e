/*
 * Holds one process-wide callback for account changes; setting a new callback replaces the old
 * one, and notifications sent while no callback is set are dropped.
 */
package eu.braralix.fotoland.ui.account;

public class AccountObserver {

    private static AccountObserver instance = new AccountObserver();
    private AccountCallback callback;

    private AccountObserver() {
    }

    public static AccountObserver instance() {
        return instance;
    }

    public void setCallback(AccountCallback callback) {
        this.callback = callback;
    }

    public void triggerAccountChanged(Account account) {
        if (callback != null) {
            callback.onAccountChanged(account);
        }
    }

    public interface AccountCallback {
        void onAccountChanged(Account newAccount);
    }
}
