package com.rd.tengfei.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.rdutils.view.pickerview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The wheel picker of the value dialogs. A finger drag moves the wheel, letting go snaps it to
 * the nearest item, and OK hands that item on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickerTest {

    @Test
    public void dragSnapsToAnItemAndOkHandsItOn() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] picked = {null};
        SingleValueDialog dialog = new SingleValueDialog(activity,
                Arrays.asList("150", "155", "160", "165", "170", "175"), "", "cm", value -> picked[0] = value);
        dialog.showWithValue("160");
        LoopView wheel = dialog.binding.numberPicker;
        assertEquals(2, wheel.getSelectedItem());

        // Drag up by two rows and a bit: the wheel follows the finger...
        float distance = wheel.itemHeight() * 2.3f;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int step = 1; step <= 10; step++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + step * 200, MotionEvent.ACTION_MOVE, 100, 400 - distance * step / 10, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 100, 400 - distance, 0));
        // ...and after letting go it settles on a whole row.
        for (int i = 0; i < 100 && wheel.totalScrollY % (int) wheel.itemHeight() != 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, wheel.totalScrollY % (int) wheel.itemHeight());
        assertEquals(4, wheel.getSelectedItem());

        dialog.binding.titleBar.binding.titleRight.performClick();
        assertEquals("170", picked[0]);
    }
}
