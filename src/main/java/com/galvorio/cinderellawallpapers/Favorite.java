/*
 * Shows the favorites grid. It re-parses the favorite set through the activity, installs a
 * FavoriteRVAdapter in the shared utils.rview, and keeps the scroll position in utils.favlaststate
 * between onStop and onStart.
 */
package com.galvorio.cinderellawallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class Favorite extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favoritecontent,container,false);
        utils.bcAds.loadBanner();
        TextView favtv = v.findViewById(R.id.favtv);
        favtv.setText("Favorites");
        ((MainActivity)getActivity()).parseFavStringSet();

        // utils.rview is shared with Home, so it belongs to whichever fragment created its view
        // last.
        utils.rview = v.findViewById(R.id.favrview);
        utils.rview.setHasFixedSize(true);
        // Keeping no recycled holders for view type 0 means that every row is built fresh, which
        // matches setIsRecyclable(false) in the adapter.
        utils.rview.getRecycledViewPool().setMaxRecycledViews(0, 0);
        utils.rview.setHorizontalFadingEdgeEnabled(true);

        populateRView();
        return v;
    }
    private void populateRView()
    {
        RecyclerView.Adapter adapter = new FavoriteRVAdapter(getActivity());
        adapter.notifyDataSetChanged();
        utils.rview.setAdapter(adapter);
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so utils.rview is this grid here, and it needs a layout
        // manager set in the layout.
        utils.rview.getLayoutManager().onRestoreInstanceState(utils.favlaststate);
    }

    @Override
    public void onStop() {
        super.onStop();
        utils.favlaststate = utils.rview.getLayoutManager().onSaveInstanceState();
    }
}
