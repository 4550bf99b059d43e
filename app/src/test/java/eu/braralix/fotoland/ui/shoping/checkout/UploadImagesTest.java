/*
 * Exercises the image upload screen and its service against FtpStandIn. Setup saves an account
 * with id 7 and two cart selections whose print-ready packages hold one and two files in the
 * cache: three files of 1000, 2000 and 2001 bytes. startUpload builds the activity, then takes the
 * service intent it started and creates and starts that service itself, because Robolectric does
 * not run started services on its own. Only the success test starts the FTP server; it is stopped
 * after every test.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.stubs.ftp.FtpStandIn;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadImagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CartStorage storage = CartStorage.getInstance(context);
    private final UserCheckoutInfo info = new UserCheckoutInfo();

    @Before
    public void cartOfTwoPrintSelections() throws Exception {
        new AccountRepository(context).saveAccount(new Account("Demo", "demo@fotoland.test", "7"));
        for (int id = 1; id <= 2; id++) {
            storage.updateCartProduct(new UserSelections(id));
            PrintReadyPackage prp = new PrintReadyPackage(id);
            // Selection id gets id files, so id 1 has 1_0.jpg and id 2 has 2_0.jpg and 2_1.jpg. A
            // size of 1000 * id + f bytes makes each one distinct.
            for (int f = 0; f < id; f++) {
                File file = new File(context.getCacheDir(), id + "_" + f + ".jpg");
                Files.write(file.toPath(), new byte[1000 * id + f]);
                prp.getReadyToPrintPhotos().put(file.getName(), file);
            }
            storage.savePrintReadyPackage(prp);
        }
    }

    @After
    public void stopServer() {
        FtpStandIn.stop();
    }

    @Test
    public void uploadsEveryFileThenOpensTheOrderSummary() throws Exception {
        File home = new File("target/ftp-test-home");
        // The server listens on the port the app reads from R.integer.ftp_port, and uploaded files
        // land under home.
        FtpStandIn.start(context.getResources().getInteger(R.integer.ftp_port), home);
        UploadImagesActivity activity = startUpload();
        assertTrue(Await.until(activity::isFinishing));

        // The folder from the upload details must start with the account id 7 and an underscore,
        // hold all three files, and be shared by both selections.
        String folder = storage.getUploadDetails(1)[3];
        assertTrue(folder.startsWith("7_"));
        assertEquals(3, new File(home, folder).list().length);
        for (int id = 1; id <= 2; id++) {
            assertEquals(folder, storage.getUploadDetails(id)[3]);
            PrintReadyPackage prp = storage.getPrintReadyPackage(id);
            for (Map.Entry<String, File> file : prp.getReadyToPrintPhotos().entrySet()) {
                String name = prp.getMapFileToUploadName().get(file.getKey());
                // Each file gets one of the names Image_0.jpg to Image_2.jpg.
                assertTrue(name.matches("Image_[0-2]\\.jpg"));
                // Both the uploaded copy and the size recorded in the package must equal the local
                // file's length.
                assertEquals(file.getValue().length(), new File(home, folder + "/" + name).length());
                assertEquals(file.getValue().length(), (long) prp.getMapFileNameToSize().get(file.getKey()));
            }
        }
        assertTrue(UploadImagesService.isUploaded(context, info));
        assertEquals(SendOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerStoppedShowsRetry() throws Exception {
        // No server is started here, so the upload fails and the action button must appear with
        // the retry text.
        UploadImagesActivity activity = startUpload();
        Button retry = activity.findViewById(R.id.btnAction);
        assertTrue(Await.until(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(context.getString(R.string.retry), retry.getText().toString());
    }

    @Test
    public void withNoAccountShowsRetry() throws Exception {
        // With null saved as the account, the upload must also end on the retry button.
        new AccountRepository(context).saveAccount(null);
        Button retry = startUpload().findViewById(R.id.btnAction);
        assertTrue(Await.until(() -> retry.getVisibility() == View.VISIBLE));
    }

    private UploadImagesActivity startUpload() {
        Intent intent = new Intent(context, UploadImagesActivity.class).putExtra("info", info);
        UploadImagesActivity activity = Robolectric.buildActivity(UploadImagesActivity.class, intent).setup().get();
        // Runs the service from the intent the activity started, with flags 0 and start id 1.
        Robolectric.buildService(UploadImagesService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        return activity;
    }
}
