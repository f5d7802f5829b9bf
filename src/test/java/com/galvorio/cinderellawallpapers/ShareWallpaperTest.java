/*
 * Checks what the bottom bar's share and wallpaper buttons produce once MainActivity.getBitmap has
 * loaded the image. It covers a JPEG handed to a chooser through a content URI, a wallpaper cut to
 * the screen's shape, and a toast when the image cannot be loaded. Results arrive on later
 * main-thread turns, so each test waits for them with AppDriver.await.
 */
package com.galvorio.cinderellawallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareWallpaperTest {
    @Before
    public void pointAtStandInWallpapers() {
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
    }

    @Test
    public void shareSendsJpegOfTheWallpaper() throws IOException {
        AppDriver app = new AppDriver();
        // Position 1 opens wallpaper 2.
        app.tap(1);
        app.press(R.id.dvbtmshare);

        final ShadowActivity activity = shadowOf(app.activity);
        // The activity starts a chooser that wraps the ACTION_SEND intent, and not the send intent
        // itself.
        Intent chooser = AppDriver.await(activity::getNextStartedActivity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Decoding through the content resolver proves the FileProvider URI can be read back.
        Bitmap shared = BitmapFactory.decodeStream(app.activity.getContentResolver().openInputStream(stream));
        // The width stays 360 pixels, so the image is compressed to JPEG without being scaled.
        assertEquals(360, shared.getWidth());
        assertTrue(AppDriver.looksLike(2, shared.getPixel(180, 180)));
    }

    @Test
    public void wallpaperFromFavoritesIsCutToTheScreen() {
        AppDriver app = AppDriver.startWithFavorites("0-4");
        app.press(R.id.navfav);
        app.tap(0);
        app.press(R.id.dvbtmwp);

        final ShadowWallpaperManager wallpaperManager = shadowOf(WallpaperManager.getInstance(app.activity));
        Bitmap wallpaper = AppDriver.await(() -> wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        DisplayMetrics screen = app.activity.getResources().getDisplayMetrics();
        assertEquals(360, wallpaper.getHeight());
        // The centre crop keeps the full height and trims the width to the screen's shape; for a
        // 480x800 screen, 360 * 480 / 800 = 216 pixels wide.
        assertEquals(360 * screen.widthPixels / screen.heightPixels, wallpaper.getWidth());
        // Wallpaper 4 comes from the favorite "0-4".
        assertTrue(AppDriver.looksLike(4, wallpaper.getPixel(wallpaper.getWidth() / 2, 180)));
    }

    @Test
    public void missingImageShowsToast() {
        // This replaces the path set before the test with a folder that holds no images, so the
        // fetch fails.
        utils.baseUrl = new File("target/no-wallpapers").toURI().toString();
        AppDriver app = new AppDriver();
        app.tap(0);
        app.press(R.id.dvbtmshare);
        assertEquals("Image not available", AppDriver.await(ShadowToast::getTextOfLatestToast));
        // A failed fetch only shows the toast and starts no chooser.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }
}
