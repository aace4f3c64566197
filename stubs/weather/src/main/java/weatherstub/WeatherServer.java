// Stand-in for the weather services the app reads, which are unreachable here: www.weather.go.kr,
// apis.data.go.kr, the JTWC RSS at www.metoc.navy.mil, typ.kma.go.kr, www.kma.go.kr and the cloud
// image at clouds.example (www.jma.go.jp, which only a WebView opens, just resolves). One server on
// the loopback's ports 80 and 443 answers them from the data file; the app's JVM maps those names
// to the loopback (-Djdk.net.hosts.file=stubs/weather/hosts) and trusts the certificate made here
// (-Djavax.net.ssl.trustStore). Plain sockets, since the JDK's HttpServer rejects the raw "]", "{"
// and "}" in the app's URLs.
package weatherstub;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.*;
import javax.net.ServerSocketFactory;
import javax.net.ssl.*;

import weatherstub.Data.Typhoon;

public final class WeatherServer {
    /** Every host name the app calls; the certificate's SAN names them all. */
    static final String[] HOSTS = {"www.weather.go.kr", "apis.data.go.kr", "www.metoc.navy.mil", "typ.kma.go.kr",
            "www.kma.go.kr", "clouds.example", "www.jma.go.jp"};
    private static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static boolean started;

    record Reply(int status, String type, byte[] body) {}

    private WeatherServer() {}

    /** Runs the stand-in until killed; args[0], if given, is the data file. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("weatherstub.data", args[0]);
        start();
        System.out.println("weatherstub: serving " + dataFile().toAbsolutePath() + " on ports 80 and 443; trust store "
                + System.getProperty("javax.net.ssl.trustStore"));
        new CountDownLatch(1).await();
    }

    /**
     * Starts the stand-in once: makes the TLS material if the trust store is missing, then listens on
     * the loopback's ports 80 and 443. A port already in use is taken to be this stand-in started by
     * another class loader of the same JVM. Run it before the app's first https call: the JVM reads
     * the trust store when its default SSLContext is first made.
     */
    public static synchronized void start() {
        if (started) return;
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                System.setProperty("javax.net.ssl.trustStore", Paths.get(System.getProperty("java.io.tmpdir"), "weatherstub", "trust.p12").toString());
            }
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            Path trust = Paths.get(System.getProperty("javax.net.ssl.trustStore")).toAbsolutePath();
            Path keys = trust.resolveSibling("weatherstub-server.p12");
            if (!Files.exists(trust) || !Files.exists(keys)) makeCertificate(trust, keys, new String(pass));
            new Data(Data.parse(Files.readString(dataFile(), UTF_8)), LocalDateTime.now(Data.KST)); // fail early on a broken data file

            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), new TrustManager[0], null);
            listen(ServerSocketFactory.getDefault(), 80);
            listen(tls.getServerSocketFactory(), 443);
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("weatherstub: could not start", e);
        }
    }

    /** The data file: system property weatherstub.data, else stubs/weather/typhoons.json under the working directory. */
    static Path dataFile() {
        return Paths.get(System.getProperty("weatherstub.data", "stubs/weather/typhoons.json"));
    }

    private static void makeCertificate(Path trust, Path keys, String pass) throws Exception {
        Files.createDirectories(trust.getParent());
        Files.deleteIfExists(trust);
        Files.deleteIfExists(keys);
        Path cert = trust.resolveSibling("weatherstub-server.cer");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        keytool("-genkeypair", "-alias", "weatherstub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=weatherstub", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", keys.toString(),
                "-storepass", pass, "-keypass", pass);
        keytool("-exportcert", "-alias", "weatherstub", "-keystore", keys.toString(), "-storepass", pass, "-file", cert.toString());
        // a trust store without encryption or MAC reads the same with or without its password
        keytool("-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE", "-J-Dkeystore.pkcs12.macAlgorithm=NONE", "-importcert", "-noprompt",
                "-alias", "weatherstub", "-file", cert.toString(), "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", pass);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + cmd + "\n" + out);
    }

    private static void listen(ServerSocketFactory f, int port) throws IOException {
        ServerSocket ss = f.createServerSocket();
        ss.setReuseAddress(true);
        try {
            ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (BindException e) {
            ss.close();
            System.err.println("weatherstub: port " + port + " in use (" + e.getMessage() + "), taking it for this stand-in");
            return;
        }
        daemon(() -> {
            while (true) {
                try {
                    Socket s = ss.accept();
                    daemon(() -> handle(s));
                } catch (IOException e) {
                    System.err.println("weatherstub: " + e);
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "weatherstub");
        t.setDaemon(true);
        t.start();
    }

    /** One request per connection: request line, headers, any body; the reply closes the connection. */
    private static void handle(Socket s) {
        try (s) {
            s.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] rl = line.split(" ");
            String host = "";
            int length = 0;
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int c = h.indexOf(':');
                String k = h.substring(0, Math.max(c, 0)).trim().toLowerCase(), v = h.substring(c + 1).trim();
                if (k.equals("host")) host = v.replaceFirst(":\\d+$", "").toLowerCase();
                if (k.equals("content-length")) length = Integer.parseInt(v);
            }
            in.readNBytes(length);
            String target = rl.length > 1 ? rl[1] : "/";
            int qm = target.indexOf('?');
            Map<String, String> q = new HashMap<>();
            if (qm >= 0) {
                for (String kv : target.substring(qm + 1).split("&")) {
                    int e = kv.indexOf('=');
                    if (e > 0) q.put(decode(kv.substring(0, e), true), decode(kv.substring(e + 1), true));
                    else if (!kv.isEmpty()) q.put(decode(kv, true), "");
                }
            }
            Reply r;
            try {
                r = route(host, decode(qm < 0 ? target : target.substring(0, qm), false), q);
            } catch (Exception e) {
                e.printStackTrace();
                r = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + r.status() + (r.status() == 200 ? " OK" : r.status() == 404 ? " Not Found" : " Error")
                    + "\r\nContent-Type: " + r.type() + "\r\nContent-Length: " + r.body().length
                    + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            if (!"HEAD".equals(rl[0])) out.write(r.body());
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') b.append((char) c);
        return c < 0 && b.length() == 0 ? null : b.toString();
    }

    /** Percent-decoding (and '+' as space in a query) of a request target read as ISO-8859-1, to UTF-8 text. */
    private static String decode(String s, boolean query) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                    && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else b.write(c == '+' && query ? ' ' : c);
        }
        return new String(b.toByteArray(), UTF_8);
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.find() ? m : null;
    }

    private static Reply text(String type, String body, Charset cs) {
        return new Reply(200, type + "; charset=" + cs.name(), body.getBytes(cs));
    }

    private static Reply png(byte[] body) {
        return new Reply(200, "image/png", body);
    }

    private static final Reply NOT_FOUND = new Reply(404, "text/plain", "not found".getBytes(UTF_8));

    /** Chooses the service by path (and host where paths could meet). */
    static Reply route(String host, String path, Map<String, String> q) throws IOException {
        Data d = new Data(Data.parse(Files.readString(dataFile(), UTF_8)), LocalDateTime.now(Data.KST));
        Matcher m;
        // www.weather.go.kr
        if (path.endsWith("/typhoon/search.do")) return text("application/json", WeatherGoKr.search(d, q), UTF_8);
        if (path.endsWith("/typhoon/report.do")) return text("text/html", WeatherGoKr.report(d, q), UTF_8);
        if ((m = match("/(RTKO6[34])\\.tbl$", path)) != null) return text("text/plain", WeatherGoKr.table(d, m.group(1)), UTF_8);
        if ((m = match("/TYP_(\\d+)_(\\d+)_(PATH|RAD)\\.csv$", path)) != null) {
            Typhoon t = d.find(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            if (t == null) return NOT_FOUND;
            return text("text/plain", m.group(3).equals("PATH") ? WeatherGoKr.pathFile(t) : WeatherGoKr.radiusFile(t), UTF_8);
        }
        if ((m = match("_(\\d{12})\\](\\d+)_ko\\.png$", path)) != null) return bulletinImage(d, m.group(1), m.group(2));
        // apis.data.go.kr
        if (path.endsWith("/TyphoonInfoService/getTyphoonInfo")) return text("application/json", WeatherGoKr.info(d, q), UTF_8);
        if (path.endsWith("/TyphoonInfoService/getTyphoonInfoList")) return text("application/json", WeatherGoKr.infoList(d, q), UTF_8);
        if (path.endsWith("/TyphoonInfoService/getTyphoonFcst")) return text("application/json", WeatherGoKr.forecast(d, q), UTF_8);
        // www.metoc.navy.mil
        if (path.endsWith("/jtwc/rss/jtwc.rss")) return text("application/rss+xml", Jtwc.rss(d), UTF_8);
        if ((m = match("/jtwc/products/(\\w+)\\.(png|kmz)$", path)) != null) {
            Typhoon t = Jtwc.product(d, m.group(1));
            if (t == null) return NOT_FOUND;
            if (m.group(2).equals("kmz")) return new Reply(200, "application/vnd.google-earth.kmz", Pictures.kmz(t, d.now));
            return png(Pictures.trackMap(List.of(t), t.latest(), 700, 540));
        }
        // typ.kma.go.kr
        if (path.endsWith("/typ_result_local.jsp")) return text("application/json", KmaPages.search(d, q), UTF_8);
        if (path.endsWith("/statistics_02_7.jsp")) return text("text/html", KmaPages.trackPage(d, q), EUC_KR);
        if (path.endsWith("/statistics_02_2.jsp")) return text("text/html", KmaPages.yearPage(d, q), EUC_KR);
        if ((m = match("/ann_(\\d+)_(\\d+)_(\\d+)\\.png$", path)) != null) {
            Typhoon t = d.find(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            if (t == null) return NOT_FOUND;
            return png(Pictures.trackMap(List.of(t), t.bulletins.get(KmaPages.annSeq(t, m.group(3)) - 1), 740, 555));
        }
        if ((m = match("/year_(\\d+)\\.png$", path)) != null) {
            List<Typhoon> ts = new ArrayList<>();
            for (Typhoon t : d.typhoons) if (t.year == Integer.parseInt(m.group(1))) ts.add(t);
            return png(Pictures.trackMap(ts, null, 740, 555));
        }
        // www.kma.go.kr
        if (path.endsWith("/typoon/report.jsp")) return text("text/html", KmaPages.reportPage(d, q), EUC_KR);
        if ((m = match("/report_\\d+_(\\d+)_(\\d{12})\\.png$", path)) != null) return bulletinImage(d, m.group(2), m.group(1));
        if (path.endsWith("/popup_case_01.jsp")) return text("text/html", KmaPages.satCasePage(q), EUC_KR);
        // clouds.example
        if (host.equals("clouds.example") && (m = match("/(\\d+)x(\\d+)/[^/]*\\.png$", path)) != null) {
            return png(Pictures.clouds(d.typhoons, d.now, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
        }
        // any other picture: the current satellite picture
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) return png(Pictures.satellite(d.typhoons, d.now, 800, 600));
        return NOT_FOUND;
    }

    /** A bulletin's track image: the typhoon of that number in the bulletin's year, up to the bulletin time. */
    private static Reply bulletinImage(Data d, String time, String number) {
        LocalDateTime b = LocalDateTime.parse(time, Data.F12);
        Typhoon t = d.find(b.getYear(), Integer.parseInt(number));
        return t == null ? NOT_FOUND : png(Pictures.trackMap(List.of(t), b, 640, 480));
    }
}
