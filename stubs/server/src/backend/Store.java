// Stands in for the app's backend (a stand-in): holds stubs/server/data.json in memory and computes
// every reply of network/API_Service's paths and of the billing paths from that data and the request.
package backend;

import com.google.gson.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

final class Store {
    /** Every path served; a * segment is a path parameter. */
    private static final String[] ROUTES = {"Login/validate/ajax", "Login/sendPassword", "Login/updateFMCToken",
        "UserAccount/profile", "Fleet/getVehiclesDT", "Fleet/getLocksDT", "Fleet/getFleetDailyMovementMappingData/*",
        "Fleet/history/map", "Vehicle/read", "Vehicle/getById/*", "Vehicle/search/*", "Device/read", "Sim/read",
        "Driver/read", "Driver/create", "Driver/update", "Driver/delete", "CargoTracking/getOngoingTripsDT",
        "CargoTracking/getEndedTripsDT", "CargoTracking/getTripMovementMappingData/*", "CTTripAlerts/getAlertsDT",
        "CTTripAlerts/getByTripId/*", "FleetAE/getAlertsDT", "FleetAE/getByUnit/unit/*/status/*", "Mission/read",
        "billing/accounts/acquireAccountInstance", "billing/transactions/acquireCompositeTransactions",
        "billing/accounts/requestMpesaTransaction"};
    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
    /** Points and alerts, newest first. */
    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> s(o, "DATE_RECEIVED") + s(o, "DATE_DISPENSED"))
        .thenComparing(o -> o.get("ID").getAsInt()).reversed();

    private final Map<String, List<JsonObject>> t = new HashMap<>();
    private int lastPointId;

    /** Each table of the file is {"cols": [...], "rows": [[...], ...]}. */
    Store(JsonObject root) {
        root.entrySet().stream().filter(e -> e.getValue().isJsonObject()).forEach(e -> {
            JsonArray cols = e.getValue().getAsJsonObject().getAsJsonArray("cols");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                JsonObject o = new JsonObject();
                for (int i = 0; i < cols.size(); i++) o.add(cols.get(i).getAsString(), r.getAsJsonArray().get(i));
                rows.add(o);
            }
            t.put(e.getKey(), rows);
        });
        for (JsonObject p : t.get("points")) p.addProperty("ID", ++lastPointId);
    }

    // ---- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(String v, int dflt) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return dflt; }
    }

    static String v(Map<String, String> q, String k) { return q.getOrDefault(k, "").trim(); }

    static String low(String s) { return s.toLowerCase(Locale.ROOT); }

    /** Adds key/value pairs; a value may be a JsonElement, a Number, null or anything printed as a string. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int j = 0; j < kv.length; j += 2) {
            Object v = kv[j + 1];
            if (v instanceof JsonElement) o.add((String) kv[j], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[j], (Number) v);
            else o.addProperty((String) kv[j], v == null ? null : v.toString());
        }
        return o;
    }

    static JsonObject err(String message) { return put(new JsonObject(), "type", "error", "message", message); }

    static JsonObject ok(String message) { return put(new JsonObject(), "type", "success", "message", message); }

    static JsonArray arr(Stream<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static boolean matches(JsonObject row, String term) {
        return term.isEmpty() || row.entrySet().stream()
            .anyMatch(e -> e.getValue().isJsonPrimitive() && low(e.getValue().getAsString()).contains(term));
    }

    /** A copy of a data row without its owner key, with the pairs added. */
    static JsonObject view(JsonObject row, Object... kv) {
        JsonObject o = row.deepCopy();
        o.remove("_org");
        return put(o, kv);
    }

    /** yyyy-MM-dd HH:mm:ss (a bare date is the day's start or end); blank is open; null when malformed. */
    static String date(String d, boolean end) {
        if (d == null || d.isBlank()) return end ? "~" : "";
        d = d.trim() + (d.trim().length() == 10 ? (end ? " 23:59:59" : " 00:00:00") : "");
        return d.matches(TIME) ? d : null;
    }

    private Stream<JsonObject> all(String table) { return t.get(table).stream(); }

    private JsonObject one(String table, String key, String value) {
        return all(table).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private String orgName(JsonObject row) { return s(one("orgs", "ID", s(row, "_org")), "NAME"); }

    private JsonObject unit(String id) {
        JsonObject v = one("vehicles", "UNIT_ID", id);
        return v != null ? v : one("locks", "UNIT_ID", id);
    }

    private JsonObject ongoingTrip(String unit) {
        return all("trips").filter(tr -> s(tr, "TRIP_STATUS").equals("1") && (unit.equals(s(tr, "UNIT_SERIAL")) || unit.equals(s(tr, "LOCK_SERIAL"))))
            .findFirst().orElse(null);
    }

    /** The vehicle a unit is or rides on: itself, else the truck of the given trip or of its ongoing trip. */
    private JsonObject vehicleOf(String unit, String tripId) {
        JsonObject v = one("vehicles", "UNIT_ID", unit), tr = tripId.isEmpty() ? ongoingTrip(unit) : one("trips", "ID", tripId);
        return v != null || tr == null ? v : one("vehicles", "UNIT_ID", s(tr, "UNIT_SERIAL"));
    }

    private String reg(String unit, String tripId) {
        JsonObject v = vehicleOf(unit, tripId);
        return v == null ? unit : s(v, "REG_NO");
    }

    private List<JsonObject> points(Predicate<JsonObject> f) { return all("points").filter(f).sorted(NEWEST).toList(); }

    /** A unit's points, newest first: its own reports and those of every trip it carried or sealed. */
    private List<JsonObject> unitPoints(String unit) {
        Set<String> trips = all("trips").filter(tr -> unit.equals(s(tr, "UNIT_SERIAL")) || unit.equals(s(tr, "LOCK_SERIAL")))
            .map(tr -> s(tr, "ID")).collect(Collectors.toSet());
        return points(p -> unit.equals(s(p, "UNIT_ID")) || trips.contains(s(p, "TRIP_ID")));
    }

    /** Copies the newest point into o as: latitude, longitude, speed, heading, time, place. */
    private static JsonObject at(JsonObject o, List<JsonObject> pts, String... k) {
        JsonObject p = pts.isEmpty() ? null : pts.get(0);
        return p == null ? o : put(o, k[0], s(p, "LATITUDE"), k[1], s(p, "LONGITUDE"), k[2], s(p, "GROUND_SPEED"),
            k[3], s(p, "SPEED_DIRECTION"), k[4], s(p, "DATE_RECEIVED"), k[5], s(p, "LOCATION_NAME"));
    }

    // ---- views: a data row plus what its callers read, joined from the other tables

    /** One object for both the fleet list (VehicleModel) and the asset list (AssetVehicleModel, VehicleDetails). */
    private JsonObject vehicle(JsonObject v) {
        String unit = s(v, "UNIT_ID"), fuel = s(v, "FUEL");
        JsonObject d = one("drivers", "TRUCK_ID", s(v, "ID")), tr = ongoingTrip(unit);
        Function<String, JsonElement> dr = k -> d == null ? null : d.get(k);
        JsonObject o = at(view(v), unitPoints(unit), "LATITUDE", "LONGITUDE", "SPEED", "SPEED_DIRECTION", "TIME", "CURRENT_LOCATION");
        o.remove("FUEL");
        return put(o, "GPS_VALID_TIME", o.get("TIME"), "ORGANIZATION_NAME", orgName(v), "VISIBLE_TO_ORGANIZATIONS", orgName(v),
            "TRIP_STATUS", tr == null ? 0 : 1, "TRUCKS_LOCKS", s(tr, "LOCK_SERIAL"),
            "DRIVER", dr.apply("FULL_NAME"), "DRIVER_NAME", dr.apply("FULL_NAME"), "DRIVER_PHONE_NUMBER", dr.apply("TELEPHONE"),
            "TRUCK_HEAD_INFO_ID", v.get("ID"), "TRUCK_HEAD_INFO_DATE_CREATED", v.get("DATE_CREATED"), "SEAL", unit,
            "TYPE", v.get("VEHICLE_TYPE"),
            "META_CAN_DECODED", fuel.isEmpty() ? "" : "{\"canbus_data\":{\"fuel_level\":{\"value\":\"" + fuel + "\"}}}");
    }

    private JsonObject lock(JsonObject l) {
        String unit = s(l, "UNIT_ID");
        JsonObject o = at(view(l), unitPoints(unit), "LATITUDE", "LONGITUDE", "SPEED", "SPEED_DIRECTION", "TIME", "CURRENT_LOCATION");
        return put(o, "GPS_VALID_TIME", o.get("TIME"), "REG_NO", reg(unit, ""), "TRIP_STATUS", ongoingTrip(unit) == null ? 0 : 1,
            "ORGANIZATION_NAME", orgName(l));
    }

    /** OngoingTripsModel: the last position is the trip's newest point; seals come from its lock while it runs. */
    private JsonObject trip(JsonObject tr) {
        String id = s(tr, "ID");
        boolean on = s(tr, "TRIP_STATUS").equals("1");
        JsonObject v = one("vehicles", "UNIT_ID", s(tr, "UNIT_SERIAL")), l = one("locks", "UNIT_ID", s(tr, "LOCK_SERIAL"));
        JsonObject d = v == null ? null : one("drivers", "TRUCK_ID", s(v, "ID"));
        JsonObject o = at(view(tr), points(p -> id.equals(s(p, "TRIP_ID"))), "LAST_LATITUDE", "LAST_LONGITUDE", "GROUND_SPEED",
            "SPEED_DIRECTION", "LAST_RECEIVED_DATA_TIME", "CURRENT_LOCATION");
        return put(o, "VEHICLE_REG", s(v, "REG_NO"), "DRIVER_NAME", s(d, "FULL_NAME"), "DRIVER_PHONE_NUMBER", s(d, "TELEPHONE"),
            "ORGANIZATION_NAME", orgName(tr), "DEVICE_TYPE", s(l, "DEVICE_TYPE"), "SEAL_STATUS", on ? i(s(l, "SEAL_STATUS"), 0) : 1,
            "SEAL_STATUS_2", on ? i(s(l, "SEAL_STATUS_2"), 0) : 1, "IGNITION_STATUS", on ? i(s(v, "IGNITION_STATUS"), 0) : 0);
    }

    /** InTripModel; with a trip, also the TripRouteModel strings. */
    private JsonObject point(JsonObject p, JsonObject tr) {
        JsonObject v = vehicleOf(s(p, "UNIT_ID"), s(p, "TRIP_ID"));
        JsonObject o = put(p.deepCopy(), "VEHICLE_REG", s(v, "REG_NO"), "VEHICLE_TYPE", v == null ? null : v.get("VEHICLE_TYPE"));
        return tr == null ? o : put(o, "UNIT_TYPE", s(tr, "UNIT_TYPE"), "LOCK_SERIAL", s(tr, "LOCK_SERIAL"));
    }

    private JsonObject alert(JsonObject a) {
        return put(a.deepCopy(), "DATE_CREATED", s(a, "DATE_DISPENSED"), "VEHICLE_REG", reg(s(a, "UNIT_ID"), s(a, "TRIP_ID")));
    }

    /** The organisation's trip alerts (with a TRIP_ID) or fleet alerts (without), newest first. */
    private Stream<JsonObject> alerts(String org, boolean trip) {
        return all("alerts").filter(a -> s(a, "TRIP_ID").isEmpty() != trip && s(unit(s(a, "UNIT_ID")), "_org").equals(org)).sorted(NEWEST);
    }

    /** One row per trip (or unit): its newest alert of that viewed flag, with EACH_TOTAL their count. */
    private Stream<JsonObject> grouped(String org, boolean trip, String viewed) {
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        alerts(org, trip).filter(a -> viewed.isEmpty() || s(a, "IS_VIEWED").equals(viewed))
            .forEach(a -> g.computeIfAbsent(s(a, trip ? "TRIP_ID" : "UNIT_ID"), k -> new ArrayList<>()).add(a));
        return g.values().stream().map(l -> put(alert(l.get(0)), "EACH_TOTAL", l.size()));
    }

    /** MissionsModel: an ongoing mission (STATUS 1) shows its vehicle's live state, an ended one where it ended. */
    private JsonObject mission(JsonObject m) {
        JsonObject v = one("vehicles", "ID", s(m, "VEHICLE_ID")), vv = vehicle(v), d = one("drivers", "DRIVER_ID", s(m, "DRIVER_ID"));
        JsonObject o = put(m.deepCopy(), "REG_NO", s(v, "REG_NO"), "SEAL", s(v, "UNIT_ID"), "DRIVER_NAME", d == null ? null : s(d, "FULL_NAME"),
            "VEHICLE_TYPE", v.get("VEHICLE_TYPE"), "TRIP_STATUS", vv.get("TRIP_STATUS"), "SPEED_DIRECTION", vv.get("SPEED_DIRECTION"));
        return s(m, "STATUS").equals("1")
            ? put(o, "SPEED", vv.get("SPEED"), "CURRENT_LOCATION", vv.get("CURRENT_LOCATION"), "DATE_UPDATED", vv.get("TIME"),
                "IGNITION_STATUS", v.get("IGNITION_STATUS"))
            : put(o, "SPEED", "0", "CURRENT_LOCATION", s(m, "LAST_LOCATION"), "IGNITION_STATUS", 0);
    }

    private JsonObject userReply(JsonObject user, String message) {
        JsonObject u = put(user.deepCopy(), "ORGANIZATION_NAME", s(one("orgs", "ID", s(user, "PARTY_INFO_ID")), "NAME"));
        u.remove("password");
        JsonArray a = new JsonArray();
        a.add(u);
        return put(ok(message), "data", a);
    }

    /** A DataTables page: search[value] over any value, start/length, the row object last in each inner array. */
    private static JsonObject dt(Map<String, String> q, Stream<JsonObject> rows, String... before) {
        List<JsonObject> hit = rows.filter(r -> matches(r, low(v(q, "search[value]")))).toList();
        int start = Math.max(0, i(v(q, "start"), 0)), len = i(v(q, "length"), 10);
        JsonArray data = new JsonArray();
        for (int j = start; j < hit.size() && (len < 0 || j < start + len); j++) {
            JsonArray cells = new JsonArray();
            for (String k : before) cells.add(s(hit.get(j), k));
            cells.add(hit.get(j));
            data.add(cells);
        }
        return put(new JsonObject(), "data", data);
    }

    // ---- requests

    /** The reply to a request for the path segments, or null when no such path is served. */
    JsonElement handle(List<String> seg, Map<String, String> q) {
        for (String r : ROUTES) {
            String[] p = r.split("/");
            List<String> a = new ArrayList<>();
            boolean m = p.length == seg.size();
            for (int j = 0; m && j < p.length; j++) {
                if (p[j].equals("*")) a.add(seg.get(j));
                else m = p[j].equals(seg.get(j));
            }
            if (m) return route(r, a, q);
        }
        return null;
    }

    private JsonElement route(String r, List<String> a, Map<String, String> q) {
        if (r.startsWith("billing/")) return billing(r.substring(8), q);
        if (r.startsWith("Login/") && !r.endsWith("FMCToken")) {
            String name = v(q, r.endsWith("ajax") ? "username" : "field_email");
            JsonObject user = all("users").filter(u -> !name.isEmpty()
                && (name.equalsIgnoreCase(s(u, "USERNAME")) || name.equalsIgnoreCase(s(u, "EMAIL")))).findFirst().orElse(null);
            if (r.endsWith("sendPassword")) {
                return user == null ? err("No account uses the email " + name) : ok("A new password has been sent to " + s(user, "EMAIL"));
            }
            if (user == null || !s(user, "password").equals(q.getOrDefault("password", ""))) return err("Wrong username or password");
            if (!s(user, "ACCOUNT_STATUS").equals("active")) return err("This account is " + s(user, "ACCOUNT_STATUS"));
            return userReply(user, "Signed in as " + s(user, "USERNAME"));
        }
        JsonObject org = one("orgs", "ID", v(q, "organization_id")), user = one("users", "USER_ID", v(q, "user_id"));
        if (org == null || (q.containsKey("user_id") && !s(user, "PARTY_INFO_ID").equals(s(org, "ID")))) {
            JsonObject e = r.endsWith("DT") || r.endsWith("/read") ? dt(q, Stream.empty()) : new JsonObject();
            return put(e, "type", "error", "message", "Unknown user or organisation");
        }
        String id = s(org, "ID"), a0 = a.isEmpty() ? "" : a.get(0);
        Predicate<JsonObject> mine = x -> x != null && s(x, "_org").equals(id);
        switch (r) {
            case "Login/updateFMCToken": {
                if (user == null) return err("Unknown user");
                return ok("Notifications are " + (v(q, "device_token").isEmpty() ? "off" : "on") + " for this device");
            }
            case "UserAccount/profile":
                return user == null ? err("Unknown user") : userReply(user, "Profile of " + s(user, "USERNAME"));
            case "Fleet/getVehiclesDT":
                return dt(q, all("vehicles").filter(mine).map(this::vehicle));
            case "Fleet/getLocksDT":
                return dt(q, all("locks").filter(mine).map(this::lock));
            case "Fleet/getFleetDailyMovementMappingData/*":
            case "Fleet/history/map": {
                boolean history = r.startsWith("Fleet/history");
                String u = history ? v(q, "field_search_key_id").isEmpty() ? v(q, "field_search_key") : v(q, "field_search_key_id") : a0;
                if (!mine.test(unit(u))) return err("Unknown unit " + u);
                List<JsonObject> pts = unitPoints(u);
                String day = pts.isEmpty() ? "" : s(pts.get(0), "DATE_RECEIVED").substring(0, 10);
                String from = history ? date(q.get("field_from_date"), false) : day, to = history ? date(q.get("field_to_date"), true) : day + "~";
                if (from == null || to == null) return err("Dates must be written yyyy-MM-dd HH:mm:ss");
                return arr(pts.stream().filter(p -> s(p, "DATE_RECEIVED").compareTo(from) >= 0 && s(p, "DATE_RECEIVED").compareTo(to) <= 0)
                    .map(p -> point(p, null)));
            }
            case "Vehicle/read":
                return dt(q, all("vehicles").filter(mine).map(this::vehicle), "REG_NO", "TRAILER", "SEAL", "MAKE", "MODEL");
            case "Vehicle/getById/*": {
                JsonObject veh = one("vehicles", "ID", a0);
                return mine.test(veh) ? arr(Stream.of(vehicle(veh))) : err("Unknown vehicle " + a0);
            }
            case "Vehicle/search/*":
                return arr(all("vehicles").filter(mine).filter(x -> low(s(x, "REG_NO").replace(" ", "")).contains(low(a0.replace(" ", ""))))
                    .map(x -> put(new JsonObject(), "TRUCK_HEAD_INFO_ID", x.get("ID"), "REG_NO", s(x, "REG_NO"), "SEAL", s(x, "UNIT_ID"))));
            case "Device/read":
                return dt(q, all("devices").filter(mine).map(d -> view(d, "ORGANIZATION_NAME", orgName(d),
                    "SEAL_STATUS", String.valueOf(i(s(one("locks", "UNIT_ID", s(d, "SERIAL_NUMBER")), "SEAL_STATUS"), 0)))),
                    "SERIAL_NUMBER", "SIM_NO", "SEAL_TYPE_2");
            case "Sim/read":
                return dt(q, all("sims").filter(mine).map(Store::view), "PHONE_NUMBER", "SIM_STATUS");
            case "Driver/read":
                return dt(q, all("drivers").filter(mine).map(d -> view(d, "REG_NO", s(one("vehicles", "ID", s(d, "TRUCK_ID")), "REG_NO"))),
                    "FULL_NAME", "TELEPHONE", "LICENSE_NUMBER", "REG_NO");
            case "Driver/create":
            case "Driver/update":
                return saveDriver(q, id, r.endsWith("create"));
            case "Driver/delete": {
                JsonObject d = one("drivers", "DRIVER_ID", v(q, "id"));
                if (!mine.test(d)) return err("Unknown driver " + v(q, "id"));
                t.get("drivers").remove(d);
                return ok("Driver " + s(d, "FULL_NAME") + " deleted");
            }
            case "CargoTracking/getOngoingTripsDT":
            case "CargoTracking/getEndedTripsDT":
                return dt(q, all("trips").filter(mine).filter(tr -> s(tr, "TRIP_STATUS").equals(r.contains("Ongoing") ? "1" : "0")).map(this::trip));
            case "CargoTracking/getTripMovementMappingData/*": {
                JsonObject tr = one("trips", "ID", a0);
                String since = date(q.get("date"), false);
                if (!mine.test(tr)) return err("Unknown trip " + a0);
                if (since == null) return err("The date must be written yyyy-MM-dd HH:mm:ss");
                return arr(points(p -> a0.equals(s(p, "TRIP_ID")) && s(p, "DATE_RECEIVED").compareTo(since) >= 0).stream().map(p -> point(p, tr)));
            }
            case "CTTripAlerts/getAlertsDT":
            case "FleetAE/getAlertsDT":
                return dt(q, grouped(id, r.startsWith("CT"), v(q, "is_viwed")));
            case "CTTripAlerts/getByTripId/*":
                return mine.test(one("trips", "ID", a0)) ? arr(alerts(id, true).filter(x -> s(x, "TRIP_ID").equals(a0)).map(this::alert))
                    : err("Unknown trip " + a0);
            case "FleetAE/getByUnit/unit/*/status/*":
                if (!mine.test(unit(a0))) return err("Unknown unit " + a0);
                if (!a.get(1).matches("[01]")) return err("The status must be 0 (not viewed) or 1 (viewed)");
                return arr(alerts(id, false).filter(x -> s(x, "UNIT_ID").equals(a0) && s(x, "IS_VIEWED").equals(a.get(1))).map(this::alert));
            case "Mission/read":
                return dt(q, all("missions").filter(m -> mine.test(one("vehicles", "ID", s(m, "VEHICLE_ID"))))
                    .filter(m -> v(q, "status").isEmpty() || s(m, "STATUS").equals(v(q, "status"))).map(this::mission), "REG_NO", "DRIVER_NAME");
            default:
                return null;
        }
    }

    /** Driver/create and Driver/update: a field left out keeps its value; the vehicle is field_vehicle_id, else the reg in field_search_key. */
    private JsonObject saveDriver(Map<String, String> q, String org, boolean create) {
        JsonObject old = create ? null : one("drivers", "DRIVER_ID", v(q, "id"));
        if (!create && (old == null || !s(old, "_org").equals(org))) return err("Unknown driver " + v(q, "id"));
        JsonObject d = create ? new JsonObject() : old.deepCopy();
        String[][] fields = {{"field_driver_name", "FULL_NAME", "The driver's name"}, {"field_license_number", "LICENSE_NUMBER",
            "The license number"}, {"field_id_number", "ID_NUMBER", null}, {"field_telephone", "TELEPHONE", "The telephone"}, {"field_email", "EMAIL", null}};
        for (String[] f : fields) {
            if (q.containsKey(f[0])) d.addProperty(f[1], v(q, f[0]));
            if (f[2] != null && s(d, f[1]).isEmpty()) return err(f[2] + " is required");
        }
        if (!s(d, "TELEPHONE").matches("\\+?\\d{9,13}")) return err("The telephone must have 9 to 13 digits");
        if (!s(d, "EMAIL").matches("|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err("The email is not valid");
        if (all("drivers").anyMatch(x -> x != old && s(x, "_org").equals(org) && s(x, "LICENSE_NUMBER").equalsIgnoreCase(s(d, "LICENSE_NUMBER"))))
            return err("The license number " + s(d, "LICENSE_NUMBER") + " is already registered");
        String vid = v(q, "field_vehicle_id"), reg = v(q, "field_search_key").replace(" ", "");
        if (!vid.isEmpty() || !reg.isEmpty()) {
            JsonObject veh = all("vehicles").filter(x -> s(x, "_org").equals(org)
                && (vid.isEmpty() ? s(x, "REG_NO").replace(" ", "").equalsIgnoreCase(reg) : s(x, "ID").equals(vid))).findFirst().orElse(null);
            if (veh == null) return err("Unknown vehicle " + (vid.isEmpty() ? reg : vid));
            d.add("TRUCK_ID", veh.get("ID"));
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (create) {
            int next = all("drivers").mapToInt(x -> i(s(x, "DRIVER_ID"), 0)).max().orElse(0) + 1;
            put(d, "DRIVER_ID", next, "DATE_CREATED", now, "_org", i(org, 0));
            if (!d.has("TRUCK_ID")) d.add("TRUCK_ID", null);
            t.get("drivers").add(d);
        } else {
            put(d, "DATE_UPDATED", now).entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        }
        return ok("Driver " + s(d, "FULL_NAME") + (create ? " created" : " updated"));
    }

    /** The billing paths, for the organisation named client_name. Payment requests always answer unpaid. */
    private JsonObject billing(String r, Map<String, String> q) {
        JsonObject org = all("orgs").filter(o -> s(o, "NAME").equalsIgnoreCase(v(q, "client_name"))).findFirst().orElse(null);
        if (org == null) return err("Unknown client " + v(q, "client_name"));
        String id = s(org, "ID");
        List<JsonObject> tx = all("transactions").filter(x -> s(x, "_org").equals(id)).map(x -> view(x, "transaction_currency", s(org, "CURRENCY"))).toList();
        ToLongFunction<String> total = type -> tx.stream().filter(x -> s(x, "transaction_type").equals(type))
            .mapToLong(x -> Long.parseLong(s(x, "transaction_amount"))).sum();
        String type = v(q, "transaction_type");
        int from = Math.max(0, i(v(q, "records_lower_index"), 0)), n = i(v(q, "records_count"), 10);
        switch (r) {
            case "accounts/acquireAccountInstance":
                return put(new JsonObject(), "co_payload", put(new JsonObject(), "a_current_currency", s(org, "CURRENCY"), "a_account_balance",
                    put(new JsonObject(), "ab_outstanding_amount", (total.applyAsLong("Debit") - total.applyAsLong("Credit")) + ".00")));
            case "transactions/acquireCompositeTransactions":
                return put(new JsonObject(), "co_payload", arr(tx.stream()
                    .filter(x -> (type.isEmpty() || type.equalsIgnoreCase(s(x, "transaction_type")))
                    && matches(x, low(v(q, "search_query")))).skip(from).limit(n < 0 ? Long.MAX_VALUE : n)));
            default:
                return put(new JsonObject(), "co_payload", 0);
        }
    }

    /** A device report {"data": {...}, "db": {...}} becomes its unit's newest point: null when taken, else the error. */
    JsonObject report(JsonObject msg) {
        JsonObject d = msg.get("data") != null && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : null, u = unit(s(d, "unit"));
        String heading = s(d, "heading").isEmpty() ? "0" : s(d, "heading");
        if (u == null) return err("Unknown unit " + s(d, "unit"));
        if (!s(d, "datetime_actual").matches(TIME)) return err("datetime_actual must be written yyyy-MM-dd HH:mm:ss");
        double lat, lon, speed;
        try {
            lat = Double.parseDouble(s(d, "latitude"));
            lon = Double.parseDouble(s(d, "longitude"));
            speed = Double.parseDouble(s(d, "velocity").isEmpty() ? "0" : s(d, "velocity"));
            Double.parseDouble(heading);
        } catch (NumberFormatException e) {
            return err("latitude, longitude, velocity and heading must be numbers");
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return err("The position is off the map");
        JsonObject tr = ongoingTrip(s(d, "unit"));
        t.get("points").add(put(new JsonObject(), "UNIT_ID", s(d, "unit"), "TRIP_ID", tr == null ? null : tr.get("ID"),
            "DATE_RECEIVED", s(d, "datetime_actual"),
            "LATITUDE", s(d, "latitude"), "LONGITUDE", s(d, "longitude"), "GROUND_SPEED", (int) Math.round(speed), "SPEED_DIRECTION", heading,
            "LOCATION_NAME", s(d, "location"), "ID", ++lastPointId));
        String[][] state = u.has("DEVICE_TYPE") ? new String[][] {{"lock", "SEAL_STATUS"}, {"lock2", "SEAL_STATUS_2"}}
            : new String[][] {{"ignition", "IGNITION_STATUS"}};
        for (String[] f : state) if (!s(d, f[0]).isEmpty()) u.addProperty(f[1], i(s(d, f[0]), 0));
        return null;
    }
}
