/*
 * Draws the custom views onto Recorder, a Canvas that logs its text, arc, circle and path calls
 * and its clip bounds instead of painting, and checks the logs against figures worked out from
 * each view's size. draw() measures and lays out a view at an exact size before drawing. idle()
 * advances the paused main looper's clock, so animations started by setters reach their end first.
 * The last tests check the scroll view's children and scrolling, and the pivot of
 * CameraAnimation's matrix.
 */
package com.android.library.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.android.library.R;
import com.android.library.commonitem.RoundImageView;
import com.android.library.view.dynamicline.DynamicBean;
import com.android.library.view.dynamicline.DynamicLine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawing widgets, drawn on a canvas that records what they draw. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records texts (text, colour, centre x), arcs, circles, paths and the clip. */
    static class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<String> arcs = new ArrayList<>();
        final List<float[]> circles = new ArrayList<>();
        final List<Path> paths = new ArrayList<>();
        /**
         * Only the bounds of the last clipPath are kept; none of the overrides call super, so
         * nothing is painted.
         */
        final RectF clip = new RectF();

        @Override
        public boolean clipPath(Path path) {
            path.computeBounds(clip, true);
            return true;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Logged as text, colour in hex and centre x, e.g. a label 10 px wide drawn at x 10
            // logs 15.
            texts.add(text + " " + Integer.toHexString(paint.getColor()) + " " + Math.round(x + paint.measureText(text) / 2));
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            // Angles rounded to whole degrees, e.g. start 165 and sweep 90.6 log "165+91".
            arcs.add(Math.round(start) + "+" + Math.round(sweep));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy});
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths.add(path);
        }
    }

    /**
     * EXACTLY specs fix the size whatever the view asks for, so every figure in the tests follows
     * from width and height.
     */
    private static Recorder draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas;
    }

    private static void idle(long ms) {
        // Runs every message and animation frame due within ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void signViewLabelsItsMarksAndColoursTheReachedOnes() {
        SignView sign = new SignView(activity);
        sign.setPadding(10, 0, 10, 0);
        // Before setAngle the view draws no labels.
        assertTrue(draw(sign, 300, 40).texts.isEmpty());
        // After the animation, the test expects all five labels in gray, then the first three
        // again in orange.
        sign.setAngle(6, Arrays.asList("1天", "3天", "7天", "11天", "15天"));
        idle(1100);
        String gray = Integer.toHexString(activity.getColor(R.color.color999999));
        String orange = Integer.toHexString(activity.getColor(R.color.colorFF973a));
        // segment (300 - 20 - 40 / 4) / 14 = 19 px; label i centred at 10 + 19 * mark + 40 / 8
        assertEquals(Arrays.asList("1天 " + gray + " 15", "3天 " + gray + " 53", "7天 " + gray + " 129", "11天 " + gray + " 205",
                "15天 " + gray + " 281", "1天 " + orange + " 15", "3天 " + orange + " 53", "7天 " + orange + " 129"),
                draw(sign, 300, 40).texts);
    }

    @Test
    public void scheduleViewSweepsToTheAngleAndMovesItsDotThere() {
        ScheduleView schedule = new ScheduleView(activity);
        schedule.setAngle(90);
        idle(1100);
        Recorder canvas = draw(schedule, 200, 200);
        // Two arcs sweep 210 degrees from 165 and two sweep 91 from 165.
        assertEquals(Arrays.asList("165+210", "165+210", "165+91", "165+91"), canvas.arcs);
        float[] dot = canvas.circles.get(0);
        float centre = (200 - 1) / 2; // the inner width halved in whole pixels
        // atan2 gives -105 degrees for a dot at 255; adding 360 gives 255 = 165 + 90, within half
        // a degree.
        assertEquals(165 + 90, Math.toDegrees(Math.atan2(dot[1] - centre, dot[0] - centre)) + 360, 0.5);
    }

    @Test
    public void dynamicLineSpacesItsGridAndPlotsTheValues() {
        DynamicLine line = new DynamicLine(activity);
        line.setPadding(20, 20, 20, 20);
        line.setData(new float[][]{{1, 1}, {2, 3}, {3, 2}, {4, 5}, {5, 4}});
        Recorder grid = draw(line, 320, 400);
        // dx = 280 / 5 + 1 = 57 with 280 = 320 minus 40 px padding, and dy = 360 / 5 + 1 = 73;
        // both come back in the plotted bounds below.
        assertEquals(280 / 5 + 1, line.dx, 0);
        assertEquals(360 / 5 + 1, line.dy, 0);
        assertEquals(10, grid.texts.size());
        assertTrue(grid.texts.get(1), grid.texts.get(1).startsWith("3.0 ")); // the second grid line is labelled with y
        // Empty data must draw without throwing.
        line.setData(new float[0][]);
        draw(line, 320, 400); // nothing to draw
        line.setData(new float[][]{{1, 1}, {2, 3}, {3, 2}, {4, 5}, {5, 4}});
        // start() animates the plot with a default DynamicBean; 3100 ms of looper time lets it
        // finish.
        line.setInit(new DynamicBean());
        line.start();
        idle(3100);
        Recorder plot = draw(line, 320, 400);
        RectF bounds = new RectF();
        plot.paths.get(0).computeBounds(bounds, true);
        // from the origin (20, 380) to x 20 + 4 dx; y 5 sits 4 dy above the baseline
        assertEquals(new RectF(20, 380 - 4 * 73, 20 + 4 * 57, 380), bounds);
        assertArrayEquals(new float[]{20, 380}, plot.circles.get(0), 0);
    }

    @Test
    public void horizontalScrollViewFillsItsRowAndScrollsToAPosition() {
        MyHorizontalScrollView scroll = new MyHorizontalScrollView(activity);
        LinearLayout row = new LinearLayout(activity);
        scroll.addView(row);
        // Called by hand because nothing is inflated here; the scroll view is expected to take the
        // row added above as its container.
        scroll.onFinishInflate();
        List<View> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View item = new View(activity);
            item.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
            items.add(item);
        }
        scroll.addChildView(items);
        assertEquals(3, row.getChildCount());
        activity.setContentView(scroll, new ViewGroup.LayoutParams(100, 50));
        // Runs the layout pass queued by setContentView, so the scroll view has its 100 px width
        // before it scrolls.
        idle(0);
        scroll.setCurrentPosition(3, 100);
        idle(150);
        // 200 is also the farthest a 300 px row can scroll in a 100 px view.
        assertEquals(200, scroll.getScrollX());
        scroll.deleteChildView();
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void roundImageViewClipsItsDrawingToItsSize() {
        // The clip must cover exactly the 100 x 60 view.
        assertEquals(new RectF(0, 0, 100, 60), draw(new RoundImageView(activity), 100, 60).clip);
    }

    @Test
    public void cameraAnimationTurnsAboutTheViewCentre() {
        // A half turn over 1000 ms, read at 500 ms, halfway. Mapping the centre (100, 50) of the
        // 200 x 100 view must leave it where it is, which shows the rotation pivots on the centre.
        CameraAnimation turn = new CameraAnimation(0, 180);
        turn.initialize(200, 100, 400, 400);
        turn.setDuration(1000);
        turn.setStartTime(0);
        Transformation t = new Transformation();
        turn.getTransformation(500, t);
        float[] centre = {100, 50};
        t.getMatrix().mapPoints(centre);
        assertArrayEquals(new float[]{100, 50}, centre, 0.01f);
    }
}
