/*
 * Lays out the handicap picker at a fixed 480x800 mdpi size with native graphics, so text
 * measurement and button widths come out as on a device. Every visible button in its table must be
 * more than 8 px wide, and a tap sent through the root view must flip its selected state. tap
 * builds the touch events from the view's position in the window, so hit-testing passes through
 * the whole view tree.
 */
package com.almerex.bigdata.activity;

import static com.garvavio.mobile.score.activity.main.PanKouPickerTest.option;
import static com.garvavio.mobile.score.activity.main.PanKouPickerTest.pickerIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * A picker's choices get the table's width at the app's window size: drawn at 480x800, each line the
 * handicap picker offers is a button wider than 8 px, and a tap at its middle, through the window,
 * picks or unpicks it. Native graphics measure the words as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChoiceRoomTest {

    /** A finger's tap at the view's middle, given to the window as a device gives it. */
    private static void tap(View root, View view) {
        // getLocationInWindow fills the top-left corner: index 0 is x and index 1 is y, both in
        // window pixels.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200x48 button at (20, 100) is tapped at (120, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, with no meta state. Dispatching them
        // from the root makes the window pick the target view, unlike performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any click handling the touch posted, so the selected state below is read
        // after the handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handicapPickerChoicesAreWideAndTappable() {
        // Three options go in, so three visible choices are expected at the end.
        Intent intent = pickerIntent(new ArrayList<String>(), option("1", "一球", 2), option("0.5", "半球", 3),
                option("", "无盘", 1));
        SelectPanKouActivity picker = Robolectric.buildActivity(SelectPanKouActivity.class, intent).setup().visible().get();
        // Taps are dispatched to the root view returned by ListRoomTest.laidOut.
        View root = ListRoomTest.laidOut(picker);

        TableLayout table = (TableLayout) picker.findViewById(R.id.tableLayout);
        int choices = 0;
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button choice = (Button) row.getChildAt(c);
                // Hidden cells are skipped, since the table may hold more buttons than there are
                // options.
                if (choice.getVisibility() != View.VISIBLE) continue;
                assertTrue(choice.getText() + " is " + choice.getWidth() + " px wide", choice.getWidth() > 8);
                // The state is recorded before the tap, so the check passes whether the tap
                // selects or deselects.
                boolean picked = choice.isSelected();
                tap(root, choice);
                assertNotEquals(choice.getText() + " did not take a tap at its middle", picked, choice.isSelected());
                choices++;
            }
        }
        // Counts only the visible buttons that passed both checks.
        assertEquals(3, choices);
    }
}
