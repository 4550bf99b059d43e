/*
 * Runs one FTP session with Apache Commons Net. connect logs in, creates and enters a target
 * directory, and switches to binary mode; upload stores local files there; disconnect ends the
 * session. connect must run first, since it creates the client the other calls use. Both connect
 * and upload retry and pause one second after each attempt.
 */
package eu.braralix.fotoland.upload;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

class FtpSession implements UploadSession {

    private FTPClient client;
    /**
     * Positional: user, password, host, directory, and port as decimal text.
     */
    private String[] credentials;

    /**
     * The loops below predecrement, so this gives at most three attempts.
     */
    private int retries = 3;

    FtpSession(String[] credentials) {
        this.credentials = credentials;
    }

    public void disconnect() {
        try {
            // Logout and disconnect are tried separately, so a failed logout still closes the
            // connection.
            client.logout();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            client.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean upload(File file, String name) {
        boolean success = false;
        for (int i = retries; --i >= 0 && !success;) {
            // The file is reopened on each attempt, so a retry starts again from its first byte.
            try (BufferedInputStream buffIn = new BufferedInputStream(new FileInputStream(file))) {
                client.enterLocalPassiveMode();
                success = client.storeFile(name, buffIn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                success = false;
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
            try {
                // Runs after a successful attempt too, adding a one-second pause to every upload.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    public boolean connect() {
        boolean success = false;
        client = new FTPClient();
        for(int i = retries; --i >= 0 && !success;) {
            success = true;
            try {
                // An attempt fails only when one of these calls throws IOException; port text that
                // is not a number throws NumberFormatException, which is not caught here.
                client.connect(InetAddress.getByName(credentials[2]), Integer.parseInt(credentials[4]));
                client.login(credentials[0], credentials[1]);
                client.makeDirectory(credentials[3]);
                client.changeWorkingDirectory(credentials[3]);
                client.setFileType(FTP.BINARY_FILE_TYPE);
            } catch (IOException e) {
                success = false;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public String[] getCredentials() {
        return credentials;
    }

}
