package com.zallario.obcips;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's geocoding service: none, so no place is found. Robolectric shadows only Geocoder's
 * listener form; its blocking form would wait 60 s for the service before failing.
 */
@Implements(Geocoder.class)
public class NoGeocoder {
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return new ArrayList<>();
    }
}
