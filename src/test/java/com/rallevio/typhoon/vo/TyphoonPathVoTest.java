/*
 * Checks that TyphoonPathVo equality is decided only by its year and number strings, comparing
 * instances built with the five- and seven-argument constructors.
 */
package com.rallevio.typhoon.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TyphoonPathVoTest {

    /** Equal when year and number match, whatever the names and other fields. */
    @Test
    public void equalsOnYearAndNumber() {
        TyphoonPathVo vo = new TyphoonPathVo("2025", "12", "새벽", "SAEBYEOK", false);
        assertEquals(vo, new TyphoonPathVo("2025", "12", "other", null, "202509080000", "url", true));
        assertNotEquals(vo, new TyphoonPathVo("2025", "5", "새벽", "SAEBYEOK", false));
        assertNotEquals(vo, new TyphoonPathVo("2024", "12", "새벽", "SAEBYEOK", false));
        assertNotEquals(vo, new TyphoonPathTitleVo("2025"));
        // JUnit calls vo.equals(null) here, so equals must return false for null instead of
        // throwing.
        assertNotEquals(vo, null);
    }
}
