// Stand-in for UpdateChecker (com.rampo.updatechecker): not served from a registry; asks a store stand-in over HTTP (system property updatechecker.store) for a package's current version.
package com.rampo.updatechecker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Compares an installed version with the one the store lists. The latest UpdateChecker built is
 * the one the static calls use. A check runs on its own thread and answers on the UI thread of
 * that checker's activity.
 */
public class UpdateChecker {

    /** System property naming the store address; the package name is appended to it. */
    public static final String STORE_PROPERTY = "updatechecker.store";
    static final String DEFAULT_STORE = "http://127.0.0.1:8765/details?id=";
    static final String MARKET_PREFIX = "market://details?id=";
    static final String VARIES_WITH_DEVICE = "Varies with device";
    /** SharedPreferences file holding how often each package/version update was found. */
    static final String PREFS_NAME = "updatechecker";
    static final int TIMEOUT_MILLIS = 3000;

    private static final Object COUNT_LOCK = new Object();
    private static volatile UpdateChecker current;
    private static volatile int successfulChecksRequired = 1;

    private final Activity activity;
    private final UpdateCheckerResult result;

    public UpdateChecker(Activity activity, UpdateCheckerResult result) {
        this.activity = activity;
        this.result = result;
        current = this;
    }

    /** How many times a newer version must be found before foundUpdateAndShowIt is called. */
    public static void setSuccessfulChecksRequired(int number) {
        successfulChecksRequired = number;
    }

    /** Starts a check on a new thread. Does nothing if no UpdateChecker was built yet. */
    public static void start(final String versionName, final String packageName) {
        final UpdateChecker checker = current;
        if (checker == null) {
            return;
        }
        new Thread(() -> checker.check(versionName == null ? "0" : versionName, packageName),
                "UpdateChecker " + packageName).start();
    }

    private void check(String installedVersion, String packageName) {
        final String marketUrl = MARKET_PREFIX + packageName;
        int status;
        String body = null;
        try {
            URL url = new URL(System.getProperty(STORE_PROPERTY, DEFAULT_STORE) + packageName);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    body = readAll(connection.getInputStream());
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            answer(result::returnNetworkError);
            return;
        }

        final String storeVersion = body == null ? "" : body.trim();
        BigInteger[] store = status == HttpURLConnection.HTTP_OK ? parse(storeVersion) : null;
        BigInteger[] installed = parse(installedVersion);
        if (status == HttpURLConnection.HTTP_NOT_FOUND) {
            answer(result::returnAppUnpublished);
        } else if (status == HttpURLConnection.HTTP_OK && storeVersion.equals(VARIES_WITH_DEVICE)) {
            answer(result::returnMultipleApksPublished);
        } else if (store == null || installed == null) {
            answer(result::returnStoreError);
        } else if (compare(store, installed) <= 0) {
            answer(() -> result.returnUpToDate(storeVersion, marketUrl));
        } else if (countFound(packageName, storeVersion) >= successfulChecksRequired) {
            answer(() -> result.foundUpdateAndShowIt(storeVersion, marketUrl));
        } else {
            answer(() -> result.foundUpdateAndDontShowIt(storeVersion, marketUrl));
        }
    }

    /** Adds one to the times this package's store version was found and returns the new count. */
    private int countFound(String packageName, String storeVersion) {
        String key = packageName + "/" + storeVersion;
        synchronized (COUNT_LOCK) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            int count = preferences.getInt(key, 0) + 1;
            preferences.edit().putInt(key, count).commit();
            return count;
        }
    }

    private void answer(Runnable callback) {
        activity.runOnUiThread(callback);
    }

    /** Splits a version on '.' into numbers; null if it is empty or a part is not a number. */
    static BigInteger[] parse(String version) {
        if (version.isEmpty()) {
            return null;
        }
        String[] parts = version.split("\\.", -1);
        BigInteger[] numbers = new BigInteger[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (!part.matches("[0-9]+")) {
                return null;
            }
            numbers[i] = new BigInteger(part);
        }
        return numbers;
    }

    /** Compares part by part; a missing part counts as 0. */
    static int compare(BigInteger[] a, BigInteger[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            BigInteger x = i < a.length ? a[i] : BigInteger.ZERO;
            BigInteger y = i < b.length ? b[i] : BigInteger.ZERO;
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
