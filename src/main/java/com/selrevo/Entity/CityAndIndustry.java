/*
 * Pairs a city id and name with an industry id and name in public fields, all four set at once by
 * the constructor.
 */
package com.selrevo.Entity;

/**
 * 城市和行业
 */

public class CityAndIndustry {

    //城市id
    public int cityId;

    //城市名
    public String cityName;

    //行业id
    public int industryId;

    //行业名称
    public String industryName;

    public CityAndIndustry(int cityId, String cityName, int industryId, String industryName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.industryId = industryId;
        this.industryName = industryName;
    }
}
