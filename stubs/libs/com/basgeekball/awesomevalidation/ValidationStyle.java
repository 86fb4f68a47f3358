// Stand-in for the AwesomeValidation library (not served by Maven Central): the members the app calls.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
