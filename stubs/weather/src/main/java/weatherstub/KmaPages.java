// Stand-in for the older KMA pages the app reads, unreachable here: typ.kma.go.kr (track search
// JSON, the track statistics pages with their year/typSeq/annSeq selects, the yearly track page)
// and www.kma.go.kr (report.jsp, the satellite case pages), served in EUC-KR where the app reads
// EUC-KR. Computed from the data file.
package weatherstub;

import static weatherstub.Data.arr;
import static weatherstub.Data.f12;
import static weatherstub.Data.obj;
import static weatherstub.Data.str;

import java.time.LocalDateTime;
import java.util.*;

import weatherstub.Data.Point;
import weatherstub.Data.Raw;
import weatherstub.Data.Typhoon;

final class KmaPages {
    private static final String HEAD = "<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\">\n<title>%s</title>\n</head>\n<body>\n";

    /** typ_result_local.jsp?json={name, startYear, endYear, startMonth, endMonth}: typhoons starting in those months, tracks oldest first. */
    @SuppressWarnings("unchecked")
    static String search(Data d, Map<String, String> q) {
        Map<String, Object> j = (Map<String, Object>) Data.parse(q.getOrDefault("json", "{}"));
        int y0 = Data.num(j.getOrDefault("startYear", 0)).intValue(), y1 = Data.num(j.getOrDefault("endYear", 9999)).intValue();
        int m0 = Data.num(j.getOrDefault("startMonth", 1)).intValue(), m1 = Data.num(j.getOrDefault("endMonth", 12)).intValue();
        String name = str(j.get("name")).trim();
        List<Raw> out = new ArrayList<>();
        for (Typhoon t : byNumber(d, -1)) {
            List<Point> pts = t.upTo(d.now);
            int month = pts.isEmpty() ? 0 : pts.get(0).time.getMonthValue();
            if (t.year < y0 || t.year > y1 || month < m0 || month > m1) continue;
            if (!name.isEmpty() && !t.nameKr.contains(name) && !t.nameEn.equalsIgnoreCase(name)) continue;
            List<Raw> tracks = new ArrayList<>();
            boolean named = false;
            for (Point p : pts) {
                named |= !"TD".equals(p.type);
                // type 0 while still a depression before it was named, 1 after
                tracks.add(obj("type", named ? 1 : 0, "lon", p.lon, "lat", p.lat, "tmFc", f12(p.time), "size", p.size,
                        "loc", p.place, "ps", p.pressure, "ws", p.wind));
            }
            out.add(obj("name", t.nameKr, "nameEn", t.nameEn, "headers",
                    arr(List.of(obj("year", str(t.year), "seq", str(t.number), "name", t.nameKr, "rem", t.remark))), "tracks", arr(tracks)));
        }
        return arr(out).json();
    }

    /** statistics_02_7.jsp?year&typSeq&annSeq: the year, typhoon and bulletin selects, the title and the bulletin's track image. */
    static String trackPage(Data d, Map<String, String> q) {
        int year = WeatherGoKr.index(q.get("year"));
        if (year < 0) year = d.now.getYear();
        TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
        years.add(d.now.getYear());
        years.add(year);
        for (Typhoon t : d.typhoons) years.add(t.year);
        StringBuilder b = new StringBuilder(String.format(HEAD, "태풍 진로 정보"))
                .append("<form name=\"frm\" method=\"get\" action=\"statistics_02_7.jsp\">\n\t<select name=\"year\" id=\"year\" title=\"연도 선택\">\n");
        for (int y : years) b.append("\t\t<option value=\"").append(y).append(y == year ? "\" selected=\"selected\">" : "\" >").append(y).append("</option>\n");
        b.append("\t</select>\n\t<select name=\"typSeq\" id=\"typSeq\" title=\"태풍 선택\">\n");
        List<Typhoon> ts = byNumber(d, year);
        Typhoon sel = ts.isEmpty() ? null : ts.get(0);
        for (Typhoon t : ts) if (t.number == WeatherGoKr.index(q.get("typSeq"))) sel = t;
        for (Typhoon t : ts) {
            b.append("\t\t<option value=\"").append(t.number).append(t == sel ? "\" selected=\"selected\">" : "\" >").append(title(t)).append("</option>\n");
        }
        b.append("\t</select>\n\t<select name=\"annSeq\" id=\"annSeq\" title=\"발표 선택\">\n");
        int ann = sel == null ? 0 : annSeq(sel, q.get("annSeq"));
        for (int i = 1; sel != null && i <= sel.bulletins.size(); i++) {
            // the option tag ends on the next line, which holds the label
            b.append("\t\t<option value=\"").append(i).append("\" id=\"ann").append(i).append(i == ann ? "\" selected=\"selected\"\n" : "\"\n")
                    .append("\t\t>").append(sel.bulletins.get(i - 1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm"))).append(" 발표</option>\n");
        }
        b.append("\t</select>\n</form>\n");
        if (sel != null) {
            b.append("\t<p class=\"title\"><strong>").append(title(sel).replace("호 ", "호 태풍 ")).append("</strong></p>\n")
                    .append("\t<p class=\"p_T20\"><img src=\"/TYPHOON/statistics/images/ann_").append(sel.year).append('_').append(sel.number)
                    .append('_').append(ann).append(".png\" alt=\"태풍 진로도\"></p>\n");
        }
        return b.append("</body>\n</html>\n").toString();
    }

    /** The bulletin that annSeq (1 = oldest) names, else the latest. */
    static int annSeq(Typhoon t, String s) {
        int a = WeatherGoKr.index(s);
        return a >= 1 && a <= t.bulletins.size() ? a : t.bulletins.size();
    }

    /** statistics_02_2.jsp?year: the year's track image. */
    static String yearPage(Data d, Map<String, String> q) {
        int year = WeatherGoKr.index(q.get("year"));
        if (year < 0) year = d.now.getYear();
        return String.format(HEAD, year + "년 태풍") + "\t<p class=\"text_cooperation04\"><img style=\"width:740px\" src=\"/TYPHOON/statistics/images/year_"
                + year + ".png\" alt=\"" + year + "년 태풍 경로도\"></p>\n</body>\n</html>\n";
    }

    /** www.kma.go.kr report.jsp?tIdx: the current typhoons as tIdx options, the chosen one's title and latest bulletin image. */
    static String reportPage(Data d, Map<String, String> q) {
        List<Typhoon> ts = WeatherGoKr.current(d, "report");
        int idx = WeatherGoKr.index(q.get("tIdx"));
        if (idx < 1 || idx > ts.size()) idx = 1;
        StringBuilder b = new StringBuilder(String.format(HEAD, "태풍 정보")).append("\t<select name=\"tIdx\" id=\"tIdx\" tabindex=\"0\">\n");
        for (int i = 1; i <= ts.size(); i++) {
            b.append("\t\t<option value=\"").append(i).append(i == idx ? "\" selected=\"selected\">" : "\">").append(title(ts.get(i - 1))).append("</option>\n");
        }
        b.append("\t</select>\n");
        if (ts.isEmpty()) b.append("\t<p class=\"title\"><strong>현재 발표 중인 태풍 정보가 없습니다</strong></p>\n");
        else {
            Typhoon t = ts.get(idx - 1);
            LocalDateTime at = t.latest();
            b.append("\t<p class=\"title\"><strong>").append(title(t).replace("호 ", "호 태풍 "))
                    .append(at.format(java.time.format.DateTimeFormatter.ofPattern(" MM월 dd일 HH시 발표"))).append("</strong></p>\n")
                    .append("\t<p class=\"p_T20\"><img src=\"weather/typoon/images/report_").append(t.year).append('_').append(t.number)
                    .append('_').append(f12(at)).append(".png\" alt=\"태풍 진로도\"></p>\n");
        }
        return b.append("</body>\n</html>\n").toString();
    }

    /** popup_case_01.jsp?sdate&edate: a satellite case page (opened in a WebView). */
    static String satCasePage(Map<String, String> q) {
        return String.format(HEAD, "위성 영상") + "\t<p>" + q.getOrDefault("sdate", "") + " ~ " + q.getOrDefault("edate", "")
                + "</p>\n\t<p><img src=\"/weather/images/sat_" + q.getOrDefault("sdate", "") + ".png\" alt=\"위성 영상\"></p>\n</body>\n</html>\n";
    }

    /** "제7호 나래(NARAE)" */
    static String title(Typhoon t) {
        return "제" + t.number + "호 " + t.nameKr + (t.nameEn.isEmpty() ? "" : "(" + t.nameEn + ")");
    }

    /** The typhoons of a year (every year for -1), highest number first. */
    private static List<Typhoon> byNumber(Data d, int year) {
        List<Typhoon> l = new ArrayList<>();
        for (Typhoon t : d.typhoons) if (year < 0 || t.year == year) l.add(t);
        l.sort(Comparator.comparingInt((Typhoon t) -> t.year * 1000 + t.number).reversed());
        return l;
    }
}
