/*
 * Loads the bundled JSON settings into one XDConfig for the process: the bindable login names,
 * their config entries and the account server address. Loading is lazy and guarded by the instance
 * lock, so concurrent first calls parse the file only once.
 */
package com.xd.intl.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the settings file XDConfig.json, shipped with the code, on first use.
 */
public class XDConfigManager {
    private static final XDConfigManager INSTANCE = new XDConfigManager();
    private XDConfig xdConfig;

    public static XDConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized XDConfig getXdConfig() {
        // xdConfig is assigned only after a successful parse, so after a failure the next call
        // tries again.
        if (xdConfig == null) {
            try (InputStream in = XDConfigManager.class.getResourceAsStream("/XDConfig.json")) {
                xdConfig = new XDConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                // Read and parse errors both surface as an unchecked IllegalStateException
                // carrying the cause.
                throw new IllegalStateException("XDConfig.json: " + e.getMessage(), e);
            }
        }
        return xdConfig;
    }

    public static class XDConfig {
        public final List<String> bindEntryList = new ArrayList<>();
        public final List<JSONObject> bindEntriesConfig = new ArrayList<>();
        public final String accountServer;

        /**
         * All three keys are required; a missing key or a wrong element type throws JSONException.
         * Both lists keep the file's order.
         */
        XDConfig(JSONObject json) throws JSONException {
            JSONArray names = json.getJSONArray("bindEntryList");
            JSONArray entries = json.getJSONArray("bindEntriesConfig");
            for (int i = 0; i < names.length(); i++) {
                bindEntryList.add(names.getString(i));
            }
            for (int i = 0; i < entries.length(); i++) {
                bindEntriesConfig.add(entries.getJSONObject(i));
            }
            accountServer = json.getString("accountServer");
        }
    }
}
