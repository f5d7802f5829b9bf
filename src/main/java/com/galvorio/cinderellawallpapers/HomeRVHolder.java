/*
 * Holds one category-grid row, finding its thumbnail view once and marking the row clickable for
 * the adapter's tap listener.
 */
package com.galvorio.cinderellawallpapers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeRVHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView thumbnail;
    public HomeRVHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.homervthumbnail);
        itemView.setClickable(true);
    }
}
