/*
 * Receives location results and diagnostic messages from the location SDK and logs nearby POI
 * names and diagnostic hints. onReceiveLocation reads the result's fields and logs each POI name.
 * It then passes the result to a LocationCallback whatever its location type.
 * onLocDiagnosticMessage only logs and never notifies the callback. The callback is fixed at
 * construction and is this listener's only link back to the caller.
 */
package com.galdenix.callback;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;

public class LocationListener extends BDAbstractLocationListener {

    /**
     * 定位接口监听器，实现BDAbstractLocationListener.onReceiveLocation(BDLocation location)方法
     * 此方法每当产生一次定位请求，就会被回调一次，接收到的定位结果存放在location中
     */

    private static final String TAG = LocationListener.class.getSimpleName();
    /**
     * Set once in the constructor; a null value makes each received location throw at the final
     * locationSuccess call.
     */
    private LocationCallback callback;

    public LocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //获取定位时间
        location.getTime();

        //获取定位唯一ID，用于排查定位问题
        location.getLocationID();

        //获取定位类型、定位错误返回码
        location.getLocType();

        // 在获取定位结果（ onReceiveLocation)的回调中，使用返回的 BDLocation 对象的 getLatitude() 和 getLongitude() 即可获取纬度和经度信息。


        //获取纬度信息
        location.getLatitude();

        //获取经度信息
        location.getLongitude();

        //获取定位精准度
        location.getRadius();

        //获取地址信息
        location.getAddrStr();
        //获取国家信息
        location.getCountry();
        //获取国家编码
        location.getCountryCode();
        //获取城市信息
        location.getCity();
        //获取城市编码
        location.getCityCode();
        //获取区/县信息
        location.getDistrict();
        //获取街道信息
        location.getStreet();
        //获取街道门牌号信息
        location.getStreetNumber();
        //获取定位语义化结果
        location.getLocationDescribe();
        //获取地址周边POI信息
        location.getPoiList();

        // The POI list is fetched again on every iteration and must not be null. Each name is
        // logged at error level without filtering.
        for (int i = 0; i < location.getPoiList().size(); i++) {
            String poi = ((Poi) location.getPoiList().get(i)).getName();
            Log.e(TAG, poi);
        }

        //获取楼宇编码
        location.getBuildingID();
        //获取楼宇名称
        location.getBuildingName();
        //获取室内定位真实楼层（只对室内定位结果生效）
        location.getFloor();
        //获取定位方式
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            //获取GPS定位结果
            //获取行进速度
            location.getSpeed();
            //获取卫星数
            location.getSatelliteNumber();
            //获取海拔高度
            location.getAltitude();
            //获取运动方向
            location.getDirection();
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            //获取网络定位结果
            //获取运营商信息
            location.getOperators();
        } else if (location.getLocType() == 66 || location.getLocType() == 167) {
        } else if (location.getLocType() == 63) {
        } else if (location.getLocType() == 62) {
        }
        // Reached for GPS, network and every other location type, including those with empty
        // branches above. The callback must therefore check getLocType() itself if it needs to
        // tell result kinds apart.
        callback.locationSuccess(location);
    }

    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        // Diagnostic types 1 to 9 each log one hint at error level. Types 3 and 7 log the same
        // text, and any other type logs nothing. The caller's callback never sees these
        // diagnostics.
        if (diagnosticType == 1) {
            //建议打开GPS
            Log.e(TAG, "建议打开GPS");
        } else if (diagnosticType == 2) {
            //建议打开wifi，不必连接，这样有助于提高网络定位精度！
            Log.e(TAG, "建议打开wifi，不必连接，这样有助于提高网络定位精度！");
        } else if (diagnosticType == 4) {
            //定位权限受限，建议提示用户授予APP定位权限！
            Log.e(TAG, "定位权限受限，建议提示用户授予APP定位权限！");
        } else if (diagnosticType == 3) {
            //网络异常造成定位失败，建议用户确认网络状态是否异常！
            Log.e(TAG, "网络异常造成定位失败，建议用户确认网络状态是否异常！");
        } else if (diagnosticType == 7) {
            //网络异常造成定位失败，建议用户确认网络状态是否异常！
            Log.e(TAG, "网络异常造成定位失败，建议用户确认网络状态是否异常！");
        } else if (diagnosticType == 6) {
            //无法获取任何定位依据，建议用户打开wifi或者插入sim卡重试！
            Log.e(TAG, "无法获取任何定位依据，建议用户打开wifi或者插入sim卡重试！");
        } else if (diagnosticType == 5) {
            //无法获取有效定位依据，建议用户打开手机设置里的定位开关后重试！
            Log.e(TAG, "无法获取有效定位依据，建议用户打开手机设置里的定位开关后重试！");
        } else if (diagnosticType == 8) {
            //百度定位服务端定位失败！
            Log.e(TAG, "百度定位服务端定位失败！");
        } else if (diagnosticType == 9) {
            //无法获取有效定位依据，但无法确定具体原因！
            Log.e(TAG, "无法获取有效定位依据，但无法确定具体原因！");
        }

    }

    /**
     * Contract the caller implements to receive each location result after its POI names have been
     * logged.
     */
    public interface LocationCallback {

        void locationSuccess(BDLocation location);
    }
}
