/*
 * Home screen fragment that shows nine categories in a grid through the Custom adapter. Each label
 * is paired by index with an image. Before inflating, it checks connectivity, and when offline it
 * shows a dialog that cannot be dismissed and whose button finishes the host activity. The grid is
 * still built beneath that dialog. Each time the view is created, the fragment also makes a
 * SessionManger and calls checkLogin.
 */
package com.zallario.obcips.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.Commons.SessionManger;
import com.zallario.obcips.R;
import com.zallario.obcips.adapter.Custom;

public class Main_Home extends Fragment {

    View view;
    Model model;
    SessionManger sessionManger;
    GridView main_grid;
    /**
     * cats and cat_images are parallel arrays of equal length, so entry i of one belongs to entry
     * i of the other. For example, "Blood Donor" at index 7 uses R.drawable.bloo at index 7.
     */
    String[] cats = {"About OBC IPS", "Politicians", "Bussiness Listing","Voluntry","Infocus","Careers","Professions","Blood Donor","Gallery"};
    Integer[] cat_images = {R.mipmap.ic_launcher, R.drawable.poli, R.drawable.bus, R.drawable.edu, R.drawable.news, R.drawable.careers,R.drawable.prof,R.drawable.bloo,R.drawable.gall};
    String UID, MOB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Showing the dialog does not stop setup, so an offline start still inflates the layout
        // and fills the grid.
        if (!isConnected(getActivity())) {
            buildDialog(getActivity()).show();
            view= inflater.inflate(R.layout.main_home, container, false);
        } else {
            view= inflater.inflate(R.layout.main_home, container, false);

        }
        sessionManger = new SessionManger(getContext());
        sessionManger.checkLogin();
        main_grid = view.findViewById(R.id.main_homeGrid);
        Custom custom = new Custom(getContext(),cats, cat_images);
        main_grid.setAdapter(custom);

        return view;
    }
    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * network is too. An active network of any other type gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");

        // With cancel disabled, back presses and outside taps do nothing, so Ok, which finishes
        // the activity, is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                getActivity().finish();
            }
        });

        return builder;
    }
}
