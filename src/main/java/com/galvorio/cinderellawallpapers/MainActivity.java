package com.galvorio.cinderellawallpapers;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.galvorio.cinderellawallpapers.ads.BannerCheck;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        // Comes after Fresco.initialize, because Fresco's image views cannot be inflated before
        // the library is set up.
        setContentView(R.layout.activity_main);

        // Favorites are kept in the app's preferences; the set read back is a copy that can change.
        utils.favstringset = new HashSet<>(getSharedPreferences(FAVORITES, MODE_PRIVATE).getStringSet(FAVORITES, new HashSet<String>()));
        utils.favcount = utils.favstringset.size();
        // Each stored string must be "page-item" with two integers. One without a "-" or with a
        // non-number throws here, at start-up.
        parseFavStringSet();

        utils.bcAds = new BannerCheck(this, findViewById(R.id.adView), getString(R.string.banner_id), findViewById(R.id.banner));
        utils.bcAds.initAd();

        BottomNavigationView mainnav = findViewById(R.id.mainnav);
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
        // On recreation the fragment manager restores the fragment that was on screen, so adding
        // Home again would put a second one in the container.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Home()).commit();
    }

    /**
     * Shows the fragment in place of the current one; Back brings the current one back.
     */
    public void replaceFragment(Fragment fragment, String name) {
        // Every selection adds a back-stack entry, so repeated taps on the navigation pile up
        // entries that Back walks through one by one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(name).commit();
    }

    /**
     * Rebuilds utils.favpageitem as {page, item} pairs from the "page-item" strings of
     * utils.favstringset, and stores the set so that favorites outlive the app.
     */
    public void parseFavStringSet() {
        // Pairs follow the set's iteration order, which a HashSet does not fix, so code must look
        // pairs up by value, not by stored order.
        utils.favpageitem = new int[utils.favstringset.size()][];
        int i = 0;
        for (String favorite : utils.favstringset) {
            String[] pageitem = favorite.split("-");
            // For example "0-12" gives {0, 12}. Parts after a second "-" are ignored.
            utils.favpageitem[i++] = new int[]{Integer.parseInt(pageitem[0]), Integer.parseInt(pageitem[1])};
        }
        // apply returns before the write reaches disk.
        getSharedPreferences(FAVORITES, MODE_PRIVATE).edit().putStringSet(FAVORITES, utils.favstringset).apply();
    }

    /**
     * Fetches the image with the image pipeline, then shares it (dvbtmshare) or makes it the device
     * wallpaper (dvbtmwp).
     */
    public void getBitmap(final int itemId, Uri uri) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The bitmap is only valid during this call, so it is used up here.
                try {
                    if (itemId == R.id.dvbtmshare) {
                        // The same file name every time, so each share overwrites the previous
                        // file.
                        File file = new File(getCacheDir(), "wallpaper.jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                        out.close();
                        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file))
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "Share"));
                    } else if (itemId == R.id.dvbtmwp) {
                        // Cut from the centre to the screen's aspect ratio, as a crop screen would.
                        DisplayMetrics screen = getResources().getDisplayMetrics();
                        // For a 480x360 image on a 1080x1920 screen: width = min(480,
                        // 360*1080/1920) = 202, height = min(360, 480*1920/1080) = 360, x offset
                        // (480-202)/2 = 139. Integer division rounds down.
                        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * screen.widthPixels / screen.heightPixels);
                        int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * screen.heightPixels / screen.widthPixels);
                        WallpaperManager.getInstance(MainActivity.this).setBitmap(
                                Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height));
                    }
                } catch (IOException e) {
                    // Covers failures both to write the shared file and to set the wallpaper.
                    Toast.makeText(MainActivity.this, "Could not use the image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Reached when the fetch fails, for example when no image is at the URI.
                Toast.makeText(MainActivity.this, "Image not available", Toast.LENGTH_SHORT).show();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Makes the image the device wallpaper, cut to the screen's shape.
     */
    public void cropWallpaper(Uri uri) {
        getBitmap(R.id.dvbtmwp, uri);
    }
}
