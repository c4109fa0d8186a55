// Stand-in for Google Play services' BitmapDescriptor (not served): a marker's image, which
// the stand-in map does not draw.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
