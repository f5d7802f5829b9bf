package com.galvorio.cinderellawallpapers;

import static com.galvorio.cinderellawallpapers.AppDriver.assertShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
    }

    /** Starts the app with wallpapers 3 and 5 of the first category kept as favorites. */
    private static AppDriver startWithFavorites() {
        RuntimeEnvironment.getApplication().getSharedPreferences("favorites", Context.MODE_PRIVATE).edit()
                .putStringSet("favorites", new HashSet<>(Arrays.asList("0-3", "0-5"))).commit();
        AppDriver app = new AppDriver();
        AppDriver.press(app.activity.findViewById(R.id.mainnav), R.id.navfav);
        return app;
    }

    private static void pressFavorite(AppDriver app) {
        AppDriver.press(app.page(R.id.dvpager).findViewById(R.id.dvBottomnview), R.id.dvbtmfav);
    }

    private static View thumbnail(AppDriver app, int position) {
        return ((RecyclerView) app.activity.findViewById(R.id.favrview)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favrvthumbnail);
    }

    @Test
    public void favoriteIsAddedOnce() {
        AppDriver app = new AppDriver();
        app.tap(R.id.homerview, 2);
        pressFavorite(app);
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        pressFavorite(app);
        assertEquals("Already Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton("0-3"), utils.favstringset);
        assertEquals(1, utils.favcount);
    }

    @Test
    public void favoritesListShowsThemAndOpensOne() {
        AppDriver app = startWithFavorites();
        assertEquals("Favorites", ((TextView) app.activity.findViewById(R.id.favtv)).getText().toString());
        assertEquals(2, ((RecyclerView) app.activity.findViewById(R.id.favrview)).getAdapter().getItemCount());
        int first = utils.favpageitem[0][1];
        int second = utils.favpageitem[1][1];
        assertEquals(new HashSet<>(Arrays.asList(3, 5)), new HashSet<>(Arrays.asList(first, second)));
        assertShows(first, thumbnail(app, 0));
        assertShows(second, thumbnail(app, 1));

        app.tap(R.id.favrview, 1);
        View page = app.page(R.id.favdvpager);
        assertEquals("2", ((TextView) page.findViewById(R.id.favdvTitle)).getText().toString());
        assertShows(second, page.findViewById(R.id.favdvImage));
    }

    @Test
    public void deleteRemovesTheFavorite() {
        AppDriver app = startWithFavorites();
        int kept = utils.favpageitem[1][1];
        app.tap(R.id.favrview, 0);
        AppDriver.press(app.page(R.id.favdvpager).findViewById(R.id.favdvBottomnview), R.id.dvbtmdel);
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());

        app.back();
        assertEquals(1, ((RecyclerView) app.activity.findViewById(R.id.favrview)).getAdapter().getItemCount());
        assertShows(kept, thumbnail(app, 0));
    }

    @Test
    public void favoritesAreKeptAcrossRestart() {
        AppDriver app = new AppDriver();
        app.tap(R.id.homerview, 2);
        pressFavorite(app);
        app.controller.pause().stop().destroy();
        // The process ends, and its state with it.
        utils.favstringset = null;
        utils.favcount = 0;
        utils.favpageitem = null;

        new AppDriver();
        assertEquals(Collections.singleton("0-3"), utils.favstringset);
        assertEquals(1, utils.favcount);
        assertArrayEquals(new int[][]{{0, 3}}, utils.favpageitem);
    }

    @Test
    public void parseTurnsPageItemStringsIntoPairs() {
        AppDriver app = new AppDriver();
        utils.favstringset = new HashSet<>(Arrays.asList("0-12", "1-3"));
        app.activity.parseFavStringSet();
        Arrays.sort(utils.favpageitem, Comparator.comparingInt(pair -> pair[0]));
        assertArrayEquals(new int[][]{{0, 12}, {1, 3}}, utils.favpageitem);
    }
}
