/*
 * Stand-in for Google Maps (a renderer that needs Google Play services), with only the members
 * this app calls: it draws nothing and keeps what it is given.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
