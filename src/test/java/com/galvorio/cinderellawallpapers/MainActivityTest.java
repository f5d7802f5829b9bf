/*
 * Checks the Home grid at launch and the pager it opens: wallpaper N sits at grid position N - 1
 * and is titled "N". Images load from local files under stubs/wallpapers, and colours are matched
 * with AppDriver's JPEG tolerance.
 */
package com.galvorio.cinderellawallpapers;

import static com.galvorio.cinderellawallpapers.AppDriver.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void pointAtStandInWallpapers() {
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
    }

    @Test
    public void startShowsHomeGridAndBanner() {
        AppDriver app = new AppDriver();
        assertEquals("Flowers Wallpapers", ((TextView) app.activity.findViewById(R.id.hometv)).getText().toString());
        // The count comes from categorycount for the single category, 8.
        assertEquals(8, app.grid().getAdapter().getItemCount());
        assertShows(1, app.thumbnail(0).findViewById(R.id.homervthumbnail));
        assertShows(8, app.thumbnail(7).findViewById(R.id.homervthumbnail));
        // The banner must be visible once the start has settled.
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void tappingThumbnailOpensPagerOnIt() {
        AppDriver app = new AppDriver();
        // Position 2 is wallpaper 3.
        app.tap(2);
        assertEquals("3", ((TextView) app.page().findViewById(R.id.dvTitle)).getText().toString());
        assertShows(3, app.page().findViewById(R.id.dvImage));

        // Swiping to position 3 gives title "4" and wallpaper 4.
        app.swipe(3);
        assertEquals("4", ((TextView) app.page().findViewById(R.id.dvTitle)).getText().toString());
        assertShows(4, app.page().findViewById(R.id.dvImage));

        app.back();
        // Back pops the pager that replaceFragment put on the back stack, so the Home grid
        // returns.
        assertNotNull(app.activity.findViewById(R.id.homerview));
    }
}
