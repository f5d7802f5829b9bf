package com.galvorio.cinderellawallpapers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fills a grid with every image of one category, counted by utils.categorycount[pageno]. A tap
 * stores the category and position in utils and then swaps in DesignView, which reads those values
 * to open its pager.
 */
public class HomeRVAdapter extends RecyclerView.Adapter<HomeRVHolder> {
    private Context context;
    private int pageno;

    public HomeRVAdapter(Context context, int pageno) {
        this.context = context;
        this.pageno = pageno;
    }

    @Override
    public HomeRVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeRVHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homervitem, null));
    }

    @Override
    public void onBindViewHolder(HomeRVHolder homeRVHolder, final int i) {
        homeRVHolder.setIsRecyclable(false);
        homeRVHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values must be set before replaceFragment, because DesignView reads them in
                // onCreateView.
                utils.pageno = pageno;
                utils.itemno = i;

                ((MainActivity)context).replaceFragment(new DesignView(),"Gallery Fragment");
            }
        });
        // Image files are numbered from 1, so row 0 loads "/1.jpg".
        homeRVHolder.thumbnail.setImageURI(Uri.parse(utils.baseUrl + utils.thumbnails[pageno] + "/" + (i + 1) + ".jpg"));
    }

    @Override
    public int getItemCount() {
        return utils.categorycount[pageno];
    }
}
