package com.zallario.obcips.Commons;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a geocoding answer: getGeoCoders returns the body of a GET on the url.
 */
public class GeoCoderHelper {

    public String getGeoCoders(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } finally {
            conn.disconnect();
        }
    }
}
