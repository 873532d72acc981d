// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location). The fix comes from the
// setting: system properties baidu.location.latitude, .longitude, .province, .city, .district,
// .street and .poi, with defaults (Changsha, Yuelu district).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private String time;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private final List<Poi> poiList = new ArrayList<>();

    static BDLocation fromSetting() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        location.latitude = Double.parseDouble(setting("latitude", "28.2244"));
        location.longitude = Double.parseDouble(setting("longitude", "112.9926"));
        location.province = setting("province", "湖南省");
        location.city = setting("city", "长沙市");
        location.district = setting("district", "岳麓区");
        location.street = setting("street", "麓山南路");
        String poi = setting("poi", "岳麓山");
        if (!poi.isEmpty()) {
            location.poiList.add(new Poi(poi));
        }
        return location;
    }

    private static String setting(String name, String value) {
        return System.getProperty("baidu.location." + name, value);
    }

    public String getTime() {
        return time;
    }

    public String getLocationID() {
        return "";
    }

    /**
     * Always the network type here, whatever the setting. The SDK returns the type of the actual
     * fix, such as TypeGpsLocation for a satellite one.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A fixed 30 metres here, whereas the SDK reports each fix's accuracy radius.
     */
    public float getRadius() {
        return 30f;
    }

    public String getAddrStr() {
        return "中国" + province + city + district + street;
    }

    public String getCountry() {
        return "中国";
    }

    public String getCountryCode() {
        return "0";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return "";
    }

    public String getLocationDescribe() {
        return poiList.isEmpty() ? "" : "在" + poiList.get(0).getName() + "附近";
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public String getBuildingID() {
        return null;
    }

    public String getBuildingName() {
        return null;
    }

    public String getFloor() {
        return null;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0f;
    }

    public int getOperators() {
        return 0;
    }
}
