// Stand-in for Google Play services' AdSize (an ad service, not served).
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
