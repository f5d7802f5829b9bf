// Stand-in for the ad SDK's initialisation status, which is not served here; it tells nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
