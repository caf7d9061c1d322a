/*
 * Stand-in for the app's backend (Constants.base_url, one form field "action" per call, and the
 * order upload at Constants.base_urlRetro): accounts, places, doctors, medicines and partners
 * from data.json, and the prescription and single-medicine requests with their steps, kept in
 * memory so that what one side sends the other side sees.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Backend {

    /** Seconds a pharmacy has to send its estimate once a request is in processing (step 30). */
    static final int ANSWER_SECONDS = 900;

    /** The account keys a login or a registration returns (the password stays here). */
    private static final String[] ACCOUNT_KEYS = {"registration_id", "phone_number", "device_manufaturer", "device_model",
            "device_name", "device_board", "device_brand", "device_serial", "device_version", "device_versionrelease",
            "date_create", "date_last_update", "full_name", "activation_code", "etat_user", "email_adress",
            "type_account", "show_price", "nearby_pharmacy", "pin_user"};

    /** Register's phone info keys and the account keys they fill. */
    private static final String[][] PHONE_KEYS = {{"MANUFACTURER", "device_manufaturer"}, {"MODEL", "device_model"},
            {"DEVICE", "device_name"}, {"BOARD", "device_board"}, {"BRAND", "device_brand"}, {"SERIAL", "device_serial"},
            {"VERSION", "device_version"}, {"VERSIONRELEASE", "device_versionrelease"}};

    private final JsonObject data;
    private final JsonArray accounts;
    private final List<Request> prescriptions = new ArrayList<>();
    private final List<Request> smartRequests = new ArrayList<>();
    /** Uploaded prescription photos by file name. */
    final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    /** One step of a request at one pharmacy. */
    static class Step {
        final String date;
        final int step;

        Step(String date, int step) {
            this.date = date;
            this.step = step;
        }
    }

    /** A request as one pharmacy (place) sees it, with its own steps and answers. */
    static class Pharmacy {
        final int idPlace;
        final List<Step> steps = new ArrayList<>();
        final String numCommande;
        final String shareCode;
        String json = "";
        String natureRejection = "";
        String commentRejection = "";
        String priceDrugs = "";
        String qteAvailable = "";
        String qteCommand = "0";
        int idUserPharmacy;
        String nameUserPharmacy = "";

        /** kind is "O" for a prescription, "M" for a single medicine. */
        Pharmacy(String kind, int idRequest, int idPlace, String date) {
            this.idPlace = idPlace;
            numCommande = kind + idRequest + "-" + idPlace;
            shareCode = String.format(Locale.ROOT, "%06d", (numCommande.hashCode() & 0x7fffffff) % 1000000);
            steps.add(new Step(date, 20));
        }

        Step last() {
            return steps.get(steps.size() - 1);
        }
    }

    /**
     * A prescription (id_ordonnance) or a single-medicine request (id_medicament_user) sent to
     * several pharmacies.
     */
    static class Request {
        int id;
        int idUser;
        String nameUser = "";
        String nameDocteur = "";
        String json = "";
        String photo = "";
        int idMedicament;
        int qte;
        String lat = "";
        String lng = "";
        final List<Pharmacy> pharmacies = new ArrayList<>();

        Pharmacy at(int idPlace) {
            for (Pharmacy p : pharmacies) {
                if (p.idPlace == idPlace) {
                    return p;
                }
            }
            return null;
        }
    }

    Backend(JsonObject data) {
        this.data = data;
        accounts = data.getAsJsonArray("accounts");
        for (JsonElement e : data.getAsJsonArray("smart_requests")) {
            JsonObject s = e.getAsJsonObject();
            Request r = new Request();
            r.id = s.get("id_medicament_user").getAsInt();
            r.idUser = s.get("id_user").getAsInt();
            r.nameUser = account(r.idUser).get("full_name").getAsString();
            r.nameDocteur = s.get("name_docteur").getAsString();
            r.idMedicament = s.get("id_medicament").getAsInt();
            r.qte = s.get("qte_medicament").getAsInt();
            r.lat = s.get("user_lat").getAsString();
            r.lng = s.get("user_long").getAsString();
            for (JsonElement place : s.getAsJsonArray("places")) {
                r.pharmacies.add(new Pharmacy("M", r.id, place.getAsInt(), now()));
            }
            smartRequests.add(r);
        }
    }

    /** Runs the form action named by the field "action". */
    synchronized StubServer.Reply action(Map<String, String> fields) {
        String action = fields.getOrDefault("action", "");
        switch (action) {
            case "login_user":
                return ok(login(fields));
            case "register_user":
                return ok(register(fields));
            case "get_pin":
                return ok(getPin(fields));
            case "set_pin":
                return ok(setPin(fields));
            case "setLangue_user":
                return ok(setLangue(fields));
            case "get_partenaire":
                return ok(list("information", data.getAsJsonArray("partners")));
            case "get_docteur":
                return ok(doctors());
            case "get_medicament":
                return ok(list("information", data.getAsJsonArray("medicines")));
            case "get_categorie":
                return ok(list("information", data.getAsJsonArray("place_types")));
            case "get_place":
                return ok(places(fields));
            case "send_ordonnance":
                return ok(sendOrdonnance(fields));
            case "get_all_request":
                return ok(allRequests(fields));
            case "send_presponse":
                return ok(answer(fields, false));
            case "send_mresponse":
                return ok(answer(fields, true));
            default:
                return StubServer.Reply.json(400, status("001", "Unknown action: " + action));
        }
    }

    private JsonObject login(Map<String, String> fields) {
        JsonObject account = accountByPhone(fields.get("phone_number"));
        if (account == null || !account.get("password").getAsString().equals(fields.getOrDefault("password", ""))) {
            return status("003", "Wrong phone number or password");
        }
        if (!"1".equals(account.get("etat_user").getAsString())) {
            JsonObject reply = status("004", "Your account is not activated yet");
            reply.addProperty("id_user", account.get("id_user").getAsInt());
            return reply;
        }
        if (!fields.getOrDefault("registration_id", "").isEmpty()) {
            account.addProperty("registration_id", fields.get("registration_id"));
        }
        account.addProperty("date_last_update", now());
        JsonObject reply = status("000", "Welcome " + account.get("full_name").getAsString());
        reply.addProperty("id_user", account.get("id_user").getAsInt());
        reply.add("information", publicAccount(account));
        return reply;
    }

    private JsonObject register(Map<String, String> fields) {
        String phone = digits(fields.get("phone_number"));
        String password = fields.getOrDefault("password", "");
        if (phone.isEmpty() || password.isEmpty()) {
            return status("002", "A phone number and a password are required");
        }
        if (accountByPhone(phone) != null) {
            return status("002", "This phone number is already registered");
        }
        int id = 0;
        for (JsonElement e : accounts) {
            id = Math.max(id, e.getAsJsonObject().get("id_user").getAsInt());
        }
        JsonObject account = new JsonObject();
        account.addProperty("id_user", id + 1);
        for (String key : ACCOUNT_KEYS) {
            account.addProperty(key, "");
        }
        account.addProperty("registration_id", fields.getOrDefault("registration_id", ""));
        account.addProperty("phone_number", phone);
        account.addProperty("password", password);
        account.addProperty("full_name", fields.getOrDefault("full_name", ""));
        account.addProperty("email_adress", fields.getOrDefault("email_adress", ""));
        String type = fields.getOrDefault("type_account", "");
        account.addProperty("type_account", type.isEmpty() ? "1" : type);
        account.addProperty("etat_user", "1");
        account.addProperty("show_price", "1");
        account.addProperty("nearby_pharmacy", "3");
        account.addProperty("langue", "fr");
        account.addProperty("user_photo", "");
        account.addProperty("date_create", now());
        account.addProperty("date_last_update", now());
        try {
            JsonObject phoneInfo = JsonParser.parseString(fields.getOrDefault("phone_info", "")).getAsJsonObject();
            for (String[] key : PHONE_KEYS) {
                if (phoneInfo.has(key[0]) && !phoneInfo.get(key[0]).isJsonNull()) {
                    account.addProperty(key[1], phoneInfo.get(key[0]).getAsString());
                }
            }
        } catch (RuntimeException e) {
            // No device details: the fields stay empty.
        }
        accounts.add(account);
        JsonObject reply = status("000", "Your account has been created");
        reply.addProperty("id_user", id + 1);
        JsonObject information = publicAccount(account);
        information.remove("nearby_pharmacy");
        information.remove("pin_user");
        reply.add("information", information);
        return reply;
    }

    private JsonObject getPin(Map<String, String> fields) {
        JsonObject account = account(number(fields.get("id_user")));
        if (account == null) {
            return status("003", "Unknown account");
        }
        JsonObject reply = status("000", "");
        reply.addProperty("pin_user", account.get("pin_user").getAsString());
        return reply;
    }

    private JsonObject setPin(Map<String, String> fields) {
        JsonObject account = account(number(fields.get("id_user")));
        if (account == null) {
            return status("003", "Unknown account");
        }
        String pin = fields.getOrDefault("pin_user", "");
        if (pin.isEmpty()) {
            return status("002", "The PIN is empty");
        }
        account.addProperty("pin_user", pin);
        return status("000", "PIN saved");
    }

    private JsonObject setLangue(Map<String, String> fields) {
        JsonObject account = account(number(fields.get("id_user")));
        if (account == null) {
            return status("003", "Unknown account");
        }
        String langue = fields.getOrDefault("langue", "");
        account.addProperty("langue", langue);
        return status("000", "fr".equals(langue) ? "Langue enregistrée" : "Language saved");
    }

    /** The doctors, and the specialities found among them. */
    private JsonObject doctors() {
        JsonArray doctors = data.getAsJsonArray("doctors");
        Map<Integer, JsonElement> specialities = new LinkedHashMap<>();
        for (JsonElement d : doctors) {
            for (JsonElement s : d.getAsJsonObject().getAsJsonArray("specialite")) {
                specialities.put(s.getAsJsonObject().get("id_specialite").getAsInt(), s);
            }
        }
        JsonArray list = new JsonArray();
        specialities.values().forEach(list::add);
        JsonObject reply = list("information", doctors);
        reply.add("specialities_list", list);
        return reply;
    }

    /**
     * The places of id_type_place (all when empty) within radius km of latitude/longitude, nearest
     * first, each with its type and city names and its distance in metres. Without a usable point
     * every place is listed with distance "-1"; without a usable radius there is no limit.
     */
    private JsonObject places(Map<String, String> fields) {
        String type = fields.getOrDefault("id_type_place", "").trim();
        double[] from = Routes.point(fields.get("latitude") + "," + fields.get("longitude"));
        double radiusKm;
        try {
            radiusKm = Double.parseDouble(fields.getOrDefault("radius", "").trim());
        } catch (NumberFormatException e) {
            radiusKm = 0;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!type.isEmpty() && !type.equals(p.get("id_type_place").getAsString())) {
                continue;
            }
            double metres = -1;
            if (from != null) {
                metres = Routes.distanceMetres(from[0], from[1],
                        p.get("latitude_place").getAsDouble(), p.get("longitude_place").getAsDouble());
                if (radiusKm > 0 && metres > radiusKm * 1000) {
                    continue;
                }
            }
            p.addProperty("distance", String.valueOf(Math.round(metres)));
            p.addProperty("name_type_place", name("place_types", "id_type_place", p.get("id_type_place").getAsInt(), "name_type_place"));
            p.addProperty("name_city", name("cities", "id_city", p.get("id_city").getAsInt(), "name_city"));
            found.add(p);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list("information", list);
    }

    /**
     * The order upload (multipart): the prescription of account "id", with the medicines in
     * "notes", the doctor in "post_code" and the chosen place ids, comma-separated, in "audio".
     */
    synchronized JsonObject upload(Map<String, String> parts, String imageName, byte[] image) {
        JsonObject account = account(number(parts.get("id")));
        if (account == null) {
            return status("005", "Unknown account, please log in again");
        }
        List<Integer> places = new ArrayList<>();
        for (String id : parts.getOrDefault("audio", "").split(",")) {
            int place = number(id);
            if (place(place) != null && !places.contains(place)) {
                places.add(place);
            }
        }
        if (places.isEmpty()) {
            return status("005", "Please select at least one pharmacy");
        }
        String name = parts.getOrDefault("name", "");
        Request r = newPrescription(account, name.isEmpty() ? account.get("full_name").getAsString() : name,
                parts.getOrDefault("post_code", ""), parts.getOrDefault("notes", ""), places);
        if (image != null) {
            int dot = imageName.lastIndexOf('.');
            r.photo = "ordonnance_" + r.id + (dot >= 0 ? imageName.substring(dot) : ".jpg");
            photos.put(r.photo, image);
        }
        return sent(r);
    }

    /** send_ordonnance names no pharmacies: the prescription goes to every supported pharmacy. */
    private JsonObject sendOrdonnance(Map<String, String> fields) {
        JsonObject account = account(number(fields.get("id_user")));
        if (account == null) {
            return status("003", "Unknown account");
        }
        List<Integer> places = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id_type_place").getAsInt() == 1 && "1".equals(p.get("supported").getAsString())) {
                places.add(p.get("id_place").getAsInt());
            }
        }
        Request r = newPrescription(account, account.get("full_name").getAsString(), fields.getOrDefault("name_docteur", ""),
                fields.getOrDefault("json_ordonnance", ""), places);
        r.photo = fields.getOrDefault("photo_ordonnance", "");
        return sent(r);
    }

    /** The reply to a prescription sent: the number of pharmacies it went to, and its id. */
    private static JsonObject sent(Request r) {
        int n = r.pharmacies.size();
        JsonObject reply = status("000", "Your prescription has been sent to " + n + (n == 1 ? " pharmacy" : " pharmacies"));
        reply.addProperty("id_ordonnance", r.id);
        return reply;
    }

    private Request newPrescription(JsonObject account, String name, String doctor, String json, List<Integer> places) {
        Request r = new Request();
        r.id = prescriptions.size() + 1;
        r.idUser = account.get("id_user").getAsInt();
        r.nameUser = name;
        r.nameDocteur = doctor;
        r.json = json;
        String date = now();
        for (int place : places) {
            r.pharmacies.add(new Pharmacy("O", r.id, place, date));
        }
        prescriptions.add(r);
        return r;
    }

    /**
     * type_request "2" prescriptions or "1" single medicines; type_account "1" the user's own
     * requests, "2" those sent to the place of the pharmacy account id_user. Newest first.
     */
    private JsonObject allRequests(Map<String, String> fields) {
        int idUser = number(fields.get("id_user"));
        boolean smart = "1".equals(fields.get("type_request"));
        boolean pharmacySide = "2".equals(fields.get("type_account"));
        JsonArray list = new JsonArray();
        List<Request> requests = smart ? smartRequests : prescriptions;
        if (pharmacySide) {
            JsonObject account = account(idUser);
            if (account == null || !account.has("id_place")) {
                return status("003", "This account has no pharmacy");
            }
            int idPlace = account.get("id_place").getAsInt();
            for (int i = requests.size() - 1; i >= 0; i--) {
                Pharmacy p = requests.get(i).at(idPlace);
                if (p != null) {
                    list.add(forPharmacy(requests.get(i), p, smart));
                }
            }
        } else {
            for (int i = requests.size() - 1; i >= 0; i--) {
                Request r = requests.get(i);
                if (r.idUser != idUser) {
                    continue;
                }
                if (smart) {
                    list.add(forUser(r, r.pharmacies, true));
                } else {
                    for (Pharmacy p : r.pharmacies) {
                        list.add(forUser(r, Collections.singletonList(p), false));
                    }
                }
            }
        }
        if (list.size() == 0) {
            JsonObject reply = status("003", "No request found");
            reply.add("information", list);
            return reply;
        }
        return list("information", list);
    }

    /**
     * Request r as the pharmacy at p's place sees it. A single medicine (smart) has its status and
     * steps as text, a prescription as numbers.
     */
    private JsonObject forPharmacy(Request r, Pharmacy p, boolean smart) {
        JsonObject o = new JsonObject();
        o.add("info_search", search(r, smart));
        o.add("info_user", infoUser(r.idUser));
        if (smart) {
            o.add("info_drugs", medicine(r.idMedicament));
            addAnswer(o, p, true);
        } else {
            o.addProperty("price_prescription", p.json);
        }
        addProgress(o, p, smart, "step_search");
        o.addProperty("id_pharmacy", p.idPlace);
        o.addProperty("id_userpharmacy", p.idUserPharmacy);
        o.addProperty("name_userpharmacy", p.nameUserPharmacy);
        o.addProperty("remaining_time", remainingTime(p));
        return o;
    }

    /**
     * Request r as the user who sent it sees it, with its state at each pharmacy of at. For a
     * single medicine (smart), status_search: "1" a pharmacy has it, "3" every pharmacy said no,
     * "2" still searching.
     */
    private JsonObject forUser(Request r, List<Pharmacy> at, boolean smart) {
        JsonArray pharmacies = new JsonArray();
        boolean found = false;
        boolean allRefused = true;
        for (Pharmacy p : at) {
            int step = p.last().step;
            found |= step >= 40 && step != 90 && step != 100 && step != 110;
            allRefused &= step == 100 || step == 110;
            JsonObject ph = placeInfo(p.idPlace);
            addProgress(ph, p, smart, "all_step");
            addAnswer(ph, p, smart);
            ph.addProperty("share_code", p.shareCode);
            pharmacies.add(ph);
        }
        JsonObject o = new JsonObject();
        o.add("info_search", search(r, smart));
        o.add("info_pharmacie", pharmacies);
        if (smart) {
            o.add("info_drugs", medicine(r.idMedicament));
            o.addProperty("status_search", found ? "1" : allRefused ? "3" : "2");
        }
        return o;
    }

    /** info_search: the single medicine (smart) or the prescription asked for. */
    private static JsonObject search(Request r, boolean smart) {
        JsonObject search = new JsonObject();
        search.addProperty("id_user", r.idUser);
        search.addProperty("name_user", r.nameUser);
        search.addProperty("name_docteur", r.nameDocteur);
        if (smart) {
            search.addProperty("id_medicament_user", r.id);
            search.addProperty("id_medicament", r.idMedicament);
            search.addProperty("user_lat", r.lat);
            search.addProperty("user_long", r.lng);
            search.addProperty("qte_medicament", r.qte);
        } else {
            search.addProperty("id_ordonnance", r.id);
            search.addProperty("photo_ordonnance", r.photo);
            search.addProperty("json_ordonnance", r.json);
        }
        return search;
    }

    /** p's last step ("status" for a single medicine, "status_request" for a prescription) and its steps. */
    private static void addProgress(JsonObject o, Pharmacy p, boolean smart, String stepsKey) {
        if (smart) {
            o.addProperty("status", String.valueOf(p.last().step));
        } else {
            o.addProperty("status_request", p.last().step);
        }
        o.add(stepsKey, steps(p, smart));
    }

    /** p's order number and rejection, and its price and quantities or its priced prescription. */
    private static void addAnswer(JsonObject o, Pharmacy p, boolean smart) {
        o.addProperty("num_commande", p.numCommande);
        o.addProperty("nature_rejection", p.natureRejection);
        o.addProperty("comment_rejection", p.commentRejection);
        if (smart) {
            o.addProperty("price_drugs", p.priceDrugs);
            o.addProperty("qte_available", p.qteAvailable);
            o.addProperty("qte_command", p.qteCommand);
        } else {
            o.addProperty("json_ordonnance", p.json);
        }
    }

    /**
     * send_presponse (a prescription, id_ordonnance) or send_mresponse (a single medicine,
     * id_medicament_user): adds "status" as the next step of the request at place id_pharmacy,
     * with the answer that comes with it. A pharmacy account's answer also marks the request as
     * handled by that account. A pharmacy's estimate of a prescription (step 40) with no priced
     * medicines is refused.
     */
    private JsonObject answer(Map<String, String> fields, boolean smart) {
        JsonObject sender = account(number(fields.get("id_user")));
        if (sender == null) {
            return status("003", "Unknown account");
        }
        int id = number(smart ? fields.get("id_medicament_user") : fields.get("id_ordonnance"));
        Pharmacy p = null;
        for (Request r : smart ? smartRequests : prescriptions) {
            if (r.id == id) {
                p = r.at(number(fields.get("id_pharmacy")));
            }
        }
        if (p == null) {
            return status("003", "Request not found");
        }
        int step = number(fields.get("status"));
        if (step <= 0) {
            return status("002", "Invalid status");
        }
        boolean fromPharmacy = "2".equals(sender.get("type_account").getAsString());
        if (!smart && fromPharmacy && step == 40 && fields.getOrDefault("json", "").isEmpty()) {
            return status("002", "The estimate has no medicine");
        }
        p.steps.add(new Step(now(), step));
        if (!fields.getOrDefault("nature_rejection", "").isEmpty()) {
            p.natureRejection = fields.get("nature_rejection");
        }
        if (!fields.getOrDefault("comment_rejection", "").isEmpty()) {
            p.commentRejection = fields.get("comment_rejection");
        }
        if (smart && fromPharmacy) {
            p.priceDrugs = fields.getOrDefault("price", "");
            p.qteAvailable = fields.getOrDefault("qte", "");
        } else if (smart) {
            p.qteCommand = fields.getOrDefault("qte", "");
        } else if (!fields.getOrDefault("json", "").isEmpty()) {
            p.json = fields.get("json");
        }
        if (fromPharmacy) {
            p.idUserPharmacy = sender.get("id_user").getAsInt();
            p.nameUserPharmacy = sender.get("full_name").getAsString();
        }
        return status("000", "Request " + id + " moved to step " + step);
    }

    /** Seconds left to answer: counted from step 30, "900" at step 20, "-1" otherwise. */
    private static String remainingTime(Pharmacy p) {
        Step last = p.last();
        if (last.step == 20) {
            return String.valueOf(ANSWER_SECONDS);
        }
        if (last.step != 30) {
            return "-1";
        }
        try {
            long elapsed = (System.currentTimeMillis() - format().parse(last.date).getTime()) / 1000;
            return String.valueOf(Math.max(0, ANSWER_SECONDS - elapsed));
        } catch (ParseException e) {
            return "-1";
        }
    }

    private static JsonArray steps(Pharmacy p, boolean asText) {
        JsonArray list = new JsonArray();
        for (Step s : p.steps) {
            JsonObject o = new JsonObject();
            o.addProperty("date_request", s.date);
            if (asText) {
                o.addProperty("step_request", String.valueOf(s.step));
            } else {
                o.addProperty("step_request", s.step);
            }
            list.add(o);
        }
        return list;
    }

    private JsonObject infoUser(int idUser) {
        JsonObject account = account(idUser);
        JsonObject o = new JsonObject();
        o.addProperty("id_user", idUser);
        o.addProperty("full_name", account.get("full_name").getAsString());
        o.addProperty("phone_number", account.get("phone_number").getAsString());
        o.addProperty("email_adress", account.get("email_adress").getAsString());
        o.addProperty("user_photo", account.get("user_photo").getAsString());
        return o;
    }

    private JsonObject placeInfo(int idPlace) {
        JsonObject p = place(idPlace);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id_place", "denomination_place", "phone_place", "adresse_place", "latitude_place", "longitude_place"}) {
            o.add(key, p.get(key));
        }
        return o;
    }

    private JsonObject medicine(int idMedicament) {
        JsonObject m = find(data.getAsJsonArray("medicines"), "id_medicament", idMedicament);
        return m == null ? new JsonObject() : m;
    }

    private JsonObject place(int idPlace) {
        return find(data.getAsJsonArray("places"), "id_place", idPlace);
    }

    private String name(String table, String idKey, int id, String nameKey) {
        JsonObject o = find(data.getAsJsonArray(table), idKey, id);
        return o == null ? "" : o.get(nameKey).getAsString();
    }

    private JsonObject account(int idUser) {
        return find(accounts, "id_user", idUser);
    }

    /** The first item of table whose idKey is id, or null. */
    private static JsonObject find(JsonArray table, String idKey, int id) {
        for (JsonElement e : table) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Phones are compared by their digits, so "+221 77 000 00 01" finds "221770000001". */
    private JsonObject accountByPhone(String phone) {
        String wanted = digits(phone);
        for (JsonElement e : accounts) {
            if (!wanted.isEmpty() && digits(e.getAsJsonObject().get("phone_number").getAsString()).equals(wanted)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicAccount(JsonObject account) {
        JsonObject o = new JsonObject();
        o.addProperty("id_user", account.get("id_user").getAsInt());
        for (String key : ACCOUNT_KEYS) {
            o.addProperty(key, account.has(key) ? account.get(key).getAsString() : "");
        }
        return o;
    }

    private static JsonObject list(String key, JsonArray items) {
        JsonObject reply = status("000", "");
        reply.add(key, items);
        return reply;
    }

    static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static StubServer.Reply ok(JsonObject reply) {
        return StubServer.Reply.json(200, reply);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    }

    private static String now() {
        return format().format(new Date());
    }
}
