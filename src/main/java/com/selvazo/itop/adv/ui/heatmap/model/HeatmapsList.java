/*
 * Holds one decoded JSON record as a flat bean: a driver's profile and vehicle, the campaign the
 * driver belongs to, one latitude/longitude point, and trip progress (start, end, status,
 * kilometres driven against a target). Gson fills the fields by reflection, matching the
 * snake_case keys named in @SerializedName. The getters and setters only read and write those
 * fields, with no validation, conversion or derived values. Every field is a reference type, so
 * any key missing from the JSON, or sent as null, leaves its field null. Dates and times arrive
 * and stay as raw strings, and formatting is left to callers.
 */
package com.selvazo.itop.adv.ui.heatmap.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeatmapsList {

    /**
     * "id" and "id_driver" are separate keys. For example, {"id": 7, "id_driver": 3} gives getId()
     * 7 and getIdDriver() 3, so the two must not be swapped when looking records up.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("id_driver")
    @Expose
    private Integer idDriver;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("driver_gender")
    @Expose
    private String driverGender;
    @SerializedName("driver_email")
    @Expose
    private String driverEmail;
    @SerializedName("driver_phone")
    @Expose
    private String driverPhone;
    @SerializedName("driver_photo")
    @Expose
    private String driverPhoto;
    @SerializedName("driver_job")
    @Expose
    private String driverJob;
    @SerializedName("driver_join_from")
    @Expose
    private String driverJoinFrom;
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
    /**
     * This is an Integer, so Gson accepts 2018 or the quoted "2018". A non-numeric string such as
     * "n/a" makes the whole parse throw JsonSyntaxException.
     */
    @SerializedName("driver_vehicle_year")
    @Expose
    private Integer driverVehicleYear;
    @SerializedName("driver_vehicle_color")
    @Expose
    private String driverVehicleColor;
    /**
     * The four vehicle photos are typed Object, so Gson's ObjectTypeAdapter keeps whatever JSON
     * shape arrives: a String for a string, null for null, a LinkedTreeMap for an object, an
     * ArrayList for an array, a Double for a number. Callers must check with instanceof before
     * treating the value as a URL.
     */
    @SerializedName("driver_photo_vehicle_front")
    @Expose
    private Object driverPhotoVehicleFront;
    @SerializedName("driver_photo_vehicle_back")
    @Expose
    private Object driverPhotoVehicleBack;
    @SerializedName("driver_photo_vehicle_left")
    @Expose
    private Object driverPhotoVehicleLeft;
    @SerializedName("driver_photo_vehicle_right")
    @Expose
    private Object driverPhotoVehicleRight;
    /**
     * Unlike the vehicle photos this is a String. A JSON object or array under this key makes the
     * whole record fail to parse, while a number is read as its text.
     */
    @SerializedName("driver_photo_stnk")
    @Expose
    private String driverPhotoStnk;
    @SerializedName("driver_photo_sim")
    @Expose
    private String driverPhotoSim;
    @SerializedName("driver_city")
    @Expose
    private String driverCity;
    @SerializedName("driver_area")
    @Expose
    private String driverArea;

    /**
     * Campaign data comes flattened into the record rather than nested. The JSON must therefore
     * carry these "campaign_" keys at the top level, next to the driver keys.
     */
    @SerializedName("id_campaign")
    @Expose
    private Integer idCampaign;
    @SerializedName("campaign_description")
    @Expose
    private String campaignDescription;
    /**
     * Start and end dates are kept exactly as sent. No format is enforced here, so comparing or
     * displaying them needs parsing elsewhere.
     */
    @SerializedName("campaign_start_date")
    @Expose
    private String campaignStartDate;
    @SerializedName("campaign_end_date")
    @Expose
    private String campaignEndDate;
    @SerializedName("campaign_status")
    @Expose
    private String campaignStatus;
    /**
     * This is boxed, so it is null when absent. Using it where an int is expected unboxes it and
     * throws NullPointerException in that case.
     */
    @SerializedName("campaign_target_driver")
    @Expose
    private Integer campaignTargetDriver;
    /**
     * The four campaign photo slots are independent. Any of them may be null or empty while later
     * ones are set, so callers cannot stop at the first missing one.
     */
    @SerializedName("campaign_photo1")
    @Expose
    private String campaignPhoto1;
    @SerializedName("campaign_photo2")
    @Expose
    private String campaignPhoto2;
    @SerializedName("campaign_photo3")
    @Expose
    private String campaignPhoto3;
    @SerializedName("campaign_photo4")
    @Expose
    private String campaignPhoto4;

    /**
     * The coordinates are boxed Doubles. For example, {"latitude": 1.5, "longitude": 2.25} yields
     * 1.5 and 2.25, and a record without them keeps null, which throws if unboxed to double.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * Trip start and end timestamps are raw strings, like the campaign dates.
     */
    @SerializedName("start_at")
    @Expose
    private String startAt;
    @SerializedName("end_at")
    @Expose
    private String endAt;
    /**
     * This trip status is a separate key from "campaign_status", so the two can differ within one
     * record.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kilometres driven and the target are whole numbers. A fractional JSON value such as 12.5
     * makes Gson's Integer parsing throw, and either field is null when its key is absent.
     */
    @SerializedName("km_driven")
    @Expose
    private Integer kmDriven;
    @SerializedName("target_km")
    @Expose
    private Integer targetKm;

    /**
     * Each getter returns the stored reference as it is, with no default for a missing key.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(Integer idDriver) {
        this.idDriver = idDriver;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverGender() {
        return driverGender;
    }

    public void setDriverGender(String driverGender) {
        this.driverGender = driverGender;
    }

    public String getDriverEmail() {
        return driverEmail;
    }

    public void setDriverEmail(String driverEmail) {
        this.driverEmail = driverEmail;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverJob() {
        return driverJob;
    }

    public void setDriverJob(String driverJob) {
        this.driverJob = driverJob;
    }

    public String getDriverJoinFrom() {
        return driverJoinFrom;
    }

    public void setDriverJoinFrom(String driverJoinFrom) {
        this.driverJoinFrom = driverJoinFrom;
    }

    public String getDriverVehicleCategory() {
        return driverVehicleCategory;
    }

    public void setDriverVehicleCategory(String driverVehicleCategory) {
        this.driverVehicleCategory = driverVehicleCategory;
    }

    public String getDriverVehicleType() {
        return driverVehicleType;
    }

    public void setDriverVehicleType(String driverVehicleType) {
        this.driverVehicleType = driverVehicleType;
    }

    public String getDriverPlateNumber() {
        return driverPlateNumber;
    }

    public void setDriverPlateNumber(String driverPlateNumber) {
        this.driverPlateNumber = driverPlateNumber;
    }

    public String getDriverVehicleBrand() {
        return driverVehicleBrand;
    }

    public void setDriverVehicleBrand(String driverVehicleBrand) {
        this.driverVehicleBrand = driverVehicleBrand;
    }

    public Integer getDriverVehicleYear() {
        return driverVehicleYear;
    }

    public void setDriverVehicleYear(Integer driverVehicleYear) {
        this.driverVehicleYear = driverVehicleYear;
    }

    public String getDriverVehicleColor() {
        return driverVehicleColor;
    }

    public void setDriverVehicleColor(String driverVehicleColor) {
        this.driverVehicleColor = driverVehicleColor;
    }

    public Object getDriverPhotoVehicleFront() {
        return driverPhotoVehicleFront;
    }

    public void setDriverPhotoVehicleFront(Object driverPhotoVehicleFront) {
        this.driverPhotoVehicleFront = driverPhotoVehicleFront;
    }

    public Object getDriverPhotoVehicleBack() {
        return driverPhotoVehicleBack;
    }

    public void setDriverPhotoVehicleBack(Object driverPhotoVehicleBack) {
        this.driverPhotoVehicleBack = driverPhotoVehicleBack;
    }

    public Object getDriverPhotoVehicleLeft() {
        return driverPhotoVehicleLeft;
    }

    public void setDriverPhotoVehicleLeft(Object driverPhotoVehicleLeft) {
        this.driverPhotoVehicleLeft = driverPhotoVehicleLeft;
    }

    public Object getDriverPhotoVehicleRight() {
        return driverPhotoVehicleRight;
    }

    public void setDriverPhotoVehicleRight(Object driverPhotoVehicleRight) {
        this.driverPhotoVehicleRight = driverPhotoVehicleRight;
    }

    public String getDriverPhotoStnk() {
        return driverPhotoStnk;
    }

    public void setDriverPhotoStnk(String driverPhotoStnk) {
        this.driverPhotoStnk = driverPhotoStnk;
    }

    public String getDriverPhotoSim() {
        return driverPhotoSim;
    }

    public void setDriverPhotoSim(String driverPhotoSim) {
        this.driverPhotoSim = driverPhotoSim;
    }

    public String getDriverCity() {
        return driverCity;
    }

    public void setDriverCity(String driverCity) {
        this.driverCity = driverCity;
    }

    public String getDriverArea() {
        return driverArea;
    }

    public void setDriverArea(String driverArea) {
        this.driverArea = driverArea;
    }

    public Integer getIdCampaign() {
        return idCampaign;
    }

    public void setIdCampaign(Integer idCampaign) {
        this.idCampaign = idCampaign;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public String getCampaignStartDate() {
        return campaignStartDate;
    }

    public void setCampaignStartDate(String campaignStartDate) {
        this.campaignStartDate = campaignStartDate;
    }

    public String getCampaignEndDate() {
        return campaignEndDate;
    }

    public void setCampaignEndDate(String campaignEndDate) {
        this.campaignEndDate = campaignEndDate;
    }

    public String getCampaignStatus() {
        return campaignStatus;
    }

    public void setCampaignStatus(String campaignStatus) {
        this.campaignStatus = campaignStatus;
    }

    public Integer getCampaignTargetDriver() {
        return campaignTargetDriver;
    }

    public void setCampaignTargetDriver(Integer campaignTargetDriver) {
        this.campaignTargetDriver = campaignTargetDriver;
    }

    public String getCampaignPhoto1() {
        return campaignPhoto1;
    }

    public void setCampaignPhoto1(String campaignPhoto1) {
        this.campaignPhoto1 = campaignPhoto1;
    }

    public String getCampaignPhoto2() {
        return campaignPhoto2;
    }

    public void setCampaignPhoto2(String campaignPhoto2) {
        this.campaignPhoto2 = campaignPhoto2;
    }

    public String getCampaignPhoto3() {
        return campaignPhoto3;
    }

    public void setCampaignPhoto3(String campaignPhoto3) {
        this.campaignPhoto3 = campaignPhoto3;
    }

    public String getCampaignPhoto4() {
        return campaignPhoto4;
    }

    public void setCampaignPhoto4(String campaignPhoto4) {
        this.campaignPhoto4 = campaignPhoto4;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getKmDriven() {
        return kmDriven;
    }

    public void setKmDriven(Integer kmDriven) {
        this.kmDriven = kmDriven;
    }

    public Integer getTargetKm() {
        return targetKm;
    }

    public void setTargetKm(Integer targetKm) {
        this.targetKm = targetKm;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
