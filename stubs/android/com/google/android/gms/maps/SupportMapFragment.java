/*
 * Stand-in for Google Maps (a renderer that needs Google Play services), with only the members
 * this app calls: it draws nothing and keeps what it is given.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Hands its map to the callback on the main thread, as the real fragment does once it is ready.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
