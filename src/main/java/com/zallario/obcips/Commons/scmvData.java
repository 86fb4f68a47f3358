/*
 * Holds the static string arrays that the profile screens' pickers use, plus one mutable slot,
 * districtsa, that follows the chosen state. Callers call selectedState when the state changes and
 * then read districtsa. Until that first call, districtsa holds the single "No data found" entry.
 */
package com.zallario.obcips.Commons;

/**
 * The fixed lists the profile screens pick from: states, the districts and constituencies of
 * Andhra Pradesh and Telangana, castes. District names are the ones the screens' mandal lists use.
 */
public class scmvData {
    /**
     * A single-entry placeholder used wherever a selection has no list.
     */
    public static String[] nulledary = {"No data found"};
    public static String[] statesarray = {"Andhra Pradesh", "Telangana", "Karnataka", "Maharashtra", "Tamil Nadu"};
    public static String[] districtsAp = {"Ananthapur", "Chittor", "East Godavari", "Guntur", "Kadapa", "Krishna", "Kurnool",
            "Nellore", "Prakasham", "Srikakulam", "Vishakapatnam", "Vizianagaram", "West Godavari"};
    public static String[] districtsTG = {"Adilabad", "Asifabad", "Bhadradhri Kothagudem", "Hyderabad", "Jagitial", "Jangoan",
            "Jayashankar Bhupalapally", "Jogulamba Gadwal", "Kamareddy", "Karimnagar", "Khammam", "Mahabubabad", "Mahabubnagar",
            "Manchirial", "Medak", "Medchal", "NagarKurnool", "Nalgonda", "Nirmal", "Nizamabad", "Peddapalli", "Rangareddy",
            "Sangareddy", "Siddipet", "Siricilla", "Suryapet", "Vikarabad", "Wanaparthy", "Warangal rural", "Warangal Urban",
            "Yadadri Bhuavanagiri"};
    public static String[] ap_cnstnces = {"Araku", "Srikakulam", "Vizianagaram", "Visakhapatnam", "Anakapalli", "Kakinada",
            "Amalapuram", "Rajahmundry", "Narsapuram", "Eluru", "Machilipatnam", "Vijayawada", "Guntur", "Narasaraopet", "Bapatla",
            "Ongole", "Nandyal", "Kurnool", "Anantapur", "Hindupur", "Kadapa", "Nellore", "Tirupati", "Rajampet", "Chittoor"};
    public static String[] tg_cnstnces = {"Adilabad", "Peddapalle", "Karimnagar", "Nizamabad", "Zahirabad", "Medak", "Malkajgiri",
            "Secunderabad", "Hyderabad", "Chevella", "Mahbubnagar", "Nagarkurnool", "Nalgonda", "Bhongir", "Warangal",
            "Mahabubabad", "Khammam"};
    /**
     * The first entry is the prompt "Select Caste", not a caste value.
     */
    public static String[] casteslist = {"Select Caste", "Munnuru Kapu", "Goud", "Yadava", "Mudiraj", "Padmashali", "Kuruma",
            "Vishwabrahmin", "Rajaka", "Nayee Brahmin", "Kummari", "Vaddera", "Sagara"};
    public static String[] countryArray = {"India", "NRI"};
    /**
     * This is an alias of statesarray, not a copy: both names point to the same array object, so a
     * change made through one shows through the other.
     */
    public static String[] statesArray = statesarray;
    public static String[] categoryType = {"Profession", "Bussiness", "Politician"};
    /**
     * Static, so every screen shares this value; it starts as the placeholder.
     */
    public static String[] districtsa = nulledary;

    public static void selectedState(String s) {
        // Example: "Telangana" sets districtsa to districtsTG (31 names), and "Karnataka" or any
        // other text falls back to nulledary. The match is exact and case-sensitive, and s must
        // not be null.
        districtsa = s.equals("Andhra Pradesh") ? districtsAp : s.equals("Telangana") ? districtsTG : nulledary;
    }

    public static void selectedDistrict(String d) {
    }
}
