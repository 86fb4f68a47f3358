// Account endpoints of the backend stand-in: member login (password or OTP sent by "SMS"),
// sign-up, the member's profile and photo, and the profession/business/politician lists.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class Account {
    private static final String[] PROFILE = {"first_name", "last_name", "email_id", "profession_type", "profession",
            "sub_profession", "company_name", "country", "state", "district", "mandal", "village", "house_no", "pin_code",
            "dob", "gender", "consistency", "about_me", "party_name", "party_post", "caste", "image", "profile_updated"};
    private static final Random RANDOM = new Random();

    private Account() {
    }

    static void register(Backend b) {
        b.register("login", r -> {
            String mobile = r.param("mobile_number"), password = r.param("password");
            if (mobile == null || mobile.trim().isEmpty()) return Backend.error("Please enter your mobile number");
            if (password == null || password.isEmpty()) return Backend.error("Please enter your password");
            Map<String, String> member = Backend.find(b.table("members"), "mobile_number", mobile.trim());
            if (member == null) return Backend.error("Mobile number is not registered");
            if (!password.equals(member.get("password"))) return Backend.error("Invalid mobile number or password");
            return Backend.json(Backend.obj("error", "FALSE", "message", "Login successful",
                    "user_id", Long.valueOf(member.get("id")), "mobile_number", member.get("mobile_number"),
                    "username", member.get("first_name") + " " + member.get("last_name"),
                    "profile_updated", member.get("profile_updated")));
        });
        Backend.Handler sendOtp = r -> {
            String mobile = r.param("mobile_number");
            if (mobile == null || !mobile.trim().matches("\\d{10}")) return Backend.error("Please enter a valid mobile number");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            synchronized (b) {
                b.table("otps").removeIf(row -> row.get("mobile_number").equals(mobile.trim()));
                b.insert("otps", row("mobile_number", mobile.trim(), "otp", code));
            }
            b.sms(mobile.trim(), code + " is your OTP");
            return Backend.json(Backend.obj("error", "FALSE", "message", "OTP sent to " + mobile.trim()));
        };
        b.register("login_otp", sendOtp);
        b.register("request_otp", sendOtp);
        b.register("verify_otp", r -> {
            String mobile = r.param("mobile_number"), otp = r.param("otp");
            Map<String, String> sent = Backend.find(b.table("otps"), "mobile_number", mobile);
            if (sent == null || !sent.get("otp").equals(otp)) return Backend.error("Invalid OTP");
            b.table("otps").remove(sent);
            Map<String, String> member = Backend.find(b.table("members"), "mobile_number", mobile);
            if (member == null) {
                member = row("mobile_number", mobile, "password", "");
                for (String f : PROFILE) member.putIfAbsent(f, f.equals("profile_updated") ? "0" : "");
                b.insert("members", member);
            }
            member.put("verified", "1");
            return Backend.json(Backend.obj("error", "FALSE", "message", "OTP verified", "user_id", member.get("id"),
                    "mobile_number", mobile, "username", (member.get("first_name") + " " + member.get("last_name")).trim()));
        });
        b.register("register", r -> {
            Map<String, String> member = Backend.find(b.table("members"), "mobile_number", r.param("mobile_number"));
            if (member == null || !"1".equals(member.get("verified"))) return Backend.error("Please verify your mobile number first");
            member.put("password", r.param("password"));
            return Backend.json(Backend.obj("error", "false", "message", "Registered successfully"));
        });
        b.register("profile", r -> {
            Map<String, String> member = Backend.find(b.table("members"), "id", r.param("userid"));
            if (member == null) return Backend.error("Invalid user");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String f : PROFILE) data.put(f, member.getOrDefault(f, ""));
            return Backend.json(Backend.obj("error", "FALSE", "message", "Profile", "data", java.util.List.of(data)));
        });
        b.register("profile_update", r -> {
            Map<String, String> member = Backend.find(b.table("members"), "id", r.param("uid"));
            if (member == null) return Backend.error("Invalid Data");
            for (String f : PROFILE) if (r.param(f) != null) member.put(f, r.param(f));
            if (r.files.containsKey("image")) member.put("image", b.saveUpload(r.files.get("image")));
            member.put("profile_updated", "1");
            return Backend.json(Backend.obj("error", "FALSE", "message", "Profile updated",
                    "username", member.get("first_name") + " " + member.get("last_name")));
        });
        b.register("profile_image_upload", r -> {
            Map<String, String> member = Backend.find(b.table("members"), "id", r.param("user_id"));
            Backend.Upload image = r.files.get("user_image");
            if (member == null || image == null) return Backend.error("Invalid Data");
            member.put("image", b.saveUpload(image));
            return Backend.json(Backend.obj("error", "FALSE", "message", "Profile image updated"));
        });
    }

    private static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) row.put(keyValues[i], keyValues[i + 1]);
        return row;
    }
}
