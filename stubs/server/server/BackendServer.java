/*
 * Stands in for the app's backend (the REST API under .../api/1 that Tasks and screens call), for the
 * geo-IP lookup (ip-api.com/json), for the "Revolución" channel file and for the images its answers
 * name, plus a mail outbox standing in for the mails the backend sends. It runs in-process on
 * 127.0.0.1 on a free port, keeps its state in memory and starts from seed.json.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class BackendServer {

    /** A mail the backend sent: kept in the outbox and printed. */
    public static final class Mail {
        public final String to, subject, text;

        Mail(String to, String subject, String text) {
            this.to = to;
            this.subject = subject;
            this.text = text;
        }

        @Override
        public String toString() {
            return "To: " + to + "\nSubject: " + subject + "\n\n" + text;
        }
    }

    /** A refused call: the status and the text the app reads. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    /** Euros per minute of earned time, as utils.Constants.PRICE_MINUTE. */
    private static final double PRICE_MINUTE = 0.23;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gQMwDC0JAJwulgGh6TLjAAAAAElFTkSuQmCC");
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer http;
    private static String host;

    private static Map<String, Object> settings, geoip;
    private static List<Map<String, Object>> campaigns, partners, revolution;
    private static List<Map<String, Object>> users, bids, purchases, follows;
    private static Map<Integer, Map<String, Object>> offers, profiles;
    private static Map<String, Map<String, Object>> engagements;
    private static Map<Integer, List<Map<String, Object>>> payments, messages;
    private static Map<String, Integer> tokens, counters;
    private static List<Mail> outbox;
    private static String failing;
    private static int failStatus;

    private BackendServer() {
    }

    /**
     * Starts the stand-in once (later calls only set the properties again) and points the app at
     * it through the system properties paytime.url, paytime.revolucion.url and paytime.geoip.url.
     * Returns the base address, http://127.0.0.1:PORT.
     */
    public static synchronized String start() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            http.createContext("/", BackendServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            host = "http://127.0.0.1:" + http.getAddress().getPort();
            reset();
        }
        System.setProperty("paytime.url", host + "/api/1");
        System.setProperty("paytime.revolucion.url", host + "/revolucion/test.txt");
        System.setProperty("paytime.geoip.url", host + "/geoip/json");
        return host;
    }

    /** Drops all state and the outbox, and loads seed.json again. */
    public static synchronized void reset() {
        Map<String, Object> seed;
        try {
            seed = MAPPER.readValue(readSeed().replace("@host", host), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        settings = (Map<String, Object>) seed.get("settings");
        geoip = (Map<String, Object>) seed.get("geoip");
        campaigns = (List<Map<String, Object>>) seed.get("campaigns");
        partners = (List<Map<String, Object>>) seed.get("partners");
        revolution = (List<Map<String, Object>>) seed.get("revolution");
        users = (List<Map<String, Object>>) seed.get("users");
        bids = new ArrayList<>();
        purchases = new ArrayList<>();
        follows = new ArrayList<>();
        offers = new HashMap<>();
        profiles = new HashMap<>();
        engagements = new LinkedHashMap<>();
        payments = new HashMap<>();
        messages = new HashMap<>();
        tokens = new HashMap<>();
        counters = new HashMap<>();
        outbox = new ArrayList<>();
        failing = null;
        for (Map<String, Object> u : users) {
            counters.put("user", Math.max(id(u), counters.getOrDefault("user", 0)));
        }
    }

    // ---- state, for tests (live objects; call under no request) ----

    public static synchronized List<Map<String, Object>> users() { return users; }

    public static synchronized Map<String, Object> user(String email) { return byEmail(email); }

    /** Payment entries of a user in PaidJSON shape, newest first. */
    public static synchronized List<Map<String, Object>> payments(int userId) { return paymentsOf(userId); }

    /** Every bid sent back by sendOfferSSL: offer_id, campaign_id, app_user_id, bid, accepted. */
    public static synchronized List<Map<String, Object>> bids() { return bids; }

    /** Accepted offers by "offerId/campaignId": viewed, poll (answers), completed. */
    public static synchronized Map<String, Map<String, Object>> engagements() { return engagements; }

    /** Follow-up messages of a user in RetargetingJSON shape (plus _campaign_id, _clicks), newest first. */
    public static synchronized List<Map<String, Object>> messages(int userId) { return messagesOf(userId); }

    public static synchronized Map<String, Object> profile(int userId) { return profiles.get(userId); }

    public static synchronized List<Map<String, Object>> purchases() { return purchases; }

    public static synchronized List<Map<String, Object>> follows() { return follows; }

    public static synchronized List<Mail> outbox() { return outbox; }

    /** min_version, ft_max_daily_money, max_daily_engagements; tests may change them. */
    public static synchronized Map<String, Object> settings() { return settings; }

    /** Address to country; tests may change it. */
    public static synchronized Map<String, Object> geoip() { return geoip; }

    /**
     * Until reset(), requests whose path contains the text fail: status 0 closes the connection
     * unanswered (as a network failure does), any other status is answered with an empty body.
     */
    public static synchronized void fail(String pathPart, int status) {
        failing = pathPart;
        failStatus = status;
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        int status;
        String type = "text/plain; charset=UTF-8";
        byte[] out;
        synchronized (BackendServer.class) {
            if (failing != null && ex.getRequestURI().getPath().contains(failing)) {
                System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> failed " + failStatus);
                if (failStatus == 0) {
                    ex.close();
                } else {
                    ex.sendResponseHeaders(failStatus, -1);
                    ex.close();
                }
                return;
            }
        }
        try {
            byte[] body = readAll(ex.getRequestBody());
            Object answer;
            synchronized (BackendServer.class) {
                answer = route(ex, ex.getRequestURI().getPath(), body);
            }
            status = 200;
            if (answer instanceof byte[]) {
                type = "image/png";
                out = (byte[]) answer;
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                if (((String) answer).startsWith("<html>")) type = "text/html; charset=UTF-8";
            } else {
                type = "application/json; charset=UTF-8";
                out = MAPPER.writeValueAsBytes(visible(answer));
            }
        } catch (Fail f) {
            status = f.status;
            out = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = ("ServerError: " + e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object route(HttpExchange ex, String path, byte[] body) {
        if (path.startsWith("/api/1/")) {
            return api(ex, ex.getRequestMethod(), path.substring("/api/1/".length()).split("/", -1), body);
        }
        if (path.equals("/revolucion/test.txt")) return revolution;
        if (path.startsWith("/geoip/")) {
            String address = ex.getRemoteAddress().getAddress().getHostAddress();
            // Unlike ip-api.com, which locates the address named after /json/ or else the caller,
            // this stub ignores the rest of the path and always looks up the caller's own address
            // in the seeded geoip table.
            Object country = geoip.get(address);
            // An address missing from the table gets the private-range failure whatever the
            // address is, where ip-api.com would locate a public address.
            if (country == null) return map("status", "fail", "message", "private range", "query", address);
            // A success carries only status, country and query, without the other fields
            // ip-api.com returns by default, such as countryCode, city, lat and lon.
            return map("status", "success", "country", country, "query", address);
        }
        if (path.startsWith("/img/")) return PNG;
        if (path.startsWith("/page/")) return "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
        throw new Fail(404, "Not found");
    }

    private static Object api(HttpExchange ex, String method, String[] s, byte[] body) {
        boolean twoPart = s.length > 1 && Arrays.asList("appUser", "partners", "user", "followers").contains(s[0]);
        String name = twoPart ? s[0] + "/" + s[1] : s[0];
        String[] a = Arrays.copyOfRange(s, twoPart ? 2 : 1, s.length);
        Map<String, Object> u, b, e;
        switch (method + " " + name) {
            case "POST appUser/login":
                b = json(body);
                u = byEmail(str(b.get("email")));
                if (u == null) throw new Fail(404, "User does not exist");
                if (str(b.get("password")).isEmpty()) throw new Fail(400, "password missing");
                if (!str(b.get("password")).equals(u.get("password"))) throw new Fail(401, "Wrong password");
                if (b.get("mobile_token") != null) u.put("mobile_token", b.get("mobile_token"));
                String token = UUID.randomUUID().toString();
                tokens.put(token, id(u));
                return map("app_user_id", id(u), "session_token", token);
            case "POST appUser/signup":
                return signup(json(body));
            case "PUT appUser/resetPassword":
                u = byEmail(arg(a, 0));
                if (u == null) throw new Fail(404, "User does not exist");
                u.put("password", newPassword());
                mail(str(u.get("email")), "Tu nueva contraseña", "Hola " + str(u.get("name"))
                        + ",\n\nhemos restablecido tu contraseña. Tu nueva contraseña es: " + u.get("password") + "\n");
                return "Password reset";
            case "PUT appUser/passwordSSL":
                u = auth(ex, arg(a, 0));
                String password = str(json(body).get("password"));
                if (password.isEmpty()) throw new Fail(400, "password missing");
                u.put("password", password);
                return "Password changed";
            case "POST appUser/lastConnectionSSL":
                auth(ex, arg(a, 0)).put("last_connection", now());
                return "Last connection saved";
            case "GET appUser/getUserNameSurnameSSL":
                u = auth(ex, arg(a, 0));
                return map("name", u.get("name"), "surname", u.get("surname"));
            case "GET appUser/statusv2SSL":
                return map("payment_locked_type", status(auth(ex, arg(a, 0))));
            case "GET control_version":
                if (!"2".equals(arg(a, 1))) throw new Fail(404, "Unknown platform");
                return newer(str(settings.get("min_version")), arg(a, 0)) ? "mustUpdate" : "ok";
            case "GET godPanelFT":
                if (!"1".equals(arg(a, 0))) throw new Fail(404, "Unknown panel");
                return map("ft_max_daily_money", settings.get("ft_max_daily_money"));
            case "GET countAppUserRetargetingsSSL":
                u = auth(ex, arg(a, 0));
                int unread = 0;
                for (Map<String, Object> m : messagesOf(id(u))) if ("NOT_VIEWED".equals(m.get("status"))) unread++;
                return String.valueOf(unread);
            case "POST sendProfileSSL":
                u = auth(ex, null);
                b = json(body);
                if (num(b.get("app_user_id")) != id(u)) throw new Fail(403, "User does not exist");
                Map<String, Object> old = profiles.get(id(u));
                b.put("profile_id", old != null ? old.get("profile_id") : next("profile"));
                profiles.put(id(u), b);
                return "Profile created";
            case "GET fullProfileSSL":
                u = auth(ex, a.length > 0 ? a[0] : null);
                if (!profiles.containsKey(id(u))) throw new Fail(404, "Profile not found");
                return profiles.get(id(u));
            case "POST user/setSocialInfoAppUser":
                u = auth(ex, null);
                b = json(body);
                if (b.containsKey("app_user_id") && num(b.get("app_user_id")) != id(u)) throw new Fail(403, "User does not exist");
                b.remove("app_user_id");
                u.put("social", b);
                return "Social info saved";
            case "GET user/getSocialInfoAppUser":
                u = auth(ex, null);
                Map<String, Object> of = a.length > 0 ? byId(num(a[0])) : u;
                if (of == null) throw new Fail(404, "User does not exist");
                return of.containsKey("social") ? of.get("social") : map();
            case "POST followers/addfollower":
                Map<String, Object> follower = byId(num(arg(a, 0))), followed = byId(num(arg(a, 1)));
                if (follower == null || followed == null) throw new Fail(404, "User does not exist");
                if (follower == followed) throw new Fail(400, "A user can not follow himself");
                Map<String, Object> f = map("follower", id(follower), "followed", id(followed));
                if (!follows.contains(f)) follows.add(f);
                return "Following";
            case "GET getHeadersSSLPartnerCompany":
                return headers(auth(ex, null), num(arg(a, 2)), num(arg(a, 3)), arg(a, 4));
            case "POST sendOfferSSL":
                return sendOffer(auth(ex, null), json(body));
            case "PUT putVideoSSL":
                e = engagement(arg(a, 0), arg(a, 1));
                auth(ex, String.valueOf(e.get("app_user_id")));
                e.put("viewed", true);
                return "Video viewed";
            case "GET getPollSSL":
                auth(ex, null);
                Map<String, Object> poll = (Map<String, Object>) ad(campaign(num(a.length > 0 ? a[a.length - 1] : null))).get("poll");
                if (poll == null) throw new Fail(404, "Campaign has no poll");
                return poll;
            case "POST sendPollSSL":
                u = auth(ex, null);
                b = json(body);
                e = ownEngagement(u, b);
                if (!Boolean.TRUE.equals(e.get("viewed"))) throw new Fail(409, "Video not viewed");
                checkAnswers((Map<String, Object>) ad(campaign(num(e.get("campaign_id")))).get("poll"),
                        (Map<String, Object>) b.get("poll"));
                e.put("poll", b.get("poll"));
                return "Poll received";
            case "POST afterPollSSL":
                e = ownEngagement(auth(ex, null), json(body));
                if (e.get("poll") == null) throw new Fail(409, "Poll not sent");
                return complete(e);
            case "POST finishDisplaySSL":
                e = ownEngagement(auth(ex, null), json(body));
                if (!Boolean.TRUE.equals(e.get("viewed"))) throw new Fail(409, "Video not viewed");
                if (ad(campaign(num(e.get("campaign_id")))).get("poll") != null) throw new Fail(409, "Poll required");
                return complete(e);
            case "GET paymentsSSL":
                u = auth(ex, arg(a, 3));
                List<Map<String, Object>> all = paymentsOf(id(u));
                int from = Math.min(num(arg(a, 2)), all.size()), to = Math.min(from + num(arg(a, 1)), all.size());
                return map("elementName", "payments", "areThereMore", to < all.size(),
                        "list", new ArrayList<>(all.subList(from, to)));
            case "GET partners/getOfferPartnersSSL":
                auth(ex, null);
                return partners;
            case "POST partners/buyPartnerSSL":
                return buy(auth(ex, arg(a, 1)), num(arg(a, 0)));
            case "GET allRetargetingsSSL":
                u = auth(ex, arg(a, 0));
                return map("app_user_id", id(u), "retargetings", messagesOf(id(u)));
            case "GET lastIdRetargetingSSL":
                u = auth(ex, null);
                for (Map<String, Object> m : messagesOf(id(u))) {
                    if (num(m.get("_campaign_id")) == num(arg(a, 0))) {
                        return map("app_user_id", id(u), "retargetings", Arrays.asList(m));
                    }
                }
                throw new Fail(404, "No message of this campaign");
            case "PUT sendViewRetargetingSSL":
                message(auth(ex, arg(a, 1)), arg(a, 0)).put("status", "VIEWED");
                return "Message viewed";
            case "POST sendRetargetingURLSSL":
                Map<String, Object> m = message(auth(ex, arg(a, 1)), arg(a, 0));
                m.put("_clicks", num(m.get("_clicks")) + 1);
                return "Click saved";
            default:
                throw new Fail(404, "Unknown method " + method + " " + name);
        }
    }

    // ---- accounts ----

    private static Object signup(Map<String, Object> b) {
        String email = str(b.get("email")).trim(), alias = str(b.get("alias")), referred = str(b.get("referred"));
        if (!email.contains("@")) throw new Fail(400, "email missing");
        if (byEmail(email) != null) throw new Fail(409, "DuplicateJSONException: the email is already registered");
        if (!alias.isEmpty() && byAlias(alias) != null) return "alias already exists";
        if (!referred.isEmpty() && byAlias(referred) == null) return "referred missing";
        Map<String, Object> u = new LinkedHashMap<>(b);
        u.put("app_user_id", next("user"));
        u.put("email", email);
        u.put("password", newPassword());
        u.put("locked", false);
        u.put("created_at", now());
        users.add(u);
        mail(email, "Bienvenido: tu contraseña", "Hola " + str(u.get("name"))
                + ",\n\ntu cuenta está creada. Tu contraseña es: " + u.get("password") + "\n");
        return map("app_user_id", u.get("app_user_id"));
    }

    private static Map<String, Object> auth(HttpExchange ex, String pathUser) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        Integer id = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7)) : null;
        if (id == null) throw new Fail(401, "Invalid session token");
        if (pathUser != null && !pathUser.equals(String.valueOf(id))) throw new Fail(403, "User does not match the session");
        return byId(id);
    }

    private static String newPassword() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static void mail(String to, String subject, String text) {
        Mail m = new Mail(to, subject, text);
        outbox.add(m);
        System.out.println("[outbox] ---- mail ----\n" + m);
    }

    /** True when version is older than min (compared number by number; "" is older than anything). */
    private static boolean newer(String min, String version) {
        String[] x = min.split("\\."), y = version.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String d = i < y.length ? y[i].replaceAll("\\D.*", "") : "0";
            int p = i < x.length ? num(x[i]) : 0, q = d.isEmpty() ? -1 : Integer.parseInt(d);
            if (p != q) return p > q;
        }
        return false;
    }

    /** The payment_locked_type of a user: StatusType names. */
    private static String status(Map<String, Object> u) {
        if (Boolean.TRUE.equals(u.get("locked"))) return "LOCKED";
        int count = 0;
        double money = 0;
        for (Map<String, Object> p : paymentsOf(id(u))) {
            if ("ENGAGEMENT".equals(p.get("type")) && str(p.get("created_at")).startsWith(today())) {
                count++;
                money += (Double) p.get("money");
            }
        }
        if (count >= num(settings.get("max_daily_engagements"))) return "DAY_LIMIT_ENGAGEMENTS";
        if (money >= ((Number) settings.get("ft_max_daily_money")).doubleValue() - 1e-9) return "DAY_LIMIT_MONEY";
        return boughtToday(u) ? "ALREADY_BUY" : "NOT_LOCKED";
    }

    private static boolean boughtToday(Map<String, Object> u) {
        for (Map<String, Object> p : purchases) {
            if (num(p.get("app_user_id")) == id(u) && str(p.get("created_at")).startsWith(today())) return true;
        }
        return false;
    }

    // ---- earning ----

    /** The campaigns of the time slot the user has not completed today, as one new offer. */
    private static Object headers(Map<String, Object> u, int profileId, int time, String model) {
        List<Map<String, Object>> ads = new ArrayList<>(), offered = new ArrayList<>();
        int offerId = next("offer");
        for (Map<String, Object> c : campaigns) {
            if (!((List<Object>) c.get("slots")).contains(time) || completedToday(u, c)) continue;
            Map<String, Object> ad = new LinkedHashMap<>(ad(c));
            ad.put("campaign_id", c.get("campaign_id"));
            ads.add(ad);
            offered.add(map("campaign_id", c.get("campaign_id"), "bid", ad.get("bid")));
        }
        offers.put(offerId, map("offer_id", offerId, "app_user_id", id(u), "profile_id", profileId, "time", time,
                "model", model, "bids", offered));
        return map("offer_id", offerId, "bids", ads);
    }

    private static Object sendOffer(Map<String, Object> u, Map<String, Object> b) {
        Map<String, Object> accepted = (Map<String, Object>) b.get("acceptedBid");
        if (accepted == null) throw new Fail(400, "acceptedBid missing");
        int offerId = num(accepted.get("offer_id")), campaignId = num(accepted.get("campaign_id"));
        Map<String, Object> offer = offers.get(offerId);
        if (offer == null || num(offer.get("app_user_id")) != id(u)) throw new Fail(404, "Offer not found");
        Object bid = null;
        for (Map<String, Object> o : (List<Map<String, Object>>) offer.get("bids")) {
            if (num(o.get("campaign_id")) == campaignId) bid = o.get("bid");
        }
        if (bid == null) throw new Fail(400, "Campaign not in offer");
        String state = status(u);
        if (!state.equals("NOT_LOCKED") && !state.equals("ALREADY_BUY")) throw new Fail(403, state);
        bids.add(map("offer_id", offerId, "campaign_id", campaignId, "app_user_id", id(u), "bid", bid, "accepted", true,
                "profile_id", accepted.get("profile_id"), "time", accepted.get("time")));
        List<Map<String, Object>> declined = (List<Map<String, Object>>) b.get("declineBidJSONs");
        for (Map<String, Object> d : declined != null ? declined : new ArrayList<Map<String, Object>>()) {
            bids.add(map("offer_id", d.get("offer_id"), "campaign_id", d.get("campaign_id"), "app_user_id", id(u),
                    "bid", d.get("bid"), "accepted", false));
        }
        engagements.put(offerId + "/" + campaignId, map("offer_id", offerId, "campaign_id", campaignId,
                "app_user_id", id(u), "bid", bid, "viewed", false, "poll", null, "completed", false));
        return "Offer accepted";
    }

    private static Map<String, Object> engagement(String offerId, String campaignId) {
        Map<String, Object> e = engagements.get(num(offerId) + "/" + num(campaignId));
        if (e == null) throw new Fail(404, "Offer not accepted");
        return e;
    }

    private static Map<String, Object> ownEngagement(Map<String, Object> u, Map<String, Object> b) {
        Map<String, Object> e = engagement(str(b.get("offer_id")), str(b.get("campaign_id")));
        if (num(e.get("app_user_id")) != id(u)) throw new Fail(403, "User does not match the offer");
        return e;
    }

    /** Every question of the campaign's poll answered with its own options (FREE: id -1 and a text). */
    private static void checkAnswers(Map<String, Object> poll, Map<String, Object> sent) {
        if (poll == null) throw new Fail(400, "Campaign has no poll");
        if (sent == null || num(sent.get("poll_id")) != num(poll.get("poll_id"))) throw new Fail(400, "Wrong poll");
        for (Map<String, Object> q : (List<Map<String, Object>>) poll.get("questions")) {
            List<Map<String, Object>> chosen = null;
            for (Map<String, Object> sq : (List<Map<String, Object>>) sent.get("questions")) {
                if (num(sq.get("question_id")) == num(q.get("question_id"))) chosen = (List<Map<String, Object>>) sq.get("question_options");
            }
            if (chosen == null || chosen.isEmpty()) throw new Fail(400, "Question " + q.get("question_id") + " not answered");
            for (Map<String, Object> c : chosen) {
                boolean ok = "FREE".equals(q.get("type")) && num(c.get("question_option_id")) == -1 && !str(c.get("name")).isEmpty();
                for (Map<String, Object> o : (List<Map<String, Object>>) q.get("question_options")) {
                    ok |= num(o.get("question_option_id")) == num(c.get("question_option_id"));
                }
                if (!ok) throw new Fail(400, "Option " + c.get("question_option_id") + " is not of question " + q.get("question_id"));
            }
        }
    }

    /** Pays the engagement (ENGAGEMENT entry at the head) and sends the campaign's follow-up message. */
    private static Object complete(Map<String, Object> e) {
        if (Boolean.TRUE.equals(e.get("completed"))) throw new Fail(409, "Engagement already completed");
        Map<String, Object> c = campaign(num(e.get("campaign_id")));
        int user = num(e.get("app_user_id"));
        pay(user, "ENGAGEMENT", ((Number) e.get("bid")).doubleValue(), str(c.get("brand")), str(ad(c).get("image")));
        e.put("completed", true);
        e.put("completed_at", now());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retargeting_id", next("message"));
        m.put("status", "NOT_VIEWED");
        m.putAll((Map<String, Object>) c.get("message"));
        m.put("_campaign_id", c.get("campaign_id"));
        m.put("_clicks", 0);
        messagesOf(user).add(0, m);
        return "Engagement completed";
    }

    private static boolean completedToday(Map<String, Object> u, Map<String, Object> c) {
        for (Map<String, Object> e : engagements.values()) {
            if (num(e.get("app_user_id")) == id(u) && num(e.get("campaign_id")) == num(c.get("campaign_id"))
                    && str(e.get("completed_at")).startsWith(today())) return true;
        }
        return false;
    }

    // ---- spending ----

    private static Object buy(Map<String, Object> u, int partnerId) {
        Map<String, Object> partner = null;
        for (Map<String, Object> p : partners) if (num(p.get("idOfferPartner")) == partnerId) partner = p;
        if (partner == null) throw new Fail(404, "Partner not found");
        if (boughtToday(u)) throw new Fail(409, "ALREADY_BUY");
        List<Map<String, Object>> list = paymentsOf(id(u));
        int cents = list.isEmpty() ? 0 : (int) ((Double) list.get(0).get("balance") * 100);
        int price = num(partner.get("price"));
        if (cents < price) throw new Fail(402, "Not enough balance");
        pay(id(u), "PAYMENT", -price / 100.0, str(partner.get("brand")), str(partner.get("logo")));
        purchases.add(map("app_user_id", id(u), "idOfferPartner", partnerId, "price", price, "created_at", now()));
        return "Buy succeded";
    }

    /** Adds an entry at the head of the user's payments, with the new balance and time totals. */
    private static void pay(int user, String type, double money, String brand, String image) {
        List<Map<String, Object>> list = paymentsOf(user);
        double balance = list.isEmpty() ? 0 : (Double) list.get(0).get("balance");
        long totalSeconds = list.isEmpty() ? 0 : Long.parseLong(str(list.get(0).get("balancetime")));
        long seconds = Math.round(money / PRICE_MINUTE * 60);
        list.add(0, map("balance", Math.round((balance + money) * 10000) / 10000.0, "money", money,
                "amountTime", String.valueOf(seconds), "balancetime", String.valueOf(totalSeconds + seconds),
                "campaign", image, "created_at", now(), "brand", brand, "type", type));
    }

    private static Map<String, Object> message(Map<String, Object> u, String retargetingId) {
        for (Map<String, Object> m : messagesOf(id(u))) if (num(m.get("retargeting_id")) == num(retargetingId)) return m;
        throw new Fail(404, "Message not found");
    }

    // ---- helpers ----

    private static Map<String, Object> campaign(int id) {
        for (Map<String, Object> c : campaigns) if (num(c.get("campaign_id")) == id) return c;
        throw new Fail(404, "Campaign not found");
    }

    private static Map<String, Object> ad(Map<String, Object> campaign) {
        return (Map<String, Object>) campaign.get("ad");
    }

    private static List<Map<String, Object>> paymentsOf(int user) {
        if (!payments.containsKey(user)) payments.put(user, new ArrayList<Map<String, Object>>());
        return payments.get(user);
    }

    private static List<Map<String, Object>> messagesOf(int user) {
        if (!messages.containsKey(user)) messages.put(user, new ArrayList<Map<String, Object>>());
        return messages.get(user);
    }

    private static Map<String, Object> byId(int id) {
        for (Map<String, Object> u : users) if (id(u) == id) return u;
        return null;
    }

    private static Map<String, Object> byEmail(String email) {
        for (Map<String, Object> u : users) if (str(u.get("email")).equalsIgnoreCase(email)) return u;
        return null;
    }

    private static Map<String, Object> byAlias(String alias) {
        for (Map<String, Object> u : users) if (str(u.get("alias")).equalsIgnoreCase(alias)) return u;
        return null;
    }

    private static int id(Map<String, Object> u) {
        return num(u.get("app_user_id"));
    }

    private static int next(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return n;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A copy without the stand-in's own keys (those starting with '_'). */
    private static Object visible(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> en : ((Map<String, Object>) o).entrySet()) {
                if (!en.getKey().startsWith("_")) m.put(en.getKey(), visible(en.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(visible(x));
            return l;
        }
        return o;
    }

    private static String arg(String[] a, int i) {
        return i < a.length ? a[i] : "";
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Not a number: " + o);
        }
    }

    /** The request body as a JSON object; UTF-8, or ISO-8859-1 as StringEntity sends it. */
    private static Map<String, Object> json(byte[] body) {
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString();
        } catch (CharacterCodingException e) {
            text = new String(body, StandardCharsets.ISO_8859_1);
        }
        try {
            Map<String, Object> m = MAPPER.readValue(text, Map.class);
            if (m != null) return m;
        } catch (IOException e) {
            // answered below
        }
        throw new Fail(400, "ServerError: body is not a JSON object");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/seed.json"));
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
