package com.galvorio.cinderellawallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The centre colours of the stand-in wallpapers 1.jpg to 8.jpg.
    static final int[] WALLPAPER = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0xD81B60};

    @Before
    public void pointAtStandInWallpapers() {
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
    }

    /** Waits up to ten seconds for the view to show the wallpaper's colour, which JPEG shifts a little. */
    static void assertShows(int wallpaper, View view) {
        int expected = WALLPAPER[wallpaper - 1];
        int colour = 0;
        for (int i = 0; i < 10; i++) {
            colour = AppDriver.centreColour(view);
            if (Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                    + Math.abs(Color.blue(colour) - Color.blue(expected)) <= 24)
                return;
            AppDriver.settle();
        }
        fail("shows " + Integer.toHexString(colour) + ", not wallpaper " + wallpaper);
    }

    @Test
    public void startShowsHomeGridAndBanner() {
        AppDriver app = new AppDriver();
        assertEquals("Flowers Wallpapers", ((TextView) app.activity.findViewById(R.id.hometv)).getText().toString());
        RecyclerView grid = (RecyclerView) app.activity.findViewById(R.id.homerview);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertShows(1, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homervthumbnail));
        assertShows(2, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.homervthumbnail));
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void tappingThumbnailOpensPagerOnIt() {
        AppDriver app = new AppDriver();
        app.tap(R.id.homerview, 2);
        View page = app.page(R.id.dvpager);
        assertEquals("3", ((TextView) page.findViewById(R.id.dvTitle)).getText().toString());
        assertShows(3, page.findViewById(R.id.dvImage));

        app.swipe(R.id.dvpager, 3);
        page = app.page(R.id.dvpager);
        assertEquals("4", ((TextView) page.findViewById(R.id.dvTitle)).getText().toString());
        assertShows(4, page.findViewById(R.id.dvImage));

        app.back();
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.homerview).getVisibility());
    }
}
