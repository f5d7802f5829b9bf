/*
 * Shows the favorites as swipeable pages and removes the shown image from favorites. The pager
 * starts at the grid index left in utils.itemno, and its pages call favdel.
 */
package com.galvorio.cinderellawallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class FavoriteView extends Fragment {
    private ViewPager dvpager;
    private FavoriteDesignViewPagerAdapter favdvPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.favdesignview, container, false);
        utils.bcAds.loadBanner();
        dvpager = v.findViewById(R.id.favdvpager);
        favdvPagerAdapter = new FavoriteDesignViewPagerAdapter(getActivity(),this);
        // Nothing is observing the adapter yet, so this call has no effect before setAdapter.
        favdvPagerAdapter.notifyDataSetChanged();
        dvpager.setAdapter(favdvPagerAdapter);
        dvpager.setCurrentItem(utils.itemno);

        return v;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * A key that is missing does nothing, so pressing delete twice lowers the count only once.
     */
    public void favdel(int pageno, int itemno)
    {
        if(utils.favstringset.contains(pageno + "-" + itemno)) {
            utils.favcount--;
            utils.favstringset.remove(pageno + "-" + itemno);
            ((MainActivity) getActivity()).parseFavStringSet();
            // This makes the pager re-read getCount. Pages that are already built stay as they
            // are, because getItemPosition is not overridden.
            favdvPagerAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(),"Removed from Favorites", Toast.LENGTH_SHORT).show();
        }
    }
}
