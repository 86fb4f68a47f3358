/*
 * Runs the matrimony screen around one fragment slot, matrimoney_container. onCreate fills it with
 * Matrymonies on a fresh start, and the options menu's addNew item replaces it with AddMatrimony.
 * Any other menu item goes to the superclass.
 */
package com.zallario.obcips.activities.Matrimony;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zallario.obcips.R;
import com.zallario.obcips.fragment.Matrimony.AddMatrimony;
import com.zallario.obcips.fragment.Matrimony.Matrymonies;

/**
 * Matrimony: shows the matches (Matrymonies); the menu's Add shows the AddMatrimony form.
 */
public class Matrimoney extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matrimoney);
        // Skipped after recreation because the fragment manager restores the shown fragment
        // itself, and replacing it here would throw away a restored AddMatrimony form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.matrimoney_container, new Matrymonies()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.addNew) {
            // Added to the back stack so that back pops the form and brings Matrymonies back
            // instead of closing the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.matrimoney_container, new AddMatrimony()).addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
