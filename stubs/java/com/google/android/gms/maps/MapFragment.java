// Stand-in for Play services' MapFragment (com.google.android.gms.maps.MapFragment): a framework Fragment placed by
// <fragment> in layouts; it draws no map (its view is a plain placeholder) but its map keeps camera and markers.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return placeholder;
    }

    /**
     * Never null here, unlike Play services' getMap.
     */
    public GoogleMap getMap() {
        return map;
    }
}
