/*
 * Groups regular-expression strings for checking form input such as mobile numbers and heights.
 */
package com.zallario.obcips.Commons;

public class ValidationHelper {

     String MOBILE_NUMBER_REG_EX = "^[2-9]{1}[0-9]{9}$";
     String USERNAME_REGEX = "";
     String HEIGHT_REGEX = "(?<=^| )\\d+(\\.\\d+)?(?=$| )"; // To Allow Float height 6.5
     String AREA_REGEX = "";
     String Salary_REGEX = "";
}
