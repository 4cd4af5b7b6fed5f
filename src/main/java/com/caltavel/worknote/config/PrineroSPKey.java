/*
 * Holds string key constants for user fields; each key's text matches its constant's name.
 */
package com.caltavel.worknote.config;

public class PrineroSPKey {

    public static final String userId= "userId";

    public static final String userName= "userName";

    public static final String nickName= "nickName";

    public static final String memberCode= "memberCode";

    public static final String strPwd= "strPwd";

}
