/*
 * Shows the thumbnail grid for category 0, titled thumbnails[0] + " Wallpapers". It installs a
 * HomeRVAdapter in the shared utils.rview and keeps the scroll position in utils.laststate across
 * onStop and onStart, separately from the favorites grid.
 */
package com.galvorio.cinderellawallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class Home extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home,container,false);
        TextView hometv = v.findViewById(R.id.hometv);
        hometv.setText(utils.thumbnails[0] + " Wallpapers");

        utils.rview = v.findViewById(R.id.homerview);
        utils.rview.setHasFixedSize(true);
        // Keeping no recycled holders forces fresh rows, which matches setIsRecyclable(false) in
        // the adapter.
        utils.rview.getRecycledViewPool().setMaxRecycledViews(0, 0);
        utils.rview.setHorizontalFadingEdgeEnabled(true);
        populateRView();
        return v;
    }
    private void populateRView()
    {
        // The 0 selects category 0, the same one used for the title.
        RecyclerView.Adapter adapter = new HomeRVAdapter(getActivity(),0);
        adapter.notifyDataSetChanged();
        utils.rview.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        super.onStart();
        // This works only because onCreateView has just pointed utils.rview at this grid.
        utils.rview.getLayoutManager().onRestoreInstanceState(utils.laststate);
    }

    @Override
    public void onStop() {
        super.onStop();
        utils.laststate = utils.rview.getLayoutManager().onSaveInstanceState();
    }
}
