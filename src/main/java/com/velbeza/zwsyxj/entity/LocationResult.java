/*
 * Holds a parsed search answer: a status object and the list of places found, each a PoiBean.
 */
package com.velbeza.zwsyxj.entity;

import java.util.ArrayList;

/**
 * Tianditu v2 search answer: status.infocode 1000 means success; pois is null when nothing was found.
 */
public class LocationResult {
    private StatusBean status;
    private ArrayList<PoiBean> pois;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Check status first, and treat both a null and an empty list as no places to show.
     */
    public ArrayList<PoiBean> getPois() {
        return pois;
    }

    public void setPois(ArrayList<PoiBean> pois) {
        this.pois = pois;
    }
}
