// Stand-in for the JTWC warnings RSS at www.metoc.navy.mil that the app reads, unreachable here.
// Each current typhoon's block keeps its name, its "TC Warning Graphic" and "Google Earth Overlay"
// links (a href='...' target='newwin', inside CDATA so they survive Jsoup's re-serialising) on
// lines of their own, West Pacific storms before the "Current Central/Eastern Pacific" item.
package weatherstub;

import java.time.format.DateTimeFormatter;

import weatherstub.Data.Point;
import weatherstub.Data.Typhoon;

final class Jtwc {
    static final String PRODUCTS = "https://www.metoc.navy.mil/jtwc/products/";

    static String rss(Data d) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
                .append("<title>JTWC Tropical Cyclone Warnings</title>\n<link>https://www.metoc.navy.mil/jtwc/jtwc.html</link>\n")
                .append("<description>Current tropical cyclone warnings</description>\n");
        item(b, d, "Current Northwest Pacific/North Indian Ocean* Tropical Systems", false);
        item(b, d, "Current Central/Eastern Pacific Tropical Systems", true);
        return b.append("</channel>\n</rss>\n").toString();
    }

    private static void item(StringBuilder b, Data d, String title, boolean central) {
        b.append("<item>\n<title>").append(title).append("</title>\n<link>https://www.metoc.navy.mil/jtwc/jtwc.html</link>\n<description><![CDATA[\n");
        int n = 0;
        for (Typhoon t : WeatherGoKr.current(d, "jtwc")) {
            if ("CP".equals(t.basin) != central) continue;
            n++;
            Point p = t.at(t.latest());
            String kind = "TY".equals(p.type) ? "Typhoon" : "TD".equals(p.type) ? "Tropical Depression" : "Tropical Storm";
            String id = t.jtwcId();
            b.append("<p><b>").append(kind).append(' ').append(id, 2, 4).append(central ? "C" : "W").append(" (").append(t.nameEn.toUpperCase())
                    .append(") Warning #").append(t.bulletins.size()).append(" </b><br>\n")
                    .append("Issued at ").append(t.latest().minusHours(9).format(DateTimeFormatter.ofPattern("dd/HHmm"))).append("Z<br>\n")
                    .append("<a href='").append(PRODUCTS).append(id).append(".png' target='newwin'>TC Warning Graphic</a><br>\n")
                    .append("<a href='").append(PRODUCTS).append(id).append(".kmz' target='newwin'>Google Earth Overlay</a></p>\n");
        }
        if (n == 0) b.append("<p>No Current Tropical Cyclone Warnings.</p>\n");
        b.append("]]></description>\n</item>\n");
    }

    static Typhoon product(Data d, String id) {
        for (Typhoon t : d.typhoons) if (t.jtwcId().equals(id)) return t;
        return null;
    }
}
