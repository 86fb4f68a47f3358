package com.zallario.obcips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zallario.obcips.activities.Matrimony.Matrimoney;
import com.zallario.obcips.fragment.Main_Home;

/**
 * The launcher: shows the home grid in its fragment container.
 */
public class MKDF extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkdf);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mkdf_container, new Main_Home()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mkdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.matrimony) {
            startActivity(new Intent(this, Matrimoney.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
