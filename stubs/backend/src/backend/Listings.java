// Institute and matrimony endpoints of the backend stand-in: institute categories and the
// institutes list, matrimony profiles by gender, and the multipart posts that store new ones.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Listings {
    private Listings() {
    }

    static void register(Backend b) {
        b.register("institutes", r -> Backend.list(b.table("institute_categories")));
        b.register("institute_details", r -> Backend.list(b.table("institutes")));
        b.register("matrimony", r -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> row : b.table("matrimony")) if (row.get("gender").equals(r.param("gender"))) found.add(row);
            return found.isEmpty() ? Backend.error("No profiles found") : Backend.list(found);
        });
        b.register("post_institute", r -> {
            if (blank(r.param("name"))) return Backend.error("Please enter the institute name");
            if (Backend.find(b.table("institute_categories"), "id", r.param("category")) == null) return Backend.error("Please choose a category");
            return store(b, r, "institutes", "image", "name", "affilliated_by", "courses_offered", "phone_no", "email",
                    "website", "description", "address", "category");
        });
        b.register("post_matrimony", r -> {
            if (blank(r.param("name"))) return Backend.error("Please enter the name");
            if (!"male".equals(r.param("gender")) && !"female".equals(r.param("gender"))) return Backend.error("Please select the gender");
            if (Backend.find(b.table("members"), "id", r.param("userid")) == null) return Backend.error("Please login again");
            return store(b, r, "matrimony", "photo1", "surname", "name", "father_name", "dob", "height", "gothram", "email",
                    "village", "address", "gender", "contact_person1", "contact_person2", "contact_person3", "occupation",
                    "job_place", "salary", "userid", "photo2");
        });
    }

    // Stores the request's fields and its photo (saved as an upload) as a new row of the table.
    private static String store(Backend b, Backend.Request r, String table, String photo, String... fields) {
        if (r.files.get(photo) == null) return Backend.error("Please add a photo");
        Map<String, String> row = new LinkedHashMap<>();
        for (String f : fields) row.put(f, r.param(f) == null ? "" : r.param(f).trim());
        row.put(photo, b.saveUpload(r.files.get(photo)));
        b.insert(table, row);
        return Backend.json(Backend.obj("error", "FALSE", "message", "Submitted successfully"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
