/*
 * Wraps a year string as an ITyphoonVo list item.
 */
package com.rallevio.typhoon.vo;

public class TyphoonPathTitleVo implements ITyphoonVo{
    public String year;
    public TyphoonPathTitleVo(String year) {
        this.year = year;
    }
}
