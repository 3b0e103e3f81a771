// Stand-in for the AMap location SDK (not served; location is a device): a fix with its address,
// or an error code (0 = success) when there is none. The setting that gives a fix names no
// country, city code or point of interest, so those are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * A fix from the text "latitude,longitude,province,city,district,adCode,address"; the parts
     * after longitude may be left out.
     */
    public static AMapLocation parse(String text) {
        String[] parts = text.split(",", 7);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setProvince(parts.length > 2 ? parts[2] : "");
        location.setCity(parts.length > 3 ? parts[3] : "");
        location.setDistrict(parts.length > 4 ? parts[4] : "");
        location.setAdCode(parts.length > 5 ? parts[5] : "");
        location.setAddress(parts.length > 6 ? parts[6] : location.province + location.city + location.district);
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public int getSatellites() {
        return 0;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return new AMapLocationQualityReport();
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return "";
    }

}
