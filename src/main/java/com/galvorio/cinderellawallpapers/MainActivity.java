package com.galvorio.cinderellawallpapers;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.galvorio.cinderellawallpapers.ads.BannerCheck;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashSet;

/**
 * The start: sets up the image loader and the banner, and swaps Home, Favorite and the pagers in
 * the fragment container.
 */
public class MainActivity extends AppCompatActivity {
    private static final String FAVORITES = "favorites";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decodes in Java, so images also load where Fresco's native code can't.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        setContentView(R.layout.activity_main);

        // Favorites are kept in the app's preferences; the set read back is a copy that can change.
        utils.favstringset = new HashSet<>(getSharedPreferences(FAVORITES, MODE_PRIVATE).getStringSet(FAVORITES, new HashSet<String>()));
        utils.favcount = utils.favstringset.size();
        parseFavStringSet();

        utils.bcAds = new BannerCheck(this, (AdView) findViewById(R.id.adView), getString(R.string.banner_id), findViewById(R.id.banner));
        utils.bcAds.initAd();

        BottomNavigationView mainnav = (BottomNavigationView) findViewById(R.id.mainnav);
        mainnav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navfav)
                    replaceFragment(new Favorite(), "Favorite Fragment");
                else
                    replaceFragment(new Home(), "Home Fragment");
                return true;
            }
        });
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Home()).commit();
    }

    /**
     * Shows the fragment in place of the current one; Back brings the current one back.
     */
    public void replaceFragment(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(name).commit();
    }

    /**
     * Rebuilds utils.favpageitem as {page, item} pairs from the "page-item" strings of
     * utils.favstringset, and stores the set so that favorites outlive the app.
     */
    public void parseFavStringSet() {
        utils.favpageitem = new int[utils.favstringset.size()][];
        int i = 0;
        for (String favorite : utils.favstringset) {
            String[] pageitem = favorite.split("-");
            utils.favpageitem[i++] = new int[]{Integer.parseInt(pageitem[0]), Integer.parseInt(pageitem[1])};
        }
        getSharedPreferences(FAVORITES, MODE_PRIVATE).edit().putStringSet(FAVORITES, utils.favstringset).apply();
    }

    public void getBitmap(int itemId, Uri uri) {
        throw new UnsupportedOperationException("Share is not done yet");
    }

    public void ucropwallpaper(Uri uri) {
        throw new UnsupportedOperationException("Set as wallpaper is not done yet");
    }
}
