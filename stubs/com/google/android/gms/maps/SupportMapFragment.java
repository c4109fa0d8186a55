// Stand-in for Google Play services' SupportMapFragment (not served): a support Fragment whose
// view is a plain placeholder, holding the stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View placeholder = new View(getActivity());
		placeholder.setBackgroundColor(0xFFE8E4D8);
		return placeholder;
	}

	/**
	 * Gives the map even before the view exists; the real fragment can give null.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
