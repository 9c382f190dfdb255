/*
 * Stand-in for Google Maps (a renderer that needs Google Play services), with only the members
 * this app calls: it draws nothing and keeps what it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
