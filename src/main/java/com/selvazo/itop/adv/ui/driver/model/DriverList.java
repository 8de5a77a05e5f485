/*
 * Holds one driver's record together with campaign data, as a plain bean that Gson can fill from
 * JSON and write back to it. Each field's SerializedName gives its JSON key. Numbers are boxed
 * Integers, so an absent key stays null instead of becoming zero. The list adapter reads the name,
 * photo, id, campaign description, start, end, status and kilometres, and serializes the whole
 * object into the intent that opens the detail screen.
 */
package com.selvazo.itop.adv.ui.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every getter and setter only hands a reference in or out, with no check or conversion, so
 * whatever Gson or a caller stores comes back unchanged, null included.
 */
public class DriverList {

    /**
     * This value, not idDriver, is the number the list row prints after "#".
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("id_driver")
    @Expose
    private Integer idDriver;
    /**
     * The adapter builds initials from this name, so it must be non-null.
     */
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    /**
     * The list row does not read the fields from here to driverArea. They reach the detail screen
     * only through the serialized copy, and Gson leaves out any that are null.
     */
    @SerializedName("driver_gender")
    @Expose
    private String driverGender;
    @SerializedName("driver_email")
    @Expose
    private String driverEmail;
    @SerializedName("driver_phone")
    @Expose
    private String driverPhone;
    /**
     * Null or empty means no photo, and the adapter then shows the initials tile. Any other value
     * is handed to Picasso to load.
     */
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
     * Boxed, so a record without driver_vehicle_year holds null rather than 0, and JSON written
     * from it omits the key.
     */
    @SerializedName("driver_vehicle_year")
    @Expose
    private Integer driverVehicleYear;
    @SerializedName("driver_vehicle_color")
    @Expose
    private String driverVehicleColor;
    /**
     * The photo strings here and down to driverPhotoSim are kept as received; nothing in this
     * class checks their form.
     */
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
     * Among the campaign fields, only campaignDescription appears in the list row, as the text of
     * btn_detCampaign.
     */
    @SerializedName("id_campaign")
    @Expose
    private Integer idCampaign;
    @SerializedName("campaign_description")
    @Expose
    private String campaignDescription;
    /**
     * The four numbered photo strings are not shown in the list row and travel only in the JSON
     * copy.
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
     * Kept as raw strings. The adapter passes startAt and endAt each through
     * DateTimeMasker.rawSimpleDate and joins the results with " - ", so their format must suit
     * that method.
     */
    @SerializedName("start_at")
    @Expose
    private String startAt;
    @SerializedName("end_at")
    @Expose
    private String endAt;
    /**
     * Shown unchanged in tv_status; a null status leaves that text empty.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The row appends " KM", so 120 becomes "120 KM"; a null becomes "null KM", because
     * concatenation never unboxes the Integer.
     */
    @SerializedName("km_driven")
    @Expose
    private Integer kmDriven;
    /**
     * Not read by the list row; it reaches the detail screen only in the JSON copy, and is left
     * out there when null.
     */
    @SerializedName("target_km")
    @Expose
    private Integer targetKm;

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

    /**
     * Returns null when the JSON lacked driver_name, but the adapter's initials call requires a
     * non-null name.
     */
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

    /**
     * The adapter tests the returned value for null and for emptiness before it goes to Picasso.
     */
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

    public String getDriverPhotoVehicleFront() {
        return driverPhotoVehicleFront;
    }

    public void setDriverPhotoVehicleFront(String driverPhotoVehicleFront) {
        this.driverPhotoVehicleFront = driverPhotoVehicleFront;
    }

    public String getDriverPhotoVehicleBack() {
        return driverPhotoVehicleBack;
    }

    public void setDriverPhotoVehicleBack(String driverPhotoVehicleBack) {
        this.driverPhotoVehicleBack = driverPhotoVehicleBack;
    }

    public String getDriverPhotoVehicleLeft() {
        return driverPhotoVehicleLeft;
    }

    public void setDriverPhotoVehicleLeft(String driverPhotoVehicleLeft) {
        this.driverPhotoVehicleLeft = driverPhotoVehicleLeft;
    }

    public String getDriverPhotoVehicleRight() {
        return driverPhotoVehicleRight;
    }

    public void setDriverPhotoVehicleRight(String driverPhotoVehicleRight) {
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

    /**
     * Callers that assign this to an int unbox it and throw on null; the adapter only concatenates
     * it, so it never unboxes.
     */
    public Integer getKmDriven() {
        return kmDriven;
    }

    public void setKmDriven(Integer kmDriven) {
        this.kmDriven = kmDriven;
    }

    public Integer getTargetKm() {
        return targetKm;
    }

    /**
     * Stores the reference as is; like every setter here it accepts null, which Gson then omits on
     * serialization.
     */
    public void setTargetKm(Integer targetKm) {
        this.targetKm = targetKm;
    }
}
