/*
 * Collects the server endpoint addresses and the JSON and form field names that the app's network
 * code sends and reads, all as public static final String literals on one class. Each value is a
 * compile-time constant, so the compiler copies it into every class that refers to it, and a
 * changed value only reaches those classes once they are recompiled. Sendget reads matrimony_post
 * and the Matrimony field names from here when it builds the matrimony uploads. It tests the
 * server's error field against a literal with the same text as ERROR_FALSE_SMAL_KEY.
 */
package com.zallario.obcips.Commons;

/**
 * Constants commonly used in the activity java classes
 * api links are also passed here
 */
public class Constants {
    /**
     * Each URL is written out in full as its own literal, and none is assembled from base_url, so
     * editing base_url alone changes no other endpoint.
     */
    public static final String login_url = "https://portal.example/mapp/mobile/login";
    public static final String profile_upate_link = "https://portal.example/mapp/mobile/profile_update";
    //For getting states
    public static final String states_link = "https://portal.example/mapp/mobile/states";
    //For getting profile_details
    public static final String profile_link = "https://portal.example/mapp/mobile/profile";
    /**
     * Has no trailing slash, so a path appended to it needs its own leading slash.
     */
    public static final String base_url = "https://portal.example/mapp/mobile";
    public static final String categories_url = "https://portal.example/mapp/mobilemunnuru_kapu/data/categories.php";
    public static final String sub_categories_url = "https://portal.example/mapp/mobilemunnuru_kapu/data/sub_categories.php";
    public static final String statecommittee_get = "https://portal.example/mapp/mobile/statecommities";
    public static final String signup_url = "https://portal.example/mapp/mobile/register";
    public static final String Forgot_password = "https://portal.example/mapp/mobile/forgot_password";
    /**
     * Field names like these are looked up exactly in HashMap keys and JSONObject lookups, which
     * are case-sensitive, so the text must keep its spelling and case even where the constant's
     * own name does not.
     */
    public static final String SUBpROFESSION_KEY = "sub_profession";
    public static final String PROFESSION_KEY = "profession";
    public static final String User_ImageUplaodKey = "image";
    //Aboutus Static Page Url
    public static final String aboutus = "https://portal.example/mapp/mobile/aboutus";
    public static final String aboutus_title = "title";
    public static final String aboutus_description = "description";
    public static final String aboutmkdf = "https://portal.example/mapp/mobile/aboutmdf";
    public static final String aboutmkdf_id = "id";
    public static final String aboutmkdf_title = "name";
    public static final String aboutmkdf_description = "description";
    public static final String Baboutmkdf_image = "image";
    //Matrimony fields
    public static final String matrimony_get = "https://portal.example/mapp/mobile/matrimony";
    public static final String matrimony_post = "https://portal.example/mapp/mobile/post_matrimony";
    /**
     * Sendget uses the names from MatrimonySurname to MatrimonyUserid, except the two photo keys,
     * as form parameter names in both matrimony uploads. It uses MatrimonyPhoto1 as the key of the
     * image part in the multipart one.
     */
    public static final String MatrimonyId = "id";
    public static final String MatrimonySurname = "surname";
    public static final String MatrimonyName = "name";
    public static final String MatrimonyFatherName = "father_name";
    /**
     * Holds the same text as the dob constant further down, so either name produces the same
     * parameter key.
     */
    public static final String MatrimonyDOB = "dob";
    public static final String MatrimonyHeight = "height";
    public static final String MatrimonyGothram = "gothram";
    public static final String MatrimonyEmail = "email";
    public static final String MatrimonyVillage = "village";
    public static final String MatrimonyAddress = "address";
    public static final String MatrimonyGender = "gender";
    public static final String MatrimonyContactPerson1 = "contact_person1";
    public static final String MatrimonyContactPerson2 = "contact_person2";
    public static final String MatrimonyContactPerson3 = "contact_person3";
    public static final String MatrimonyPhoto1 = "photo1";
    public static final String MatrimonyPhoto2 = "photo2";
    public static final String MatrimonyOccupation = "occupation";
    public static final String MatrimonyJobPlace = "job_place";
    public static final String MatrimonySalary = "salary";
    /**
     * Same text as USER_ID_, so the two names address the same key in a map or JSON object.
     */
    public static final String MatrimonyUserid = "userid";
    //Matrimony fields ends

    //CompanyProfile for consistency part
    public static final String KEY_COMPnAME = "company_name";
    /**
     * Shares its text with aboutus_description, aboutmkdf_description and KEY_InstDesc, so a
     * lookup with any of these names reads the same JSON field. Changing one literal leaves the
     * others as they are.
     */
    public static final String KEY_COMPdESC = "description";
    public static final String KEY_COMPIMAGE = "company_image";
    public static final String KEY_COMPjOBrOLE = "job_role";
    public static final String KEY_COMPeXP = "experience";
    public static final String KEY_CONTACTnam = "contact_name";
    public static final String KEY_CONTACT_NUM = "contact_number";
    public static final String KEY_CONTACTweBsite = "company_website";
    public static final String KEY_CONTACT_EMAIL = "company_email";


    //Institute API Data
    public static final String addInstitute = "https://portal.example/mapp/mobile/post_institute";

    /**
     * profile_image_update_KEY_USERID and USER_ID_FIREBASE_TOKEN hold the same text. It differs
     * from USER_ID_ and MatrimonyUserid only by an underscore, so the two spellings are separate
     * keys.
     */
    public static final String profile_image_update_KEY_IMAGE = "user_image";
    public static final String profile_image_update_KEY_USERID = "user_id";
    public static final String profile_image_update = "https://portal.example/mapp/mobile/profile_image_upload";
    public static final String districts_link = "https://portal.example/mapp/mobile/districts";
    public static final String consitency = "consistency";
    public static final String edu_cat_url = "https://portal.example/mapp/mobile/institutes";
    public static final String professions_link = "https://portal.example/mapp/mobile/professions";

    //For gallery
    public static final String gallery_images = "https://portal.example/mapp/mobile/gallery_images";
    public static final String gallery_catId = "gallery_catid";
    //For signup through mobile
    public static final String new_LoginwithMobile = "https://portal.example/mapp/mobile/login_otp";
    public static final String verify_OtpSignUp = "https://portal.example/mapp/mobile/verify_otp";
    public static final String request_OtpSignUp = "https://portal.example/mapp/mobile/request_otp";

    public static final String ADSCREEN_URL = "https://portal.example/mapp/upload/splash.jpg";
    public static final String GalleryCategories = "https://portal.example/mapp/mobile/gallerycategory";
    public static final String VideoGalleryLink = "https://portal.example/mapp/mobile/videos";

    public static final String professionsFilter_link = "https://portal.example/mapp/mobile/get_professions_filter";
    public static final String AGE_KEY = "";
    public static final String ADDRESS_KEY = "";
    public static final String PINCODE_KEY = "pin_code";
    public static final String IDPROFTYPE_KEY = "idproof_type";

    public static final String KEY_Location = "location";
    public static final String KEY_InstDesc = "description";
    public static final String KEY_InstImage = "image";
    public static final String KEY_InstPhone = "phone_no";
    /**
     * Same text as MatrimonyEmail, but not the same as EMAIL_KEY, which adds an _id suffix.
     */
    public static final String KEY_InstEmail = "email";
    public static final String KEY_InstWebsite = "website";
    public static final String KEY_InstType = "category";
    public static final String KEY_INSTname = "name";
    /**
     * Same text as MatrimonyAddress and memebrAddress.
     */
    public static final String KEY_InstAddress = "address";
    public static final String KEY_InstAfltdBy = "affilliated_by";
    public static final String KEY_InstCourseOfrdBy = "courses_offered";
    public static final String InstitutesList = "https://portal.example/mapp/mobile/institute_details";
    public static final String bussiness_link = "https://portal.example/mapp/mobile/businesses";
    public static final String politicians_link = "https://portal.example/mapp/mobile/politicians";
    public static final String careers_link = "https://portal.example/mapp/mobile/careers";
    public static final String mandals_link = "https://portal.example/mapp/mobile/mandals";
    public static final String villages_link = "https://portal.example/mapp/mobile/villages";
    public static final String postAjonURL = "https://portal.example/mapp/mobile/post_job";
    public static final String userBasedOnProf = "https://portal.example/mapp/mobile/users_list";
    public static final String BDNAME = "name";
    public static final String BDMOBILE = "mobile";
    /**
     * BDGROUP and BDGROUPTOSERVER hold different texts, so they address different fields and
     * cannot stand in for each other.
     */
    public static final String BDGROUP = "group";
    public static final String BDAREA = "area";
    public static final String BDDSTRCT = "district";

    public static final String KEY_JObTitle = "job_title";
    public static final String blood_donor_registration = "https://portal.example/mapp/mobile/post_blood";
    public static final String BDGROUPTOSERVER = "blood_type";
    public static final String countries_link = "https://portal.example/mapp/mobile/countries";
    public static final String party_post = "party_post";
    public static final String party_name = "party_name";
    public static final String memebrAddress = "address";
    public static final String memberDesignation = "designation";
    public static final String memeberFullname = "fullname";
    public static final String memberId = "id";
    public static final String memeberPhoto = "photo";
    public static final String blood_donors_list = "https://portal.example/mapp/mobile/get_blood_filter";
    public static final String insert_token = "https://portal.example/mapp/mobile/insert_token";
    public static final String districtcommittee_get = "https://portal.example/mapp/mobile/districtcommities";
    public static final String eminentpersonalities_get = "https://portal.example/mapp/mobile/eminentpersonalities";
    public static final String constitutioncommittee_get = "https://portal.example/mapp/mobile/constitutioncommities";
    public static final String newsEventsURL = "https://portal.example/mapp/mobile/news_events";
    public static final String newsSliderURL = "https://portal.example/mapp/mobile/news_events_slider";
    public static final String OTP_KEY = "otp";
    public static final String CASTE = "caste";
    public static final String dob = "dob";
    public static final String gender = "gender";
    /**
     * Matches the literal key Sendget reads after the error field. JSONObject.getString throws
     * JSONException when the key is absent.
     */
    public static final String MESSAGE_KEY = "message";
    public static final String MOBILE_NUM_KEY = "mobile_number";
    public static final String EMAIL_KEY = "email_id";
    public static final String USER_ID_ = "userid";
    //CONSTANTS FOR RESPONSE FROM SERVER
    public static final String ERROR_FALSE_KEY = "false";
    public static final String FIREBASE_TOKEN_KEY = "token";
    public static final String USER_ID_FIREBASE_TOKEN = "user_id";
    /**
     * COMPnAME_KEY has the same text as KEY_COMPnAME, and MOB_KEY the same as KEY_InstPhone.
     */
    public static final String COMPnAME_KEY = "company_name";
    public static final String MOB_KEY = "phone_no";
    public static final String PASSWORD_KEY = "password";
    public static final String ERROR_FALSE_SMAL_KEY = "FALSE";
    public static final String ERROR_KEY = "error";
    public static final String ERROR_TRUE_KEY = "true";
    public static final String about_me = "about_me";
    public static final String PROFILE_UPDATE_KEY = "profile_updated";
    public static final String HOUSE_NUM_KEY = "house_no";
    public static final String UID_KEY = "uid";
    public static final String COUNTRY_KEY = "country";
    public static final String STATE_KEY = "state";
    /**
     * DISTRICT_KEY matches BDDSTRCT, and VILLAGE_KEY matches MatrimonyVillage.
     */
    public static final String DISTRICT_KEY = "district";
    public static final String MANDAL_KEY = "mandal";
    public static final String VILLAGE_KEY = "village";
    public static final String LASTnAME_KEY = "last_name";
    public static final String FIRSTnAME_KEY = "first_name";
    public static final String IDPROFTNUM_KEY = "idproof_number";
    public static final String PROFESSION_TYPE = "profession_type";

}
