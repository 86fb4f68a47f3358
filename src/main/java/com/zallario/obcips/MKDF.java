package com.zallario.obcips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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
}
