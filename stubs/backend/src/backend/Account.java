// Account endpoints of the backend stand-in: member login against the "members" table.
package backend;

import java.util.Map;

final class Account {
    private Account() {
    }

    static void register(Backend b) {
        b.register("login", r -> {
            String mobile = r.param("mobile_number"), password = r.param("password");
            if (mobile == null || mobile.trim().isEmpty()) return error("Please enter your mobile number");
            if (password == null || password.isEmpty()) return error("Please enter your password");
            Map<String, String> member = Backend.find(b.table("members"), "mobile_number", mobile.trim());
            if (member == null) return error("Mobile number is not registered");
            if (!password.equals(member.get("password"))) return error("Invalid mobile number or password");
            return Backend.json(Backend.obj("error", "FALSE", "message", "Login successful",
                    "user_id", Long.valueOf(member.get("id")), "mobile_number", member.get("mobile_number"),
                    "username", member.get("first_name") + " " + member.get("last_name"),
                    "profile_updated", member.get("profile_updated")));
        });
    }

    private static String error(String message) {
        return Backend.json(Backend.obj("error", "TRUE", "message", message));
    }
}
