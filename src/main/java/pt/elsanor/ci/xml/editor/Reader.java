package pt.elsanor.ci.xml.editor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 
 * <i>class Reader</i>
 * 
 * 
 */
public abstract class Reader {
	
	/**
	 * get file and return buffered reader
	 * 
	 * @param inCipherFile - file to read
	 * @param passCrypt - string password to open xml file
	 * @return cipher buffered reader
	 * @throws InvalidKeyException - if the password used is wrong, throw an exception
	 * @throws InvalidKeySpecException - 
	 * @throws NoSuchAlgorithmException - 
	 * @throws InvalidAlgorithmParameterException - 
	 * @throws NoSuchPaddingException - 
	 * @throws IOException - 
	 */
	public static BufferedReader getCipherIn(File inCipherFile, String passCrypt)
			throws InvalidKeyException, InvalidKeySpecException,
			NoSuchAlgorithmException, InvalidAlgorithmParameterException,
			NoSuchPaddingException, IOException {
		if (inCipherFile == null || !inCipherFile.exists()
				|| !inCipherFile.isFile() || !inCipherFile.canRead())
			return null;

			final byte[] salt = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00 };
			final int iterations = 10;

			final PBEParameterSpec paramSpec = new PBEParameterSpec(salt,
					iterations);

			final KeySpec specKey = new PBEKeySpec(passCrypt.toCharArray());
			final Key secKey = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES").generateSecret(specKey);

			final Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
			cipher.init(Cipher.DECRYPT_MODE, secKey, paramSpec);

			final CipherInputStream cis = new CipherInputStream(
					new FileInputStream(inCipherFile), cipher);
			final BufferedReader br = new BufferedReader(
					new InputStreamReader(cis));
			try {
				if (!("##" + passCrypt + "##").equals(br.readLine()))
					throw new InvalidKeyException("Wrong password");
			} catch (final InvalidKeyException | IOException e) {
				br.close();
				throw e;
			}
		return br;
	}
}
