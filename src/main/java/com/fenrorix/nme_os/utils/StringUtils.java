/*
 * Static string helpers: joining values with a separator, ending a path with one slash, pulling an
 * integer out of surrounding text, and formatting milliseconds as a clock string.
 */
package com.fenrorix.nme_os.utils;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.Iterator;

public class StringUtils {

	public static String join(Object[] array, CharSequence separator) {
		return join(Arrays.asList(array), separator);
	}

	/**
	 * A null iterable gives an empty string and null elements print as "null", so ["a",null] with
	 * "," gives "a,null".
	 */
	public static String join(Iterable<? extends Object> iterable, CharSequence separator) {
		StringBuilder buf = new StringBuilder();
		if (iterable != null) {
			Iterator<? extends Object> iterator = iterable.iterator();
			if (iterator.hasNext()) {
				buf.append(String.valueOf(iterator.next()));
				while (iterator.hasNext()) {
					buf.append(separator).append(String.valueOf(iterator.next()));
				}
			}
		}
		return buf.toString();
	}

	public static String fixLastSlash(String str){
		String newstr;
		if(str==null)
			newstr ="/";
		else
			newstr=str.trim()+"/";
		// Only one doubled slash is removed: "abc/" becomes "abc//" then "abc/", but "a//" stays
		// "a//".
		if(newstr.length()>2&&newstr.charAt(newstr.length()-2)=='/')
			newstr=newstr.substring(0, newstr.length()-1);
		return newstr;
	}

	// Parses the number between the first and the last digit, ignoring surrounding non-digit characters
	public static int convertToInt(String str)
	{

		int prefixIdx = 0;
		while (prefixIdx < str.length() && !Character.isDigit(str.charAt(prefixIdx)))
			prefixIdx++;


		int postfixIdx = str.length();
		while (postfixIdx > 0 && !Character.isDigit(str.charAt(postfixIdx - 1)))
			postfixIdx--;

		// A string with no digits, such as "abc", ends with prefixIdx 3 and postfixIdx 0 and
		// throws; a leading minus is skipped, so "-5" gives 5.
		if (postfixIdx <= prefixIdx)
			throw new NumberFormatException();

		try
		{
			return Integer.parseInt(str.substring(prefixIdx, postfixIdx));
		}
		catch (NumberFormatException ex)
		{
			throw new NumberFormatException();
		}
	}

    @SuppressLint("DefaultLocale")
    public static String generateTime(long time) {
        // Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes, 5 seconds, printed "01:02:05".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }

    }


}
