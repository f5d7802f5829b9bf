package com.galvorio.cinderellawallpapers;

import static com.galvorio.cinderellawallpapers.AppDriver.assertShows;
import static org.junit.Assert.assertEquals;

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
    @Before
    public void pointAtStandInWallpapers() {
        utils.baseUrl = new File("stubs/wallpapers").toURI().toString();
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
