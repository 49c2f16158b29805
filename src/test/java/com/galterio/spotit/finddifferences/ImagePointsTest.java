/*
 * Parses the bundled imagepoints.xml with a SAX parser into PointHandler and checks the resulting
 * ImageModel list. There must be exactly 100 pictures with ids 1 to 100 in order. Each picture
 * must have 10 points whose boxes lie inside a 1080 by 935 frame and do not overlap one another.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.galterio.spotit.finddifferences.model.ImageModel;
import com.galterio.spotit.finddifferences.model.PointData;
import com.galterio.spotit.finddifferences.utility.PointHandler;

import org.junit.Test;

import java.io.File;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/** The point data that PlayActivity hit-tests taps against. */
public class ImagePointsTest extends AppTest {

    @Test
    public void everyPictureHasTenSeparateBoxesInsideTheReferenceSpace() throws Exception {
        PointHandler handler = new PointHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new File("src/main/assets/imagepoints.xml"), handler);
        List<ImageModel> images = handler.getImgList();
        assertEquals(100, images.size());
        for (int i = 0; i < images.size(); i++) {
            assertEquals(i + 1, images.get(i).getImage_id());
            List<PointData> points = images.get(i).getPointData();
            assertEquals(10, points.size());
            for (int p = 0; p < points.size(); p++) {
                Rect box = box(points.get(p));
                // Rect.contains accepts equal edges, so a box that touches the frame border still
                // passes.
                assertTrue(new Rect(0, 0, 1080, 935).contains(box));
                // Each point is compared only with the points before it, so every pair is checked
                // once. The message gives the 1-based picture number that fails.
                for (int q = 0; q < p; q++) {
                    assertFalse("picture " + (i + 1), Rect.intersects(box, box(points.get(q))));
                }
            }
        }
    }

    /**
     * Centres a box of cimg_w by cimg_h on the point, using integer halves. A point at (127, 253)
     * with size 150 by 100 gives Rect(52, 203, 202, 303), and an odd size loses one pixel.
     * Rect.intersects uses strict comparisons, so two boxes that only share an edge do not count
     * as overlapping.
     */
    private static Rect box(PointData point) {
        return new Rect(point.getValue_x() - point.getCimg_w() / 2, point.getValue_y() - point.getCimg_h() / 2,
                point.getValue_x() + point.getCimg_w() / 2, point.getValue_y() + point.getCimg_h() / 2);
    }
}
