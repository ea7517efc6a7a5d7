// Stand-in for the app's REST servers (tests and the host): the announce search — filters by every
// search key the app sends, sorts, and computes the aggregation buckets the app reads.
package stubserver;

import stubserver.StubData.Announce;
import stubserver.StubData.Place;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Search {

    private static final long DAY = 24L * 3600 * 1000;

    /** Query keys that are not filters. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("out", "page", "pageSize", "sort", "order",
            "clientGeopoints", "aggregations", "autocompleteOptions", "vertical", "new_annonce", "zipCodeDistance"));

    final Map<String, String> q;
    final double[] geo;

    Search(Map<String, String> query) {
        this.q = query;
        this.geo = point(query.get("clientGeopoints"));
    }

    /** "lat,lon" or "lat lon" to a point, else null. */
    static double[] point(String value) {
        if (value == null) return null;
        String[] f = value.trim().split("[ ,]+");
        if (f.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(f[0]), Double.parseDouble(f[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    double distance(Announce a) {
        return geo == null ? -1 : StubData.distanceKm(geo[0], geo[1], a.place.lat, a.place.lon);
    }

    /** Unsold announces matching every filter. */
    List<Announce> matches() {
        List<Announce> out = new ArrayList<>();
        for (Announce a : StubData.ANNOUNCES) if (!a.sold && matches(a)) out.add(a);
        return out;
    }

    boolean matches(Announce a) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            String key = e.getKey(), value = e.getValue();
            if (value == null || value.isEmpty() || NOT_FILTERS.contains(key)) continue;
            if (!matches(a, key, value)) return false;
        }
        return true;
    }

    private boolean matches(Announce a, String key, String value) {
        List<String> values = list(value, ",");
        switch (key) {
            case "makesModelsCommercialNames": {
                for (String term : list(value, ";")) {
                    String[] p = term.split(":");
                    if (p[0].equalsIgnoreCase(a.make) && (p.length < 2 || p[1].equalsIgnoreCase(a.model))
                            && (p.length < 3 || p[2].equalsIgnoreCase(a.gen))) return true;
                }
                return false;
            }
            case "commercialName":
                return value.equalsIgnoreCase(a.gen) || value.equalsIgnoreCase(a.model);
            case "version":
                return value.equalsIgnoreCase(a.version);
            case "categories":
                return containsIgnoreCase(values, a.category) || containsIgnoreCase(values, a.vertical);
            case "energies":
                for (String v : values) if (energyMatches(v.toUpperCase(Locale.ROOT), a.energy)) return true;
                return false;
            case "gearbox": case "gearboxes":
                for (String v : values) if (gearbox(v).equals(a.gearbox)) return true;
                return false;
            case "externalColors": case "externalColor":
                return containsIgnoreCase(values, a.extColor);
            case "internalColors": case "internalColor":
                return containsIgnoreCase(values, a.intColor);
            case "goodDealBadges": case "priceData":
                return containsIgnoreCase(values, a.goodDeal);
            case "customerType":
                return containsIgnoreCase(values, a.seller.pro ? "PRO" : "PART")
                        || containsIgnoreCase(values, a.seller.pro ? "PROFESSIONNEL" : "PARTICULIER");
            case "zipCode": {
                Place center = StubData.place(value);
                if (center == null) return false;
                int radius = intOr(q.get("zipCodeDistance"), 0);
                if (radius <= 0) return a.place.zip.equals(value) || (value.length() < 5 && a.place.dept.equals(value));
                return StubData.distanceKm(center.lat, center.lon, a.place.lat, a.place.lon) <= radius;
            }
            case "visitPlaces":
                for (String v : values) if (visitPlaceMatches(a, v)) return true;
                return false;
            case "regions":
                for (String v : values) {
                    String depts = StubData.REGIONS.get(v.toUpperCase(Locale.ROOT));
                    if (depts != null && list(depts, ",").contains(a.place.dept)) return true;
                }
                return false;
            case "priceDropLimitDate":
                return priceDropMatches(a, value);
            case "pdin":
                return inRange(a.din, value);
            case "pfisc":
                return inRange(a.fiscal, value);
            case "doors":
                return value.contains("__") ? inRange(a.doors, value) : values.contains(String.valueOf(a.doors));
            case "pictures360Exterieur":
                return !truthy(value) || a.has360;
            case "video":
                return !truthy(value) || a.video;
            case "extendedWarranty":
                return !truthy(value) || a.extendedWarranty;
            case "firstHand":
                return truthy(value) == a.firstHand;
            case "fourWheelDrive":
                return truthy(value) == a.fourWheelDrive;
            case "conversionBonusEligibility":
                return truthy(value) == a.conversionBonus;
            case "age": {
                int days = intOr(value.replaceAll("\\D+", ""), -1);
                return days < 0 || a.onlineDate >= System.currentTimeMillis() - days * DAY;
            }
            case "opt": {
                for (int i = 0; i < value.length() && i < StubData.OPTIONS.length; i++) {
                    if (value.charAt(i) == '1' && !a.options.contains(StubData.OPTIONS[i])) return false;
                }
                return true;
            }
            case "options":
                for (String v : values) {
                    boolean found = false;
                    for (String o : a.options) found |= o.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT));
                    if (!found) return false;
                }
                return true;
            default:
                break;
        }
        if (key.endsWith("Min") || key.endsWith("Max")) {
            Double number = number(a, key.substring(0, key.length() - 3));
            Double bound = parseDouble(value);
            if (number == null || bound == null) return true;
            return key.endsWith("Min") ? number >= bound : number <= bound;
        }
        return true;
    }

    /** The numeric value of a min/max criteria, or null when the announce has none. */
    private static Double number(Announce a, String name) {
        switch (name) {
            case "price": return (double) a.price;
            case "year": return (double) a.year;
            case "mileage": return (double) a.km;
            case "ratedHorsePower": return (double) a.fiscal;
            case "powerDIN": return (double) a.din;
            case "co2": return (double) a.co2;
            case "cubic": return (double) a.cubic;
            case "beds": return (double) a.beds;
            case "doors": return (double) a.doors;
            case "seats": return (double) a.seats;
            case "consumption": return a.consumption;
            case "critAir": return (double) a.critAir;
            case "length": return a.length == 0 ? null : (double) a.length;
            case "width": return a.width == 0 ? null : (double) a.width;
            case "height": return a.height == 0 ? null : (double) a.height;
            case "picturesCount": return (double) a.photos;
            case "manufacturerWarrantyDuration": return (double) a.warrantyMonths;
            default: return null;
        }
    }

    private static boolean energyMatches(String wanted, String energy) {
        switch (wanted) {
            case "HYBRID": case "HYBRIDE": return energy.startsWith("HYBRID");
            case "GPL": case "BICARBURATION_ESSENCE_GPL": return energy.equals("BICARBURATION_ESSENCE_GPL");
            case "ELECTRIC": case "ELECTRIQUE": return energy.equals("ELECTRIC");
            case "OTHER": case "AUTRE": return StubData.energyGroup(energy).equals("OTHER");
            default: return wanted.equals(energy);
        }
    }

    private static String gearbox(String v) {
        String u = v.toUpperCase(Locale.ROOT);
        return u.startsWith("AUTO") ? "AUTOMATIQUE" : u.startsWith("MAN") || u.startsWith("MECA") ? "MECANIQUE" : u;
    }

    private static boolean visitPlaceMatches(Announce a, String v) {
        if (v.contains("__")) {
            String[] p = v.split("__");
            Place center = StubData.place(p[0]);
            int radius = p.length > 1 ? intOr(p[1], 0) : 0;
            return center != null && (radius <= 0 ? a.place.zip.equals(p[0])
                    : StubData.distanceKm(center.lat, center.lon, a.place.lat, a.place.lon) <= radius);
        }
        return v.length() >= 5 ? a.place.zip.equals(v) : a.place.dept.equals(v.length() == 1 ? "0" + v : v);
    }

    private static boolean priceDropMatches(Announce a, String value) {
        if (a.initialPrice <= a.price) return false;
        if (value.matches("\\d{1,4}")) return a.priceDropDate >= System.currentTimeMillis() - Integer.parseInt(value) * DAY;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
            try {
                return a.priceDropDate >= new SimpleDateFormat(pattern, Locale.ROOT).parse(value).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return true;
    }

    /** "min__max", "min-max" or a single minimum. */
    private static boolean inRange(int number, String value) {
        String[] p = value.contains("__") ? value.split("__", -1) : value.split("-", -1);
        Double min = parseDouble(p[0]);
        Double max = p.length > 1 ? parseDouble(p[1]) : null;
        return (min == null || number >= min) && (max == null || number <= max);
    }

    // ---- sorting and paging

    void sort(List<Announce> list) {
        String sort = q.getOrDefault("sort", "");
        boolean desc = "desc".equalsIgnoreCase(q.get("order"));
        Comparator<Announce> c;
        switch (sort) {
            // the older keys of deep links and alert URLs
            case "VE_PRICE": case "price": c = Comparator.comparingInt(a -> a.price); break;
            case "RFVE_BRAND": case "VE_MODEL": case "make": c = Comparator.comparing((Announce a) -> a.make).thenComparing(a -> a.model); break;
            case "VE_VERSION": c = Comparator.comparing(a -> a.version); break;
            case "VE_MILEAGE": case "mileage": c = Comparator.comparingInt(a -> a.km); break;
            case "VE_YEARMODEL": case "year": c = Comparator.comparingInt(a -> a.year); break;
            case "VE_VISITPLACE": case "visitPlace": c = Comparator.comparing(a -> a.place.zip); break;
            case "distance": case "proximity":
                if (geo == null) return;
                c = Comparator.comparingDouble(this::distance);
                break;
            default:
                // newest first
                list.sort(Comparator.comparingLong((Announce a) -> a.onlineDate).reversed().thenComparing(a -> a.ref));
                return;
        }
        c = c.thenComparing(a -> a.ref);
        list.sort(desc ? c.reversed() : c);
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(1, size))));
    }

    // ---- aggregations

    /** Buckets named by the "aggregations" parameter (all flat buckets for unknown names). */
    Map<String, Object> aggregations(List<Announce> matches) {
        Map<String, Object> aggs = new LinkedHashMap<>();
        String wanted = q.get("aggregations");
        if (wanted == null || wanted.isEmpty()) return aggs;
        boolean flat = false;
        for (String name : list(wanted, ",")) {
            switch (name.toUpperCase(Locale.ROOT)) {
                case "MAKE":
                    aggs.put("vehicle.make", makes(matches, 1));
                    break;
                case "MAKE_MODEL":
                    aggs.put("vehicle.makeModelCommercialName", makes(matches, 2));
                    break;
                case "MAKE_MODEL_COMMERCIAL_NAME":
                    aggs.put("vehicle.makeModelCommercialName", makes(matches, 3));
                    break;
                case "VERSION_RAW":
                    aggs.put("vehicle.version.raw", versions(matches));
                    break;
                case "OPTIONS_CUSTOM":
                    aggs.put("vehicle.options.custom", options(matches, q.getOrDefault("autocompleteOptions", "")));
                    break;
                default:
                    flat = true;
            }
        }
        if (flat) aggs.putAll(flatBuckets(matches));
        return aggs;
    }

    static List<Map<String, Object>> versions(List<Announce> matches) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Announce a : matches) counts.merge(a.version, 1, Integer::sum);
        return buckets(counts);
    }

    private static List<Map<String, Object>> options(List<Announce> matches, String text) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Announce a : matches) {
            for (String o : a.options) {
                if (o.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) counts.merge(o, 1, Integer::sum);
            }
        }
        return buckets(counts);
    }

    /** Make > model > generation buckets, to the given depth, keys bare. */
    private static List<Map<String, Object>> makes(List<Announce> matches, int depth) {
        TreeMap<String, TreeMap<String, TreeMap<String, Integer>>> tree = new TreeMap<>();
        for (Announce a : matches) {
            tree.computeIfAbsent(a.make, k -> new TreeMap<>()).computeIfAbsent(a.model, k -> new TreeMap<>()).merge(a.gen, 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, TreeMap<String, Integer>>> make : tree.entrySet()) {
            int makeCount = 0;
            List<Map<String, Object>> models = new ArrayList<>();
            for (Map.Entry<String, TreeMap<String, Integer>> model : make.getValue().entrySet()) {
                int modelCount = 0;
                for (int c : model.getValue().values()) modelCount += c;
                makeCount += modelCount;
                Map<String, Object> m = bucket(model.getKey(), modelCount);
                if (depth >= 3) m.put("agg", buckets(model.getValue()));
                models.add(m);
            }
            Map<String, Object> b = bucket(make.getKey(), makeCount);
            if (depth >= 2) b.put("agg", models);
            out.add(b);
        }
        return out;
    }

    /** Every flat bucket CriteriaAnswerRequestUtils reads. */
    private Map<String, Object> flatBuckets(List<Announce> matches) {
        Map<String, Map<String, Integer>> agg = new LinkedHashMap<>();
        for (String name : new String[]{"vehicle.energy", "vehicle.category", "vehicle.externalColor", "vehicle.internalColor",
                "vehicle.gearbox", "vehicle.doors", "vehicle.doorsMin__doorsMax", "vehicle.seats", "vehicle.firstHand", "vehicle.fourWheelDrive",
                "vehicle.conversionBonusEligibility", "goodDealBadge", "customerType", "extendedWarranty", "pictures360Exterieur",
                "age", "vehicle.consumption", "vehicle.critAir.max", "picturesCount", "manufacturerWarrantyDuration"}) {
            agg.put(name, new TreeMap<>());
        }
        long now = System.currentTimeMillis();
        for (Announce a : matches) {
            agg.get("vehicle.energy").merge(a.energyGroup(), 1, Integer::sum);
            agg.get("vehicle.category").merge(a.category, 1, Integer::sum);
            agg.get("vehicle.externalColor").merge(a.extColor, 1, Integer::sum);
            if (a.intColor != null) agg.get("vehicle.internalColor").merge(a.intColor, 1, Integer::sum);
            agg.get("vehicle.gearbox").merge(a.gearbox, 1, Integer::sum);
            if (a.doors > 0) agg.get("vehicle.doors").merge(String.valueOf(a.doors), 1, Integer::sum);
            if (a.doors > 0) agg.get("vehicle.doorsMin__doorsMax").merge(a.doors <= 3 ? "2__3" : "4__5", 1, Integer::sum);
            agg.get("vehicle.seats").merge(String.valueOf(a.seats), 1, Integer::sum);
            agg.get("vehicle.firstHand").merge(a.firstHand ? "1" : "0", 1, Integer::sum);
            agg.get("vehicle.fourWheelDrive").merge(a.fourWheelDrive ? "1" : "0", 1, Integer::sum);
            agg.get("vehicle.conversionBonusEligibility").merge(a.conversionBonus ? "1" : "0", 1, Integer::sum);
            agg.get("goodDealBadge").merge(a.goodDeal, 1, Integer::sum);
            agg.get("customerType").merge(a.seller.pro ? "PRO" : "PART", 1, Integer::sum);
            agg.get("extendedWarranty").merge(a.extendedWarranty ? "1" : "0", 1, Integer::sum);
            if (a.has360) agg.get("pictures360Exterieur").merge("1", 1, Integer::sum);
            // cumulative buckets: "at most" or "at least" the key, as the Min/Max criteria read them
            for (int days : new int[]{1, 2, 7, 14, 30}) {
                if (a.onlineDate >= now - days * DAY) agg.get("age").merge(String.valueOf(days), 1, Integer::sum);
            }
            for (int l : new int[]{3, 4, 5, 6, 7, 8, 10}) {
                if (a.consumption <= l) agg.get("vehicle.consumption").merge(String.valueOf(l), 1, Integer::sum);
            }
            for (int c = 0; c <= 5; c++) if (a.critAir <= c) agg.get("vehicle.critAir.max").merge(String.valueOf(c), 1, Integer::sum);
            for (int p : new int[]{1, 3, 5, 10}) if (a.photos >= p) agg.get("picturesCount").merge(p + ".0", 1, Integer::sum);
            for (int m : new int[]{3, 6, 12, 24, 36}) {
                if (a.warrantyMonths >= m) agg.get("manufacturerWarrantyDuration").merge(m + ".0", 1, Integer::sum);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Integer>> e : agg.entrySet()) out.put(e.getKey(), buckets(e.getValue()));
        return out;
    }

    static Map<String, Object> bucket(String key, int count) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("key", key);
        b.put("count", count);
        return b;
    }

    static List<Map<String, Object>> buckets(Map<String, Integer> counts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) out.add(bucket(e.getKey(), e.getValue()));
        return out;
    }

    // ---- small helpers

    static List<String> list(String value, String separator) {
        List<String> out = new ArrayList<>();
        for (String s : value.split(separator)) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static boolean containsIgnoreCase(List<String> values, String v) {
        if (v == null) return false;
        for (String s : values) if (s.equalsIgnoreCase(v) || s.replace('-', '_').equalsIgnoreCase(v)) return true;
        return false;
    }

    private static boolean truthy(String v) {
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static int intOr(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Double parseDouble(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
