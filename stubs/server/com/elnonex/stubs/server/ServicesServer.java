/*
 * Local stand-in for the remote services the app calls, for local runs and tests:
 *  - the coin ticker (api v1 ticker):       GET /v1/ticker/?convert=CUR&limit=N
 *  - the cryptocompare data API:            GET /data/price, /data/histohour, /data/histoday,
 *                                               /data/all/exchanges
 *  - the news API (cryptocompare news):     GET /data/news/
 * Point the app's base URLs at http://127.0.0.1:PORT/v1/ and http://127.0.0.1:PORT/data/.
 * Every answer is computed from the request and the small data files in stubs/server/data/
 * (directory taken from the system property stubs.data, else found from the working directory).
 * JDK only; binds 127.0.0.1.
 */
package com.elnonex.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ServicesServer implements HttpHandler {

    private static final int NEWS_PAGE_SIZE = 10;

    static final class Coin {
        String id, name, symbol;
        int rank;
        double priceUsd, totalSupply, ch1h, ch24h, ch7d, volumeUsd;
        Double maxSupply;
    }

    static final class News {
        String id, feed, title;
        List<String> categories;
        long publishedOn;
    }

    private final HttpServer server;
    private final List<Coin> coins = new ArrayList<Coin>();
    private final Map<String, Coin> coinsBySymbol = new HashMap<String, Coin>();
    private final Map<String, Double> fiatPerUsd = new HashMap<String, Double>();
    private final Map<String, Map<String, List<String>>> exchanges =
            new LinkedHashMap<String, Map<String, List<String>>>();
    private final Map<String, String[]> feeds = new HashMap<String, String[]>();
    private final List<News> news = new ArrayList<News>();

    private ServicesServer(int port, File dataDir) throws IOException {
        // The data is read once at start and never changes, so unlike the live services, ticker
        // and price calls return the same numbers for the whole run.
        load(dataDir, System.currentTimeMillis() / 1000);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static ServicesServer start(int port) throws IOException {
        return new ServicesServer(port, dataDir());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ServicesServer s = start(Integer.parseInt(args[0]));
        System.out.println("listening on " + s.port());
    }

    // ---------------------------------------------------------------- data

    /** -Dstubs.data=DIR, else stubs/server/data from the repo root, from app/ or from stubs/server. */
    private static File dataDir() {
        String prop = System.getProperty("stubs.data");
        if (prop != null) return new File(prop);
        for (String candidate : new String[]{"stubs/server/data", "../stubs/server/data", "data"}) {
            File dir = new File(candidate);
            if (new File(dir, "coins.txt").isFile()) return dir;
        }
        throw new IllegalStateException("stubs/server/data not found from "
                + new File("").getAbsolutePath() + "; set -Dstubs.data=DIR");
    }

    private static List<String[]> rows(File dir, String name, int columns) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", columns);
            if (f.length != columns) throw new IOException(name + ": bad line: " + line);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            rows.add(f);
        }
        return rows;
    }

    private void load(File dir, long startSeconds) throws IOException {
        for (String[] f : rows(dir, "coins.txt", 11)) {
            Coin c = new Coin();
            c.id = f[0];
            c.name = f[1];
            c.symbol = f[2];
            c.rank = Integer.parseInt(f[3]);
            c.priceUsd = Double.parseDouble(f[4]);
            c.totalSupply = Double.parseDouble(f[5]);
            c.maxSupply = f[6].equals("-") ? null : Double.valueOf(f[6]);
            c.ch1h = Double.parseDouble(f[7]);
            c.ch24h = Double.parseDouble(f[8]);
            c.ch7d = Double.parseDouble(f[9]);
            c.volumeUsd = Double.parseDouble(f[10]);
            coins.add(c);
            coinsBySymbol.put(c.symbol, c);
        }
        Collections.sort(coins, new Comparator<Coin>() {
            public int compare(Coin a, Coin b) {
                return a.rank - b.rank;
            }
        });
        for (String[] f : rows(dir, "fiat.txt", 2)) fiatPerUsd.put(f[0], Double.valueOf(f[1]));
        for (String[] f : rows(dir, "exchanges.txt", 3)) {
            Map<String, List<String>> pairs = exchanges.get(f[0]);
            if (pairs == null) exchanges.put(f[0], pairs = new LinkedHashMap<String, List<String>>());
            pairs.put(f[1], Arrays.asList(f[2].split("\\s*,\\s*")));
        }
        for (String[] f : rows(dir, "feeds.txt", 3)) feeds.put(f[0], new String[]{f[1], f[2]});
        for (String[] f : rows(dir, "news.txt", 5)) {
            News n = new News();
            n.id = f[0];
            // News times are offsets from server start, so each run dates the same items afresh: a
            // value of 2.5 in the file means 9000 seconds before start.
            n.publishedOn = startSeconds - Math.round(Double.parseDouble(f[1]) * 3600);
            n.feed = f[2];
            n.categories = Arrays.asList(f[3].split("\\s*,\\s*"));
            n.title = f[4];
            if (!feeds.containsKey(n.feed)) throw new IOException("news.txt: unknown feed " + n.feed);
            news.add(n);
        }
        Collections.sort(news, new Comparator<News>() {
            public int compare(News a, News b) {
                return a.publishedOn != b.publishedOn
                        ? Long.compare(b.publishedOn, a.publishedOn) : b.id.compareTo(a.id);
            }
        });
    }

    /** USD value of one unit of a coin symbol or fiat code, or null if unknown. */
    private Double usdValue(String symbol) {
        if (symbol == null) return null;
        Coin c = coinsBySymbol.get(symbol.toUpperCase(Locale.ROOT));
        if (c != null) return c.priceUsd;
        Double perUsd = fiatPerUsd.get(symbol.toUpperCase(Locale.ROOT));
        return perUsd == null ? null : 1 / perUsd;
    }

    // ---------------------------------------------------------------- http

    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            if (!"GET".equals(ex.getRequestMethod())) throw new HttpError(405, "GET only");
            body = route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (HttpError e) {
            code = e.code;
            body = "{\"Response\":\"Error\",\"Message\":" + str(e.getMessage()) + "}";
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"Response\":\"Error\",\"Message\":" + str(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    private String route(String path, Map<String, String> q) throws HttpError {
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.equals("/v1/ticker")) return ticker(q);
        if (path.equals("/data/price")) return price(q);
        if (path.equals("/data/histohour")) return history(q, 3600, 168);
        if (path.equals("/data/histoday")) return history(q, 86400, 30);
        if (path.equals("/data/all/exchanges")) return exchanges();
        if (path.equals("/data/news")) return news(q);
        throw new HttpError(404, "no such path: " + path);
    }

    private static String required(Map<String, String> q, String name) throws HttpError {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new HttpError(400, "missing parameter " + name);
        return v;
    }

    private static List<String> list(String value) {
        List<String> out = new ArrayList<String>();
        if (value == null) return out;
        for (String s : value.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private Double known(String symbol) throws HttpError {
        Double usd = usdValue(symbol);
        if (usd == null) throw new HttpError(404, "unknown symbol " + symbol);
        return usd;
    }

    // ---------------------------------------------------------------- endpoints

    private String ticker(Map<String, String> q) throws HttpError {
        String cur = q.containsKey("convert") ? q.get("convert").toUpperCase(Locale.ROOT) : "USD";
        double curUsd = known(cur);
        double btcUsd = known("BTC");
        // The ticker's start parameter is not read, so the list always begins with the top-ranked
        // coin.
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 100;
        int n = limit <= 0 ? coins.size() : Math.min(limit, coins.size());
        String lc = cur.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            Coin c = coins.get(i);
            double price = c.priceUsd / curUsd;
            Map<String, String> o = new LinkedHashMap<String, String>();
            o.put("id", str(c.id));
            o.put("name", str(c.name));
            o.put("symbol", str(c.symbol));
            o.put("rank", str(String.valueOf(c.rank)));
            o.put("price_usd", str(num(c.priceUsd)));
            o.put("price_btc", str(num(c.priceUsd / btcUsd)));
            o.put("24h_volume_usd", str(num(Math.floor(c.volumeUsd))));
            o.put("market_cap_usd", str(num(Math.floor(c.priceUsd * c.totalSupply))));
            // No available_supply or last_updated field is sent, though the v1 ticker this
            // imitates returned both.
            o.put("total_supply", str(num(c.totalSupply)));
            o.put("max_supply", c.maxSupply == null ? "null" : str(num(c.maxSupply)));
            o.put("percent_change_1h", str(num(c.ch1h)));
            o.put("percent_change_24h", str(num(c.ch24h)));
            o.put("percent_change_7d", str(num(c.ch7d)));
            o.put("price_" + lc, str(num(price)));
            o.put("24h_volume_" + lc, str(num(Math.floor(c.volumeUsd / curUsd))));
            o.put("market_cap_" + lc, str(num(Math.floor(price * c.totalSupply))));
            sb.append(i == 0 ? "" : ",").append(object(o));
        }
        return sb.append("]").toString();
    }

    private String price(Map<String, String> q) throws HttpError {
        String fsym = required(q, "fsym");
        double fromUsd = known(fsym);
        Map<String, String> o = new LinkedHashMap<String, String>();
        for (String tsym : list(required(q, "tsyms"))) {
            Double toUsd = usdValue(tsym);
            if (toUsd != null) o.put(tsym.toUpperCase(Locale.ROOT), num(fromUsd / toUsd));
        }
        if (o.isEmpty()) throw new HttpError(404, "no known symbol in tsyms");
        return object(o);
    }

    /**
     * Points every period seconds, the last one aligned to the current hour/day, with close =
     * current price. Older prices follow the coin's 1h/24h/7d changes, interpolated in log space
     * with a small wave between the anchors, and a slow wave before 7 days. No randomness.
     */
    private String history(Map<String, String> q, long period, int defaultLimit) throws HttpError {
        String fsym = required(q, "fsym");
        String tsym = required(q, "tsym");
        double fromUsd = known(fsym);
        double toUsd = known(tsym);
        // Only limit is read; toTs, aggregate and e, which CryptoCompare's histo endpoints accept,
        // are ignored, so the series always ends at the current period.
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : defaultLimit;
        limit = Math.max(1, Math.min(limit, 2000));
        long last = System.currentTimeMillis() / 1000 / period * period;
        Coin from = coinsBySymbol.get(fsym.toUpperCase(Locale.ROOT));
        Coin to = coinsBySymbol.get(tsym.toUpperCase(Locale.ROOT));
        double hours = period / 3600.0;
        StringBuilder sb = new StringBuilder("[");
        for (int i = limit; i >= 0; i--) {
            double close = fromUsd * factor(from, i * hours) / (toUsd * factor(to, i * hours));
            double open = fromUsd * factor(from, (i + 1) * hours) / (toUsd * factor(to, (i + 1) * hours));
            Map<String, String> o = new LinkedHashMap<String, String>();
            o.put("time", String.valueOf(last - i * period));
            o.put("close", num(close));
            // High and low are only the larger and smaller of open and close, so candles never
            // have wicks as real market data does, and no volumefrom or volumeto field is sent.
            o.put("high", num(Math.max(open, close)));
            o.put("low", num(Math.min(open, close)));
            o.put("open", num(open));
            sb.append(i == limit ? "" : ",").append(object(o));
        }
        sb.append("]");
        // The envelope lacks Aggregated, FirstValueInArray and ConversionType, which
        // CryptoCompare's histo replies also carry.
        return "{\"Response\":\"Success\",\"Type\":100,\"TimeFrom\":" + (last - limit * period)
                + ",\"TimeTo\":" + last + ",\"Data\":" + sb + "}";
    }

    /** Price ageHours ago divided by the price now (1 for fiat). */
    private static double factor(Coin c, double ageHours) {
        if (c == null) return 1;
        double[] ages = {0, 1, 24, 168};
        // Past prices come from the coin's change figures rather than recorded trades: a ch24h of
        // 10 gives logs[2] = -log1p(0.1) ≈ -0.0953, so the price 24 hours ago is exp(-0.0953) ≈
        // 0.909 of now, since the wave is zero at each anchor.
        double[] logs = {0, -Math.log1p(c.ch1h / 100), -Math.log1p(c.ch24h / 100), -Math.log1p(c.ch7d / 100)};
        int waves = 3 + (c.symbol.hashCode() & 3);
        for (int s = 0; s < 3; s++) {
            if (ageHours <= ages[s + 1]) {
                double u = (ageHours - ages[s]) / (ages[s + 1] - ages[s]);
                double wave = s == 0 ? 0 : (s == 1 ? 0.006 : 0.015) * Math.sin(waves * Math.PI * u);
                return Math.exp(logs[s] + u * (logs[s + 1] - logs[s]) + wave);
            }
        }
        // Beyond 7 days the price only sways around the 7-day anchor, with waves of 30 + 4·waves
        // and 11 days, instead of following any real history.
        double d = (ageHours - 168) / 24;
        return Math.exp(logs[3] + 0.12 * Math.sin(2 * Math.PI * d / (30 + 4 * waves))
                + 0.05 * Math.sin(2 * Math.PI * d / 11));
    }

    private String exchanges() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Map<String, List<String>>> e : exchanges.entrySet()) {
            Map<String, String> pairs = new LinkedHashMap<String, String>();
            for (Map.Entry<String, List<String>> p : e.getValue().entrySet()) {
                StringBuilder quotes = new StringBuilder("[");
                for (String t : p.getValue()) quotes.append(quotes.length() > 1 ? "," : "").append(str(t));
                pairs.put(p.getKey(), quotes.append("]").toString());
            }
            sb.append(first ? "" : ",").append(str(e.getKey())).append(":").append(object(pairs));
            first = false;
        }
        return sb.append("}").toString();
    }

    private String news(Map<String, String> q) {
        List<String> include = list(q.get("categories"));
        List<String> exclude = list(q.get("excludeCategories"));
        List<String> feedFilter = list(q.get("feeds"));
        Long before = q.containsKey("lTs") ? Long.valueOf(q.get("lTs")) : null;
        StringBuilder sb = new StringBuilder("[");
        int count = 0;
        for (News n : news) {
            if (count == NEWS_PAGE_SIZE) break;
            if (before != null && n.publishedOn >= before) continue;
            if (!include.isEmpty() && !anyIgnoreCase(n.categories, include)) continue;
            if (anyIgnoreCase(n.categories, exclude)) continue;
            if (!feedFilter.isEmpty() && !anyIgnoreCase(Collections.singletonList(n.feed), feedFilter)) continue;
            String[] source = feeds.get(n.feed);
            StringBuilder cats = new StringBuilder();
            for (String c : n.categories) cats.append(cats.length() > 0 ? "|" : "").append(c);
            Map<String, String> info = new LinkedHashMap<String, String>();
            info.put("name", str(source[0]));
            info.put("img", str(source[1]));
            Map<String, String> o = new LinkedHashMap<String, String>();
            o.put("id", str(n.id));
            o.put("published_on", String.valueOf(n.publishedOn));
            o.put("imageurl", str("https://news.example.com/img/" + n.id + ".jpg"));
            o.put("title", str(n.title));
            o.put("url", str("https://news.example.com/" + n.feed + "/" + n.id));
            o.put("source", str(n.feed));
            o.put("categories", str(cats.toString()));
            o.put("source_info", object(info));
            sb.append(count == 0 ? "" : ",").append(object(o));
            count++;
        }
        return sb.append("]").toString();
    }

    private static boolean anyIgnoreCase(List<String> values, List<String> wanted) {
        for (String v : values) for (String w : wanted) if (v.equalsIgnoreCase(w)) return true;
        return false;
    }

    // ---------------------------------------------------------------- json output

    /** Object from keys to already-encoded JSON values. */
    private static String object(Map<String, String> members) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> m : members.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append(str(m.getKey())).append(":").append(m.getValue());
        }
        return sb.append("}").toString();
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    /** Plain decimal, 10 significant digits, no exponent. */
    private static String num(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return "null";
        if (d == 0) return "0";
        return new BigDecimal(d).round(new MathContext(10)).stripTrailingZeros().toPlainString();
    }
}
