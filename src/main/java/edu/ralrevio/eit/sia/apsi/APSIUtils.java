package edu.ralrevio.eit.sia.apsi;

import java.io.File;
import java.util.regex.Pattern;

public class APSIUtils {
	/**
	 * Whole string must match. Underscores count as digits, so "0xFF_00" passes; "0x" alone fails
	 * because at least one digit must follow the prefix.
	 */
	private static Pattern hexPattern = Pattern.compile("(0x){0,1}([a-fA-F_0-9]){1,}");
	/**
	 * Digits and underscores only: no sign and no empty string.
	 */
	private static Pattern numberPattern = Pattern.compile("[0-9_]{1,}");
	
	/**
	 * Get extension of the file.
	 * @param file File
	 * @return Extension of file f.
	 */
	public static String getExtension(File file) {
		// A dot at index 0 (".profile") or at the end ("a.") gives no extension; otherwise it is
		// lower-cased, e.g. "a.TXT" gives "txt". Returns null when there is none.
		String ext = null;
		String fileName = file.getName();
		int i = fileName.lastIndexOf('.');
		
		if(i > 0 && i < fileName.length()-1) {
			ext = fileName.substring(i+1).toLowerCase();
		}
		
		return ext;
	}
	
	/**
	 * Check if string is a hex number (0x12BD80CA or 12BD80CA format)
	 * @param hex String to check hex format
	 * @return if string is in hex format <code>hex</code>.
	 */
	public static boolean validateHex(String hex) {
		return hexPattern.matcher(hex).matches();
	}
	
	/**
	 * Check if string is an integer
	 * @param number String to check integer format
	 * @return if string is in integer format <code>number</code>.
	 */
	public static boolean validateInteger(String number) {
		return numberPattern.matcher(number).matches();
	}
	
	/**
	 * Check if string is in binary format 
	 * @param bits String to check binary format
	 * @return if string is in binary format <code>bits</code>.
	 */
	public static boolean validateBinary(String bits) {
		// An empty string has no offending character and so returns true.
		final char[] array = bits.toCharArray();

		for ( char c : array ) {
			if ( c != '0' && c != '1')
				return false;
		}

		return true;
	}
}
