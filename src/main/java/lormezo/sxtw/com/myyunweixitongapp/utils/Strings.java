/*
 * Declares string constants in one place so every use shares one literal; several values differ
 * from their constant names, as with YONGHUMING and PASSWORD, so use the constant rather than
 * retyping its name.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

public class Strings {
    public static final String parkInf = "parkinfo";

    public static final String RECEIVER_ID = "RECEIVER_ID";
    public static final String USERNAME = "USERNAME";
    public static final String TELLEPHONE = "TELLEPHONE";
    public static final String YONGHUMING = "yonghuming";
    public static final String PASSWORD = "paserword";
    public static final String loginResult = "loginResult";
    public static final String isLogin = "islogin";
    public static final String xiaoxichuandi = "xiaoxichuandi";
    public static final String gongdanDetails = "gongdandetails";
}
