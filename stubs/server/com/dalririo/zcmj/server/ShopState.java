package com.dalririo.zcmj.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The shop server's data, in memory: tables of JSON objects by entity name ("users", ...), loaded
 * from seed.json (an object whose keys are table names and values arrays of rows), plus the
 * sessions (token to user id) and the SMS codes the server has sent.
 */
public class ShopState {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static ShopState fromSeed() throws IOException {
        ShopState state = new ShopState();
        try (InputStream in = ShopState.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the test classpath");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                List<JsonObject> rows = state.table(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return state;
    }

    /**
     * The rows of a table (created empty when missing); changes to the list are the state.
     */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /**
     * The first row of a table whose field, read as text, equals the value; null when none.
     */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            JsonElement element = row.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Adds a row, numbered in idField one above the table's highest; returns it.
     */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject existing : table(table)) {
            if (existing.has(idField)) {
                max = Math.max(max, existing.get(idField).getAsInt());
            }
        }
        row.addProperty(idField, max + 1);
        table(table).add(row);
        return row;
    }

    /**
     * A new session for the user: its token (letters and digits only, safe in a URL).
     */
    public synchronized String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /**
     * Sends (stores) a new 6-digit code for the phone and purpose (SMSType code).
     */
    public synchronized String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        return code;
    }

    /**
     * The code last sent to the phone for the purpose; null when none.
     */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /**
     * Checks and uses up a code: true when it is the one last sent.
     */
    public synchronized boolean useSmsCode(String phone, String type, String code) {
        String sent = smsCodes.get(phone + "|" + type);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "|" + type);
        return true;
    }
}
