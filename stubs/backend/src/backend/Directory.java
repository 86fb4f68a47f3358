// Directory endpoints of the backend stand-in: profession, business and politician categories,
// the members listed under one of them, careers, and Google's geocoding path answered from the
// seeded places.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Directory {
    private static final String[] MEMBER_KEYS = {"id", "first_name", "last_name", "email_id", "phone_no", "profession_type",
            "sub_profession", "company_name", "country", "state", "district", "mandal", "village", "house_no", "pin_code",
            "idproof_type", "idproof_number", "image", "dob", "gender", "consistency", "party_name", "party_post", "about_me"};

    private Directory() {
    }

    static void register(Backend b) {
        for (String list : new String[]{"professions", "businesses", "politicians"}) {
            b.register(list, r -> Backend.list(b.table(list)));
        }
        b.register("users_list", r -> {
            String type = r.param("prof_type"), id = r.param("prof_id");
            List<Map<String, String>> categories = "professions".equals(type) || "businesses".equals(type)
                    || "politicians".equals(type) ? b.table(type) : new ArrayList<>();
            Map<String, String> category = Backend.find(categories, "professions".equals(type) ? "prof_id" : "id", id);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, String> m : b.table("members")) {
                if (category == null || !type.equals(m.get("profession_type")) || !id.equals(m.get("profession"))) continue;
                Map<String, Object> u = Backend.obj();
                for (String k : MEMBER_KEYS) u.put(k, m.getOrDefault(k, ""));
                u.put("name", category.get("professions".equals(type) ? "profession" : "name"));
                users.add(u);
            }
            if (users.isEmpty()) return Backend.json(Backend.obj("error", "TRUE", "message", "No members found"));
            return Backend.list(users);
        });
        b.register("careers", r -> {
            List<Map<String, String>> careers = new ArrayList<>(b.table("careers"));
            careers.sort(Comparator.comparing(c -> c.get("posted_on")));
            return Backend.list(careers);
        });
        // Unlike Google's Geocoding API, which resolves free-form addresses, this stub only
        // matches a whole comma-separated part of the address against a seeded place name
        // (ignoring whitespace and case). It answers with just formatted_address and
        // geometry.location for the first match.
        b.register("/maps/api/geocode/json", r -> {
            String[] parts = String.valueOf(r.param("address")).split(",");
            for (String part : parts) {
                for (Map<String, String> p : b.table("places")) {
                    if (!p.get("name").replaceAll("\\s+", "").equalsIgnoreCase(part.replaceAll("\\s+", ""))) continue;
                    Map<String, Object> location = Backend.obj("lat", Double.valueOf(p.get("lat")), "lng", Double.valueOf(p.get("lng")));
                    return Backend.json(Backend.obj("results", List.of(Backend.obj("formatted_address", p.get("name"),
                            "geometry", Backend.obj("location", location))), "status", "OK"));
                }
            }
            return Backend.json(Backend.obj("results", List.of(), "status", "ZERO_RESULTS"));
        });
    }
}
