package pt.elsanor.ci.xml.editor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 
 * <i>class Writer</i>
 * 
 * Contains some useful methods to write encrypted files
 * 
 */
public abstract class Writer {
	
	/**
	 * write header file , encrypt cipher file and return file buffered writer 
	 * 
	 * @param outCipherFile - file to write.
	 * @param passCrypt - File password
	 * @return buffered writer for our file
	 * @throws IOException - exception
	 * @throws InvalidKeyException - if password is wrong ( the file already exists and the pass used is different)
	 * @throws InvalidKeySpecException - 
	 * @throws NoSuchAlgorithmException - 
	 * @throws NoSuchPaddingException - 
	 * @throws InvalidAlgorithmParameterException - 
	 */
	public static BufferedWriter getCipherOut(final File outCipherFile,
			final String passCrypt) throws IOException, InvalidKeyException,
			InvalidKeySpecException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException {

		final byte[] salt = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00 };
		final int iterations = 10;

		final PBEParameterSpec paramSpec = new PBEParameterSpec(salt,
				iterations);

		final KeySpec specKey = new PBEKeySpec(passCrypt.toCharArray());
		final Key secKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
				.generateSecret(specKey);

		final Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
		cipher.init(Cipher.ENCRYPT_MODE, secKey, paramSpec);

		if (!outCipherFile.exists())
			outCipherFile.createNewFile();
		else
			try {
				Reader.getCipherIn(outCipherFile, passCrypt);
			} catch (final InvalidKeyException e) {
				throw new InvalidKeyException("Wrong password.");
			}

		final CipherOutputStream cos = new CipherOutputStream(
				new FileOutputStream(outCipherFile), cipher);
		final BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				cos));
		
		bw.write("##" + passCrypt + "##");
		bw.newLine();

		return bw;
	}

}
