/*
 * Holds one storm entry identified by year and number, with optional names, URL, description, a
 * JSONArray path and lists of alert times and image URLs. Each constructor fills a different
 * subset of fields, and the rest stay null or false. Both lists start empty on every instance, and
 * addImageUrl appends to the image list.
 */
package com.rallevio.typhoon.vo;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Two instances are equal, with equal hash codes, when year and no match. Name, URL, lists and
 * the other fields are ignored.
 */
public class TyphoonPathVo implements ITyphoonVo {

    public String year;
    public String no;
    public String name;
    public String nameEn;
    public String url;
    public String desc;


    public boolean isCurrent;

    public JSONArray pathArray;

    public ArrayList<String> alertTimeList = new ArrayList<>();
    public ArrayList<String> imageUrlList = new ArrayList<>();


    public TyphoonPathVo(String year, String no, String name, String nameEn, String url, boolean isCurrent) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.nameEn = nameEn;
        this.url = url;
        this.isCurrent = isCurrent;
    }

    public TyphoonPathVo(String year, String no, String name, String nameEn, boolean isCurrent) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.nameEn = nameEn;
        this.isCurrent = isCurrent;
    }

    public TyphoonPathVo(String year, String no, String name, String desc, JSONArray pathArray) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.desc = desc;
        this.pathArray = pathArray;
    }

    public TyphoonPathVo(String year, String no, String name, JSONArray pathArray) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.pathArray = pathArray;
    }

    public TyphoonPathVo(String year, String no, String name, String nameEn, String desc) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.nameEn = nameEn;
        this.desc = desc;
    }

    public TyphoonPathVo(String year, String no, String name) {
        this.year = year;
        this.no = no;
        this.name = name;
    }

    /**
     * alertTime and url become the first entries of the two lists, so url is stored both as url
     * and as the first image URL.
     */
    public TyphoonPathVo(String year, String no, String name, String nameEn, String alertTime, String url, boolean isCurrent) {
        this.year = year;
        this.no = no;
        this.name = name;
        this.nameEn = nameEn;
        this.url = url;
        this.isCurrent = isCurrent;

        this.alertTimeList.add(alertTime);
        this.imageUrlList.add(url);
    }

    public void addImageUrl(String imageUrl) {
        this.imageUrlList.add(imageUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TyphoonPathVo) {
            TyphoonPathVo vo = (TyphoonPathVo) obj;

            // year and no must be non-null on this instance or a NullPointerException is thrown,
            // while nulls in the other instance just give false.
            if (year.equals(vo.year) && no.equals(vo.no)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and matches the fields equals compares, which HashSet
        // and HashMap lookups rely on.
        return Objects.hash(year, no);
    }
}
