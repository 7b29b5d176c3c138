/*
 * Runs PenService under Robolectric with the pen SDK reading dots from the text file named by the
 * tqlpen.dots system property. Each line gives the book, the page, x, y and further numbers, then
 * a dot type, split by spaces or commas. A scan reports a device whose MAC is passed to
 * connectPen, and running the main looper delivers the connection and every dot. Listeners added
 * with addPenSignalListener collect the dots and page events. The dot store is emptied before each
 * test, and DotModelHelper reads the stored dots back by book and page.
 */
package com.fendaren.yominote.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.Utils;
import com.fendaren.yominote.database.helper.DotModelHelper;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.Dot;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.BoxStoreProvider;

/** The pen job: a scanned pen connects through PenService, its dots reach the screens and the dot store. */
@RunWith(RobolectricTestRunner.class)
public class PenServiceTest {
    /**
     * Started afresh for each test by setUp and disconnected in tearDown.
     */
    private PenService service;
    /**
     * Every dot the listener from setUp receives, in delivery order.
     */
    private final List<Dot> dots = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File input = File.createTempFile("pen", ".txt");
        // Four dot lines, two on page 1 and two on page 2. The "#" line yields no dot, and both
        // separators appear.
        Files.write(input.toPath(), Arrays.asList("7 1 10 20 50 25 300 PEN_DOWN", "7 1 11 21 0 0 280 PEN_UP",
                "# page 2", "7,2,30,40,0,0,200,PEN_DOWN", "7,2,31,41,0,0,200,PEN_UP"));
        // The file is read when a pen connects, not when the service starts: the third test
        // replaces it after setUp and still gets its own dots.
        System.setProperty("tqlpen.dots", input.getPath());
        service = Robolectric.setupService(PenService.class);
        BoxStoreProvider.get().removeAllObjects();   // the store outlives the test classes that fill it
        // Runs after the store is cleared, so a dot stored by this test's connect is never wiped
        // before it is checked.
        service.addPenSignalListener(new PenService.PenSignalAdapter() {
            @Override
            public void onReceiveDot(Dot dot) {
                dots.add(dot);
            }
        });
    }

    @After
    public void tearDown() {
        // Null if setUp failed before the service was created.
        if (service != null) service.disconnectPen();
        // Runs the work that the disconnect posted before the property is cleared.
        idle();
        System.clearProperty("tqlpen.dots");
    }

    private static void idle() {
        // Runs every main-looper task due now; scan results, connection and dots are all posted
        // there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans as NoteScanActivity does and returns the MAC of the pen found. */
    private static String scanPen() {
        String[] mac = new String[1];
        // Scans for up to 3000 ms, as the scan screen does; the MAC of the last reported device
        // wins.
        PenCommAgent.GetInstance(Utils.getApp()).FindAllDevices(3000, new BLEScanner.OnBLEScanListener() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
                mac[0] = device.getAddress();
            }

            @Override
            public void onScanFailed(BLEException e) {
            }
        });
        // Scan results arrive only once the main looper runs, so without this idle the MAC would
        // still be null.
        idle();
        return mac[0];
    }

    @Test
    public void connectedPenDeliversTheDotsOfTheInput() {
        // The idle after connecting delivers all four dots synchronously, so the assertions need
        // no waiting.
        service.connectPen(scanPen());
        idle();
        assertTrue(service.isPenConnected());
        // Five lines minus the "#" line give four dots; the fourth is the page-2 PEN_UP line.
        assertEquals(4, dots.size());
        assertEquals(1, dots.get(0).PageID);
        assertEquals(2, dots.get(3).PageID);
        assertEquals(Dot.DotType.PEN_UP, dots.get(3).type);
    }

    @Test
    public void dotsOfAnOpenNotebookAreStoredAndComeBackByBookAndPage() {
        // The notebook row goes into the store before connecting; queryDots below uses the same 7
        // and 700.
        BoxStoreProvider.get().boxFor(UserNotebookModel.class).put(new UserNotebookModel(7, 700, "n", true, "", ""));
        // Set before connecting, the colour is saved with each stored dot and read back by
        // parsePenColor.
        service.setPenColor(Color.RED);
        service.connectPen(scanPen());
        idle();
        List<DotModel> stored = DotModelHelper.queryDots(7, 700);
        assertEquals(4, stored.size());
        assertEquals(Color.RED, stored.get(0).parsePenColor());

        List<DotModel> page = new ArrayList<>();
        // Watches page 2 of that notebook, tied to an activity's lifecycle; onChanged gets that
        // page's stored dots.
        new DotModelHelper().observeDots(Robolectric.buildActivity(ComponentActivity.class).setup().get(), 7, 700, 2,
                new DotModelHelper.DotCallback() {
                    @Override
                    public void onChanged(List<DotModel> dots) {
                        page.addAll(dots);
                    }

                    @Override
                    public void onLoaded(List<DotModel> dots) {
                    }
                });
        idle();
        // Only the two page-2 dots match; the first has x 30, from the fourth line of the file.
        assertEquals(2, page.size());
        assertEquals(30, page.get(0).x);
    }

    /** Writing on the same page number of another book moves the screens to that book's page. */
    @Test
    public void anotherBookOnTheSamePageIsANewPage() throws Exception {
        File input = File.createTempFile("pen", ".txt");
        // Two strokes on page 1, the first in book 7 and the second in book 8.
        Files.write(input.toPath(), Arrays.asList("7 1 10 20 0 0 300 PEN_DOWN", "7 1 11 21 0 0 280 PEN_UP",
                "8 1 10 20 0 0 300 PEN_DOWN", "8 1 11 21 0 0 280 PEN_UP"));
        System.setProperty("tqlpen.dots", input.getPath());
        List<String> pages = new ArrayList<>();
        service.addPenSignalListener(new PenService.PenSignalAdapter() {
            @Override
            public void onIntPairEvent(int bookId, int pageId) {
                pages.add(bookId + "/" + pageId);
            }
        });
        service.connectPen(scanPen());
        idle();
        // A page event fires for each new book and page pair, so page 1 of book 8 counts as a new
        // page after book 7.
        assertEquals(Arrays.asList("7/1", "8/1"), pages);
    }

    @Test
    public void historyPenIsSavedOnConnectAndDeletedByMac() {
        String mac = scanPen();
        service.connectPen(mac);
        idle();
        // Connecting saves the pen as a history pen, and deleting by that MAC empties the history.
        assertEquals(mac, service.getLastConnectedPen().getPenMac());
        service.deleteHistoryPenByMac(mac);
        assertTrue(service.getAllHistoryPens().isEmpty());
    }
}
