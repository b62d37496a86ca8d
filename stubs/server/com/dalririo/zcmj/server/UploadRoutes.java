package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Image upload, in place of the Qiniu cloud the app uploads to: /base/qiniu hands out an upload
 * token, the upload URL and the domain images are served from; POST /qiniu/upload?token= stores the
 * body's bytes under their SHA-1 (the key) and answers {key, hash} as Qiniu does; GET
 * /qiniu/images/{key} serves them back.
 */
class UploadRoutes {

    static void register(ShopServer server) {
        Set<String> tokens = new HashSet<>();
        Map<String, byte[]> images = new HashMap<>();

        server.route("GET", "/base/qiniu", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            String host = "http://127.0.0.1:" + server.port() + "/qiniu";
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("uploadUrl", host + "/upload");
            data.addProperty("domain", host + "/images");
            return data;
        });

        server.route("POST", "/qiniu/upload", call -> {
            if (!tokens.contains(call.param("token"))) {
                throw new ShopServer.ApiError(401, "上传凭证无效");
            }
            if (call.body.length == 0) {
                throw new ShopServer.ApiError("文件为空");
            }
            // The key and hash here are the hex SHA-1 of the bytes, while Qiniu's own hash is its
            // etag, a URL-safe Base64 form of a prefixed SHA-1.
            String key = sha1(call.body);
            images.put(key, call.body);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("hash", key);
            return data;
        });

        server.route("GET", "/qiniu/images/{key}", call -> {
            byte[] bytes = images.get(call.pathParam("key"));
            if (bytes == null) {
                throw new ShopServer.ApiError(404, "图片不存在");
            }
            return new ShopServer.Raw(contentType(bytes), bytes);
        });
    }

    private static String contentType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        return "image/jpeg";
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
