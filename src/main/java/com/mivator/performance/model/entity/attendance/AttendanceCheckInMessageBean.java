/*
 * Holds eight text values for one check-in message: two photo values, longitude and latitude, an
 * address, a map photo, a sign type and a date. All are passed to the single constructor, and each
 * can be read and replaced through a getter and setter pair.
 */
package com.mivator.performance.model.entity.attendance;

public class AttendanceCheckInMessageBean {
    private String minPhoto;
    private String photo;
    /**
     * Coordinates are kept as strings, so no parsing or range check happens here; whatever the
     * caller supplies, null included, is stored unchanged.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String mapPhoto;
    private String signType;
    private String date;

    /**
     * Arguments map to fields in declaration order. All eight are Strings, so swapping two at a
     * call site still compiles; keep the order minPhoto, photo, longitude, latitude, address,
     * mapPhoto, signType, date.
     */
    public AttendanceCheckInMessageBean(String minPhoto, String photo, String longitude, String latitude, String address, String mapPhoto, String signType, String date) {
        this.minPhoto = minPhoto;
        this.photo = photo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.mapPhoto = mapPhoto;
        this.signType = signType;
        this.date = date;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public void setMinPhoto(String minPhoto) {
        this.minPhoto = minPhoto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMapPhoto() {
        return mapPhoto;
    }

    public void setMapPhoto(String mapPhoto) {
        this.mapPhoto = mapPhoto;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
