/*
 * Gson model for a campaign; each field maps to the JSON key in its SerializedName and is read
 * only through getters.
 */
package com.selvazo.itop.adv.ui.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One campaign of the advertiser, as listCampaign sends it.
 */
public class CampaignList {

    /**
     * A primitive int, so a reply without id gives 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("advertiser_company_name")
    @Expose
    private String advertiserCompanyName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Dates arrive as the server's text and stay that way; nothing here parses them.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An Integer, so an absent or null target_driver stays null, and unboxing it into an int would
     * throw.
     */
    @SerializedName("target_driver")
    @Expose
    private Integer targetDriver;
    @SerializedName("photo1")
    @Expose
    private String photo1;

    public int getId() {
        return id;
    }

    public String getAdvertiserCompanyName() {
        return advertiserCompanyName;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTargetDriver() {
        return targetDriver;
    }

    public String getPhoto1() {
        return photo1;
    }
}
