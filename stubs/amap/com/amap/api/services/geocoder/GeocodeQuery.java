// Stand-in for the AMap geocode query; the list of the GeocodeSearch stand-in holds one entry
// per city, so the city filter is not applied.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
