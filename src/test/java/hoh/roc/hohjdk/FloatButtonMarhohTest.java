/*
 * Robolectric tests of the floating button: building it from a file path or an asset, replacing
 * and removing it, dragging with clamping to the parent, sliding to the nearer side on release,
 * and tapping to call the script. Each test starts with a fresh gmutMarhoh. buttons() walks the
 * content view, so its size shows how many buttons are attached.
 */
package hoh.roc.hohjdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonMarhohTest {

    private static final String ASSET = "float_hoh.png";

    @Before
    public void launch() {
        Robolectric.buildActivity(gmutMarhoh.class).setup();
    }

    private static List<FloatButtonMarhoh> buttons() {
        // Idling first runs anything the button code posted to the main thread before the view
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<FloatButtonMarhoh> found = new ArrayList<>();
        ViewGroup content = gmutMarhoh.app.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each child of the content view is taken to be a wrapper whose children are all
            // buttons.
            ViewGroup wrapper = (ViewGroup) content.getChildAt(i);
            for (int j = 0; j < wrapper.getChildCount(); j++) {
                found.add((FloatButtonMarhoh) wrapper.getChildAt(j));
            }
        }
        return found;
    }

    private static FloatButtonMarhoh created(float x, float y) {
        FloatButtonMarhoh.create_hoh(ASSET, x, y, 48, 48);
        return buttons().get(0);
    }

    private static void touch(FloatButtonMarhoh button, int action, float rawX, float rawY) {
        button.onTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }

    @Test
    public void createsFromFileOrAssetAndReplacesTheEarlierButton() throws Exception {
        File file = new File(gmutMarhoh.app.getCacheDir(), "button.png");
        try (InputStream in = gmutMarhoh.app.getAssets().open(ASSET);
             FileOutputStream out = new FileOutputStream(file)) {
            out.write(in.readAllBytes());
        }
        // This builds a 48 by 48 button at (10, 20), loaded from the copied file rather than from
        // the asset name.
        FloatButtonMarhoh.create_hoh(file.getPath(), 10, 20, 48, 48);
        FloatButtonMarhoh button = buttons().get(0);
        assertEquals(1, buttons().size());
        assertEquals(10f, button.getX(), 0);
        assertEquals(20f, button.getY(), 0);
        assertEquals(48, button.getWidth());
        assertEquals(48, button.getHeight());

        FloatButtonMarhoh replaced = created(30, 40);
        assertEquals(1, buttons().size());
        assertEquals(30f, replaced.getX(), 0);

        // An unreadable path leaves no button at all, so the earlier button is removed even though
        // the new one fails to load.
        FloatButtonMarhoh.create_hoh("no/such/image.png", 10, 20, 48, 48);
        assertEquals(0, buttons().size());
    }

    @Test
    public void dragFollowsClampedAndReleaseSlidesToTheNearerSide() {
        FloatButtonMarhoh button = created(10, 20);
        ViewGroup parent = (ViewGroup) button.getParent();
        touch(button, MotionEvent.ACTION_DOWN, 30, 40);
        touch(button, MotionEvent.ACTION_MOVE, 130, 90);
        // A down at (30, 40) followed by a move to (130, 90) shifts the button by (100, 50), from
        // (10, 20) to (110, 70).
        assertEquals(110f, button.getX(), 0);
        assertEquals(70f, button.getY(), 0);
        touch(button, MotionEvent.ACTION_MOVE, -500, 5000);
        assertEquals(0f, button.getX(), 0);
        assertEquals(parent.getHeight() - 48f, button.getY(), 0);
        touch(button, MotionEvent.ACTION_MOVE, -450, 5000);
        // Each move applies the change since the previous event. Going from -500 to -450 adds 50
        // to the clamped 0 and gives 50, not a position still held past the edge.
        assertEquals(50f, button.getX(), 0);
        touch(button, MotionEvent.ACTION_UP, -450, 5000);
        // The slide after release is animated, so the looper is advanced a second before x is
        // checked. At x 50 the left side is the nearer one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, button.getX(), 0);

        touch(button, MotionEvent.ACTION_DOWN, 0, 0);
        touch(button, MotionEvent.ACTION_MOVE, 200, 0);
        touch(button, MotionEvent.ACTION_UP, 200, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test expects a button at x 200 to be nearer the right side, so the release slides it
        // to the parent's width minus 48.
        assertEquals(parent.getWidth() - 48f, button.getX(), 0);
    }

    @Test
    public void tapAtASideCallsTheScript() {
        FloatButtonMarhoh button = created(0, 20);
        int before = Cocos2dxJavascriptJavaBridge.scripts.size();
        touch(button, MotionEvent.ACTION_DOWN, 5, 25);
        // A down and an up at the same point move nothing, so this counts as a tap rather than a
        // drag.
        touch(button, MotionEvent.ACTION_UP, 5, 25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ts.floatButton.callback()"),
                Cocos2dxJavascriptJavaBridge.scripts.subList(before, Cocos2dxJavascriptJavaBridge.scripts.size()));
    }

    @Test
    public void removeTakesItAwayAndAgainDoesNothing() {
        FloatButtonMarhoh button = created(10, 20);
        FloatButtonMarhoh.remove_hoh();
        assertNull(button.getParent());
        assertEquals(0, buttons().size());
        // With no button shown, removeSafe_hoh leaves the tree unchanged and throws nothing.
        FloatButtonMarhoh.removeSafe_hoh();
        assertEquals(0, buttons().size());
    }

    @Test
    public void helpersParseAndRound() {
        assertEquals(42, FloatButtonMarhoh.atoi_hoh("42"));
        assertThrows(NumberFormatException.class, () -> FloatButtonMarhoh.atoi_hoh("4x"));
        // Getting 11 from 10.6 shows that the result is rounded, not truncated, at the test's
        // screen density.
        assertEquals(11, FloatButtonMarhoh.dip2px_hoh(gmutMarhoh.app, 10.6f));
    }
}
