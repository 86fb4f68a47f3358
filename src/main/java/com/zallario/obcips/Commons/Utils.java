/*
 * Turns one JSON object from a server response into a Model, with one static factory per kind of
 * record: videos, donors, matrimony profiles, businesses, categories, users, institutes, news,
 * careers, places and gallery entries. Each method creates a fresh Model, copies named keys
 * through getString into matching setters in a fixed order, and returns it. The methods share no
 * state and can be called in any order. A missing key, or a value getString rejects, throws
 * JSONException, which is printed and swallowed, so the caller still gets a Model but only with
 * the fields set before the failing key.
 */
package com.zallario.obcips.Commons;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Reads id, videourl, image, title and date in that order; for example, if "image" is absent,
     * only the id and link are set and the thumbnail, title and posted date keep the Model's
     * initial values.
     */
    public static Model load_Vieos(JSONObject jObject){

        // Created before the try so a Model is returned even when parsing stops partway; a null
        // jObject instead throws NullPointerException, which the JSONException catch does not
        // handle.
        Model buss = new Model();

        try {
            buss.setVideoId(jObject.getString("id"));
            buss.setVideoLink(jObject.getString("videourl"));
            buss.setVideoThumbnail(jObject.getString("image"));
            buss.setVideoTitle(jObject.getString("title"));
            buss.setVideoPostedOn(jObject.getString("date"));

        } catch (JSONException e) {
            // Printing and carrying on means callers cannot tell a partly filled Model from a full
            // one; they must check fields themselves.
            e.printStackTrace();
        }
        return buss;
    }
    /**
     * Maps a donor record's name, mobile, blood group, district and area, all kept as strings, so
     * a numeric mobile is not checked here.
     */
    public static Model load_Donors(JSONObject jObject){

        Model buss = new Model();

        try {
            buss.setBDRNAME(jObject.getString("name"));
            buss.setBDRMOBILE(jObject.getString("mobile"));
            buss.setBDRGROUP(jObject.getString("group"));
            buss.setBDRDISTRICT(jObject.getString("district"));
            buss.setBDRAREA(jObject.getString("area"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buss;
    }
    /**
     * Copies 19 profile keys one by one; because parsing stops at the first failing key, a record
     * missing "contact_person3" leaves both photos, the occupation, the job place and the salary
     * unset.
     */
    public static Model load_BriderBridegroom(JSONObject jObject){

        Model buss = new Model();

        try {
            buss.setMatrimonyId(jObject.getString("id"));
            buss.setMatrimonySurname(jObject.getString("surname"));
            buss.setMatrimonyName(jObject.getString("name"));
            buss.setMatrimonyFatherName(jObject.getString("father_name"));
            buss.setMatrimonyDOB(jObject.getString("dob"));
            buss.setMatrimonyHeight(jObject.getString("height"));
            buss.setMatrimonyGothram(jObject.getString("gothram"));
            buss.setMatrimonyEmail(jObject.getString("email"));
            buss.setMatrimonyVillage(jObject.getString("village"));
            buss.setMatrimonyAddress(jObject.getString("address"));
            buss.setMatrimonyGender(jObject.getString("gender"));
            buss.setMatrimonyContactPerson1(jObject.getString("contact_person1"));
            buss.setMatrimonyContactPerson2(jObject.getString("contact_person2"));
            buss.setMatrimonyContactPerson3(jObject.getString("contact_person3"));
            buss.setMatrimonyPhoto1(jObject.getString("photo1"));
            buss.setMatrimonyPhoto2(jObject.getString("photo2"));
            buss.setMatrimonyOccupation(jObject.getString("occupation"));
            buss.setMatrimonyJobPlace(jObject.getString("job_place"));
            // Salary is stored as the raw string from the server, with no numeric parsing or range
            // check.
            buss.setMatrimonySalary(jObject.getString("salary"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buss;
    }
    /**
     * Fills only the business id, name and image; a record without "name" keeps the id but loses
     * the name and image.
     */
    public static Model load_Bussineess(JSONObject jObject){

        Model buss = new Model();

        try {
            buss.setBussiness_id(jObject.getString("id"));
            buss.setBussiness_name(jObject.getString("name"));
            buss.setBussiness_image(jObject.getString("image"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buss;
    }
    /**
     * Reads the keys "home_cat_name" and "home_cat_icon" into the setters spelled with a double
     * underscore.
     */
    public static Model load_HomeData(JSONObject jObject){

        Model model = new Model();

        try {
            model.setHome__cat_name(jObject.getString("home_cat_name"));
            model.setHome__cat_icon(jObject.getString("home_cat_icon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
    /**
     * Same shape as load_HomeData but reads the subcategory keys into separate Model fields, so a
     * category and a subcategory parsed from similar JSON do not overwrite each other.
     */
    public static Model load_SubCategories(JSONObject jObject){

        Model model = new Model();

        try {
            model.setHome_subcat_name(jObject.getString("home_subcat_name"));
            model.setHome_subcat_icon(jObject.getString("home_subcat_icon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
    //Gallery Cats
    public static Model load_GalleryCats(JSONObject jObject){

        Model buss = new Model();

        try {
            buss.setGalleryCatId(jObject.getString("id"));
            buss.setGalleryCatname(jObject.getString("name"));
            buss.setGalleryCatImage(jObject.getString("image"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buss;
    }

    /**
     * Reads four keys, with description last, so a record lacking only "description" still yields
     * its id, name and image.
     */
    public static Model load_AboutMDF(JSONObject jObject){

        Model about = new Model();

        try {
            about.setAboutMDFid(jObject.getString("id"));
            about.setAboutMDFname(jObject.getString("name"));
            about.setAboutMDFimage(jObject.getString("image"));
            about.setAboutMDFdescription(jObject.getString("description"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return about;
    }

    /**
     * Copies 25 user keys; several key names differ from the setter names, for example "name" goes
     * to setPerson_professionName, "mandal" to setPerson_mondal and "consistency" to
     * setConstitency, so renaming either side means updating this mapping.
     */
    public static Model load_UsersData(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setPerson_id(obj.getString("id"));
            cat.setPerson_firstName(obj.getString("first_name"));
            cat.setPerson_lastname(obj.getString("last_name"));
            cat.setPerson_emailId(obj.getString("email_id"));
            cat.setPerson_phonenumber(obj.getString("phone_no"));
            cat.setPerson_professionType(obj.getString("profession_type"));
            cat.setPerson_subProfession(obj.getString("sub_profession"));
            cat.setPerson_compenyName(obj.getString("company_name"));
            cat.setPerson_country(obj.getString("country"));
            cat.setPerson_state(obj.getString("state"));
            cat.setPerson_Dist(obj.getString("district"));
            cat.setPerson_mondal(obj.getString("mandal"));
            cat.setPerson_village(obj.getString("village"));
            cat.setPerson_houseNum(obj.getString("house_no"));
            cat.setPerson_pincode(obj.getString("pin_code"));
            cat.setPerson_idType(obj.getString("idproof_type"));
            cat.setPerson_idnumber(obj.getString("idproof_number"));
            // The plain "name" key is stored as the profession name, not as a person's name;
            // first_name and last_name hold those.
            cat.setPerson_professionName(obj.getString("name"));
            cat.setPerson_image(obj.getString("image"));
            cat.setPerson_dob(obj.getString("dob"));
            cat.setPerson_gender(obj.getString("gender"));
            // The political fields come after all personal and address keys, so a user record
            // without party data still keeps everything read before "consistency".
            cat.setConstitency(obj.getString("consistency"));
            cat.setPartyname(obj.getString("party_name"));
            cat.setPartypost(obj.getString("party_post"));
            cat.setTellaboutme(obj.getString("about_me"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * Stores an education category's id, name and image; the id comes first, so it survives even
     * if the name is missing.
     */
    public static Model load_edu_cat_list(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setEducationalId(obj.getString("id"));
            cat.setEducation_cat_name(obj.getString("name"));
            cat.setEducation_Cat_icon(obj.getString("image"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * Reads committee member fields in the order id, fullname, designation, address, photo.
     */
    public static Model load_CommitteMembers(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setMemeberId(obj.getString("id"));
            cat.setMemebrFullname(obj.getString("fullname"));
            cat.setMemebrDesignation(obj.getString("designation"));
            cat.setMemeberAddress(obj.getString("address"));
            cat.setMemberPhoto(obj.getString("photo"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * The "address" key is stored through setInstitute_Location, and "courses_offered" through the
     * setter spelled setIstitute_CoursesOfferedBy.
     */
    public static Model load_Institute_Details(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setInstitute_Id(obj.getString("id"));
            cat.setInstitute_Name(obj.getString("name"));
            cat.setInstitute_Img(obj.getString("image"));
            cat.setInstitute_AffliatedBy(obj.getString("affilliated_by"));
            cat.setIstitute_CoursesOfferedBy(obj.getString("courses_offered"));
            cat.setInstitute_Phone(obj.getString("phone_no"));
            cat.setInstitute_Email(obj.getString("email"));
            cat.setInstitute_Website(obj.getString("website"));
            cat.setInstitute_Desc(obj.getString("description"));
            cat.setInstitute_Location(obj.getString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * Reads the same six keys as load_SliderNews but into the NewsEvents fields, so one JSON shape
     * can fill either list.
     */
    public static Model load_NewsEvents(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setNewsEventsID(obj.getString("id"));
            cat.setNewsEventsTitle(obj.getString("title"));
            cat.setNewsEventsDesc(obj.getString("description"));
            cat.setNewsEventsImage(obj.getString("image"));
            cat.setNewsEventsDate(obj.getString("date"));
            // The type arrives as a string, and this method stores it without checking its value.
            cat.setNewsEventsType(obj.getString("type"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }

    //Slider
    public static Model load_SliderNews(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setSliderID(obj.getString("id"));
            cat.setSliderTitle(obj.getString("title"));
            cat.setSliderDesc(obj.getString("description"));
            cat.setSliderImage(obj.getString("image"));
            cat.setSliderDate(obj.getString("date"));
            cat.setSliderType(obj.getString("type"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * Reads twelve career keys; no id is read, so two postings with identical fields cannot be
     * told apart by this Model alone.
     */
    public static Model load_Careers(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setCareer_CompName(obj.getString("company_name"));
            cat.setCareer_CompImage(obj.getString("company_image"));
            cat.setCareer_CompExpe(obj.getString("experience"));
            cat.setCareer_CompJobRole(obj.getString("job_role"));
            cat.setCareer_Desc(obj.getString("description"));
            cat.setCareer_jonTitle(obj.getString("job_title"));
            cat.setCareer_Location(obj.getString("location"));
            cat.setCareer_ContactName(obj.getString("contact_name"));
            cat.setCareer_CotactNum(obj.getString("contact_number"));
            cat.setCareer_CompEmail(obj.getString("company_email"));
            cat.setCareer_CompWebsite(obj.getString("company_website"));
            cat.setCareer_PostedOn(obj.getString("posted_on"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }
    /**
     * Reads "profession" before "prof_id", so a record without a profession name also loses its
     * id.
     */
    public static Model load_Professions(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setProfessions(obj.getString("profession"));
            cat.setProf_id(obj.getString("prof_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }

    /**
     * Fills the politician id, name and image from the keys id, name and image.
     */
    public static Model load_Politicain(JSONObject object){
        Model models = new Model();
        try {
            models.setPolitician_Idl(object.getString("id"));
            models.setPolitician_Name(object.getString("name"));
            models.setPolitician_Image(object.getString("image"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Same as load_Professions with an extra "prof_image" read last, so a record lacking only the
     * image still gets its name and id.
     */
    public static Model load_ProfessionsAll(JSONObject obj){
        Model cat = new Model();
        try {
            cat.setProfessions(obj.getString("profession"));
            cat.setProf_id(obj.getString("prof_id"));
            cat.setProf_image(obj.getString("prof_image"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cat;
    }


    /**
     * Each place loader (country, state, district, mandal, village) reads the name key before
     * "id", so a missing name leaves the id unset as well.
     */
    public static Model load_Countries(JSONObject obj){
        Model country = new Model();
        try {
            country.setCountryName(obj.getString("country"));
            country.setCountryId(obj.getString("id"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return country;
    }

    //States
    public static Model load_States(JSONObject obj){
        Model state = new Model();
        try {
            state.setStateName(obj.getString("state"));
            state.setStateId(obj.getString("id"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return state;
    }

    //Districts
    public static Model load_Districts(JSONObject obj){
        Model district = new Model();
        try {
            district.setDistrictName(obj.getString("district"));
            district.setDistrictId(obj.getString("id"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return district;
    }

    //Mandals
    public static Model load_Mandals(JSONObject obj){
        Model mandal = new Model();
        try {
            mandal.setMandalName(obj.getString("mandal"));
            mandal.setMandalId(obj.getString("id"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return mandal;
    }

    //Villages
    public static Model load_Villages(JSONObject obj){
        Model village = new Model();
        try {
            village.setVillageName(obj.getString("village"));
            village.setVillageId(obj.getString("id"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return village;
    }

    /**
     * Stores the "image" key through setGalleryimages as one string; the value is not split or
     * parsed here.
     */
    public static Model loadGalleryImages(JSONObject obj){
        Model model = new Model();
        try {
            model.setGalleryId(obj.getString("id"));
            model.setGalleryname(obj.getString("name"));
            model.setGalleryimages(obj.getString("image"));
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return model;
    }
}
