/*
 * Holds one statistics card's values; the constructor sets them all once and the getters only read
 * them afterwards.
 */
package com.selvazo.itop.adv.ui.live.model;

/**
 * One statistics card: its icon, title, subtitle, value and unit.
 */
public class StaticList {
    private int id;
    private int icon;
    private String title;
    private String subtitle;
    /**
     * value and unit are separate strings so each can be shown on its own, as a value of 2540 with
     * the unit KM.
     */
    private String value;
    private String unit;

    public StaticList(int id, int icon, String title, String subtitle, String value, String unit) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.unit = unit;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
