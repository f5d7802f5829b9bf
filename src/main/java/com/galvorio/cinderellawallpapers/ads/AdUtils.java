/*
 * Holds the single shared AdView that both banner classes assign and load into.
 */
package com.galvorio.cinderellawallpapers.ads;

import com.google.android.gms.ads.AdView;

public class AdUtils {

    public static AdView adv;
}
