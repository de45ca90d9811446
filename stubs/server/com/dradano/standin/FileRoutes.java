package com.dradano.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Files, the fallback of every host: objects PUT and GET at http(s)://bucket.oss-host/key (OSS), and the seeded pictures. */
class FileRoutes {
    /** 3x5 pixel digits, rows top to bottom. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    static void register(Backend b) {
        b.route(q -> {
            String key = q.url.host() + q.url.encodedPath();
            if ("PUT".equals(q.method())) {
                q.store.files.put(key, q.body);
                return "";
            }
            if ("DELETE".equals(q.method())) {
                q.store.files.remove(key);
                return "";
            }
            // Only GET reads a file here; HEAD and any other method give null and are logged,
            // whereas OSS answers HEAD with the object's metadata and a missing key with a 404
            // NoSuchKey error.
            byte[] file = "GET".equals(q.method()) ? q.store.files.get(key) : null;
            if (file == null) {
                Backend.log("no route: " + q.method() + " " + q.url);
            }
            return file;
        }, "*/*");
    }

    /** A plain picture of one colour, with the digits drawn large when given. */
    static byte[] png(int width, int height, int rgb, String digits) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        int cell = height / 7;
        for (int d = 0; digits != null && d < digits.length(); d++) {
            String mask = DIGITS[digits.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (mask.charAt(i) == '1') {
                    g.fillRect(cell * (1 + d * 4 + i % 3), cell * (1 + i / 3), cell, cell);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
