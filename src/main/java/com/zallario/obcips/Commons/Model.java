/*
 * Each Model instance carries one record for a list row or detail screen. Every instance field is
 * a String that starts as null and changes only through its setter, and each getter returns
 * exactly what was last stored. No method trims, checks or converts a value, so empty strings,
 * nulls and numeric or date text pass through unchanged. The two public static fields are the only
 * state shared by all instances; they last for the whole process and any caller can overwrite
 * them.
 */
package com.zallario.obcips.Commons;

/**
 * The data holder behind every list and detail screen: one String per field the server sends,
 * filled by Utils and the screens, read by the adapters.
 */
public class Model {

    /** Set by screens. */
    public static int fragnumber;
    /** Set by screens. */
    public static String HomeBackButton;

    /**
     * The aboutMDF fields hold one entry's description, id, image and name, each stored as
     * received.
     */
    private String aboutMDFdescription;
    private String aboutMDFid;
    private String aboutMDFimage;
    private String aboutMDFname;
    /**
     * The five bDR fields sit side by side; bDRMOBILE is text, so a number such as "0401234567"
     * keeps its leading zero and stays ten characters long.
     */
    private String bDRAREA;
    private String bDRDISTRICT;
    private String bDRGROUP;
    private String bDRMOBILE;
    private String bDRNAME;
    /**
     * The bussiness_ fields keep this spelling in their accessor names as well, so renaming one
     * field means renaming its getter and setter pair too.
     */
    private String bussiness_id;
    private String bussiness_image;
    private String bussiness_name;
    /**
     * career_PostedOn is kept as text, so any sorting or date formatting has to happen where the
     * value is read.
     */
    private String career_CompEmail;
    private String career_CompExpe;
    private String career_CompImage;
    private String career_CompJobRole;
    private String career_CompName;
    private String career_CompWebsite;
    private String career_ContactName;
    /**
     * The field and its accessors are spelled career_CotactNum; callers must use that exact name.
     */
    private String career_CotactNum;
    private String career_Desc;
    private String career_Location;
    private String career_PostedOn;
    private String career_jonTitle;
    /**
     * constitency is a single free-standing text field with its own getter and setter.
     */
    private String constitency;
    /**
     * The id fields here, like mandalId, stateId and villageId further down, are Strings, so two
     * ids have to be compared with equals rather than ==.
     */
    private String countryId;
    private String countryName;
    private String districtId;
    private String districtName;
    /**
     * The education category fields are set like every other field; the setter stores the value
     * with no lookup or conversion.
     */
    private String education_Cat_icon;
    private String education_cat_name;
    private String educationalId;
    /**
     * finalImage holds one image reference as text and is independent of the other image fields.
     */
    private String finalImage;
    /**
     * The galleryCat fields and the gallery fields are separate; setting one group leaves the
     * other group unchanged.
     */
    private String galleryCatId;
    private String galleryCatImage;
    private String galleryCatname;
    private String galleryId;
    private String galleryimages;
    private String galleryname;
    /**
     * home__cat_icon and home__cat_name use a double underscore, and their setters keep it, as in
     * setHome__cat_icon.
     */
    private String home__cat_icon;
    private String home__cat_name;
    private String home_subcat_icon;
    private String home_subcat_name;
    /**
     * The institute_ fields hold one institute's details; istitute_CoursesOfferedBy is spelled
     * differently, and its accessors follow that spelling.
     */
    private String institute_AffliatedBy;
    private String institute_Desc;
    private String institute_Email;
    private String institute_Id;
    private String institute_Img;
    private String institute_Location;
    private String institute_Name;
    private String institute_Phone;
    private String institute_Website;
    private String istitute_CoursesOfferedBy;
    /**
     * mandalId and mandalName are stored as a pair, but nothing keeps them in step: each has its
     * own setter.
     */
    private String mandalId;
    private String mandalName;
    /**
     * The matrimony fields keep DOB, height and salary as plain text, so this class does no date
     * or number parsing.
     */
    private String matrimonyAddress;
    private String matrimonyContactPerson1;
    private String matrimonyContactPerson2;
    private String matrimonyContactPerson3;
    private String matrimonyDOB;
    private String matrimonyEmail;
    private String matrimonyFatherName;
    private String matrimonyGender;
    private String matrimonyGothram;
    private String matrimonyHeight;
    private String matrimonyId;
    private String matrimonyJobPlace;
    private String matrimonyName;
    private String matrimonyOccupation;
    /**
     * Two photo fields are kept separately; each can be null on its own.
     */
    private String matrimonyPhoto1;
    private String matrimonyPhoto2;
    private String matrimonySalary;
    private String matrimonySurname;
    private String matrimonyVillage;
    /**
     * memberPhoto uses one spelling while the other member fields use memeber or memebr, and each
     * accessor name follows its field exactly.
     */
    private String memberPhoto;
    private String memeberAddress;
    private String memeberId;
    private String memebrDesignation;
    private String memebrFullname;
    /**
     * The newsEvents fields keep date, description, id, image, title and type as text in one
     * record.
     */
    private String newsEventsDate;
    private String newsEventsDesc;
    private String newsEventsID;
    private String newsEventsImage;
    private String newsEventsTitle;
    private String newsEventsType;
    /**
     * partyname and partypost are plain text with no link to the politician fields.
     */
    private String partyname;
    private String partypost;
    /**
     * The person_ fields hold one profile; phone number, pincode and id number are text, so
     * leading zeros and spaces are kept exactly.
     */
    private String person_Dist;
    private String person_compenyName;
    private String person_country;
    private String person_dob;
    private String person_emailId;
    private String person_firstName;
    private String person_gender;
    private String person_houseNum;
    private String person_id;
    private String person_idType;
    private String person_idnumber;
    private String person_image;
    private String person_lastname;
    private String person_mondal;
    private String person_phonenumber;
    private String person_pincode;
    private String person_professionName;
    private String person_professionType;
    private String person_state;
    private String person_subProfession;
    private String person_village;
    /**
     * The field name ends in Idl, and getPolitician_Idl and setPolitician_Idl use the same ending.
     */
    private String politician_Idl;
    private String politician_Image;
    private String politician_Name;
    /**
     * prof_id, prof_image and professions are set separately; nothing here joins them.
     */
    private String prof_id;
    private String prof_image;
    private String professions;
    /**
     * The slider fields use the same six parts as the newsEvents fields: date, description, id,
     * image, title and type.
     */
    private String sliderDate;
    private String sliderDesc;
    private String sliderID;
    private String sliderImage;
    private String sliderTitle;
    private String sliderType;
    /**
     * stateId and stateName, like the other id/name pairs, can be set independently and can
     * disagree.
     */
    private String stateId;
    private String stateName;
    /**
     * tellaboutme keeps free text as given, including an empty string.
     */
    private String tellaboutme;
    /**
     * The video fields keep the link and thumbnail as given text; nothing here checks their form.
     */
    private String videoId;
    private String videoLink;
    private String videoPostedOn;
    private String videoThumbnail;
    private String videoTitle;
    /**
     * villageId and villageName are the last id/name pair; they follow the same rules as the state
     * and mandal pairs.
     */
    private String villageId;
    private String villageName;

    /**
     * Each getter returns the last value passed to its setter, or null if that setter was never
     * called.
     */
    public String getAboutMDFdescription() {
        return aboutMDFdescription;
    }

    /**
     * Each setter replaces the field outright, so a later call overwrites the earlier value;
     * Strings cannot change after being stored, so keeping the caller's reference is enough.
     */
    public void setAboutMDFdescription(String aboutMDFdescription) {
        this.aboutMDFdescription = aboutMDFdescription;
    }

    public void setAboutMDFid(String aboutMDFid) {
        this.aboutMDFid = aboutMDFid;
    }

    public String getAboutMDFimage() {
        return aboutMDFimage;
    }

    public void setAboutMDFimage(String aboutMDFimage) {
        this.aboutMDFimage = aboutMDFimage;
    }

    public String getAboutMDFname() {
        return aboutMDFname;
    }

    public void setAboutMDFname(String aboutMDFname) {
        this.aboutMDFname = aboutMDFname;
    }

    public String getBDRAREA() {
        return bDRAREA;
    }

    public void setBDRAREA(String bDRAREA) {
        this.bDRAREA = bDRAREA;
    }

    public String getBDRDISTRICT() {
        return bDRDISTRICT;
    }

    public void setBDRDISTRICT(String bDRDISTRICT) {
        this.bDRDISTRICT = bDRDISTRICT;
    }

    public String getBDRGROUP() {
        return bDRGROUP;
    }

    public void setBDRGROUP(String bDRGROUP) {
        this.bDRGROUP = bDRGROUP;
    }

    /**
     * Returned exactly as stored, with no formatting of the digits.
     */
    public String getBDRMOBILE() {
        return bDRMOBILE;
    }

    public void setBDRMOBILE(String bDRMOBILE) {
        this.bDRMOBILE = bDRMOBILE;
    }

    public String getBDRNAME() {
        return bDRNAME;
    }

    public void setBDRNAME(String bDRNAME) {
        this.bDRNAME = bDRNAME;
    }

    public String getBussiness_id() {
        return bussiness_id;
    }

    /**
     * Stores the id as given; an empty string and null stay distinct.
     */
    public void setBussiness_id(String bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public String getBussiness_image() {
        return bussiness_image;
    }

    public void setBussiness_image(String bussiness_image) {
        this.bussiness_image = bussiness_image;
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public String getCareer_CompEmail() {
        return career_CompEmail;
    }

    public void setCareer_CompEmail(String career_CompEmail) {
        this.career_CompEmail = career_CompEmail;
    }

    public String getCareer_CompExpe() {
        return career_CompExpe;
    }

    public void setCareer_CompExpe(String career_CompExpe) {
        this.career_CompExpe = career_CompExpe;
    }

    public String getCareer_CompImage() {
        return career_CompImage;
    }

    public void setCareer_CompImage(String career_CompImage) {
        this.career_CompImage = career_CompImage;
    }

    public String getCareer_CompJobRole() {
        return career_CompJobRole;
    }

    public void setCareer_CompJobRole(String career_CompJobRole) {
        this.career_CompJobRole = career_CompJobRole;
    }

    public String getCareer_CompName() {
        return career_CompName;
    }

    public void setCareer_CompName(String career_CompName) {
        this.career_CompName = career_CompName;
    }

    public String getCareer_CompWebsite() {
        return career_CompWebsite;
    }

    public void setCareer_CompWebsite(String career_CompWebsite) {
        this.career_CompWebsite = career_CompWebsite;
    }

    public String getCareer_ContactName() {
        return career_ContactName;
    }

    public void setCareer_ContactName(String career_ContactName) {
        this.career_ContactName = career_ContactName;
    }

    /**
     * The getter keeps the CotactNum spelling of its field.
     */
    public String getCareer_CotactNum() {
        return career_CotactNum;
    }

    public void setCareer_CotactNum(String career_CotactNum) {
        this.career_CotactNum = career_CotactNum;
    }

    public String getCareer_Desc() {
        return career_Desc;
    }

    public void setCareer_Desc(String career_Desc) {
        this.career_Desc = career_Desc;
    }

    public String getCareer_Location() {
        return career_Location;
    }

    public void setCareer_Location(String career_Location) {
        this.career_Location = career_Location;
    }

    public String getCareer_PostedOn() {
        return career_PostedOn;
    }

    public void setCareer_PostedOn(String career_PostedOn) {
        this.career_PostedOn = career_PostedOn;
    }

    public String getCareer_jonTitle() {
        return career_jonTitle;
    }

    public void setCareer_jonTitle(String career_jonTitle) {
        this.career_jonTitle = career_jonTitle;
    }

    public String getConstitency() {
        return constitency;
    }

    public void setConstitency(String constitency) {
        this.constitency = constitency;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEducation_Cat_icon(String education_Cat_icon) {
        this.education_Cat_icon = education_Cat_icon;
    }

    public void setEducation_cat_name(String education_cat_name) {
        this.education_cat_name = education_cat_name;
    }

    public String getEducationalId() {
        return educationalId;
    }

    public void setEducationalId(String educationalId) {
        this.educationalId = educationalId;
    }

    public String getFinalImage() {
        return finalImage;
    }

    public void setFinalImage(String finalImage) {
        this.finalImage = finalImage;
    }

    public String getGalleryCatId() {
        return galleryCatId;
    }

    public void setGalleryCatId(String galleryCatId) {
        this.galleryCatId = galleryCatId;
    }

    public String getGalleryCatImage() {
        return galleryCatImage;
    }

    public void setGalleryCatImage(String galleryCatImage) {
        this.galleryCatImage = galleryCatImage;
    }

    public String getGalleryCatname() {
        return galleryCatname;
    }

    public void setGalleryCatname(String galleryCatname) {
        this.galleryCatname = galleryCatname;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    /**
     * Returns the single stored String for galleryimages, unchanged.
     */
    public String getGalleryimages() {
        return galleryimages;
    }

    public void setGalleryimages(String galleryimages) {
        this.galleryimages = galleryimages;
    }

    public String getGalleryname() {
        return galleryname;
    }

    public void setGalleryname(String galleryname) {
        this.galleryname = galleryname;
    }

    public void setHome__cat_icon(String home__cat_icon) {
        this.home__cat_icon = home__cat_icon;
    }

    public void setHome__cat_name(String home__cat_name) {
        this.home__cat_name = home__cat_name;
    }

    public void setHome_subcat_icon(String home_subcat_icon) {
        this.home_subcat_icon = home_subcat_icon;
    }

    public void setHome_subcat_name(String home_subcat_name) {
        this.home_subcat_name = home_subcat_name;
    }

    public String getInstitute_AffliatedBy() {
        return institute_AffliatedBy;
    }

    public void setInstitute_AffliatedBy(String institute_AffliatedBy) {
        this.institute_AffliatedBy = institute_AffliatedBy;
    }

    public String getInstitute_Desc() {
        return institute_Desc;
    }

    public void setInstitute_Desc(String institute_Desc) {
        this.institute_Desc = institute_Desc;
    }

    public String getInstitute_Email() {
        return institute_Email;
    }

    public void setInstitute_Email(String institute_Email) {
        this.institute_Email = institute_Email;
    }

    public String getInstitute_Id() {
        return institute_Id;
    }

    public void setInstitute_Id(String institute_Id) {
        this.institute_Id = institute_Id;
    }

    public String getInstitute_Img() {
        return institute_Img;
    }

    public void setInstitute_Img(String institute_Img) {
        this.institute_Img = institute_Img;
    }

    public String getInstitute_Location() {
        return institute_Location;
    }

    public void setInstitute_Location(String institute_Location) {
        this.institute_Location = institute_Location;
    }

    public String getInstitute_Name() {
        return institute_Name;
    }

    public void setInstitute_Name(String institute_Name) {
        this.institute_Name = institute_Name;
    }

    public String getInstitute_Phone() {
        return institute_Phone;
    }

    public void setInstitute_Phone(String institute_Phone) {
        this.institute_Phone = institute_Phone;
    }

    public String getInstitute_Website() {
        return institute_Website;
    }

    public void setInstitute_Website(String institute_Website) {
        this.institute_Website = institute_Website;
    }

    /**
     * The accessor name uses Istitute, not Institute, to match its field.
     */
    public String getIstitute_CoursesOfferedBy() {
        return istitute_CoursesOfferedBy;
    }

    public void setIstitute_CoursesOfferedBy(String istitute_CoursesOfferedBy) {
        this.istitute_CoursesOfferedBy = istitute_CoursesOfferedBy;
    }

    public void setMandalId(String mandalId) {
        this.mandalId = mandalId;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public String getMatrimonyAddress() {
        return matrimonyAddress;
    }

    public void setMatrimonyAddress(String matrimonyAddress) {
        this.matrimonyAddress = matrimonyAddress;
    }

    public String getMatrimonyContactPerson1() {
        return matrimonyContactPerson1;
    }

    public void setMatrimonyContactPerson1(String matrimonyContactPerson1) {
        this.matrimonyContactPerson1 = matrimonyContactPerson1;
    }

    public String getMatrimonyContactPerson2() {
        return matrimonyContactPerson2;
    }

    public void setMatrimonyContactPerson2(String matrimonyContactPerson2) {
        this.matrimonyContactPerson2 = matrimonyContactPerson2;
    }

    public String getMatrimonyContactPerson3() {
        return matrimonyContactPerson3;
    }

    public void setMatrimonyContactPerson3(String matrimonyContactPerson3) {
        this.matrimonyContactPerson3 = matrimonyContactPerson3;
    }

    /**
     * The date of birth comes back as the same text that was stored.
     */
    public String getMatrimonyDOB() {
        return matrimonyDOB;
    }

    public void setMatrimonyDOB(String matrimonyDOB) {
        this.matrimonyDOB = matrimonyDOB;
    }

    public String getMatrimonyEmail() {
        return matrimonyEmail;
    }

    public void setMatrimonyEmail(String matrimonyEmail) {
        this.matrimonyEmail = matrimonyEmail;
    }

    public String getMatrimonyFatherName() {
        return matrimonyFatherName;
    }

    public void setMatrimonyFatherName(String matrimonyFatherName) {
        this.matrimonyFatherName = matrimonyFatherName;
    }

    public String getMatrimonyGender() {
        return matrimonyGender;
    }

    public void setMatrimonyGender(String matrimonyGender) {
        this.matrimonyGender = matrimonyGender;
    }

    public String getMatrimonyGothram() {
        return matrimonyGothram;
    }

    public void setMatrimonyGothram(String matrimonyGothram) {
        this.matrimonyGothram = matrimonyGothram;
    }

    public String getMatrimonyHeight() {
        return matrimonyHeight;
    }

    /**
     * Height is stored as text, so units or decimal points in it are kept.
     */
    public void setMatrimonyHeight(String matrimonyHeight) {
        this.matrimonyHeight = matrimonyHeight;
    }

    public String getMatrimonyId() {
        return matrimonyId;
    }

    public void setMatrimonyId(String matrimonyId) {
        this.matrimonyId = matrimonyId;
    }

    public String getMatrimonyJobPlace() {
        return matrimonyJobPlace;
    }

    public void setMatrimonyJobPlace(String matrimonyJobPlace) {
        this.matrimonyJobPlace = matrimonyJobPlace;
    }

    public String getMatrimonyName() {
        return matrimonyName;
    }

    public void setMatrimonyName(String matrimonyName) {
        this.matrimonyName = matrimonyName;
    }

    public String getMatrimonyOccupation() {
        return matrimonyOccupation;
    }

    public void setMatrimonyOccupation(String matrimonyOccupation) {
        this.matrimonyOccupation = matrimonyOccupation;
    }

    public String getMatrimonyPhoto1() {
        return matrimonyPhoto1;
    }

    public void setMatrimonyPhoto1(String matrimonyPhoto1) {
        this.matrimonyPhoto1 = matrimonyPhoto1;
    }

    public String getMatrimonyPhoto2() {
        return matrimonyPhoto2;
    }

    public void setMatrimonyPhoto2(String matrimonyPhoto2) {
        this.matrimonyPhoto2 = matrimonyPhoto2;
    }

    public String getMatrimonySalary() {
        return matrimonySalary;
    }

    /**
     * Salary is stored as text; any arithmetic needs parsing by the reader, which can fail on
     * non-numeric input.
     */
    public void setMatrimonySalary(String matrimonySalary) {
        this.matrimonySalary = matrimonySalary;
    }

    public String getMatrimonySurname() {
        return matrimonySurname;
    }

    public void setMatrimonySurname(String matrimonySurname) {
        this.matrimonySurname = matrimonySurname;
    }

    public String getMatrimonyVillage() {
        return matrimonyVillage;
    }

    public void setMatrimonyVillage(String matrimonyVillage) {
        this.matrimonyVillage = matrimonyVillage;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getMemeberAddress() {
        return memeberAddress;
    }

    public void setMemeberAddress(String memeberAddress) {
        this.memeberAddress = memeberAddress;
    }

    /**
     * Sets the member id under the memeber spelling used by its field.
     */
    public void setMemeberId(String memeberId) {
        this.memeberId = memeberId;
    }

    public String getMemebrDesignation() {
        return memebrDesignation;
    }

    public void setMemebrDesignation(String memebrDesignation) {
        this.memebrDesignation = memebrDesignation;
    }

    public String getMemebrFullname() {
        return memebrFullname;
    }

    public void setMemebrFullname(String memebrFullname) {
        this.memebrFullname = memebrFullname;
    }

    public String getNewsEventsDate() {
        return newsEventsDate;
    }

    public void setNewsEventsDate(String newsEventsDate) {
        this.newsEventsDate = newsEventsDate;
    }

    public String getNewsEventsDesc() {
        return newsEventsDesc;
    }

    public void setNewsEventsDesc(String newsEventsDesc) {
        this.newsEventsDesc = newsEventsDesc;
    }

    public String getNewsEventsID() {
        return newsEventsID;
    }

    public void setNewsEventsID(String newsEventsID) {
        this.newsEventsID = newsEventsID;
    }

    public String getNewsEventsImage() {
        return newsEventsImage;
    }

    public void setNewsEventsImage(String newsEventsImage) {
        this.newsEventsImage = newsEventsImage;
    }

    public String getNewsEventsTitle() {
        return newsEventsTitle;
    }

    public void setNewsEventsTitle(String newsEventsTitle) {
        this.newsEventsTitle = newsEventsTitle;
    }

    public String getNewsEventsType() {
        return newsEventsType;
    }

    public void setNewsEventsType(String newsEventsType) {
        this.newsEventsType = newsEventsType;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getPartypost() {
        return partypost;
    }

    public void setPartypost(String partypost) {
        this.partypost = partypost;
    }

    public String getPerson_Dist() {
        return person_Dist;
    }

    public void setPerson_Dist(String person_Dist) {
        this.person_Dist = person_Dist;
    }

    public String getPerson_compenyName() {
        return person_compenyName;
    }

    public void setPerson_compenyName(String person_compenyName) {
        this.person_compenyName = person_compenyName;
    }

    public String getPerson_country() {
        return person_country;
    }

    public void setPerson_country(String person_country) {
        this.person_country = person_country;
    }

    public String getPerson_dob() {
        return person_dob;
    }

    public void setPerson_dob(String person_dob) {
        this.person_dob = person_dob;
    }

    public String getPerson_emailId() {
        return person_emailId;
    }

    public void setPerson_emailId(String person_emailId) {
        this.person_emailId = person_emailId;
    }

    public String getPerson_firstName() {
        return person_firstName;
    }

    public void setPerson_firstName(String person_firstName) {
        this.person_firstName = person_firstName;
    }

    public String getPerson_gender() {
        return person_gender;
    }

    public void setPerson_gender(String person_gender) {
        this.person_gender = person_gender;
    }

    public String getPerson_houseNum() {
        return person_houseNum;
    }

    public void setPerson_houseNum(String person_houseNum) {
        this.person_houseNum = person_houseNum;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getPerson_idType() {
        return person_idType;
    }

    public void setPerson_idType(String person_idType) {
        this.person_idType = person_idType;
    }

    public String getPerson_idnumber() {
        return person_idnumber;
    }

    public void setPerson_idnumber(String person_idnumber) {
        this.person_idnumber = person_idnumber;
    }

    public String getPerson_image() {
        return person_image;
    }

    public void setPerson_image(String person_image) {
        this.person_image = person_image;
    }

    public String getPerson_lastname() {
        return person_lastname;
    }

    public void setPerson_lastname(String person_lastname) {
        this.person_lastname = person_lastname;
    }

    public String getPerson_mondal() {
        return person_mondal;
    }

    public void setPerson_mondal(String person_mondal) {
        this.person_mondal = person_mondal;
    }

    public String getPerson_phonenumber() {
        return person_phonenumber;
    }

    public void setPerson_phonenumber(String person_phonenumber) {
        this.person_phonenumber = person_phonenumber;
    }

    /**
     * A pincode such as "012345" keeps all six characters because it is never turned into a
     * number.
     */
    public String getPerson_pincode() {
        return person_pincode;
    }

    public void setPerson_pincode(String person_pincode) {
        this.person_pincode = person_pincode;
    }

    public String getPerson_professionName() {
        return person_professionName;
    }

    public void setPerson_professionName(String person_professionName) {
        this.person_professionName = person_professionName;
    }

    public String getPerson_professionType() {
        return person_professionType;
    }

    public void setPerson_professionType(String person_professionType) {
        this.person_professionType = person_professionType;
    }

    public String getPerson_state() {
        return person_state;
    }

    public void setPerson_state(String person_state) {
        this.person_state = person_state;
    }

    public String getPerson_subProfession() {
        return person_subProfession;
    }

    public void setPerson_subProfession(String person_subProfession) {
        this.person_subProfession = person_subProfession;
    }

    public String getPerson_village() {
        return person_village;
    }

    public void setPerson_village(String person_village) {
        this.person_village = person_village;
    }

    /**
     * Returns the politician_Idl field unchanged, or null if it was never set.
     */
    public String getPolitician_Idl() {
        return politician_Idl;
    }

    public void setPolitician_Idl(String politician_Idl) {
        this.politician_Idl = politician_Idl;
    }

    /**
     * Stores the image reference for the politician record.
     */
    public void setPolitician_Image(String politician_Image) {
        this.politician_Image = politician_Image;
    }

    public String getPolitician_Name() {
        return politician_Name;
    }

    public void setPolitician_Name(String politician_Name) {
        this.politician_Name = politician_Name;
    }

    public String getProf_id() {
        return prof_id;
    }

    public void setProf_id(String prof_id) {
        this.prof_id = prof_id;
    }

    public String getProf_image() {
        return prof_image;
    }

    public void setProf_image(String prof_image) {
        this.prof_image = prof_image;
    }

    public String getProfessions() {
        return professions;
    }

    public void setProfessions(String professions) {
        this.professions = professions;
    }

    public String getSliderDate() {
        return sliderDate;
    }

    public void setSliderDate(String sliderDate) {
        this.sliderDate = sliderDate;
    }

    public String getSliderDesc() {
        return sliderDesc;
    }

    public void setSliderDesc(String sliderDesc) {
        this.sliderDesc = sliderDesc;
    }

    /**
     * The slider id is stored as text, like the newsEvents id.
     */
    public void setSliderID(String sliderID) {
        this.sliderID = sliderID;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public String getSliderTitle() {
        return sliderTitle;
    }

    public void setSliderTitle(String sliderTitle) {
        this.sliderTitle = sliderTitle;
    }

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTellaboutme() {
        return tellaboutme;
    }

    public void setTellaboutme(String tellaboutme) {
        this.tellaboutme = tellaboutme;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns the link text exactly as stored.
     */
    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVideoPostedOn() {
        return videoPostedOn;
    }

    public void setVideoPostedOn(String videoPostedOn) {
        this.videoPostedOn = videoPostedOn;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Stores the village id with no check against any list of villages.
     */
    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    /**
     * Stores the village name; it is not checked against villageId.
     */
    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
