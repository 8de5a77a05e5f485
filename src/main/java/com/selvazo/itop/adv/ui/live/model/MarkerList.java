package com.selvazo.itop.adv.ui.live.model;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A driver on the live map. Gson fills the driver fields from listMarker; the nine-argument
 * constructor makes the clustered item, with the info window's texts and the driver as JSON.
 */
public class MarkerList implements ClusterItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("driver_photo")
    @Expose
    private String driverPhoto;
    @SerializedName("driver_vehicle_category")
    @Expose
    private String driverVehicleCategory;
    @SerializedName("driver_vehicle_type")
    @Expose
    private String driverVehicleType;
    @SerializedName("driver_plate_number")
    @Expose
    private String driverPlateNumber;
    @SerializedName("driver_vehicle_brand")
    @Expose
    private String driverVehicleBrand;
    @SerializedName("driver_vehicle_year")
    @Expose
    private Integer driverVehicleYear;
    @SerializedName("driver_vehicle_color")
    @Expose
    private String driverVehicleColor;
    @SerializedName("driver_photo_vehicle_front")
    @Expose
    private String driverPhotoVehicleFront;
    @SerializedName("driver_photo_vehicle_back")
    @Expose
    private String driverPhotoVehicleBack;
    @SerializedName("driver_photo_vehicle_left")
    @Expose
    private String driverPhotoVehicleLeft;
    @SerializedName("driver_photo_vehicle_right")
    @Expose
    private String driverPhotoVehicleRight;
    @SerializedName("campaign_description")
    @Expose
    private String campaignDescription;
    @SerializedName("start_at")
    @Expose
    private String startAt;
    @SerializedName("end_at")
    @Expose
    private String endAt;
    @SerializedName("km_driven")
    @Expose
    private Integer kmDriven;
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

    public Integer getId() {
        return id;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public String getDriverVehicleCategory() {
        return driverVehicleCategory;
    }

    public String getDriverVehicleType() {
        return driverVehicleType;
    }

    public String getDriverPlateNumber() {
        return driverPlateNumber;
    }

    public String getDriverVehicleBrand() {
        return driverVehicleBrand;
    }

    public Integer getDriverVehicleYear() {
        return driverVehicleYear;
    }

    public String getDriverVehicleColor() {
        return driverVehicleColor;
    }

    public String getDriverPhotoVehicleFront() {
        return driverPhotoVehicleFront;
    }

    public String getDriverPhotoVehicleBack() {
        return driverPhotoVehicleBack;
    }

    public String getDriverPhotoVehicleLeft() {
        return driverPhotoVehicleLeft;
    }

    public String getDriverPhotoVehicleRight() {
        return driverPhotoVehicleRight;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public Integer getKmDriven() {
        return kmDriven;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
