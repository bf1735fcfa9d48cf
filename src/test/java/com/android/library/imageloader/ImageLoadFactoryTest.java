/*
 * Tests the two loaders ImageLoadFactory hands out by type from its shared instance. The memory
 * test checks that the first bitmap saved under a url is kept, that requested sizes scale the
 * result, and that unknown urls give null. The disk test serves one PNG from a local HttpServer on
 * a free port. It asks the disk loader to save the url, waits on the looper until the bitmap can
 * be read, and checks the server was hit once.
 */
package com.android.library.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.norrevex.qxz.game.TestServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ImageLoadFactory's memory loader (type 0) and disk loader (downloads the url). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadFactoryTest {
    @Test
    public void memoryLoaderKeepsTheFirstBitmapAndScales() {
        Factory memory = ImageLoadFactory.getInstance().getImageLoader(0);
        // Taking type 1 in between checks that fetching another loader leaves the memory loader
        // already held working.
        ImageLoadFactory.getInstance().getImageLoader(1); // another caller picks the disk
        Bitmap first = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        memory.saveBitmap("http://img.test/a.png", first);
        // This second save under the same url does not replace the first: the get below still
        // returns the 40x20 bitmap.
        memory.saveBitmap("http://img.test/a.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertSame(first, memory.getBitmap("http://img.test/a.png"));
        Bitmap scaled = memory.getBitmap("http://img.test/a.png", 10, 5);
        assertEquals(10, scaled.getWidth());
        assertEquals(5, scaled.getHeight());
        // A height of 0 still yields 5, because 40x20 scaled to width 10 keeps its 2:1 ratio.
        assertEquals(5, memory.getBitmap("http://img.test/a.png", 10, 0).getHeight());
        assertNull(memory.getBitmap("http://img.test/none.png"));
    }

    @Test
    public void diskLoaderDownloadsTheUrlAndDecodesIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png";
            Factory disk = ImageLoadFactory.getInstance().getImageLoader(1);
            assertNull(disk.getBitmap(url));
            // The download finishes later, so the test polls through idleUntil instead of reading
            // at once.
            disk.saveBitmap(url, url);
            TestServer.idleUntil(() -> disk.getBitmap(url) != null);
            assertEquals(30, disk.getBitmap(url).getWidth());
            // The 30x20 image requested at 15x10 comes back 10 high.
            assertEquals(10, disk.getBitmap(url, 15, 10).getHeight());
            // The later gets read the saved image without downloading again, so only one request
            // reached the server.
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
