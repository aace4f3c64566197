/*
 * Empty marker interface that lets title and path items share one type.
 */
package com.rallevio.typhoon.vo;

public interface ITyphoonVo {}
