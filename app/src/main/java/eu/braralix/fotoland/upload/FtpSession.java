package eu.braralix.fotoland.upload;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;

class FtpSession implements UploadSession {

    private g.a.a.a.f.c_2 client;
    private String[] credentials;

    private int retries = 3;

    FtpSession(String[] credentials) {
        this.credentials = credentials;
    }

    public void disconnect() {
        try {
            client.x();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            client.b();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean upload(File file, String name) {
        boolean success = false;
        for (int i = retries; --i >= 0 && !success;) {
            try {
                BufferedInputStream buffIn = new BufferedInputStream(new FileInputStream(file));
                client.u();
                client.a(name, buffIn);
                buffIn.close();
                success = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                success = false;
            } catch (IOException e) {
                e.printStackTrace();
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

    public boolean connect() {
        boolean success = false;
        client = new g.a.a.a.f.c_2();
        for(int i = retries; --i >= 0 && !success;) {
            success = true;
            try {
                client.a(InetAddress.getByName(credentials[2]));
                client.d(credentials[0], credentials[1]);
                client.k(credentials[3]);
                client.i(credentials[3]);
                client.d(2);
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
