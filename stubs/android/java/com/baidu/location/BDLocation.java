package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (a device service that can't be had here). It carries
 * the position and address that {@link LocationClient} reads from its settings.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String address;

    public BDLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return address;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return address;
    }
}
