package com.torrenix.util;

public final class ScsMisc {

  /**
   * Returns 0..range-1. Rounding a double just below 1 to float can give exactly 1, which would
   * otherwise yield range.
   */
  public static int generateRandom(int range) {
    float f = (float)Math.random();
    if (f == 1) {
      return range - 1;
    } else {
      return (int)(range * f);
    }
  }

  /**
   * Returns pieces num1 to num2, 1-based and inclusive, with the delimiters between them. Piece("a
   * b c", " ", 2, 3) is "b c". A num1 past the last piece, or greater than num2, gives "".
   */
  public static String Piece(String str, String delim, int num1, int num2) {
    int curl = -1;
    int cPos = 0;
    int from = -1;
    int stop = -1;
    int oneach = 0;
    int j = 0;
    int inull = 0;
	  
	  // Note, if delim is more than one char long, that is an issue.
      if (str == null) inull = 1;
      if (delim == null) inull = 1;
      if (inull != 0) return "";

      if (num1 < 1) oneach = 1;
      if (num2 < 1) oneach = 1;
      if (str.length() == 0) oneach = 1;
      if (delim == "") oneach = 1;
      if (oneach != 0) return "";

      // The appended delimiter ends the last piece, so that piece is found like the others.
      str = str + delim;

      while(true) {
        	cPos = str.indexOf(delim, cPos);
           
		    if (cPos == -1) break;
           
        	j++;
        	if (j == num1) {
              from++;
              curl = from;
           	}
		
        	if (j == num2) {
              stop = cPos;
              break;
            }
      	    // Remember where this delimiter was and search on after it
      	    from = cPos++;
      }

    if (curl == -1) {
     	return "";
    }
    // If num2 is past the last piece, stop is still -1. The rest is then taken without its last
    // character, the appended delimiter.
    if (stop == -1) {
        stop = str.length() - 1;
    }
    
    return str.substring(curl, stop);

  }

  /**
   * Takes the 1-based inclusive range, so strExtract("hello", 2, 4) is "ell". s is raised to 1 and
   * e is cut to the length.
   */
  public static String strExtract(String source, int s, int e) {
    int spos, epos;

    if (s < 1) s = 1;
    spos = s - 1;

    if (e > source.length()) e = source.length();
    epos = e;

    if (spos > epos) {
      return "";
    }
    if (spos > source.length()) {
      return "";
    }
    return source.substring(spos, epos);
  }  
  
  public static String strExtract(String source, int s) {
  	return strExtract(source, s, s);
  }
  
  public static String strExtract(String source) {
  	return strExtract(source, 1, 1);
  }

  public static String Piece(String str, String delim, int item) {
  	return ScsMisc.Piece(str, delim, item, item);
  }
  
  public static String Piece(String str, String delim) {
  	return ScsMisc.Piece(str, delim, 1, 1);
  }
  
}
