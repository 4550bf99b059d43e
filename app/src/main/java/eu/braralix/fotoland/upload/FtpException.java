/*
 * Checked exception whose only content is a numeric FTP failure code; its message is the toString
 * text built from that code.
 */
package eu.braralix.fotoland.upload;

public class FtpException extends Exception {
    public static int ERROR_CONNECT = 1;
    public static int ERROR_UPLOAD = 2;
    private final int errorCode;
    public FtpException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return toString();
    }

    @Override
    public String toString() {
        return "FtpException with cause:" + errorCode;
    }
}
