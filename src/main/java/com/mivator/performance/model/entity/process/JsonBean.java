package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * One province of the CodeOfCity.json asset (read with GetJsonDataUtil and parsed with Gson): its
 * name and its cities, each with a numeric city code kept as a string.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The province list is handed to the options picker as its first column, and the picker shows
     * an item's toString() text, so this returns the province name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {

        private String code;
        private String cityName;

        public String getCode() {
            return code;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
