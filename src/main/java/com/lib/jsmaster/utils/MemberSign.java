/*
 * Produces the sign for a member page query: the MD5 of the query text with the game key appended,
 * as 32 lower-case hex digits. For example, query a=1 with key k is hashed as the text a=1k.
 */
package com.lib.jsmaster.utils;

import com.jsgame.master.entity.JSMasterConfig;

import java.security.MessageDigest;

/**
 * Signs a member page query with the game key.
 */
public class MemberSign {

    /**
     * The lower-case hex MD5 of the query followed by the game key.
     */
    public static String memberSign(JSMasterConfig configInfo, String query) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((query + configInfo.getGameKey()).getBytes("utf-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %02x prints its unsigned value, so -1 becomes ff and every byte
                // gives exactly two digits.
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
