package com.galvorio.cinderellawallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.Supplier;

/**
 * Drives the app as a user would, for the tests and for AppHost: on the grid or pager on screen.
 */
class AppDriver {
    // The centre colours of the stand-in wallpapers 1.jpg to 8.jpg.
    static final int[] WALLPAPER = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0xD81B60};

    /**
     * setup() takes the activity through create, start and resume, and makes it visible.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    AppDriver() {
        settle();
    }

    /** Starts the app with these "page-item" favorites kept from before. */
    static AppDriver startWithFavorites(String... favorites) {
        // commit writes synchronously, so the favorites are stored before onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("favorites", Context.MODE_PRIVATE).edit()
                .putStringSet("favorites", new HashSet<>(Arrays.asList(favorites))).commit();
        return new AppDriver();
    }

    /** Lets one second pass, for the main thread and the image loader's threads. */
    static void settle() {
        // The main looper is paused under Robolectric and only moves when idled, while the image
        // loader's threads run in real time, so each round advances both by 25 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits up to ten seconds for what the supplier gives to be there. */
    static <T> T await(Supplier<T> supplier) {
        T value = supplier.get();
        // Gives null if the value has not come after ten settles.
        for (int i = 0; i < 10 && value == null; i++) {
            settle();
            value = supplier.get();
        }
        return value;
    }

    RecyclerView grid() {
        View home = activity.findViewById(R.id.homerview);
        // Home's grid or Favorite's, whichever is on screen.
        return (RecyclerView) (home != null ? home : activity.findViewById(R.id.favrview));
    }

    /** The thumbnail at the zero-based position, scrolled to. */
    View thumbnail(int position) {
        grid().scrollToPosition(position);
        settle();
        // Throws NullPointerException if the position was not laid out after the scroll.
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int position) {
        thumbnail(position).performClick();
        settle();
    }

    ViewPager pager() {
        View category = activity.findViewById(R.id.dvpager);
        return (ViewPager) (category != null ? category : activity.findViewById(R.id.favdvpager));
    }

    /** Swipes the pager to the zero-based position. */
    void swipe(int position) {
        // false jumps straight to the page without animation.
        pager().setCurrentItem(position, false);
        settle();
    }

    /** The pager's page on screen. */
    View page() {
        ViewPager pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page on screen");
    }

    /** Presses an item of the main navigation, or of the bottom bar of the page on screen. */
    void press(int itemId) {
        View bar = activity.findViewById(R.id.mainnav);
        // An id that is not in the main navigation is looked for in the bar of the page on screen,
        // first the category pager's, then the favorites pager's.
        if (((BottomNavigationView) bar).getMenu().findItem(itemId) == null) {
            bar = page().findViewById(R.id.dvBottomnview);
            if (bar == null)
                bar = page().findViewById(R.id.favdvBottomnview);
        }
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

    /** Whether the colour is the wallpaper's, which JPEG shifts a little. */
    static boolean looksLike(int wallpaper, int colour) {
        // Wallpapers are numbered from 1.
        int expected = WALLPAPER[wallpaper - 1];
        // The sum of the channel differences may be at most 24, for example 0xE53935 against
        // 0xE33A36 gives 2 + 1 + 1 = 4.
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) <= 24;
    }

    /** Waits up to ten seconds for the view to show the wallpaper. */
    static void assertShows(int wallpaper, View view) {
        int colour = 0;
        for (int i = 0; i < 10; i++) {
            colour = centreColour(view);
            if (looksLike(wallpaper, colour))
                return;
            settle();
        }
        fail("shows " + Integer.toHexString(colour) + ", not wallpaper " + wallpaper);
    }
}
