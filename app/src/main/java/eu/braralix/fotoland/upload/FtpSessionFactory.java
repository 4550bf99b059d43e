/*
 * Builds an FTP upload session for the stored account, ordering the credentials the way FtpSession
 * reads them.
 */
package eu.braralix.fotoland.upload;

import android.content.Context;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;

class FtpSessionFactory {

    UploadSession createSession(Context context) {
        Account account = new AccountRepository(context).loadAccount();

        // Without a saved account no session can be made, and the exception reaches the caller.
        if (account == null)
            throw new IllegalStateException("no account is present");

        String username = "FTP_USERNAME";
        String password = "FTP_PASSWORD";
        String server = context.getString(R.string.ftp_host);
        // User id plus the current time in milliseconds gives each session its own remote folder;
        // user 42 at time 123456 gets 42_123456.
        String folderName = account.getUserId() + "_" + System.currentTimeMillis();

        return new FtpSession(new String[]{username, password, server, folderName, "" + context.getResources().getInteger(R.integer.ftp_port)});
    }
}
