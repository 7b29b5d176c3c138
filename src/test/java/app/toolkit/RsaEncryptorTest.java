/*
 * Checks RsaEncryptor against a fresh RSA key pair. The test puts the pair's public key into the
 * static field, encrypts text longer than one block, and decrypts the result block by block with
 * the private key. The saved key is restored in finally, so other tests keep the original.
 */
package app.toolkit;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaEncryptorTest {
    /** Data longer than one RSA block (117 bytes) is encrypted block by block and decrypts whole. */
    @Test
    public void encryptsLongDataInBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte cipher blocks. PKCS#1 v1.5 padding takes 11 bytes of each,
        // leaving 117 bytes of plain text per block.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String saved = RsaEncryptor.publicKey;
        RsaEncryptor.publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        try {
            StringBuilder text = new StringBuilder("{\"phone\":\"13800000000\",\"content\":\"");
            for (int i = 0; i < 40; i++) text.append("笔记").append(i);
            text.append("\"}");
            byte[] sealed = Base64.decode(RsaEncryptor.encryptRsa(text.toString()), Base64.DEFAULT);
            int bytes = text.toString().getBytes().length;
            // Ceiling division counts the blocks. For example, 300 bytes need (300 + 116) / 117 =
            // 3 blocks, which is 384 bytes of output.
            assertEquals((bytes + 116) / 117 * 128, sealed.length);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            // Each 128-byte slice decrypts on its own, and the pieces are joined in order before
            // the final comparison.
            for (int off = 0; off < sealed.length; off += 128) plain.write(cipher.doFinal(sealed, off, 128));
            assertEquals(text.toString(), plain.toString("UTF-8"));
        } finally {
            RsaEncryptor.publicKey = saved;
        }
    }
}
