package com.telterel.gaode;

/**
 * The last location fix. Before any fix it holds 0,0 and empty texts.
 */
public class MyLocation {
    private double longitude;
    private double latitude;
    private String address = "";
    private String cityCode = "";

    public MyLocation() {
    }

    public MyLocation(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
