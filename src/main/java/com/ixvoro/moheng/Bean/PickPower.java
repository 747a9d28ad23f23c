/*
 * Holds two strings, poto and latLng, as public fields that also have plain getters and setters.
 */
package com.ixvoro.moheng.Bean;

public class PickPower {
    public String poto;
    public String latLng;

    public String getPoto() {
        return poto;
    }

    public void setPoto(String poto) {
        this.poto = poto;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }
}
