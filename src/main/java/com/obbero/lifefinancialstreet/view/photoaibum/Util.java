/*
 * Returns the name of a path's parent folder, so "/a/b/c.jpg" gives "b"; a path with no '/'
 * throws.
 */
package com.obbero.lifefinancialstreet.view.photoaibum;

public class Util {
    public static String getDir(String dir){
        String substr=dir.substring(0, dir.lastIndexOf('/'));
        substr=substr.substring(substr.lastIndexOf('/') + 1, substr.length());
        return substr;
    }

}
