/*
 * Signs and verifies UTF-8 text with RSA keys passed as Base64 strings, a PKCS#8 private key for
 * signing and an X.509 public key for verifying, using MD5WithRSA. Signatures come out as
 * single-line Base64. Every failure is caught and printed, so sign returns null and verify returns
 * false instead of throwing.
 */
package com.garvavio.mobile.score.sign;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class SignatureUtil {

    public static final String ALGORITHM = "MD5WithRSA";

    /**
     * 数字签名
     * @param content  原文
     * @param privateKey 密钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        String sign = null;

        try {
            // The key is decoded with DEFAULT flags, which accept Base64 split across lines.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(android.util.Base64.decode(privateKey, android.util.Base64.DEFAULT));
            KeyFactory keyFacotry = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyFacotry.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("MD5WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("utf-8"));
            byte[] signed = signature.sign();
            // NO_WRAP keeps the signature on one line.
            sign = android.util.Base64.encodeToString(signed, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     *  验证签名
     * @param content 原文
     * @param signature 签名值
     * @param publicKey 密钥
     * @return 验证结果
     */
    public static boolean verify(String content, String signature, String publicKey) {
        boolean flag = false;

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signatureVerify = Signature.getInstance("MD5WithRSA");
            signatureVerify.initVerify(pubKey);
            signatureVerify.update(content.getBytes("utf-8"));
            // A malformed key, bad Base64 or wrong signature all end as false, so the caller
            // cannot tell which one happened.
            flag = signatureVerify.verify(android.util.Base64.decode(signature, android.util.Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
