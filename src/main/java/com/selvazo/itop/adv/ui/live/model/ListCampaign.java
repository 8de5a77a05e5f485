/*
 * Gson model with a campaign id and its description as text; a missing id reads as 0.
 */
package com.selvazo.itop.adv.ui.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the campaign picker.
 */
public class ListCampaign {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("description")
    @Expose
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
