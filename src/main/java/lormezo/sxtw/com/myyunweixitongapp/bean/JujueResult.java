package lormezo.sxtw.com.myyunweixitongapp.bean;

/**
 * The reply to an order action: errcode, errmsg and data.loginType, the same shape as LoginResult.
 */
public class JujueResult extends LoginResult {
}
