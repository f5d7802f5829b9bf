package com.galvorio.cinderellawallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app here: MainActivity under Robolectric, loading from utils.baseUrl, the image host
 * stand-in. Taps, swipes, presses and Back come as steps, for example
 * mvn test -Dtest=AppHost -Dsteps="tap 3; swipe 4; press dvbtmfav; back; press navfav"
 * After the start and after each step it prints what the screen says and saves it as
 * target/screen-N.png, and the device wallpaper, once set, as target/wallpaper-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Static, so a wallpaper is printed and saved only when a different bitmap is set; it is
     * compared by identity.
     */
    private static Bitmap lastWallpaper;

    @Test
    public void run() throws IOException {
        AppDriver app = new AppDriver();
        show(app, 0, "start");
        // With no steps property, the one empty step is skipped below.
        String[] steps = System.getProperty("steps", "").split(";");
        for (int n = 1; n <= steps.length; n++) {
            // Words are split on single spaces, and tap and swipe numbers count from 1.
            String[] words = steps[n - 1].trim().split(" ");
            if (words[0].isEmpty())
                continue;
            if (words[0].equals("tap"))
                app.tap(Integer.parseInt(words[1]) - 1);
            else if (words[0].equals("swipe"))
                app.swipe(Integer.parseInt(words[1]) - 1);
            else if (words[0].equals("press"))
                app.press(app.activity.getResources().getIdentifier(words[1], "id", app.activity.getPackageName()));
            else if (words[0].equals("back"))
                app.back();
            else if (words[0].equals("restart"))
                app = new AppDriver();
            else
                throw new IllegalArgumentException("unknown step: " + steps[n - 1]);
            show(app, n, steps[n - 1].trim());
        }
    }

    private static void show(AppDriver app, int n, String step) throws IOException {
        System.out.println("== " + n + ": " + step);
        View screen = app.activity.getWindow().getDecorView();
        printTexts(screen);
        if (ShadowToast.getLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Reset so that the next step prints only its own toast.
        ShadowToast.reset();
        // Taking the started intent removes it, so each one is printed once.
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        if (started != null)
            System.out.println("started: " + started + " " + started.getExtras());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app.activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        if (wallpaper != null && wallpaper != lastWallpaper) {
            lastWallpaper = wallpaper;
            System.out.println("wallpaper: " + wallpaper.getWidth() + "x" + wallpaper.getHeight());
            save(wallpaper, "target/wallpaper-" + n + ".png");
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the images' fade-in; the one a second later is saved.
        screen.draw(new Canvas(bitmap));
        AppDriver.settle();
        screen.draw(new Canvas(bitmap));
        save(bitmap, "target/screen-" + n + ".png");
    }

    private static void save(Bitmap bitmap, String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Views clipped out of the window, such as off-screen pages, give no visible rect and are
        // not printed.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()))
            System.out.println("text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
