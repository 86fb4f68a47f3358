/*
 * Shows one news item in a title, posted-date, description and network image view, filling them
 * from whichever source opened the screen, as chosen by the "ref" intent extra. For "NewsEvents"
 * and "notification" the "data" extra is parsed as JSON, while for "SliderNews" the text and image
 * URL come from separate extras. Every path also builds the share text that ShareNews sends
 * through the system chooser. A local broadcast receiver is registered in onResume and removed in
 * onPause. isDatShowingFromNotification decides whether leaving the screen just finishes it or
 * opens newsNevents first.
 */
package com.zallario.obcips.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zallario.obcips.Commons.AppController;
import com.zallario.obcips.Commons.Model;
import com.zallario.obcips.R;
import com.zallario.obcips.fbUtils.NotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsShowScreen extends AppCompatActivity{

NetworkImageView nImg;
/**
 * Fetched once when the activity is constructed and shared by every setImageUrl call below.
 */
ImageLoader imageLoader=AppController.getInstance().getImageLoader();
TextView Ndesc,Ntitle,NpostedOn;
Model adapter;
String data,share,from;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_show_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("News");
        nImg=findViewById(R.id.nImage);
        Ndesc=findViewById(R.id.ndescription);
        Ntitle=findViewById(R.id.ntilte);
        NpostedOn=findViewById(R.id.nposted);
        adapter=new Model();

        // On a "registrationComplete" broadcast the receiver subscribes this device to the
        // "global" messaging topic.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {

                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                    
                }
            }
        };




        // The launching intent must carry "ref". Without it, from is null and the equals call
        // below throws. A value matching no branch leaves the views as laid out and the flag
        // false.
        final Intent i=getIntent();
         from=i.getStringExtra("ref");
        data=i.getStringExtra("data");
        if(from.equals("NewsEvents"))
        {
            isDatShowingFromNotification=false;
            LoadNewsData(data);
        }
        else if(from.equals("SliderNews"))
        {
            isDatShowingFromNotification=false;
            Ntitle.setText(i.getStringExtra("sliderTitle"));
            NpostedOn.setText(i.getStringExtra("SliderDate"));
            Ndesc.setText(i.getStringExtra("SliderDesc"));
            nImg.setImageUrl(i.getStringExtra("SliderImage"),imageLoader);
            nImg.setErrorImageResId(R.drawable.mkdf_logo);
            // The share text is title, date and description, one per line.
            share=i.getStringExtra("sliderTitle")+"\n"+i.getStringExtra("SliderDate")+"\n"+i.getStringExtra("SliderDesc");

        }
        else if(from.equals("notification"))
        {
            // The flag is set so that both back and up route to newsNevents instead of simply
            // closing.
            setNotificationData(data);
            isDatShowingFromNotification=true;
            Log.d("datainNewsScreen",data);

        }


    }
    /**
     * Expects the keys title, description, imageurl and date. A missing key throws JSONException
     * before any view is set, and the exception is only logged, so the screen stays empty and
     * share keeps its previous value.
     */
    private void setNotificationData(String data)
    {
        try {
            JSONObject js=new JSONObject(data);

            String titile=js.getString("title");
            String description=js.getString("description");
            String image=""+js.getString("imageurl");
            String date=js.getString("date");

            Ntitle.setText(titile);
            NpostedOn.setText(date);
            Ndesc.setText(description);
            nImg.setImageUrl(image,imageLoader);
            nImg.setErrorImageResId(R.drawable.mkdf_logo);
            share=js.getString("title")+"\n"+js.getString("date")+"\n"+js.getString("description");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a View so it can serve as a layout click handler. The store link is appended after
     * share. If no load path set share, Java string concatenation writes "null" at the start of
     * the text.
     */
    public void ShareNews(View view)
    {
        String appLink="This news shared from Members App. Download app from this link\n \n"+"https://play.google.com/store/apps/details?id=com.zallario.obcips";
        try
        {
            final Intent shareview = new Intent(android.content.Intent.ACTION_SEND);
            shareview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareview.setType("text/plain");
            shareview.putExtra(Intent.EXTRA_TEXT, share+"\n \n"+appLink);

            // The chooser lets the user pick the target app. Any exception from starting it is
            // logged and the screen stays as it is.
            startActivity(Intent.createChooser(shareview, "Select Chooser"));

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * The same receiver is registered under two filters. The single unregisterReceiver call in
     * onPause removes both registrations, which keeps every resume and pause balanced.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    /**
     * Requires all of id, title, description, image, date and type. id and type are read only so
     * that a missing one throws here, before any view changes.
     */
    private void LoadNewsData(String data)
        {

            try {
                JSONObject js=new JSONObject(data);

                js.getString("id");
                String titile=js.getString("title");
                String description=js.getString("description");
                String image=""+js.getString("image");
                String date=js.getString("date");
                js.getString("type");


                Ntitle.setText(titile);
                NpostedOn.setText(date);
                Ndesc.setText(description);
                nImg.setImageUrl(image,imageLoader);
                nImg.setErrorImageResId(R.drawable.mkdf_logo);
                // Uses title, date and description, the same layout as the slider path.
                share=js.getString("title")+"\n"+js.getString("date")+"\n"+js.getString("description");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    /**
     * Up from a notification opens newsNevents before finishing, so there is a screen to return
     * to. Any other case just finishes. The call then still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem menu){
        switch (menu.getItemId()){
            case android.R.id.home:
                if(isDatShowingFromNotification)
                {
                    startActivity(new Intent(NewsShowScreen.this,newsNevents.class));
                    finish();
                }
                else
                finish();
                break;
        }
        return super.onOptionsItemSelected(menu);
    }
   /**
    * Set only by the onCreate branches. Read by both navigation handlers.
    */
   public boolean isDatShowingFromNotification=false;
    /**
     * Back follows the same rule as the up button above.
     */
    @Override
    public void onBackPressed() {
        if(isDatShowingFromNotification)
        {
            startActivity(new Intent(NewsShowScreen.this,newsNevents.class));
            finish();
        }
        else
        super.onBackPressed();
    }
}
