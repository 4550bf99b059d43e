/*
 * Contract for a remote upload target: connect, send named files, disconnect, and expose the
 * credentials used.
 */
package eu.braralix.fotoland.upload;

import java.io.File;

public interface UploadSession {
    void disconnect();

    boolean upload(File file, String name);

    boolean connect();

    String[] getCredentials();
}
