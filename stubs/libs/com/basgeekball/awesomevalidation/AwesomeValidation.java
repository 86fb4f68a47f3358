// Stand-in for the AwesomeValidation library (not served by Maven Central): regex rules on the
// EditTexts of an activity, checked by validate(); a failing field shows its rule's error string.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<Object[]> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorMessageId) {
        rules.add(new Object[]{activity, viewId, Pattern.compile(regex), errorMessageId});
    }

    /** True when every shown field matches its rule; each failing field gets its error. */
    public boolean validate() {
        boolean valid = true;
        for (Object[] rule : rules) {
            Activity activity = (Activity) rule[0];
            EditText field = (EditText) activity.findViewById((Integer) rule[1]);
            if (field == null || !field.isShown()) continue;
            if (((Pattern) rule[2]).matcher(field.getText()).matches()) {
                field.setError(null);
            } else {
                field.setError(activity.getString((Integer) rule[3]));
                valid = false;
            }
        }
        return valid;
    }
}
