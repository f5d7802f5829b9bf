/*
 * Shows one category's images as swipeable pages and lets the user add the shown image to
 * favorites. The pager opens on the category and position that the grid tap stored in utils.pageno
 * and utils.itemno, and each page's favorite button calls back into addfav.
 */
package com.galvorio.cinderellawallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class DesignView extends Fragment {
    private ViewPager dvpager;
    private DesignViewPagerAdapter dvPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.designview, container, false);
        utils.bcAds.loadBanner();
        dvpager = v.findViewById(R.id.dvpager);
        // The adapter gets this fragment so that its favorite button can reach addfav.
        dvPagerAdapter = new DesignViewPagerAdapter(getActivity(),utils.pageno,this);
        dvpager.setAdapter(dvPagerAdapter);
        dvpager.setCurrentItem(utils.itemno);

        return v;
    }
    public void addfav(int pageno, int itemno)
    {
        // Favorites are stored as "category-item" strings; for example, category 0, item 5 gives
        // "0-5", so adding the same image twice only shows a toast.
        if(utils.favstringset.contains(pageno + "-" + itemno))
            Toast.makeText(getActivity(), "Already Favorite", Toast.LENGTH_SHORT).show();
        else {
            // The count is raised together with the set so that the two stay equal, and the
            // activity re-parses the set before the pager is notified.
            utils.favcount++;
            utils.favstringset.add(pageno + "-" + itemno);
            ((MainActivity) getActivity()).parseFavStringSet();
            dvPagerAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "Added to Favorites", Toast.LENGTH_SHORT).show();
        }
    }
}
