package com.galvorio.cinderellawallpapers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Pages through the favorites, with utils.favcount giving the count. Each position looks up
 * utils.favpageitem[position] as {category index, item number} to build the image URL. The bottom
 * menu sends delete to FavoriteView.favdel and share or wallpaper to MainActivity, so the context
 * and fragment must be of those types. Unlike the category pager, it writes nothing back into
 * utils.
 */
public class FavoriteDesignViewPagerAdapter extends PagerAdapter {
    private Context context;
    private SimpleDraweeView dvimage;
    private BottomNavigationView btmnview;
    private Fragment fragment;

    public FavoriteDesignViewPagerAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // utils.favpageitem must have at least utils.favcount rows, or instantiateItem goes out of
        // bounds.
        return utils.favcount;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.favdesignviewitem, container, false);

        TextView dvheader = view.findViewById(R.id.favdvTitle);
        // The title shows the image's 1-based place in the favorites list, not its item number
        // within its category.
        dvheader.setText("" + (position + 1));
        dvheader.bringToFront();

        dvimage = view.findViewById(R.id.favdvImage);
        // For example, if favpageitem[0] is {1, 7}, this loads baseUrl + thumbnails[1] + "/7.jpg".
        dvimage.setImageURI(Uri.parse(utils.baseUrl + utils.thumbnails[utils.favpageitem[position][0]] + "/" + utils.favpageitem[position][1] + ".jpg"));

        btmnview = view.findViewById(R.id.favdvBottomnview);
        btmnview.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch(item.getItemId())
                {
                    // The entry is looked up when the button is pressed, so it reflects
                    // favpageitem as it stands after any earlier re-parse.
                    case R.id.dvbtmdel:
                        ((FavoriteView)fragment).favdel(utils.favpageitem[position][0],utils.favpageitem[position][1]);
                        return true;

                    case R.id.dvbtmshare:
                        ((MainActivity)context).getBitmap(item.getItemId(),Uri.parse(utils.baseUrl + utils.thumbnails[utils.favpageitem[position][0]] + "/" + utils.favpageitem[position][1] + ".jpg"));
                        return true;

                    case R.id.dvbtmwp:
                        ((MainActivity)context).cropWallpaper(Uri.parse(utils.baseUrl + utils.thumbnails[utils.favpageitem[position][0]] + "/" + utils.favpageitem[position][1] + ".jpg"));
                        return true;
                }
                return false;
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of favdesignviewitem to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
