/*
 * Builds the pages for one category, with utils.categorycount[pageno] giving the page count. Each
 * page shows the 1-based item number and loads baseUrl + thumbnails[pageno] + "/" + n + ".jpg". A
 * bottom menu sends favorite to DesignView.addfav and share or wallpaper to MainActivity, so the
 * context must be a MainActivity and the fragment must be a DesignView.
 */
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

public class DesignViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int pageno;
    /**
     * These two fields are overwritten by every instantiateItem call, so they always hold the most
     * recently built page's views.
     */
    private SimpleDraweeView dvimage;
    private BottomNavigationView btmnview;
    private Fragment fragment;

    public DesignViewPagerAdapter(Context context, int pageno, Fragment fragment) {
        this.context = context;
        this.pageno = pageno;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return utils.categorycount[pageno];
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.designviewitem, container, false);
        // Position 0 becomes item 1. ViewPager also builds neighbouring pages ahead of time, so
        // these shared values track the most recently built page rather than the one on screen.
        utils.itemno = position + 1;
        utils.pageno = pageno;

        TextView dvheader = view.findViewById(R.id.dvTitle);
        dvheader.setText("" + utils.itemno);
        dvheader.bringToFront();

        // For example, with thumbnails[2] and position 2, this loads baseUrl + thumbnails[2] +
        // "/3.jpg".
        utils.uri = Uri.parse(utils.baseUrl + utils.thumbnails[pageno] + "/" + utils.itemno + ".jpg");
        dvimage = view.findViewById(R.id.dvImage);
        dvimage.setImageURI(utils.uri);

        btmnview = view.findViewById(R.id.dvBottomnview);
        btmnview.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each handler uses the captured position + 1 instead of utils.itemno, because
                // utils.itemno changes whenever another page is built.
                switch(item.getItemId())
                {
                    case R.id.dvbtmfav:
                        ((DesignView)fragment).addfav(pageno,position + 1);
                        return true;

                    case R.id.dvbtmshare:
                        ((MainActivity)context).getBitmap(item.getItemId(),Uri.parse(utils.baseUrl + utils.thumbnails[pageno] + "/" + (position + 1) + ".jpg"));
                        return true;

                    case R.id.dvbtmwp:
                        ((MainActivity)context).cropWallpaper(Uri.parse(utils.baseUrl + utils.thumbnails[pageno] + "/" + (position + 1) + ".jpg"));
                        return true;

                }
                // Returning false for any other menu id leaves that item unselected.
                return false;
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of designviewitem to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
