/*
 * Encrypts a string with an RSA public key held as Base64 text: loadPublicKey decodes the key, and
 * encryptRsa splits the string's bytes into 117-byte chunks, encrypts each with PKCS#1 v1.5
 * padding, joins the blocks and returns them Base64 encoded.
 */
package app.toolkit;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

     /**
      * encryptRsa reads this field on every call, so assigning another Base64 key changes the key
      * used from then on.
      */
     public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEv731ACK6eYg0N3vjtl8N3vU9X/3wJiUqihyvspxecpC7HvIfXEEoQSlHcYJsRm21HgPq9xzWrVUY17/wK6VG5X4O11HNg7dq36bFmgbzjWGqGioIaF2Sr/URTIV/mixuVAmpL6jHxGpxbVVHm9By7Ai/jK2Wzd022BHU2+oluwIDAQAB";

    /**
     * 公钥加密字符串
     * @param requestData 待加密的字符串
     * @return 加密的后的字符串
     */
    public static String encryptRsa(String requestData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        String encryptMessage;

        Cipher cipher;
        //使用默认一个provider
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        PublicKey pubKey = loadPublicKey(publicKey);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        //待加密内容
        byte[] cache;
        //最多117个字节加密 公钥
        byte[] cacheContent = requestData.getBytes();

        //等待加密的字节数
        int stayForEncryption = cacheContent.length;

        int offSet = 0;
        int i = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // 对数据分段加密
        while (stayForEncryption > 0) {
            // 117 is the PKCS#1 v1.5 limit for a 128-byte modulus (128 - 11 padding bytes); a
            // 300-byte input becomes chunks of 117, 117 and 66.
            if (stayForEncryption > 117) {
                cache = cipher.doFinal(cacheContent, offSet, 117);
            } else {
                cache = cipher.doFinal(cacheContent, offSet, stayForEncryption);
            }
            bos.write(cache, 0, cache.length);
            i++;
            offSet = i * 117;
            stayForEncryption = cacheContent.length - offSet;
        }

        //加密内容
        byte[] encryptedData = bos.toByteArray();
        bos.close();
        // Base64.DEFAULT inserts line breaks into long output; an empty input never enters the
        // loop and so encrypts nothing.
        encryptMessage = new String(Base64.encode(encryptedData, Base64.DEFAULT));

        return encryptMessage;
    }

    /**
     * 加载公钥
     *
     * @param keyContent Base64的字符串
     * @return 加密公钥
     *
     */
    public static PublicKey loadPublicKey(String keyContent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The key text decodes to DER bytes that X509EncodedKeySpec reads as a
        // SubjectPublicKeyInfo structure.
        byte[] encodedKey = Base64.decode(keyContent.getBytes(), Base64.DEFAULT);
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
        return publicKey;
    }

}
