package com.galvorio.cinderellawallpapers;

import android.net.Uri;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.galvorio.cinderellawallpapers.ads.BannerCheck;

import java.util.Set;

/**
 * State shared by the activity, the fragments and their adapters.
 */
public class utils {
    public static BannerCheck bcAds;
    public static int itemno;
    public static int pageno;
    public static int favcount;
    public static Set<String> favstringset;
    /**
     * {page, item} pairs rebuilt from favstringset by MainActivity.parseFavStringSet.
     */
    public static int[][] favpageitem;
    public static Uri uri;
    // The image host: a wallpaper is baseUrl + category name + "/" + number + ".jpg".
    public static String baseUrl = "http://localhost:8000/";
    // Category names, and how many wallpapers each one holds.
    public static String[] thumbnails = {"Flowers"};
    /**
     * categorycount[i] belongs to thumbnails[i], so both arrays must keep the same length.
     */
    public static int[] categorycount = {8};
    public static RecyclerView rview;
    public static Parcelable laststate;
    public static Parcelable favlaststate;
}
