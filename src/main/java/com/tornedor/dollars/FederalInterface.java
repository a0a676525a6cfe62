/*
 * Reports session starts and purchases to a tracking server as JSON posted over HTTP, each report
 * on its own thread. Each payload carries a game id, the TelephonyManager device id, a Unix time
 * in seconds and an MD5 hex hash of the concatenated fields plus a key. Session starts that cannot
 * be sent are queued in SharedPreferences as session_0, session_1 and so on, and are sent ahead of
 * the next session start once a network is up. A failed purchase report is only printed.
 */
package com.tornedor.dollars;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

import org.json.JSONException;
import org.json.JSONObject;

public class FederalInterface {

    private static String FACEBOOK_GAME_SECRET_KEY = "YOUR_SECRET_KEY";
    private static String FEDERAL_GAME_ID = "YOUR_GAME_ID";
    private static int DOLLER_GOLD_CURRENCY_ID = 9;
    private static String FEDERAL_DEV_SERVER_TRACK_START_URL = "http://dev.tracking.example/account/track_start_mobile_session";
    private static String FEDERAL_LIVE_SERVER_TRACK_START_URL = Toolkit.getToolkitProperty(13) + "/account/track_start_mobile_session";
    private static String FEDERAL_STAGE_SERVER_TRACK_START_URL = "http://stage.tracking.example/account/track_start_mobile_session";
    /**
     * Requests go to the CURRENT constants, which are set to the live URLs, each built from a
     * toolkit property followed by a fixed path.
     */
    private static String FEDERAL_CURRENT_SERVER_TRACK_START_URL = FEDERAL_LIVE_SERVER_TRACK_START_URL;

    private static String FEDERAL_STAGE_SERVER_TRACK_PURCHASE_URL = "http://stage.tracking.example/payment/track_mobile_purchase";
    private static String FEDERAL_DEV_SERVER_TRACK_PURCHASE_URL = "http://dev.tracking.example/payment/track_mobile_purchase";
    private static String FEDERAL_LIVE_SERVER_TRACK_PURCHASE_URL = Toolkit.getToolkitProperty(13) + "/payment/track_mobile_purchase";
    private static String FEDERAL_CURRENT_SERVER_TRACK_PURCHASE_URL = FEDERAL_LIVE_SERVER_TRACK_PURCHASE_URL;

    /**
     * This preferences file holds only the pending session queue: getAll().size() serves as the
     * next queue index, and resetAllSessionData wipes the whole file.
     */
    private static String PREFS_NAME = "com.tornedor.dollars.fed.session.info";

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    private static boolean checkForNetwork() {
        ConnectivityManager conMgr = (ConnectivityManager) MIDlet.getMIDletInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = conMgr.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()) {
            return true;
        }
        return false;

    }

    /**
     * If UTF-8 is not supported, the platform default charset is used; a missing MD5 provider is
     * rethrown as a RuntimeException.
     */
    private static String generateMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] utf8;
            try {
                utf8 = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                utf8 = str.getBytes();
            }
            byte[] md5 = md.digest(utf8);
            StringBuilder hash = new StringBuilder();
            for (byte element : md5) {
                // Splitting each byte into two nibbles keeps the leading zero (0x0A gives "0a")
                // and avoids the sign extension that Integer.toHexString would give a negative
                // byte (0x9C would become ffffff9c), so the result is always 32 characters.
                hash.append(Integer.toHexString((element & 0xF0) >>> 4)).append(Integer.toHexString(element & 0x0F));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * Reads keys session_0 up to session_(n-1), where n is the number of entries in the file, so
     * it relies on the keys having no gaps; an empty file gives an empty array.
     */
    private static String[] getAllPendingSessionData() {

        MIDlet midlet = MIDlet.getMIDletInstance();
        SharedPreferences settings = midlet.getSharedPreferences(PREFS_NAME, 0);
        String[] allPendingSessionData = new String[settings.getAll().size()];
        for (int i = 0; i < allPendingSessionData.length; i++) {
            allPendingSessionData[i] = settings.getString("session_" + i, null);
            System.out.println("allPendingSessionData[i] = " + allPendingSessionData[i]);
        }
        return allPendingSessionData;
    }

    /**
     * The output stream and the connection are closed in nested finally blocks even if the write
     * or read fails. The body is encoded in the platform default charset, and read errors reach
     * the caller as RuntimeException.
     */
    private static void makeConnection(String url, String jsonStr) throws IOException, JSONException {

        HttpConnection httpConn;

        httpConn = (HttpConnection) Connector.open(url);
        try {
            httpConn.setRequestMethod(HttpConnection.POST);
            httpConn.setRequestProperty("Content-Type", "application/json");
            httpConn.setRequestProperty("Accept", "application/json");
            OutputStream outputStream = httpConn.openOutputStream();
            try {
                outputStream.write(jsonStr.getBytes());
                outputStream.flush();

                readFromInputStream(httpConn);
            } finally {
                outputStream.close();
            }
        } finally {
            httpConn.close();
        }
    }

    /**
     * Uses the current entry count as the next index, so after resetAllSessionData the numbering
     * restarts at session_0.
     */
    private static void persistSessionData(String sessionData) {

        System.out.println("FederalInterface.persistSessionData");
        MIDlet midlet = MIDlet.getMIDletInstance();
        SharedPreferences prefs = midlet.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("session_" + prefs.getAll().size(), sessionData);
        editor.commit();
        getAllPendingSessionData();
    }

    private static void readFromInputStream(HttpConnection httpConnection) {

        int total_bytes_read = 0;

        try {
            httpConnection.getResponseCode();
            byte[] buffer = new byte[4096];
            DataInputStream inputStream = new DataInputStream(httpConnection.openInputStream());
            try {
                StringBuffer buff = new StringBuffer();
                int bytesRead = 0;

                // Reads the reply in 4096-byte chunks until end of stream; an IOException is
                // rethrown unchecked, so the callers' catch blocks still see it.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    buff.append(new String(buffer, 0, bytesRead));
                    total_bytes_read += bytesRead;
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void resetAllSessionData() {
        MIDlet midlet = MIDlet.getMIDletInstance();
        SharedPreferences prefs = midlet.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The hash input is game id, device id, start seconds and key joined with no separators, in
     * that order.
     */
    private static void startSessionInFed() {
        String game_id = FEDERAL_GAME_ID;
        TelephonyManager tm = (TelephonyManager) MIDlet.getMIDletInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String ad_id = tm.getDeviceId();
        long start_at = System.currentTimeMillis() / 1000;
        String hash = generateMD5(game_id + ad_id + start_at + FACEBOOK_GAME_SECRET_KEY);
        String startSessionURL = FEDERAL_CURRENT_SERVER_TRACK_START_URL;
        try {
            JSONObject obj = new JSONObject();
            obj.put("game_id", game_id);
            obj.put("ad_id", ad_id);
            obj.put("start_at", start_at);
            obj.put("hash", hash);

            // Queued sessions are sent first in stored order and counted. The queue is cleared
            // only after all of them succeed, and then the new record is sent.
            if (checkForNetwork()) {
                String[] allPendingSessionData = getAllPendingSessionData();
                int sentCount = 0;
                try {
                    if (allPendingSessionData.length != 0) {
                        for (String aData : allPendingSessionData) {
                            makeConnection(startSessionURL, aData);
                            sentCount++;
                        }
                        resetAllSessionData();
                    }
                    makeConnection(startSessionURL, obj.toString());
                } catch (Exception sendEx) {
                    sendEx.printStackTrace();
                    // With three queued entries and a failure on the second, sentCount is 1, so
                    // entries 1 and 2 become session_0 and session_1 and the new record becomes
                    // session_2. If only the new record failed, sentCount equals the queue length
                    // and just that record is stored.
                    resetAllSessionData();
                    for (int i = sentCount; i < allPendingSessionData.length; i++) {
                        persistSessionData(allPendingSessionData[i]);
                    }
                    persistSessionData(obj.toString());
                }
            } else {
                // While offline, the record goes straight to the queue without any send attempt.
                persistSessionData(obj.toString());
            }
        } catch (Exception ex) {
            // Catches the JSONException from building the object and anything thrown while
            // re-queueing after a failed send.
            ex.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread and returns at once with no result, keeping network and
     * preference work off the caller's thread.
     */
    public static void startUserSessionInFed() {
        Thread trackStartSessionThread = new Thread() {

            public void run() {
                startSessionInFed();
            }
        };
        trackStartSessionThread.start();
    }

    /**
     * The hash joins game id, device id, currency id, payment type, transaction id, amount, price,
     * created time and key in that order; price_currency is sent in the JSON but is not part of
     * the hash.
     */
    private static void trackPurchase(int amount, String price, int paymentType, String transactionID, String priceCurrency) {
        String game_id = FEDERAL_GAME_ID;
        TelephonyManager tm = (TelephonyManager) MIDlet.getMIDletInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String ad_id = tm.getDeviceId();
        int currency_id = DOLLER_GOLD_CURRENCY_ID;
        int payment_type = paymentType;
        long created_at = System.currentTimeMillis() / 1000;
        int amountGold = amount;
        String priceOfCurrency = price;
        String transactionIdFromPlayPayments = transactionID;
        String hash = generateMD5(game_id + ad_id + currency_id + payment_type + transactionIdFromPlayPayments + amountGold + priceOfCurrency + created_at + FACEBOOK_GAME_SECRET_KEY);
        String trackPurchaseURL = FEDERAL_CURRENT_SERVER_TRACK_PURCHASE_URL;
        try {
            JSONObject obj = new JSONObject();
            obj.put("game_id", game_id);
            obj.put("ad_id", ad_id);
            obj.put("currency_id", currency_id);
            obj.put("payment_type", payment_type);
            obj.put("transaction_id", transactionIdFromPlayPayments);
            obj.put("amount", amountGold);
            obj.put("price", priceOfCurrency);
            obj.put("price_currency", priceCurrency);
            obj.put("created_at", created_at);
            obj.put("hash", hash);

            // Unlike session starts, a failed purchase report is not queued; it is printed and
            // dropped.
            makeConnection(trackPurchaseURL, obj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The parameters are final so the anonymous thread can capture them, and the report runs after
     * this method has returned.
     */
    public static void trackPurchaseInFed(final int amount, final String price, final int paymentType, final String transactionID, final String priceCurrency) {
        Thread trackStartSessionThread = new Thread() {

            public void run() {
                trackPurchase(amount, price, paymentType, transactionID, priceCurrency);
            }
        };
        trackStartSessionThread.start();
    }

}
