/*
 * Holds one point, with longitude, latitude, two integer radii, a time string and a description.
 * The constructor takes longitude before latitude.
 */
package com.rallevio.typhoon.vo;

public class TyphoonPathNowVo {

    public double lng;
    public double lat;

    public int rad15;
    public int rad25;

    public String tm;
    public String desc;

    public TyphoonPathNowVo(double lng, double lat, int rad15, int rad25, String tm, String desc) {
        this.lng = lng;
        this.lat = lat;
        this.rad15 = rad15;
        this.rad25 = rad25;
        this.tm = tm;
        this.desc = desc;
    }
}
