// Content endpoints of the backend stand-in: news and events, push tokens, about pages,
// committees, gallery, videos and blood donors, served from the seed tables.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {
    private Content() {
    }

    static void register(Backend b) {
        b.register("news_events", r -> {
            List<Map<String, String>> news = new ArrayList<>(b.table("news_events"));
            news.sort(Comparator.comparing((Map<String, String> n) -> n.get("date")).reversed());
            return Backend.list(news);
        });
        b.register("news_events_slider", r -> Backend.list(where(b.table("news_events"), "slider", "1")));
        b.register("insert_token", r -> {
            String token = r.param("token"), user = r.param("user_id");
            if (token == null || token.isEmpty()) return Backend.error("Token missing");
            synchronized (b) {
                Map<String, String> row = Backend.find(b.table("tokens"), "token", token);
                if (row == null) row = b.insert("tokens", new LinkedHashMap<>(Map.of("token", token)));
                row.put("user_id", user == null ? "" : user);
            }
            return Backend.json(Backend.obj("error", "FALSE", "message", "Token saved"));
        });
        b.register("aboutus", r -> Backend.list(b.table("aboutus")));
        b.register("aboutmdf", r -> Backend.list(b.table("aboutmdf")));
        b.register("statecommities", r -> Backend.list(where(b.table("committee_members"), "committee", "state")));
        b.register("districtcommities", r -> Backend.list(where(b.table("committee_members"), "committee", "district")));
        b.register("eminentpersonalities", r -> Backend.list(where(b.table("committee_members"), "committee", "eminent")));
        b.register("constitutioncommities", r -> Backend.list(where(b.table("committee_members"), "committee", "constitution")));
        b.register("gallerycategory", r -> Backend.list(b.table("gallery_categories")));
        b.register("gallery_images", r -> {
            String category = r.param("gallery_catid");
            if (category == null || category.isEmpty()) return Backend.error("Please select a category");
            List<Map<String, String>> images = where(b.table("gallery_images"), "gallery_catid", category);
            return images.isEmpty() ? Backend.error("No images in this category") : Backend.list(images);
        });
        b.register("videos", r -> Backend.list(b.table("videos")));
        b.register("get_blood_filter", r -> Backend.list(b.table("blood_donors")));
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) if (value.equalsIgnoreCase(row.get(key))) out.add(row);
        return out;
    }
}
