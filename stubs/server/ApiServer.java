/*
 * Stand-in for the app's API server (the real one is not available): a small HTTP server on the
 * JDK's com.sun.net.httpserver. It computes the calendar and almanac days with cn.6tail:lunar and
 * reads and writes JSON with Gson (both on the app's class path); everything else it answers from
 * the data files under stubs/server/data.
 *
 * Run alone (port 18080 is the port of the string resource api_base_url), with the two jars from
 * the local Maven repository on the class path:
 *     java -cp lunar-1.6.3.jar:gson-2.8.9.jar stubs/server/ApiServer.java [port] [dataDir]
 * In tests: ApiServer server = ApiServer.start(18080); ... server.reports ...; server.stop();
 * The data directory is the argument, else the system property "apiserver.data", else
 * stubs/server/data relative to the working directory (Maven's is the project root).
 *
 * A request to /<endpoint>?k1=v1&k2=v2 (query string, or a form body) is answered with:
 *   calendar/home (date): the day's month (the lunar text of each day: the month's name on its
 *        first day, the solar term on a term's day), lunar date, ganzhi, yi / ji and chong-sha,
 *        computed; city, five-day weather, reminders, dream index and constellation from
 *        data/calendar/home.json, the weather's days labelled from the asked day.
 *   almanac/day (date): the day's lunar date, almanac, twelve hours and modern words, computed;
 *        (gz, repeated): the days from today for half a year whose day ganzhi is one of them.
 *   weather/detail (location "lng,lat"): data/weather/detail/<lng>,<lat>.json of the nearest place
 *        within 100 km, its days labelled 昨天, 今天, 明天, 周X (MM/dd from yesterday on) and its
 *        hours 现在, then the following whole hours (HH:00).
 *   city/search (keyword), dream/search (keyword), dream/sort (name): the files of data/<endpoint>/
 *        whose name fields (an area's full name; a dream's title and text; a sort's name) contain
 *        the value, as a JSON array in file-name order (empty when none does).
 *   any other endpoint: data/<endpoint>/<v>.json for the first parameter value v that has such a
 *        file (remind/detail by id, city/list by parent_id, constellation/fortune by key), else
 *        data/<endpoint>.json (so an endpoint without parameters has just this file), else 404
 *        with {"code":404,"msg":"not found"}.
 * Answers are wrapped as {"code":0,"msg":"ok","data":<data>} (the BaseResponse envelope).
 * Other paths:
 *   GET  /<path>.<ext> with ext other than json (e.g. /icons/tab_calendar_on.png): data/<path>.<ext> as is.
 *   POST /ad/report: the body is Base64 of the UTF-8 report JSON; it is decoded and kept in
 *        reports (arrival order); answer {"code":0,"msg":"ok"}.
 * Files: icons/ (the bottom tabs' and operation entries' PNGs), pages/h5.html (the h5 slots' page),
 * ad/config.json, home/tabs.json, dream/index.json, remind/list.json, almanac/yiji.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JIAN_CHU = "建除满平定执破危成收开闭";
    /** What each officer's day is for, in the order of JIAN_CHU. */
    private static final String[] JIAN_CHU_DESC = {
            "建日为万物生育、强健之日，宜出行、上任，忌动土、开仓。",
            "除日为除旧布新之日，宜沐浴、扫舍、求医，忌嫁娶、远行。",
            "满日为丰收美满之日，宜祭祀、祈福、嫁娶，忌安葬、赴任。",
            "平日为平常、平分之日，宜修饰垣墙、平治道涂，忌祈福、求嗣。",
            "定日为安定不变之日，宜祭祀、交易、纳财，忌诉讼、出行。",
            "执日为执持操守之日，宜祈福、捕捉、纳采，忌移徙、开市。",
            "破日为冲破耗损之日，宜破屋、坏垣、治病，余事勿取。",
            "危日为危险不安之日，宜安床、祭祀，忌登高、行船。",
            "成日为成功成就之日，宜开市、嫁娶、入学，忌诉讼。",
            "收日为收成收获之日，宜纳财、收割、入仓，忌安葬、开市。",
            "开日为开通顺利之日，宜开市、嫁娶、入学，忌安葬、动土。",
            "闭日为关闭收藏之日，宜安葬、筑堤，忌出行、开市。"};
    private static final String WEEK = "日一二三四五六";
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM/dd");

    /** The decoded ad reports, in arrival order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final Path data;
    private final HttpServer http;

    private ApiServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get(System.getProperty("apiserver.data", "stubs/server/data")));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        if (args.length > 1) {
            System.setProperty("apiserver.data", args[1]);
        }
        start(port);
        System.out.println("ApiServer: http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("ad/report")) {
            try {
                reports.add(new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"ok\"}");
            } catch (IllegalArgumentException e) {
                send(exchange, 400, "application/json; charset=utf-8", "{\"code\":400,\"msg\":\"not base64\"}");
            }
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.contains(".") && !name.endsWith(".json")) {
            Path file = data.resolve(path);
            if (Files.isRegularFile(file)) {
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND);
            }
            return;
        }
        Map<String, List<String>> params = params(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params(body).forEach((k, v) -> params.computeIfAbsent(k, key -> new ArrayList<>()).addAll(v));
        }
        String answer = answer(path, params);
        if (answer == null) {
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"ok\",\"data\":" + answer + "}");
        }
    }

    /** The data for an endpoint and its parameters by the rules above, or null. */
    private String answer(String endpoint, Map<String, List<String>> params) throws IOException {
        switch (endpoint) {
            case "calendar/home": {
                LocalDate day = date(first(params, "date"));
                return day == null ? null : GSON.toJson(calendarHome(day));
            }
            case "almanac/day": {
                if (params.containsKey("gz")) {
                    List<Object> days = new ArrayList<>();
                    LocalDate today = LocalDate.now();
                    for (LocalDate day = today; day.isBefore(today.plusMonths(6)); day = day.plusDays(1)) {
                        if (params.get("gz").contains(lunar(day).getDayInGanZhi())) {
                            days.add(almanacDay(day, false));
                        }
                    }
                    return GSON.toJson(days);
                }
                LocalDate day = date(first(params, "date"));
                return day == null ? null : GSON.toJson(almanacDay(day, true));
            }
            case "weather/detail":
                return weather(first(params, "location"));
            case "city/search":
                return search(endpoint, first(params, "keyword"), "area_full_name");
            case "dream/search":
                return search(endpoint, first(params, "keyword"), "title", "content");
            case "dream/sort":
                return search(endpoint, first(params, "name"), "name");
            default:
                return lookup(endpoint, params);
        }
    }

    /** data/<endpoint>/<v>.json for the first value v that has such a file, else data/<endpoint>.json, else null. */
    private String lookup(String endpoint, Map<String, List<String>> params) throws IOException {
        Path dir = data.resolve(endpoint);
        for (List<String> values : params.values()) {
            for (String value : values) {
                Path file;
                try {
                    file = dir.resolve(value + ".json");
                } catch (InvalidPathException e) {
                    continue; // e.g. Chinese text where the JVM's file-name charset is ASCII (LANG=C)
                }
                if (Files.isRegularFile(file)) {
                    return Files.readString(file);
                }
            }
        }
        Path file = data.resolve(endpoint + ".json");
        return Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    /** The files of data/<endpoint>/ (objects) whose given text fields contain the keyword, as a JSON array. */
    private String search(String endpoint, String keyword, String... fields) throws IOException {
        JsonArray found = new JsonArray();
        for (Path file : files(data.resolve(endpoint))) {
            JsonObject item = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (String field : fields) {
                JsonElement text = item.get(field);
                if (keyword != null && text != null && text.isJsonPrimitive() && text.getAsString().contains(keyword)) {
                    found.add(item);
                    break;
                }
            }
        }
        return GSON.toJson(found);
    }

    /** The weather of the nearest place within 100 km of "lng,lat", labelled from now; null when none is. */
    private String weather(String location) throws IOException {
        double[] asked = lngLat(location);
        Path nearest = null;
        double best = 100;
        for (Path file : files(data.resolve("weather/detail"))) {
            double[] place = lngLat(file.getFileName().toString().replace(".json", ""));
            double distance = asked == null || place == null ? Double.MAX_VALUE : kilometres(asked, place);
            if (distance <= best) {
                best = distance;
                nearest = file;
            }
        }
        if (nearest == null) {
            return null;
        }
        JsonObject weather = JsonParser.parseString(Files.readString(nearest)).getAsJsonObject();
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        JsonArray hours = weather.getAsJsonArray("weatherHours");
        for (int i = 0; i < hours.size(); i++) {
            hours.get(i).getAsJsonObject().addProperty("hourText", i == 0 ? "现在" : hour.plusHours(i).format(DateTimeFormatter.ofPattern("HH:00")));
        }
        labelDays(weather.getAsJsonArray("weatherFifteens"), hour.toLocalDate().minusDays(1), hour.toLocalDate(), "dateWeek", "dateMonth");
        return GSON.toJson(weather);
    }

    /** The calendar tab's day: data/calendar/home.json with the computed day and the weather's labels. */
    private JsonObject calendarHome(LocalDate day) throws IOException {
        JsonObject home = JsonParser.parseString(Files.readString(data.resolve("calendar/home.json"))).getAsJsonObject();
        Lunar lunar = lunar(day);
        home.addProperty("year", day.getYear());
        home.addProperty("month", day.getMonthValue());
        JsonArray lunarDays = new JsonArray();
        for (LocalDate d = day.withDayOfMonth(1); d.getMonth() == day.getMonth(); d = d.plusDays(1)) {
            Lunar l = lunar(d);
            lunarDays.add(!l.getJieQi().isEmpty() ? l.getJieQi() : l.getDay() == 1 ? l.getMonthInChinese() + "月" : l.getDayInChinese());
        }
        home.add("lunarDays", lunarDays);
        home.addProperty("lunarDate", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        home.addProperty("ganZhi", lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日 【属" + lunar.getYearShengXiao() + "】");
        List<String> yi = lunar.getDayYi();
        List<String> ji = lunar.getDayJi();
        home.addProperty("yi", "宜：" + String.join(" ", yi.subList(0, Math.min(6, yi.size()))));
        home.addProperty("ji", "忌：" + String.join(" ", ji.subList(0, Math.min(6, ji.size()))));
        home.addProperty("chongSha", "冲" + lunar.getDayChongShengXiao() + "（" + lunar.getDayChongGan() + lunar.getDayChong() + "） 煞" + lunar.getDaySha());
        labelDays(home.getAsJsonArray("weatherList"), day, day, "weekDate", "monthDate");
        return home;
    }

    /** One almanac day (AlmanacDayItem); with details, also its twelve hours and modern words. */
    private static Map<String, Object> almanacDay(LocalDate day, boolean details) {
        Lunar lunar = lunar(day);
        String dayGanZhi = lunar.getDayInGanZhi();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("date", day.toString());
        item.put("lunarModel", map("week", "星期" + lunar.getSolar().getWeekInChinese(), "lunarDate", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                "lunarYear", lunar.getYearInGanZhi(), "zodiac", lunar.getYearShengXiao(), "lunarMonth", lunar.getMonthInChinese(), "lunarDay", lunar.getDayInChinese()));
        item.put("almanacModel", map("zhiShen", lunar.getDayTianShen(), "jc12Shen", lunar.getZhiXing(), "xingXiu", lunar.getXiu() + lunar.getZheng() + lunar.getAnimal(),
                "yearGanZhi", lunar.getYearInGanZhi(), "monthGanZhi", lunar.getMonthInGanZhi(), "dayGanZhi", dayGanZhi,
                "jx", JIAN_CHU.indexOf(lunar.getZhiXing()), "gz", LunarUtil.getJiaZiIndex(dayGanZhi)));
        if (!details) {
            return item;
        }
        List<Object> hours = new ArrayList<>();
        for (LunarTime time : lunar.getTimes().subList(0, 12)) {
            int h = time.getZhiIndex();
            hours.add(map("hour", time.getZhi() + "时", "jiXiong", time.getTianShenLuck(),
                    "startTime", String.format("%02d:00", (2 * h + 23) % 24), "endTime", String.format("%02d:59", 2 * h),
                    "chongSha", "冲" + time.getChongShengXiao() + "(" + time.getChongGan() + time.getChong() + ")煞" + time.getSha(),
                    "xiShen", time.getPositionXiDesc(), "caiShen", time.getPositionCaiDesc(), "fuShen", time.getPositionFuDesc()));
        }
        item.put("hours", hours);
        // The spirits of the day by the month's branch (寅 is the first month), as the almanac database keys them.
        int month = (LunarUtil.getJiaZiIndex(lunar.getMonthInGanZhi()) % 12 + 10) % 12 + 1;
        String naYin = lunar.getDayNaYin();
        item.put("modern", map(
                "chongSha", Arrays.asList(entry("冲" + lunar.getDayChongShengXiao(), "日冲" + lunar.getDayChongGan() + lunar.getDayChong() + "，属" + lunar.getDayChongShengXiao() + "者今日宜谨慎"),
                        entry("煞" + lunar.getDaySha(), "煞神在" + lunar.getDaySha() + "方，忌向" + lunar.getDaySha() + "方动土")),
                "zhiShen", Collections.singletonList(entry(lunar.getDayTianShen(), lunar.getDayTianShen() + "为" + lunar.getDayTianShenType() + "，主" + lunar.getDayTianShenLuck())),
                "wuXing", Collections.singletonList(entry(naYin, "日纳音五行属" + naYin.substring(naYin.length() - 1))),
                "jiShen", Collections.singletonList(entry("吉神宜趋", String.join(" ", LunarUtil.getDayJiShen(month, dayGanZhi)))),
                "xiongShen", Collections.singletonList(entry("凶神宜忌", String.join(" ", LunarUtil.getDayXiongSha(month, dayGanZhi)))),
                "taiShen", Collections.singletonList(entry(lunar.getDayPositionTai(), "胎神所占之处，忌动土、钉补、移物")),
                "pengZu", Arrays.asList(entry(lunar.getPengZuGan().substring(0, 4), lunar.getPengZuGan().substring(4)),
                        entry(lunar.getPengZuZhi().substring(0, 4), lunar.getPengZuZhi().substring(4))),
                "jianChu", Collections.singletonList(entry(lunar.getZhiXing() + "日", JIAN_CHU_DESC[JIAN_CHU.indexOf(lunar.getZhiXing())])),
                "xingXiu", Collections.singletonList(entry(lunar.getXiu() + lunar.getZheng() + lunar.getAnimal() + "（" + lunar.getXiuLuck() + "）", lunar.getXiuSong()))));
        return item;
    }

    /** Labels days from the first one's date: 昨天 / 今天 / 明天 from the given today, else 周X; and MM/dd. */
    private static void labelDays(JsonArray days, LocalDate first, LocalDate today, String weekKey, String dateKey) {
        for (int i = 0; days != null && i < days.size(); i++) {
            LocalDate day = first.plusDays(i);
            long fromToday = ChronoUnit.DAYS.between(today, day);
            String week = fromToday == -1 ? "昨天" : fromToday == 0 ? "今天" : fromToday == 1 ? "明天" : "周" + WEEK.charAt(day.getDayOfWeek().getValue() % 7);
            days.get(i).getAsJsonObject().addProperty(weekKey, week);
            days.get(i).getAsJsonObject().addProperty(dateKey, day.format(MONTH_DAY));
        }
    }

    private static Lunar lunar(LocalDate day) {
        return Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
    }

    private static Map<String, Object> entry(String label, String desc) {
        return map("label", label, "desc", desc);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] lngLat(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The great-circle distance of two {lng, lat} points. */
    private static double kilometres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The files of a directory in name order (none when it is missing). */
    private static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().collect(Collectors.toList());
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        return params.containsKey(key) ? params.get(key).get(0) : null;
    }

    /** The non-empty values of a k=v&k=v string by key, in order. */
    private static Map<String, List<String>> params(String query) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
                if (pair.contains("=") && !value.isEmpty()) {
                    String key = URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8);
                    params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client's pooled connection would outlive a stopped server.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
