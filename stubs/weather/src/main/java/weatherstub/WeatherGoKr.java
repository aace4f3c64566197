// Stand-in for the KMA services at www.weather.go.kr (typhoon search, report page, RTKO63/RTKO64
// track tables with their path and radius files, bulletin images) and the typhoon service at
// apis.data.go.kr, which the app reads and which are unreachable here. Every answer is computed
// from the data file and the request's parameters, laid out as the app's parsers read it.
package weatherstub;

import static weatherstub.Data.arr;
import static weatherstub.Data.f12;
import static weatherstub.Data.obj;
import static weatherstub.Data.str;
import static weatherstub.Data.utc;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;

import weatherstub.Data.Point;
import weatherstub.Data.Raw;
import weatherstub.Data.Typhoon;

final class WeatherGoKr {
    static final String REPO = "/repositary/xml/typ/raw/DAOU/";

    /** The bulletin image URL; the app reads the bulletin time between the first "_" and "]". */
    static String bulletinImage(Typhoon t, LocalDateTime b) {
        return "https://www.weather.go.kr/w/repositary/image/typ/img/RTKO63_" + f12(b) + "]" + String.format("%02d", t.number) + "_ko.png";
    }

    /** search.do?json={startYear, endYear[, nameEn]}: typhoons newest first with headers and tracks (newest point first). */
    @SuppressWarnings("unchecked")
    static String search(Data d, Map<String, String> q) {
        Map<String, Object> j = (Map<String, Object>) Data.parse(q.getOrDefault("json", "{}"));
        int y0 = Data.num(j.getOrDefault("startYear", 0)).intValue(), y1 = Data.num(j.getOrDefault("endYear", 9999)).intValue();
        String name = str(j.get("nameEn")).trim().toUpperCase();
        List<Typhoon> hits = new ArrayList<>();
        for (Typhoon t : d.typhoons) {
            // the list by years holds finished typhoons; the app adds the current ones itself
            if (t.year >= y0 && t.year <= y1 && (name.isEmpty() ? !t.current : t.nameEn.toUpperCase().contains(name))) hits.add(t);
        }
        hits.sort(Comparator.comparingInt((Typhoon t) -> t.year * 1000 + t.number).reversed());
        List<Raw> out = new ArrayList<>();
        for (Typhoon t : hits) {
            List<Point> pts = t.current ? t.upTo(d.now) : t.track;
            List<Raw> tracks = new ArrayList<>();
            for (Point p : pts) tracks.add(obj("tm", f12(p.time), "tmUtc", utc(p.time), "tp", p.type, "lat", p.lat, "lon", p.lon,
                    "ps", p.pressure, "ws", p.wind, "ws15", String.valueOf(p.r15), "ws25", String.valueOf(p.r25),
                    "strength", p.strength, "size", p.size, "loc", p.place));
            Collections.reverse(tracks);
            Raw header = obj("year", str(t.year), "seq", str(t.number), "name", t.nameKr, "nameEn", t.nameEn,
                    "tmStartUtc", utc(pts.get(0).time), "tmEndUtc", utc(pts.get(pts.size() - 1).time), "rem", t.remark);
            out.add(obj("year", str(t.year), "seq", str(t.number), "name", t.nameKr, "nameEn", t.nameEn,
                    "headers", arr(List.of(header)), "tracks", arr(tracks)));
        }
        return arr(out).json();
    }

    /** report.do[?tIdx=n]: one "?tIdx=" link per line for each current typhoon, then the chosen one's path image. */
    static String report(Data d, Map<String, String> q) {
        List<Typhoon> ts = current(d, "report");
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"ko\">\n<head>\n<meta charset=\"utf-8\">\n<title>태풍 정보</title>\n</head>\n<body>\n<ul class=\"tab\">\n");
        for (int i = 0; i < ts.size(); i++) {
            b.append("    <li><a href=\"?tIdx=").append(i + 1).append("\">제").append(ts.get(i).number).append("호 ").append(ts.get(i).nameKr).append("</a></li>\n");
        }
        b.append("</ul>\n");
        int idx = q.containsKey("tIdx") ? index(q.get("tIdx")) : 1;
        if (idx >= 1 && idx <= ts.size()) {
            Typhoon t = ts.get(idx - 1);
            String name = t.nameKr + (t.nameEn.isEmpty() ? "" : "(" + t.nameEn + ")");
            b.append("<div class=\"cont\">\n    <h4>제").append(t.number).append("호 태풍 ").append(name).append("</h4>\n")
                    .append("    <img class=\"mgt-15\" src=\"").append(bulletinImage(t, t.latest()))
                    .append("\" alt=\"제").append(t.number).append("호 ").append(name).append(" 발생 경로\">\n</div>\n");
        }
        return b.append("</body>\n</html>\n").toString();
    }

    /** RTKO63.tbl / RTKO64.tbl: per current typhoon in that table, its path file, radius file, year, number, name, time. */
    static String table(Data d, String table) {
        StringBuilder b = new StringBuilder("#path,radius,year,number,name,time\n");
        for (Typhoon t : current(d, table)) {
            String f = REPO + table + "/TYP_" + t.year + "_" + t.number + "_";
            b.append(f).append("PATH.csv,").append(f).append("RAD.csv,").append(t.year).append(',').append(t.number)
                    .append(',').append(t.nameEn).append(',').append(f12(t.latest())).append('\n');
        }
        return b.toString();
    }

    /** The path file: a header, then time,lat,lon,message,pressure,wind,r15,r25,type for the track and the latest forecast. */
    static String pathFile(Typhoon t) {
        StringBuilder b = new StringBuilder("time,lat,lon,message,pressure,wind,r15,r25,type\n");
        for (Point p : latestTrack(t)) {
            String msg = (p.place + " " + p.size + " " + p.strength).trim();
            b.append(f12(p.time)).append(',').append(p.lat).append(',').append(p.lon).append(',').append(msg.isEmpty() ? p.type : msg)
                    .append(',').append(p.pressure).append(',').append(p.wind).append(',').append(p.r15).append(',').append(p.r25)
                    .append(',').append(p.type).append('\n');
        }
        return b.toString();
    }

    /** The radius file: the 70% forecast area, then the 15 m/s and 25 m/s areas, each a block of lat,lon rows. */
    static String radiusFile(Typhoon t) {
        LocalDateTime b0 = t.latest();
        Point at = t.at(b0);
        List<double[]> cone = new ArrayList<>();
        for (Point p : t.from(b0)) {
            double hours = java.time.Duration.between(b0, p.time).toHours();
            cone.addAll(Pictures.ring(p.lat, p.lon, 40 + 2.2 * hours, 16));
        }
        StringBuilder b = new StringBuilder();
        block(b, "70", hull(cone));
        block(b, "15", at.r15 > 0 ? Pictures.ring(at.lat, at.lon, at.r15, 36) : List.of());
        block(b, "25", at.r25 > 0 ? Pictures.ring(at.lat, at.lon, at.r25, 36) : List.of());
        return b.toString();
    }

    private static void block(StringBuilder b, String name, List<double[]> pts) {
        b.append(name).append(" normal start\n");
        for (double[] p : pts) b.append(p[0]).append(',').append(p[1]).append('\n');
        b.append(name).append(" normal end\n");
    }

    /** Convex hull of (lat, lon) points, closed. */
    private static List<double[]> hull(List<double[]> pts) {
        if (pts.isEmpty()) return pts;
        pts.sort(Comparator.comparingDouble((double[] p) -> p[1]).thenComparingDouble(p -> p[0]));
        List<double[]> h = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int base = h.size();
            for (double[] p : pts) {
                while (h.size() >= base + 2 && cross(h.get(h.size() - 2), h.get(h.size() - 1), p) <= 0) h.remove(h.size() - 1);
                h.add(p);
            }
            h.remove(h.size() - 1);
            Collections.reverse(pts);
        }
        if (!h.isEmpty()) h.add(h.get(0));
        return h;
    }

    private static double cross(double[] o, double[] a, double[] b) {
        return (a[1] - o[1]) * (b[0] - o[0]) - (a[0] - o[0]) * (b[1] - o[1]);
    }

    /** The track up to the latest bulletin and its forecast. */
    static List<Point> latestTrack(Typhoon t) {
        List<Point> l = t.upTo(t.latest());
        for (Point p : t.from(t.latest())) if (!l.contains(p)) l.add(p);
        return l;
    }

    // ---- apis.data.go.kr TyphoonInfoService ----

    /** getTyphoonInfo?fromTmFc&toTmFc: one item per bulletin in the date range (KST; a day's grace for the caller's zone), newest first. */
    static String info(Data d, Map<String, String> q) {
        LocalDate from = date(q.get("fromTmFc"), d.now.toLocalDate().minusDays(10)), to = date(q.get("toTmFc"), d.now.toLocalDate()).plusDays(1);
        List<Raw> items = new ArrayList<>();
        for (Object[] tb : bulletins(d, -1)) {
            Typhoon t = (Typhoon) tb[0];
            LocalDateTime b = (LocalDateTime) tb[1];
            if (b.toLocalDate().isBefore(from) || b.toLocalDate().isAfter(to)) continue;
            Point p = t.at(b);
            items.add(obj("typSeq", str(t.number), "typName", t.nameKr, "typEn", t.nameEn, "tmFc", f12(b), "typTm", f12(p.time),
                    "typLat", p.lat, "typLon", p.lon, "typLoc", p.place, "typPs", p.pressure, "typWs", p.wind,
                    "typ15", p.r15, "typ25", p.r25, "rem", t.remark, "img", bulletinImage(t, b)));
        }
        return response(items, q);
    }

    /** getTyphoonInfoList?tmFc=yyyyMMdd&typSeq: that typhoon's bulletins around that day, newest first. */
    static String infoList(Data d, Map<String, String> q) {
        LocalDate day = date(q.get("tmFc"), d.now.toLocalDate());
        List<Raw> items = new ArrayList<>();
        for (Object[] tb : bulletins(d, index(q.get("typSeq")))) {
            Typhoon t = (Typhoon) tb[0];
            LocalDateTime b = (LocalDateTime) tb[1];
            if (b.toLocalDate().isBefore(day.minusDays(1)) || b.toLocalDate().isAfter(day.plusDays(1))) continue;
            items.add(obj("typhoonSeq", str(t.number), "announceTime", f12(b), "typhoonName", t.nameKr, "typhoonNameEng", t.nameEn, "year", t.year));
        }
        return response(items, q);
    }

    /** getTyphoonFcst?tmFc=yyyyMMddHHmm&typSeq: the forecast points of that bulletin; no body when there is none. */
    static String forecast(Data d, Map<String, String> q) {
        List<Raw> items = new ArrayList<>();
        for (Object[] tb : bulletins(d, index(q.get("typSeq")))) {
            Typhoon t = (Typhoon) tb[0];
            LocalDateTime b = (LocalDateTime) tb[1];
            if (!f12(b).equals(q.get("tmFc"))) continue;
            for (Point p : t.from(b)) {
                items.add(obj("typSeq", str(t.number), "tmFc", f12(b), "tm", f12(p.time), "lat", p.lat, "lon", p.lon,
                        "ps", p.pressure, "ws", p.wind, "rad15", p.r15, "rad25", p.r25, "fcLocKo", p.place));
            }
            break;
        }
        return response(items, q);
    }

    /** (typhoon, bulletin) pairs of the data.go.kr service issued by now, newest first; number -1 takes every typhoon. */
    private static List<Object[]> bulletins(Data d, int number) {
        List<Object[]> l = new ArrayList<>();
        for (Typhoon t : d.typhoons) {
            if (!t.in("datagokr") || (number >= 0 && t.number != number)) continue;
            for (LocalDateTime b : t.bulletins) if (!b.isAfter(d.now)) l.add(new Object[]{t, b});
        }
        l.sort(Comparator.comparing((Object[] tb) -> (LocalDateTime) tb[1]).reversed());
        return l;
    }

    private static String response(List<Raw> items, Map<String, String> q) {
        if (items.isEmpty()) return obj("response", obj("header", obj("resultCode", "03", "resultMsg", "NO_DATA"))).json();
        int rows = Math.max(1, index(q.getOrDefault("numOfRows", "10"))), page = Math.max(1, index(q.getOrDefault("pageNo", "1")));
        List<Raw> part = items.subList(Math.min(items.size(), (page - 1) * rows), Math.min(items.size(), page * rows));
        return obj("response", obj("header", obj("resultCode", "00", "resultMsg", "NORMAL_SERVICE"),
                "body", obj("dataType", "JSON", "items", obj("item", arr(part)), "pageNo", page, "numOfRows", rows, "totalCount", items.size()))).json();
    }

    static List<Typhoon> current(Data d, String service) {
        List<Typhoon> l = new ArrayList<>();
        for (Typhoon t : d.typhoons) if (t.current && t.in(service)) l.add(t);
        return l;
    }

    static int index(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static LocalDate date(String s, LocalDate dflt) {
        try {
            return LocalDate.parse(s.trim(), Data.F8);
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
