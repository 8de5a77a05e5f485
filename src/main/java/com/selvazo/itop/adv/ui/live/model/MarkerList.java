/*
 * One driver as a map cluster item: Gson fills latitude and longitude next to the fields
 * DriverList holds, and the nine-argument constructor sets every field directly. The clustering
 * library reads getPosition, getTitle and getSnippet, so the marker's title is title and its
 * snippet is vehicle. The other getters hand back the constructor's values unchanged.
 */
package com.selvazo.itop.adv.ui.live.model;

import com.selvazo.itop.adv.ui.driver.model.DriverList;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A driver on the live map. Gson fills the driver's fields and position from listMarker; the
 * nine-argument constructor makes the clustered item, with the info window's texts and the driver
 * as JSON.
 */
public class MarkerList extends DriverList implements ClusterItem {

    /**
     * Boxed Doubles stay null until Gson or the constructor sets them. getPosition unboxes both,
     * so a missing coordinate throws a NullPointerException there.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    private String title;
    private String vehicle;
    private String ads;
    private String km_marker;
    private String period;
    private String detDriver;
    /**
     * transient keeps the icon out of Gson's output and out of Java serialization, so after Gson
     * reads a MarkerList the icon is null.
     */
    private transient BitmapDescriptor icon;

    public MarkerList(Double latitude, Double longitude, String title, String vehicle, String ads,
                      String km_marker, String period, String detDriver, BitmapDescriptor icon) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.vehicle = vehicle;
        this.ads = ads;
        this.km_marker = km_marker;
        this.period = period;
        this.detDriver = detDriver;
        this.icon = icon;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        // The snippet is the vehicle text, the same value getVehicle returns.
        return vehicle;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getAds() {
        return ads;
    }

    public String getKm_marker() {
        return km_marker;
    }

    public String getPeriod() {
        return period;
    }

    public String getDetDriver() {
        return detDriver;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
