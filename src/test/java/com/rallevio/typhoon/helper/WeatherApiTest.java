/*
 * Checks WeatherApi's typhoon lists against WeatherServer, the bundled asset and a network
 * failure. The static fields typhoonPathVoList and isLoadedTyphoonInfos are shared by every test,
 * so setUp starts the server and resets both before each one. loadTyphoonPaths merges the current
 * typhoons into whatever the list already holds, and getCurrentTyphoonList groups bulletins per
 * year and number. Several expected counts and orders add OldScreens.lastYearEntries(), because
 * around New Year the same numbers also appear under last year.
 */
package com.rallevio.typhoon.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rallevio.typhoon.OldScreens;
import com.rallevio.typhoon.vo.TyphoonPathVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherApiTest {
    /**
     * Computed once when the class loads; the merge only matches an entry whose year equals this
     * one.
     */
    static final String Y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Before
    public void setUp() {
        WeatherServer.start();
        // Both fields are static, so without this reset the entries and the loaded flag from one
        // test would carry into the next.
        WeatherApi.typhoonPathVoList.clear();
        WeatherApi.isLoadedTyphoonInfos = false;
    }

    /** Only the first ten entries are checked for a current typhoon; an unmatched one goes to the front. */
    @Test
    public void mergeChecksFirstTenAndAddsAtFront() {
        // An alias of the static list, so the entries added here are the ones the load merges
        // into.
        List<TyphoonPathVo> l = WeatherApi.typhoonPathVoList;
        // This year's no. 26 sits at index 0, inside the first ten, so the merge should match it
        // rather than add a second no. 26.
        l.add(new TyphoonPathVo(Y, "26", "known", null, false));
        for (int i = 1; i < 10; i++) l.add(new TyphoonPathVo("2000", String.valueOf(i), "filler", null, false));
        // This year's no. 25 sits at index 10, past the first ten, so the merge does not see it
        // and adds a fresh no. 25 at the front.
        l.add(new TyphoonPathVo(Y, "25", "eleventh", null, false));

        WeatherApi.loadTyphoonPaths(2024, Integer.parseInt(Y));

        int m = OldScreens.lastYearEntries().size(); // last year's entries around New Year go in front too
        // Worked count: 11 seeded entries, plus the 3 entries that follow them (the first is
        // 2025/12), plus 1 new no. 25, plus m entries from last year.
        assertEquals(11 + 3 + 1 + m, l.size());
        assertEquals("25", l.get(m).no);
        assertTrue(l.get(m).isCurrent);
        assertEquals("나래", l.get(m).name);
        // The matched entry keeps its own name "known" and moves back one place behind the new
        // front entry.
        assertEquals("known", l.get(m + 1).name);
        assertEquals("eleventh", l.get(m + 11).name);
        assertEquals("2025/12", l.get(m + 12).year + "/" + l.get(m + 12).no);
    }

    /** A current typhoon whose report page fails (no bulletin yet, so no path image) is left out of the merge. */
    @Test
    public void reportPageWithoutPathImageIsLeftOut() throws Exception {
        // Two current typhoons: HANA has a track only, while DURI has an empty bulletins array, so
        // DURI's report page fails.
        Path data = Files.createTempFile("typhoons", ".json");
        Files.writeString(data, "{\"typhoons\": [\n"
                + "{\"number\": 1, \"nameKr\": \"하나\", \"nameEn\": \"HANA\", \"current\": true,"
                + " \"track\": [[0, 10.0, 140.0, \"TS\", \"\", \"소형\", 998, 18, 150, 0, \"괌 부근 해상\"]]},\n"
                + "{\"number\": 2, \"nameKr\": \"두리\", \"nameEn\": \"DURI\", \"current\": true, \"bulletins\": [],"
                + " \"track\": [[0, 12.0, 142.0, \"TD\", \"\", \"\", 1004, 15, 0, 0, \"괌 부근 해상\"]]}]}\n");
        // setProperty returns the previous value so that the finally block can restore it, or
        // clear the property if it was unset.
        String saved = System.setProperty("weatherstub.data", data.toString());
        try {
            WeatherApi.loadTyphoonPaths(2024, Integer.parseInt(Y));
        } finally {
            if (saved == null) System.clearProperty("weatherstub.data");
            else System.setProperty("weatherstub.data", saved);
            Files.delete(data);
        }
        List<TyphoonPathVo> l = WeatherApi.typhoonPathVoList;
        // Only HANA is left; DURI is dropped because its report page failed.
        assertEquals(1, l.size());
        assertEquals("HANA", l.get(0).nameEn);
    }

    /** data.go.kr bulletins are grouped into one entry per year and number, newest typhoon first. */
    @Test
    public void currentTyphoonsGroupedAndSorted() {
        ArrayList<TyphoonPathVo> l = WeatherApi.getCurrentTyphoonList();
        List<String> expected = new ArrayList<>(List.of(Y + "/26", Y + "/25"));
        // Each insert at index 2 lands ahead of the one before, so last year's entries end up
        // reversed: for [a, b] the list becomes [Y/26, Y/25, b, a].
        for (String e : OldScreens.lastYearEntries()) expected.add(2, e);
        List<String> entries = new ArrayList<>();
        // Indexed by typhoon number (up to 26), and summed, because around New Year one number can
        // appear under two years.
        int[] bulletins = new int[27], images = new int[27];
        for (TyphoonPathVo vo : l) {
            entries.add(vo.year + "/" + vo.no);
            bulletins[Integer.parseInt(vo.no)] += vo.alertTimeList.size();
            images[Integer.parseInt(vo.no)] += vo.imageUrlList.size();
        }
        assertEquals(expected, entries);
        TyphoonPathVo garam = l.get(0), narae = l.get(1);
        assertEquals(Y + "/26 가람 GARAM", garam.year + "/" + garam.no + " " + garam.name + " " + garam.nameEn);
        assertEquals(4, bulletins[26]);
        assertEquals(10, bulletins[25]);
        assertEquals(10, images[25]);
        // The first image URL holds the first alert time followed by "]25", so URLs and times line
        // up by index.
        assertTrue(narae.imageUrlList.get(0).contains(narae.alertTimeList.get(0) + "]25"));
    }

    /** assets/typhoon.json: times from the first header, or from the entry itself when headers is null. */
    @Test
    public void bundledListReadsBothHeaderForms() {
        TimeZone tz = TimeZone.getDefault();
        // The asset's times are formatted in the default zone, so it is fixed here and restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            WeatherApi.loadOldTyphoonPathList(RuntimeEnvironment.getApplication());
        } finally {
            TimeZone.setDefault(tz);
        }
        List<TyphoonPathVo> l = WeatherApi.typhoonPathVoList;
        assertEquals(7, l.size());
        // desc runs from the first time to the last time of the entry.
        assertEquals("KHANUN 2023-07-28 09:00 ~ 2023-08-11 15:00", l.get(0).nameEn + " " + l.get(0).desc);
        assertEquals("MAWAR 2023-05-20 15:00 ~ 2023-06-03 09:00", l.get(1).nameEn + " " + l.get(1).desc);
        assertFalse(l.get(1).isCurrent);
        assertTrue(WeatherApi.isLoadedTyphoonInfos);
    }

    /** A forecast answer without a body gives an empty list; a failed search gives an empty list. */
    @Test
    public void emptyAnswersGiveEmptyLists() throws Exception {
        // An alert time that the server has no forecast for yields an empty list, not null.
        assertTrue(WeatherApi.getCurrentTyphoonCastList("25", "190001010000").isEmpty());

        // With the network cut, the search gives an empty list; the same call with the network up
        // gives 3.
        ArrayList<TyphoonPathVo> found = OldScreens.withoutNetwork(() -> WeatherApi.getTyphoonPathList(2024, 2025));
        assertNotNull(found);
        assertTrue(found.isEmpty());
        assertEquals(3, WeatherApi.getTyphoonPathList(2024, 2025).size());
    }
}
