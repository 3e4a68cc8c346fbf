/*
 * Encrypts and decrypts hex-encoded data with AES, taking algorithm, mode and key from FrameCodec.
 * One static Cipher, built once without padding, is re-initialised on every encrypt or decrypt
 * call, so all calls share it. Callers run pad before encrypt so the plaintext fills whole 16-byte
 * blocks.
 */
package com.dh.bluelock.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher
{
	private static Cipher cipher;

	private static String bytesToHex(byte [] bArray)
	{
		String string = "";

		for ( int i = 0; i < bArray.length; i ++ )
		{
			// Masking stops sign extension, so byte -89 becomes 167 and prints as "A7"; a single
			// digit such as 5 becomes "05".
			int num = bArray[i] & 0xFF;
			String hexNum = Integer.toHexString( num );

			if ( hexNum.length() == 1 )
				hexNum = '0' + hexNum;

			string += hexNum.toUpperCase();
		}

		return string;
	}
	static 
	{
		try
		{
			// (algorithm + mode + padding)
			cipher = Cipher.getInstance( FrameCodec.getAlgorithm() + "/" + FrameCodec.getMode() + "/NoPadding" );
		}
		catch ( NoSuchAlgorithmException e )
		{
			e.printStackTrace();
		}
		catch ( NoSuchPaddingException e )
		{
			e.printStackTrace();
		}
	}

	public static String decrypt( byte[] cipherText, int cipherTextLength)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec( FrameCodec.AES_KEY, "AES");

			cipher.init( Cipher.DECRYPT_MODE, key);

			// the encrypted payload starts after a 3-byte header
			cipherText = cipher.doFinal( cipherText, 3, cipherTextLength);
			return bytesToHex( cipherText);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return "";
		}
	}

	public static byte[] encrypt(String hexPlainText)
	{
		try
		{
			byte [] cipherText = null;
			SecretKeySpec key  = new SecretKeySpec( FrameCodec.AES_KEY, FrameCodec.getAlgorithm());

			cipher.init( Cipher.ENCRYPT_MODE, key);
			cipherText = cipher.doFinal( hexToBytes( hexPlainText));
			
			return cipherText;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
 
	private static byte [] hexToBytes( String hexString) 
	{
		byte [] bytes = new byte[hexString.length() / 2];
		byte []buff   = hexString.getBytes();

		for ( int i = 0; i < buff.length / 2; i ++ )
		{
		    // Each character pair forms one byte: "A7" gives 10 shifted left 4 (160) XOR 7, which
		    // is 167; an odd trailing character is ignored.
		    bytes[i] = (byte) ( Byte.decode( "0x" + new String( new byte[] {buff[2 * i]})).byteValue() << 4 
		           	   ^ Byte.decode( "0x" + new String(new byte[] {buff[2 * i + 1]})).byteValue());
		}
		return bytes;
	}

	public static String pad( String plainText) 
	{
		// Two hex characters make one byte: 20 characters is 10 bytes, so six "00" bytes are
		// appended to reach 16; a full block gives 16 and nothing is added.
		int padding = 16 - ((plainText.length() / 2)  % 16);

		if (padding != 16)
		{
			for ( int i = 0; i < padding; i ++ )
				plainText = plainText + "00";
		}

		return plainText;
	}
}
