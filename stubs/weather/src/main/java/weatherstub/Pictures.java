// Stand-in for the pictures and the KMZ that the weather services the app reads (KMA, JTWC, the
// cloud layer) publish, unreachable here: track maps, satellite and cloud images drawn as PNGs
// from the typhoon data, and the JTWC Google Earth overlay (a zip holding doc.kml).
package weatherstub;

import java.awt.*;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.List;
import java.util.zip.*;
import javax.imageio.ImageIO;

import weatherstub.Data.Point;
import weatherstub.Data.Typhoon;

/**
 * Draws typhoon tracks, clouds and wind radii as PNGs and packs a KML track into a zip, all from
 * Data's Typhoon points. Each picture goes through one Chart, which maps latitude and longitude
 * linearly to pixels; its png() disposes the Graphics2D, so all drawing must come before png().
 * trackMap fits its box to every track point, or uses a fixed box when there are none, pads it by
 * 5 degrees and widens the narrower side to the picture's shape: a box from 5 to 25 degrees north
 * in a 700 by 540 picture needs 20 × 700 / 540 ≈ 25.9 degrees of longitude. kmz writes times
 * shifted back 9 hours with a Z and multiplies wind by 1.944 to give knots; ring, which
 * WeatherGoKr also uses, returns n + 1 points rounded to four decimals.
 */
final class Pictures {
    private static final double KM_PER_DEG = 111.2;

    /** A plain map of the tracks; with a bulletin time, the track up to it, its forecast dashed and its wind radii. */
    static byte[] trackMap(List<Typhoon> ts, LocalDateTime bulletin, int w, int h) {
        double[] b = {90, -90, 360, -360};
        for (Typhoon t : ts) for (Point p : t.track) {
            b[0] = Math.min(b[0], p.lat); b[1] = Math.max(b[1], p.lat);
            b[2] = Math.min(b[2], p.lon); b[3] = Math.max(b[3], p.lon);
        }
        if (ts.isEmpty()) b = new double[]{5, 45, 110, 160};
        // pad by 5 degrees and widen the narrower side to the picture's shape
        double lat0 = b[0] - 5, lat1 = b[1] + 5, lon0 = b[2] - 5, lon1 = b[3] + 5;
        double need = (lat1 - lat0) * w / h;
        if (lon1 - lon0 < need) { double c = (lon0 + lon1) / 2; lon0 = c - need / 2; lon1 = c + need / 2; }
        else { double c = (lat0 + lat1) / 2, hh = (lon1 - lon0) * h / w; lat0 = c - hh / 2; lat1 = c + hh / 2; }
        Chart m = new Chart(w, h, lat0, lat1, lon0, lon1, new Color(0xCFE3F3), new Color(0x9DB9D0));
        for (Typhoon t : ts) {
            List<Point> past = bulletin == null ? t.track : t.upTo(bulletin);
            m.line(past, new Color(0xB22222), null);
            if (bulletin != null) {
                Point at = t.at(bulletin);
                m.circle(at, at.r15, new Color(255, 215, 0, 90));
                m.circle(at, at.r25, new Color(255, 60, 0, 110));
                m.line(t.from(bulletin), new Color(0x555555), new float[]{8, 6});
            }
            for (Point p : past) m.dot(p.lat, p.lon, 4 + (p.r15 >= 500 ? 3 : p.r15 >= 300 ? 2 : 0), typeColor(p.type));
            if (bulletin != null) for (Point p : t.from(bulletin)) m.dot(p.lat, p.lon, 3, Color.GRAY);
        }
        return m.png();
    }

    /** A satellite-style picture of the West Pacific: clouds around each current typhoon. */
    static byte[] satellite(List<Typhoon> ts, LocalDateTime now, int w, int h) {
        Chart m = new Chart(w, h, 0, 50, 100, 160, new Color(0x101418), new Color(0x303840));
        for (Typhoon t : ts) if (t.current) m.cloud(t.at(now), 1f);
        return m.png();
    }

    /** The cloud layer over the whole globe (equirectangular), transparent but for the current typhoons' clouds. */
    static byte[] clouds(List<Typhoon> ts, LocalDateTime now, int w, int h) {
        Chart m = new Chart(w, h, -90, 90, -180, 180, null, null);
        for (Typhoon t : ts) if (t.current) {
            List<Point> past = t.upTo(now);
            for (int i = 0; i < past.size(); i++) m.cloud(past.get(i), 0.3f + 0.7f * (i + 1) / past.size());
        }
        return m.png();
    }

    /** The JTWC Google Earth overlay: a zip whose doc.kml holds the track, its points and the wind radius. */
    static byte[] kmz(Typhoon t, LocalDateTime now) {
        String id = t.jtwcId().substring(2, 4) + "W";
        List<Point> pts = new ArrayList<>(t.upTo(t.latest()));
        for (Point p : t.from(t.latest())) if (!pts.contains(p)) pts.add(p);
        StringBuilder k = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n")
                .append("<name>").append(id).append(' ').append(t.nameEn).append("</name>\n")
                .append("<Placemark>\n<name>").append(id).append(" track</name>\n<description>Track and forecast of ").append(id)
                .append("</description>\n<LineString><coordinates>");
        for (Point p : pts) k.append(p.lon).append(',').append(p.lat).append(",0 ");
        k.append("</coordinates></LineString>\n</Placemark>\n");
        for (Point p : pts) {
            String when = p.time.minusHours(9).format(java.time.format.DateTimeFormatter.ofPattern("dd/HHmm")) + "Z";
            k.append("<Placemark>\n<name>").append(when).append(' ').append(Math.round(p.wind * 1.944)).append(" KTS</name>\n")
                    .append("<description>\n<b>").append(p.time.isAfter(t.latest()) ? "Forecast" : "Warning").append(" position ").append(when)
                    .append("</b><br>\nMax sustained winds ").append(Math.round(p.wind * 1.944)).append(" kts<br>\n</description>\n")
                    .append("<Point><coordinates>").append(p.lon).append(',').append(p.lat).append(",0</coordinates></Point>\n</Placemark>\n");
        }
        Point at = t.at(t.latest());
        if (at.r25 > 0) {
            k.append("<Placemark>\n<name>50 kt wind radius</name>\n<Polygon><outerBoundaryIs><LinearRing><coordinates>");
            for (double[] c : ring(at.lat, at.lon, at.r25, 24)) k.append(c[1]).append(',').append(c[0]).append(",0 ");
            k.append("</coordinates></LinearRing></outerBoundaryIs></Polygon>\n</Placemark>\n");
        }
        k.append("</Document>\n</kml>\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("doc.kml"));
            z.write(k.toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** n points (lat, lon) on a circle of r km around a position, the first repeated at the end. */
    static List<double[]> ring(double lat, double lon, double r, int n) {
        List<double[]> l = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double a = 2 * Math.PI * i / n;
            l.add(new double[]{round(lat + r / KM_PER_DEG * Math.cos(a)),
                    round(lon + r / (KM_PER_DEG * Math.cos(Math.toRadians(lat))) * Math.sin(a))});
        }
        return l;
    }

    static double round(double v) { return Math.round(v * 1e4) / 1e4; }

    private static Color typeColor(String type) {
        switch (type) {
            case "TY": return new Color(0xD7191C);
            case "STS": return new Color(0xFDAE61);
            case "TS": return new Color(0x1A9641);
            default: return new Color(0x2B83BA);
        }
    }

    /** An equirectangular canvas over a lat/lon box, with a grid every 5 (or 30) degrees. */
    private static final class Chart {
        final BufferedImage img;
        final Graphics2D g;
        final int w, h;
        final double lat0, lat1, lon0, lon1;

        Chart(int w, int h, double lat0, double lat1, double lon0, double lon1, Color sea, Color grid) {
            this.w = w; this.h = h; this.lat0 = lat0; this.lat1 = lat1; this.lon0 = lon0; this.lon1 = lon1;
            img = new BufferedImage(w, h, sea == null ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (sea == null) return;
            g.setColor(sea);
            g.fillRect(0, 0, w, h);
            g.setColor(grid);
            int step = lon1 - lon0 > 120 ? 30 : 5;
            for (double v = Math.ceil(lon0 / step) * step; v <= lon1; v += step) g.drawLine((int) x(v), 0, (int) x(v), h);
            for (double v = Math.ceil(lat0 / step) * step; v <= lat1; v += step) g.drawLine(0, (int) y(v), w, (int) y(v));
        }

        double x(double lon) { return (lon - lon0) / (lon1 - lon0) * w; }

        double y(double lat) { return (lat1 - lat) / (lat1 - lat0) * h; }

        double px(double km) { return km / KM_PER_DEG / (lon1 - lon0) * w; }

        void line(List<Point> pts, Color c, float[] dash) {
            if (pts.size() < 2) return;
            Path2D.Double path = new Path2D.Double();
            path.moveTo(x(pts.get(0).lon), y(pts.get(0).lat));
            for (Point p : pts) path.lineTo(x(p.lon), y(p.lat));
            g.setColor(c);
            g.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1, dash, 0));
            g.draw(path);
        }

        void dot(double lat, double lon, double r, Color c) {
            g.setColor(c);
            g.fill(new Ellipse2D.Double(x(lon) - r, y(lat) - r, 2 * r, 2 * r));
        }

        void circle(Point p, int km, Color c) {
            if (km > 0) dot(p.lat, p.lon, px(km), c);
        }

        /** A soft white cloud as wide as the strong-wind radius, with a dark eye for a typhoon. */
        void cloud(Point p, float alpha) {
            float r = (float) Math.max(4, px(Math.max(p.r15, 150)));
            float cx = (float) x(p.lon), cy = (float) y(p.lat);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g.setPaint(new RadialGradientPaint(cx, cy, r, new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(255, 255, 255, 240), new Color(235, 235, 235, 170), new Color(255, 255, 255, 0)}));
            g.fill(new Ellipse2D.Float(cx - r, cy - r, 2 * r, 2 * r));
            if ("TY".equals(p.type)) dot(p.lat, p.lon, Math.max(1.5, r / 14), new Color(40, 40, 40, 200));
            g.setComposite(AlphaComposite.SrcOver);
        }

        byte[] png() {
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
    }
}
