// Stand-in for the app's REST servers (tests and the host): the small data set it serves —
// places with zip codes, private and pro sellers, announces, quotation versions and seeded accounts.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds a fixed data set in static collections, filled once by the static initializer by splitting
 * pipe-separated rows into places, region department lists, pro and private sellers, announces,
 * quotation versions and two accounts. The order of filling matters: sellers look up PLACES by
 * zip, and announces take their seller from SELLERS and their place from that seller. Many
 * announce fields are derived from the row index and from the current clock and year, so dates,
 * mileage badges and warranties change with when the class loads. Lookups scan the collections
 * linearly, a zip falls back to the first place of its two-digit department, and distanceKm gives
 * the haversine distance on a 6371 km sphere.
 */
final class StubData {

    static final class Place {
        final String zip, city, dept;
        final double lat, lon;

        Place(String zip, String city, double lat, double lon) {
            this.zip = zip;
            this.city = city;
            this.dept = zip.substring(0, 2);
            this.lat = lat;
            this.lon = lon;
        }
    }

    static final class Seller {
        final String key, name, phone, correlationId;
        final boolean pro;
        final Place place;
        // pro only
        String customerRef, siret, family, openingDate, creationDate;
        float rating, stars;
        int ratingCount, level;
        boolean hasLoa;

        Seller(String key, String name, String phone, boolean pro, Place place, String correlationId) {
            this.key = key;
            this.name = name;
            this.phone = phone;
            this.pro = pro;
            this.place = place;
            this.correlationId = correlationId;
        }
    }

    static final class Announce {
        String ref, vertical, category, make, model, gen, version, energy, gearbox, extColor, intColor, goodDeal, mileageBadge;
        long id, onlineDate, priceDropDate;
        int year, km, price, initialPrice, din, fiscal, doors, cubic, photos, co2, critAir, warrantyMonths, seats, owners, beds;
        int length, width, height;
        double consumption;
        boolean sold, has360, video, firstHand, fourWheelDrive, extendedWarranty, conversionBonus;
        Seller seller;
        Place place;
        List<String> options = new ArrayList<>();

        String energyGroup() {
            return StubData.energyGroup(energy);
        }

        String photoUrl(int i) {
            return "https://photos.autolisting.example/" + ref.toLowerCase(Locale.ROOT) + "/" + i + ".jpg";
        }
    }

    static final class QuoteVersion {
        String family, make, model, commercialModel, label, gearbox, energy;
        int id, categCode, fiscal, doors, cubic, yearFrom, yearTo, priceNew, idEnergy, idGearbox, yearMileage;
    }

    static final class User {
        String id, email, password, firstName, lastName, username, correlationId;
        boolean pro;
    }

    static final Map<String, Place> PLACES = new LinkedHashMap<>();
    static final Map<String, Seller> SELLERS = new LinkedHashMap<>();
    static final List<Announce> ANNOUNCES = new ArrayList<>();
    static final List<QuoteVersion> VERSIONS = new ArrayList<>();
    static final List<User> USERS = new ArrayList<>();

    /** Options of the option criteria: option n is flag n of the "opt" parameter. */
    static final String[] OPTIONS = {"Climatisation", "GPS", "Régulateur de vitesse", "Radar de recul", "Caméra de recul",
            "Toit ouvrant", "Sièges chauffants", "Jantes alliage", "Bluetooth", "Attelage", "Feux LED", "Sièges cuir"};

    static final Map<String, String> REGIONS = new LinkedHashMap<>();

    static String energyGroup(String energy) {
        if (energy == null || energy.isEmpty()) return "OTHER";
        switch (energy) {
            case "ESSENCE": case "DIESEL": case "ELECTRIC": return energy;
            case "BICARBURATION_ESSENCE_GPL": return "GPL";
            case "HYBRID_ESSENCE_ELECTRIC": case "HYBRID_DIESEL_ELECTRIC": return "HYBRID";
            default: return "OTHER";
        }
    }

    /** Energy ids of the detail (VehicleAnnounceDetail.Energy). */
    static int energyId(String energy) {
        switch (energy == null ? "" : energy) {
            case "ESSENCE": return 1;
            case "DIESEL": return 2;
            case "BICARBURATION_ESSENCE_GPL": return 3;
            case "ELECTRIC": return 4;
            case "HYBRID_ESSENCE_ELECTRIC": return 8;
            case "HYBRID_DIESEL_ELECTRIC": return 9;
            default: return 0;
        }
    }

    static String energyLabel(String energy) {
        switch (energy == null ? "" : energy) {
            case "ESSENCE": return "Essence";
            case "DIESEL": return "Diesel";
            case "BICARBURATION_ESSENCE_GPL": return "Bicarburation essence / GPL";
            case "ELECTRIC": return "Electrique";
            case "HYBRID_ESSENCE_ELECTRIC": return "Hybride essence électrique";
            default: return "Non renseignée";
        }
    }

    static {
        String[] places = {
                "75011|Paris|48.8590|2.3800", "92100|Boulogne-Billancourt|48.8397|2.2399", "78000|Versailles|48.8049|2.1204",
                "69003|Lyon|45.7597|4.8422", "13008|Marseille|43.2410|5.3850", "33000|Bordeaux|44.8378|-0.5792",
                "31000|Toulouse|43.6047|1.4442", "44000|Nantes|47.2184|-1.5536", "59000|Lille|50.6292|3.0573",
                "67000|Strasbourg|48.5734|7.7521", "35000|Rennes|48.1173|-1.6778", "06000|Nice|43.7102|7.2620",
                "34000|Montpellier|43.6108|3.8767", "21000|Dijon|47.3220|5.0415", "63000|Clermont-Ferrand|45.7772|3.0870",
                "76000|Rouen|49.4432|1.0999", "29200|Brest|48.3904|-4.4861", "45000|Orléans|47.9030|1.9093"};
        for (String p : places) {
            String[] f = p.split("\\|");
            PLACES.put(f[0], new Place(f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3])));
        }

        REGIONS.put("FR-ARA", "01,03,07,15,26,38,42,43,63,69,73,74");
        REGIONS.put("FR-BFC", "21,25,39,58,70,71,89,90");
        REGIONS.put("FR-BRE", "22,29,35,56");
        REGIONS.put("FR-CVL", "18,28,36,37,41,45");
        REGIONS.put("FR-COR", "20");
        REGIONS.put("FR-GES", "08,10,51,52,54,55,57,67,68,88");
        REGIONS.put("FR-HDF", "02,59,60,62,80");
        REGIONS.put("FR-IDF", "75,77,78,91,92,93,94,95");
        REGIONS.put("FR-NOR", "14,27,50,61,76");
        REGIONS.put("FR-NAQ", "16,17,19,23,24,33,40,47,64,79,86,87");
        REGIONS.put("FR-OCC", "09,11,12,30,31,32,34,46,48,65,66,81,82");
        REGIONS.put("FR-PDL", "44,49,53,72,85");
        REGIONS.put("FR-PAC", "04,05,06,13,83,84");

        // key|name|phone|zip|customerRef|siret|family|rating|stars|count|level|openingDate|creationDate|hasLoa
        String[] pros = {
                "P1|Garage du Parc|01 43 00 00 01|75011|C100101|41234567800011|CAR|4.6|4.5|128|3|2009-03-02|2008-11-15|true",
                "P2|Lyon Automobiles|04 72 00 00 02|69003|C100102|52345678900022|CAR|4.2|4.0|57|2|2012-06-11|2012-01-20|false",
                "P3|Atlantique Motos|02 40 00 00 03|44000|C100103|63456789000033|MOTORCYCLE|4.8|5.0|33|2|2015-04-01|2014-12-03|false",
                "P4|Sud Auto Occasions|04 91 00 00 04|13008|C100104|74567890100044|CAR|0|0|0|1|2018-09-17|2018-05-02|true",
                "P5|Evasion Loisirs|05 56 00 00 05|33000|C100105|85678901200055|CAR|3.9|4.0|21|2|2011-02-14|2010-10-01|false",
                "P6|Nord Deux Roues|03 20 00 00 06|59000|C100106|96789012300066|MOTORCYCLE|4.1|4.0|45|1|2016-05-23|2016-01-11|false"};
        for (String p : pros) {
            String[] f = p.split("\\|");
            Seller s = new Seller(f[0], f[1], f[2], true, PLACES.get(f[3]), "pro-" + f[4].toLowerCase(Locale.ROOT));
            s.customerRef = f[4];
            s.siret = f[5];
            s.family = f[6];
            s.rating = Float.parseFloat(f[7]);
            s.stars = Float.parseFloat(f[8]);
            s.ratingCount = Integer.parseInt(f[9]);
            s.level = Integer.parseInt(f[10]);
            s.openingDate = f[11];
            s.creationDate = f[12];
            s.hasLoa = Boolean.parseBoolean(f[13]);
            SELLERS.put(s.key, s);
        }
        String[] privates = {"S1|Jean D.|06 10 00 00 01|92100", "S2|Sophie M.|06 10 00 00 02|33000", "S3|Karim B.|06 10 00 00 03|31000",
                "S4|Claire L.|06 10 00 00 04|67000", "S5|Paul R.|06 10 00 00 05|44000", "S6|Nadia K.|06 10 00 00 06|35000",
                "S7|Lucas P.|06 10 00 00 07|06000", "S8|Emma G.|06 10 00 00 08|34000", "S9|Hugo T.|06 10 00 00 09|63000",
                "S10|Léa V.|06 10 00 00 10|59000", "S11|Thomas C.|06 10 00 00 11|45000", "S12|Julie F.|06 10 00 00 12|76000",
                "S13|Marc H.|06 10 00 00 13|21000", "S14|Inès A.|06 10 00 00 14|75011", "S15|Yann L.|06 10 00 00 15|63000",
                "S16|Anne S.|06 10 00 00 16|29200"};
        for (String p : privates) {
            String[] f = p.split("\\|");
            SELLERS.put(f[0], new Seller(f[0], f[1], f[2], false, PLACES.get(f[3]),
                    f[0].equals("S1") ? "u-jean-dupont" : "u-private-" + f[0].toLowerCase(Locale.ROOT)));
        }

        // vertical|category|make|model|generation|version|year|km|price|energy|gearbox|din|fiscal|doors|cubic|color|seller|sold
        String[] rows = {
                "auto|CITADINE|RENAULT|CLIO|CLIO V|1.0 TCE 90 ZEN|2020|35200|13990|ESSENCE|MECANIQUE|90|5|5|999|BLANC|P1|",
                "auto|CITADINE|PEUGEOT|208|208 II|1.2 PURETECH 100 ALLURE|2021|18400|17490|ESSENCE|MECANIQUE|100|5|5|1199|GRIS|S1|",
                "auto|COMPACTE|PEUGEOT|308|308 II|1.5 BLUEHDI 130 GT LINE|2019|62000|16900|DIESEL|AUTOMATIQUE|130|7|5|1499|NOIR|P2|",
                "auto|SUV_4X4_CROSSOVER|PEUGEOT|3008|3008 II|1.6 HYBRID 225 GT|2021|29800|31900|HYBRID_ESSENCE_ELECTRIC|AUTOMATIQUE|225|10|5|1598|BLEU|P1|",
                "auto|CITADINE|CITROEN|C3|C3 III|1.2 PURETECH 83 FEEL|2018|54000|9990|ESSENCE|MECANIQUE|83|4|5|1199|ROUGE|S2|",
                "auto|MONOSPACE|CITROEN|C4 PICASSO|C4 PICASSO II|1.6 BLUEHDI 120 INTENSIVE|2016|98000|10490|DIESEL|MECANIQUE|120|6|5|1560|GRIS|P4|",
                "auto|COMPACTE|VOLKSWAGEN|GOLF|GOLF VII|2.0 TDI 150 CARAT|2017|87000|15990|DIESEL|AUTOMATIQUE|150|8|5|1968|NOIR|P2|",
                "auto|CITADINE|VOLKSWAGEN|POLO|POLO VI|1.0 TSI 95 LOUNGE|2022|12100|18990|ESSENCE|MECANIQUE|95|5|5|999|BLANC|S3|",
                "auto|BREAK|AUDI|A4|A4 V AVANT|2.0 TDI 190 S LINE|2019|71000|27900|DIESEL|AUTOMATIQUE|190|10|5|1968|GRIS|P1|",
                "auto|SUV_4X4_CROSSOVER|AUDI|Q3|Q3 II|35 TFSI 150 S TRONIC|2020|41000|33500|ESSENCE|AUTOMATIQUE|150|8|5|1498|NOIR|P4|",
                "auto|ROUTIERE|BMW|SERIE 3|SERIE 3 G20|320D 190 M SPORT|2020|56000|34900|DIESEL|AUTOMATIQUE|190|10|4|1995|BLEU|P2|",
                "auto|COUPE|BMW|SERIE 4|SERIE 4 F32|420I 184 LUXURY|2017|64000|26900|ESSENCE|AUTOMATIQUE|184|10|2|1998|BLANC|S4|",
                "auto|ROUTIERE|MERCEDES|CLASSE C|CLASSE C IV|220 D AVANTGARDE|2018|79000|27490|DIESEL|AUTOMATIQUE|194|10|4|1950|NOIR|P1|",
                "auto|CITADINE|TOYOTA|YARIS|YARIS IV|1.5 HYBRID 116 DESIGN|2021|23000|19990|HYBRID_ESSENCE_ELECTRIC|AUTOMATIQUE|116|5|5|1490|ROUGE|S5|",
                "auto|SUV_4X4_CROSSOVER|TOYOTA|RAV4|RAV4 V|2.5 HYBRID 218 AWD DYNAMIC|2020|48000|32900|HYBRID_ESSENCE_ELECTRIC|AUTOMATIQUE|218|8|5|2487|GRIS|P2|",
                "auto|CITADINE|RENAULT|ZOE|ZOE II|R110 ZEN|2021|21000|16490|ELECTRIC|AUTOMATIQUE|108|1|5|0|BLANC|P4|",
                "auto|SUV_4X4_CROSSOVER|RENAULT|CAPTUR|CAPTUR II|1.3 TCE 140 INTENS|2022|9800|23990|ESSENCE|AUTOMATIQUE|140|8|5|1332|ORANGE|P4|",
                "auto|BREAK|RENAULT|MEGANE|MEGANE IV ESTATE|1.5 DCI 115 BUSINESS|2019|112000|11900|DIESEL|MECANIQUE|115|6|5|1461|GRIS|S6|",
                "auto|CABRIOLET|MINI|MINI|MINI III CABRIOLET|COOPER S 192|2018|38000|21900|ESSENCE|MECANIQUE|192|10|2|1998|VERT|S7|",
                "auto|ROUTIERE|TESLA|MODEL 3|MODEL 3|LONG RANGE AWD|2021|42000|36900|ELECTRIC|AUTOMATIQUE|440|11|4|0|BLANC|P1|",
                "auto|CITADINE|FIAT|500|500 II|1.2 69 LOUNGE|2016|64000|7990|ESSENCE|MECANIQUE|69|4|3|1242|BEIGE|S8|",
                "auto|SUV_4X4_CROSSOVER|DACIA|DUSTER|DUSTER II|1.5 BLUE DCI 115 PRESTIGE 4X4|2020|58000|17490|DIESEL|MECANIQUE|115|6|5|1461|ORANGE|S9|",
                "auto|CITADINE|DACIA|SANDERO|SANDERO III|1.0 TCE 100 ECO-G COMFORT|2022|15000|12990|BICARBURATION_ESSENCE_GPL|MECANIQUE|100|5|5|999|GRIS|P4|",
                "auto|COMPACTE|FORD|FOCUS|FOCUS IV|1.0 ECOBOOST 125 TITANIUM|2019|47000|14490|ESSENCE|MECANIQUE|125|6|5|999|BLEU|S10|",
                "auto|MONOSPACE|VOLKSWAGEN|TOURAN|TOURAN II|2.0 TDI 150 CARAT DSG7|2018|95000|19900|DIESEL|AUTOMATIQUE|150|8|5|1968|NOIR|P2|",
                "auto|COUPE|PORSCHE|911|911 TYPE 992|CARRERA S 450 PDK|2020|21000|129900|ESSENCE|AUTOMATIQUE|450|33|2|2981|ROUGE|P1|",
                "auto|BREAK|PEUGEOT|508|508 II SW|1.6 HYBRID 225 GT|2021|33000|33900|HYBRID_ESSENCE_ELECTRIC|AUTOMATIQUE|225|10|5|1598|GRIS|P4|sold",
                "auto|SUV_4X4_CROSSOVER|NISSAN|QASHQAI|QASHQAI II|1.3 DIG-T 140 N-CONNECTA|2019|52000|18490|ESSENCE|MECANIQUE|140|8|5|1332|BLANC|S11|",
                "auto|CITADINE|RENAULT|CLIO|CLIO IV|1.5 DCI 90 LIMITED|2017|89000|8990|DIESEL|MECANIQUE|90|4|5|1461|BLEU|S1|",
                "auto|COMPACTE|PEUGEOT|308|308 II|1.2 PURETECH 130 ALLURE|2018|58000|13490|ESSENCE|MECANIQUE|130|7|5|1199|BLANC|S12|sold",
                "moto|ROADSTER|YAMAHA|MT-07|MT-07|689 ABS|2019|14000|6290|ESSENCE|MECANIQUE|74|5|0|689|BLEU|P3|",
                "moto|TRAIL|BMW|R 1250 GS|R 1250 GS|ADVENTURE|2020|23000|17490|ESSENCE|MECANIQUE|136|11|0|1254|BLANC|P3|",
                "moto|SPORTIVE|KAWASAKI|NINJA 650|NINJA 650|ABS|2018|18000|5490|ESSENCE|MECANIQUE|68|5|0|649|VERT|S12|",
                "moto|CUSTOM|HARLEY DAVIDSON|SPORTSTER|SPORTSTER 883|IRON 883|2016|21000|7990|ESSENCE|MECANIQUE|50|6|0|883|NOIR|P6|",
                "moto|ROADSTER|HONDA|CB 650 R|CB 650 R|NEO SPORTS CAFE|2021|6000|7790|ESSENCE|MECANIQUE|95|6|0|649|ROUGE|P6|",
                "moto|GT|TRIUMPH|TIGER 900|TIGER 900|GT PRO|2020|15000|12990|ESSENCE|MECANIQUE|95|7|0|888|GRIS|S13|sold",
                "moto|TRAIL|KTM|790 ADVENTURE|790 ADVENTURE|R|2019|26000|9990|ESSENCE|MECANIQUE|95|6|0|799|ORANGE|P3|",
                "scooter|SCOOTER|YAMAHA|TMAX|TMAX 560|TECH MAX|2021|8000|11490|ESSENCE|AUTOMATIQUE|47|4|0|562|NOIR|P6|",
                "scooter|SCOOTER|PIAGGIO|MP3|MP3 500|HPE SPORT|2019|16000|6990|ESSENCE|AUTOMATIQUE|44|4|0|493|GRIS|S14|",
                "scooter|SCOOTER|HONDA|FORZA 125|FORZA 125|ABS|2020|9000|4290|ESSENCE|AUTOMATIQUE|15|1|0|125|BLANC|P3|",
                "quad|QUAD|POLARIS|SPORTSMAN|SPORTSMAN 570|EPS|2019|3500|8490|ESSENCE|AUTOMATIQUE|44|5|0|567|VERT|S15|",
                "quad|QUAD|CAN-AM|OUTLANDER|OUTLANDER 650|DPS|2020|2800|11990|ESSENCE|AUTOMATIQUE|62|6|0|649|ROUGE|P6|",
                "loisir|PROFILE|FIAT|DUCATO|DUCATO|CHALLENGER 260|2018|42000|49900|DIESEL|MECANIQUE|130|8|3|2287|BLANC|P5|",
                "loisir|FOURGON_AMENAGE|CITROEN|JUMPER|JUMPER|POSSL SUMMIT 600|2020|30000|54900|DIESEL|MECANIQUE|140|8|3|2179|GRIS|P5|",
                "loisir|INTEGRAL|RAPIDO|SERIE 8|SERIE 8|8096 DF|2019|38000|79900|DIESEL|AUTOMATIQUE|160|9|3|2287|BLANC|P5|",
                "loisir|CAPUCINE|CHAUSSON|FLASH|FLASH|C656|2016|61000|39900|DIESEL|MECANIQUE|130|8|3|2287|BLANC|S2|",
                "loisir|CARAVANES|ADRIA|ALTEA|ALTEA|432 PX|2017|0|13500||MECANIQUE|0|0|1|0|BLANC|S16|"};
        String[] intColors = {"NOIR", "GRIS", "BEIGE", "NOIR", "MARRON"};
        String[] deals = {"GOOD_DEAL", "EQUITABLE_DEAL", "VERY_GOOD_DEAL", "NOT_COMPUTED", "BAD_DEAL", "EQUITABLE_DEAL", "VERY_BAD_DEAL"};
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        for (int i = 0; i < rows.length; i++) {
            String[] f = rows[i].split("\\|", -1);
            Announce a = new Announce();
            a.id = 70010000L + i * 7L + 3;
            a.ref = "E" + a.id;
            a.vertical = f[0];
            a.category = f[1];
            a.make = f[2];
            a.model = f[3];
            a.gen = f[4];
            a.version = f[5];
            a.year = Integer.parseInt(f[6]);
            a.km = Integer.parseInt(f[7]);
            a.price = Integer.parseInt(f[8]);
            a.energy = f[9];
            a.gearbox = f[10];
            a.din = Integer.parseInt(f[11]);
            a.fiscal = Integer.parseInt(f[12]);
            a.doors = Integer.parseInt(f[13]);
            a.cubic = Integer.parseInt(f[14]);
            a.extColor = f[15];
            a.seller = SELLERS.get(f[16]);
            a.sold = "sold".equals(f[17]);
            a.place = a.seller.place;
            boolean car = a.vertical.equals("auto") || a.vertical.equals("loisir");
            a.intColor = car ? intColors[i % intColors.length] : null;
            a.photos = a.seller.pro ? 6 + i % 9 : 1 + i % 6;
            a.has360 = a.seller.pro && i % 3 == 0;
            a.video = a.seller.pro && i % 5 == 1;
            a.goodDeal = a.vertical.equals("auto") ? deals[i % deals.length] : "NOT_COMPUTED";
            int age = Math.max(0, java.time.Year.now().getValue() - a.year);
            int average = (a.vertical.equals("auto") ? 13000 : 5000) * Math.max(1, age);
            a.mileageBadge = !a.vertical.equals("auto") ? "NOT_COMPUTED"
                    : a.km < average * 0.8 ? "UNDER_MILEAGE" : a.km > average * 1.2 ? "OVER_MILEAGE" : "MEDIUM_MILEAGE";
            a.onlineDate = now - (i % 12) * 3 * day - (i % 5) * 3600 * 1000L;
            // The pro account's Porsche is in the last 7 of its 60 days online: it can be renewed.
            if (a.make.equals("PORSCHE")) a.onlineDate = now - 55 * day;
            if (i % 4 == 2) {
                a.initialPrice = a.price + Math.max(300, a.price / 20 / 100 * 100);
                a.priceDropDate = now - (i % 9) * day;
            } else {
                a.initialPrice = a.price;
            }
            a.co2 = a.energy.equals("ELECTRIC") || a.energy.isEmpty() ? 0 : a.energy.startsWith("HYBRID") ? 95 + i % 20 : 100 + (a.din / 2) + i % 15;
            a.consumption = a.co2 == 0 ? 0 : Math.round(a.co2 / 23.0 * 10) / 10.0;
            a.critAir = a.energy.equals("ELECTRIC") ? 0 : a.energy.isEmpty() ? 0 : a.energy.equals("DIESEL") ? (a.year >= 2011 ? 2 : 3) : (a.year >= 2011 ? 1 : 2);
            a.firstHand = i % 3 != 1;
            a.fourWheelDrive = a.version.contains("4X4") || a.version.contains("AWD");
            a.conversionBonus = a.year >= 2020 && a.co2 < 120 && a.vertical.equals("auto");
            a.warrantyMonths = a.seller.pro ? (a.year >= 2020 ? 24 : 12) : (a.year >= 2021 ? 6 : 0);
            a.extendedWarranty = a.seller.pro && i % 2 == 0;
            a.seats = a.vertical.equals("auto") ? (a.doors <= 3 ? 4 : 5) : a.vertical.equals("loisir") ? 4 : 2;
            a.owners = a.firstHand ? 1 : 2;
            if (a.vertical.equals("loisir")) {
                a.length = a.category.equals("CARAVANES") ? 5100 : a.category.equals("FOURGON_AMENAGE") ? 5990 : a.category.equals("INTEGRAL") ? 7450 : 6990;
                a.width = a.category.equals("CARAVANES") ? 2200 : a.category.equals("INTEGRAL") ? 2350 : 2300;
                a.height = a.category.equals("CARAVANES") ? 2550 : a.category.equals("FOURGON_AMENAGE") ? 2650 : 2900;
                a.beds = a.category.equals("FOURGON_AMENAGE") ? 2 : 4;
            }
            if (car) {
                for (int o = 0; o < OPTIONS.length; o++) {
                    if (o == 0 || (i + o) % 3 == 0 || (a.price > 25000 && o % 2 == 1)) a.options.add(OPTIONS[o]);
                }
            }
            ANNOUNCES.add(a);
        }

        // family|categ code|make|model|commercial model|label|fiscal|gearbox|doors|energy|cubic|from|to|new price|id energy|id gearbox|km/year
        String[] versions = {
                "auto|40|RENAULT|CLIO|CLIO V|1.0 TCE 90 ZEN|5|MECANIQUE|5|ESSENCE|999|2019|2024|18900|1|2|12000",
                "auto|40|RENAULT|CLIO|CLIO V|1.5 BLUE DCI 100 INTENS|5|MECANIQUE|5|DIESEL|1461|2019|2023|22400|2|2|17000",
                "auto|40|RENAULT|CLIO|CLIO IV|1.5 DCI 90 LIMITED|4|MECANIQUE|5|DIESEL|1461|2013|2019|17900|2|2|17000",
                "auto|40|RENAULT|ZOE|ZOE II|R110 ZEN|1|AUTOMATIQUE|5|ELECTRIQUE|0|2019|2024|32900|4|1|11000",
                "auto|40|PEUGEOT|208|208 II|1.2 PURETECH 100 ALLURE|5|MECANIQUE|5|ESSENCE|1199|2019|2024|21900|1|2|12000",
                "auto|41|PEUGEOT|308|308 II|1.5 BLUEHDI 130 GT LINE|7|AUTOMATIQUE|5|DIESEL|1499|2017|2021|31500|2|1|18000",
                "auto|41|PEUGEOT|308|308 II|1.2 PURETECH 130 ALLURE|7|MECANIQUE|5|ESSENCE|1199|2017|2021|26800|1|2|13000",
                "auto|47|PEUGEOT|3008|3008 II|1.6 HYBRID 225 GT|10|AUTOMATIQUE|5|HYBRIDE|1598|2020|2024|46500|8|1|14000",
                "auto|40|CITROEN|C3|C3 III|1.2 PURETECH 83 FEEL|4|MECANIQUE|5|ESSENCE|1199|2017|2024|16900|1|2|12000",
                "auto|41|VOLKSWAGEN|GOLF|GOLF VII|2.0 TDI 150 CARAT|8|AUTOMATIQUE|5|DIESEL|1968|2013|2019|34500|2|1|18000",
                "auto|40|VOLKSWAGEN|POLO|POLO VI|1.0 TSI 95 LOUNGE|5|MECANIQUE|5|ESSENCE|999|2018|2024|20900|1|2|12000",
                "auto|43|AUDI|A4|A4 V AVANT|2.0 TDI 190 S LINE|10|AUTOMATIQUE|5|DIESEL|1968|2016|2023|49900|2|1|20000",
                "auto|41|BMW|SERIE 3|SERIE 3 G20|320D 190 M SPORT|10|AUTOMATIQUE|4|DIESEL|1995|2019|2024|52900|2|1|20000",
                "auto|40|TOYOTA|YARIS|YARIS IV|1.5 HYBRID 116 DESIGN|5|AUTOMATIQUE|5|HYBRIDE|1490|2020|2024|23900|8|1|12000",
                "auto|47|DACIA|DUSTER|DUSTER II|1.5 BLUE DCI 115 PRESTIGE 4X4|6|MECANIQUE|5|DIESEL|1461|2018|2024|24300|2|2|16000",
                "auto|41|FORD|FOCUS|FOCUS IV|1.0 ECOBOOST 125 TITANIUM|6|MECANIQUE|5|ESSENCE|999|2018|2024|25400|1|2|12000",
                "moto|62|YAMAHA|MT-07|MT-07|689 ABS|5|MECANIQUE|0|ESSENCE|689|2014|2024|7299|1|2|5000",
                "moto|67|BMW|R 1250 GS|R 1250 GS|ADVENTURE|11|MECANIQUE|0|ESSENCE|1254|2019|2024|21950|1|2|8000",
                "moto|67|BMW|R 1250 GS|R 1250 GS|BASE|11|MECANIQUE|0|ESSENCE|1254|2019|2024|18650|1|2|8000",
                "moto|62|HONDA|CB 650 R|CB 650 R|NEO SPORTS CAFE|6|MECANIQUE|0|ESSENCE|649|2019|2024|8999|1|2|5000",
                "moto|62|KAWASAKI|NINJA 650|NINJA 650|ABS|5|MECANIQUE|0|ESSENCE|649|2017|2024|7649|1|2|5000",
                "moto|63|TRIUMPH|TIGER 900|TIGER 900|GT PRO|7|MECANIQUE|0|ESSENCE|888|2020|2024|16900|1|2|7000",
                "moto|60|HARLEY DAVIDSON|SPORTSTER|SPORTSTER 883|IRON 883|6|MECANIQUE|0|ESSENCE|883|2009|2021|10290|1|2|4000"};
        int n = 0;
        for (String v : versions) {
            String[] f = v.split("\\|");
            QuoteVersion q = new QuoteVersion();
            q.id = 5000 + ++n;
            q.family = f[0];
            q.categCode = Integer.parseInt(f[1]);
            q.make = f[2];
            q.model = f[3];
            q.commercialModel = f[4];
            q.label = f[5];
            q.fiscal = Integer.parseInt(f[6]);
            q.gearbox = f[7];
            q.doors = Integer.parseInt(f[8]);
            q.energy = f[9];
            q.cubic = Integer.parseInt(f[10]);
            q.yearFrom = Integer.parseInt(f[11]);
            q.yearTo = Integer.parseInt(f[12]);
            q.priceNew = Integer.parseInt(f[13]);
            q.idEnergy = Integer.parseInt(f[14]);
            q.idGearbox = Integer.parseInt(f[15]);
            q.yearMileage = Integer.parseInt(f[16]);
            VERSIONS.add(q);
        }

        User demo = new User();
        demo.id = "1001";
        demo.email = "demo@example.com";
        demo.password = "demo1234";
        demo.firstName = "Jean";
        demo.lastName = "Dupont";
        demo.username = "demo@example.com";
        demo.correlationId = "u-jean-dupont";
        USERS.add(demo);
        User pro = new User();
        pro.id = "1002";
        pro.email = "pro@example.com";
        pro.password = "pro12345";
        pro.firstName = "Garage";
        pro.lastName = "du Parc";
        pro.username = "garageduparc";
        pro.correlationId = SELLERS.get("P1").correlationId;
        pro.pro = true;
        USERS.add(pro);
    }

    static Announce announce(String ref) {
        for (Announce a : ANNOUNCES) if (a.ref.equalsIgnoreCase(ref)) return a;
        return null;
    }

    static Seller proByCustomerRef(String ref) {
        for (Seller s : SELLERS.values()) if (s.pro && s.customerRef.equalsIgnoreCase(ref)) return s;
        return null;
    }

    static Seller proBySiret(String siret) {
        for (Seller s : SELLERS.values()) if (s.pro && s.siret.equals(siret)) return s;
        return null;
    }

    /** The place of a zip code: the zip itself, else the first place of its department. */
    static Place place(String zip) {
        if (zip == null || zip.length() < 2) return null;
        Place p = PLACES.get(zip);
        if (p != null) return p;
        for (Place q : PLACES.values()) if (q.dept.equals(zip.substring(0, 2))) return q;
        return null;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private StubData() {
    }
}
