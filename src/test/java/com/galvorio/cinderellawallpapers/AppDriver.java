package com.galvorio.cinderellawallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the app as a user would, for the tests and for AppHost.
 */
class AppDriver {
    // The centre colours of the stand-in wallpapers 1.jpg to 8.jpg.
    static final int[] WALLPAPER = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0xD81B60};

    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    AppDriver() {
        settle();
    }

    /** Lets one second pass, for the main thread and the image loader's threads. */
    static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the grid's thumbnail at the zero-based position. */
    void tap(int gridId, int position) {
        ((RecyclerView) activity.findViewById(gridId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Swipes the pager to the zero-based position. */
    void swipe(int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position, false);
        settle();
    }

    /** The pager's page that is on screen. */
    View page(int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page on screen");
    }

    /** Presses the item of a bottom navigation bar. */
    static void press(View bar, int itemId) {
        ((BottomNavigationView) bar).setSelectedItemId(itemId);
        settle();
    }

    void back() {
        activity.onBackPressed();
        settle();
    }

    /** The colour at the centre of what the view shows. */
    static int centreColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Waits up to ten seconds for the view to show the wallpaper's colour, which JPEG shifts a little. */
    static void assertShows(int wallpaper, View view) {
        int expected = WALLPAPER[wallpaper - 1];
        int colour = 0;
        for (int i = 0; i < 10; i++) {
            colour = centreColour(view);
            if (Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                    + Math.abs(Color.blue(colour) - Color.blue(expected)) <= 24)
                return;
            settle();
        }
        fail("shows " + Integer.toHexString(colour) + ", not wallpaper " + wallpaper);
    }
}
