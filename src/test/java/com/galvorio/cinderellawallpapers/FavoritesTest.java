/*
 * Checks how favorites are added, listed, opened, removed and kept, driving the app through
 * AppDriver and reading the shared fields in utils and the toasts it shows. A favorite is stored
 * as a "page-item" string: the category index, then the one-based wallpaper number. Tests that
 * start with favorites write them to the preferences before the activity is created, since
 * onCreate reads them only then. HashSet order is not fixed, so the tests take favorite order from
 * utils.favpageitem instead of assuming it.
 */
package com.galvorio.cinderellawallpapers;

import static com.galvorio.cinderellawallpapers.AppDriver.assertShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void pointAtStandInWallpapers() {
        // Set before each AppDriver is built, so every image URL resolves to local files under
        // stubs/wallpapers.
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
    }

    @Test
    public void favoriteIsAddedOnce() {
        AppDriver app = new AppDriver();
        // The third thumbnail of category 0 is wallpaper 3, so its favorite string is "0-3".
        app.tap(2);
        app.press(R.id.dvbtmfav);
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        app.press(R.id.dvbtmfav);
        assertEquals("Already Favorite", ShadowToast.getTextOfLatestToast());
        // The second press leaves the set at one entry, so the count stays 1.
        assertEquals(Collections.singleton("0-3"), utils.favstringset);
        assertEquals(1, utils.favcount);
    }

    @Test
    public void pagerAndFavoriteKeepTheCategoryOpened() {
        AppDriver app = new AppDriver();
        String[] thumbnails = utils.thumbnails;
        int[] categorycount = utils.categorycount;
        utils.thumbnails = new String[]{"Flowers", "Flowers"};
        utils.categorycount = new int[]{8, 3};
        try {
            // Reshows the grid for category index 1, which now holds three wallpapers.
            app.grid().setAdapter(new HomeRVAdapter(app.activity, 1));
            app.tap(1);
            // The pager takes its page count from categorycount[1], not from the first category's
            // 8.
            assertEquals(3, app.pager().getAdapter().getCount());
            app.press(R.id.dvbtmfav);
            // The second thumbnail of category 1 gives "1-2".
            assertEquals(Collections.singleton("1-2"), utils.favstringset);
        } finally {
            // The finally block restores the shared arrays even when an assertion fails.
            utils.thumbnails = thumbnails;
            utils.categorycount = categorycount;
        }
    }

    @Test
    public void favoritesListShowsThemAndOpensOne() {
        AppDriver app = AppDriver.startWithFavorites("0-3", "0-5");
        app.press(R.id.navfav);
        assertEquals("Favorites", ((TextView) app.activity.findViewById(R.id.favtv)).getText().toString());
        assertEquals(2, app.grid().getAdapter().getItemCount());
        // Reads the numbers back in the list's order, which follows favpageitem.
        int first = utils.favpageitem[0][1];
        int second = utils.favpageitem[1][1];
        assertEquals(new HashSet<>(Arrays.asList(3, 5)), new HashSet<>(Arrays.asList(first, second)));
        assertShows(first, app.thumbnail(0).findViewById(R.id.favrvthumbnail));
        assertShows(second, app.thumbnail(1).findViewById(R.id.favrvthumbnail));

        app.tap(1);
        // The favorites pager titles a page by its one-based place in the list, so the second
        // favorite is "2" whatever its wallpaper number.
        assertEquals("2", ((TextView) app.page().findViewById(R.id.favdvTitle)).getText().toString());
        assertShows(second, app.page().findViewById(R.id.favdvImage));
    }

    @Test
    public void deleteRemovesTheFavorite() {
        AppDriver app = AppDriver.startWithFavorites("0-3", "0-5");
        app.press(R.id.navfav);
        // Read before the delete, because removing a favorite rebuilds favpageitem.
        int kept = utils.favpageitem[1][1];
        app.tap(0);
        app.press(R.id.dvbtmdel);
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());

        app.back();
        assertEquals(1, app.grid().getAdapter().getItemCount());
        assertShows(kept, app.thumbnail(0).findViewById(R.id.favrvthumbnail));
    }

    @Test
    public void favoritesAreKeptAcrossRestart() {
        AppDriver app = new AppDriver();
        app.tap(2);
        app.press(R.id.dvbtmfav);
        app.controller.pause().stop().destroy();
        // The process ends, and its state with it.
        utils.favstringset = null;
        utils.favcount = 0;
        utils.favpageitem = null;

        new AppDriver();
        // The new onCreate reloads the set, recounts it and parses "0-3" into {0, 3}.
        assertEquals(Collections.singleton("0-3"), utils.favstringset);
        assertEquals(1, utils.favcount);
        assertArrayEquals(new int[][]{{0, 3}}, utils.favpageitem);
    }

    @Test
    public void parseTurnsPageItemStringsIntoPairs() {
        AppDriver app = new AppDriver();
        utils.favstringset = new HashSet<>(Arrays.asList("0-12", "1-3"));
        app.activity.parseFavStringSet();
        // Sorting by page makes the order fixed; "0-12" also shows that a number of more than one
        // digit parses whole.
        Arrays.sort(utils.favpageitem, Comparator.comparingInt(pair -> pair[0]));
        assertArrayEquals(new int[][]{{0, 12}, {1, 3}}, utils.favpageitem);
    }
}
