package com.rallevio.typhoon.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallevio.typhoon.OldScreens;

import org.junit.Test;

/** The rules and branches of the KMA helpers that the older screens rest on. */
public class KmaHelperTest extends OldScreens {

    @Test
    public void getUrlFillsBothCopiesAndANullValueGivesAnEmptyParameter() {
        String page = KmaTyphoonPathHelper.getUrl();
        assertEquals(page + "?prevYear=2015&prevTypSeq=&year=2015&typSeq=&annSeq=", KmaTyphoonPathHelper.getUrl("2015", null, null));
        assertEquals(page + "?prevYear=&prevTypSeq=9&year=&typSeq=9&annSeq=3", KmaTyphoonPathHelper.getUrl(null, "9", "3"));
    }

    /** What TyphoonPathDetailAct and TyphoonNowPathAct rest on: a page without the typhoon gives no bulletins (an
     * empty list, so no toast) and no image (null, the toast); an image that cannot be fetched is null, never a throw. */
    @Test
    public void aPageWithoutTheTyphoonAndAnImageThatCannotBeFetched() {
        assertEquals(0, KmaTyphoonPathHelper.getTyphoonAlertData("2010", "1", null).size());
        assertNull(KmaTyphoonPathHelper.getTyphoonImage("2010", "1", "1"));
        assertNull(KmaHelper.getImage("http://nowhere.invalid/a.png"));
    }
}
