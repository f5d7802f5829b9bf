/*
 * Fills the favorites grid with one thumbnail for each of the utils.favcount entries, and opens
 * FavoriteView on a tap.
 */
package com.galvorio.cinderellawallpapers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FavoriteRVAdapter extends RecyclerView.Adapter<FavoriteRVHolder> {
    private Context context;

    public FavoriteRVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FavoriteRVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // applied.
        return new FavoriteRVHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favrvitem, null));
    }

    @Override
    public void onBindViewHolder(FavoriteRVHolder favoriteRVHolder, final int i) {
        favoriteRVHolder.setIsRecyclable(false);
        favoriteRVHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FavoriteView opens its pager at utils.itemno, so the tapped grid index i becomes
                // the starting page.
                utils.itemno = i;

                ((MainActivity)context).replaceFragment(new FavoriteView(),"Favorite Fragment");
            }
        });
        // Row i loads item favpageitem[i][1] of category favpageitem[i][0].
        favoriteRVHolder.thumbnail.setImageURI(Uri.parse(utils.baseUrl + utils.thumbnails[utils.favpageitem[i][0]] + "/" + utils.favpageitem[i][1]  +".jpg"));
    }

    @Override
    public int getItemCount() {
        return utils.favcount;
    }
}
