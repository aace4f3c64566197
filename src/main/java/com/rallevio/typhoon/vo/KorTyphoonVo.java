/*
 * Collects a list of track points, each with a date, coordinates, message and type string, plus
 * three lists of double arrays. addPath appends points in call order, and all fields are public
 * and mutable.
 */
package com.rallevio.typhoon.vo;

import java.util.ArrayList;

public class KorTyphoonVo {

    public static String PATH_TD = "TD";
    public static String PATH_TS = "TS";


    /**
     * Path is a non-static inner class and needs an enclosing instance, which addPath supplies.
     */
    public class Path {
        public String date;
        public double lat;
        public double lng;
        public String msg;
        public String type;

        public Path(String date, double lat, double lng, String msg, String type) {
            this.date = date;
            this.lat = lat;
            this.lng = lng;
            this.msg = msg;
            this.type = type;
        }
    }

    public ArrayList<Path> pathList = new ArrayList<>();

    public ArrayList<double[]> normal70List = new ArrayList<>();
    public ArrayList<double[]> normal25List = new ArrayList<>();
    public ArrayList<double[]> normal15List = new ArrayList<>();


    public void addPath(String date, double lat, double lng, String msg, String type) {
        pathList.add(new Path(date, lat, lng, msg, type));
    }
}
