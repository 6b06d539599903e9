/*
 * Unchecked exception for ad loading that can carry a numeric error code beside its message. The
 * constants pair category codes (network, policy, ad) with message strings that callers pass in.
 */
package com.melvabex.fusionads;

public class AdException extends RuntimeException {

  /**
   * 网络错误码
   */
  public static final int ERROR_CODE_NETWORK = 10000;
  /*
    网络错误
   */
  public static final String ERROR_CODE_NETWORK_MESSAGE = "network err";
  /**
   * 策略错误码
   */
  public static final int ERROR_CODE_POLICY = 20000;

  public static final String ERROR_CODE_POLICY_NULL_MESSAGE = "placement policy null";

  public static final String ERROR_CODE_POLICY_DISABLE_MESSAGE = "placement policy disable";
  /**
   * 广告
   */
  public static final int ERROR_CODE_AD = 30000;
  /**
   * Ad-category messages for a missing placement id or an unknown failure, one per ad network.
   */
  public static final String ERROR_CODE_FB_ID_MESSAGE = "no fb placement id";
  /**
   * admob placement id is empty
   */
  public static final String ERROR_CODE_AdMOB_ID_MESSAGE = "no admob placement id";
  /**
   * fb ad error
   */
  public static final String ERROR_CODE_FB_AD_UNKNOW_MESSAGE = "fb ad error unknown reasion";
  /**
   * admob ad error
   */
  public static final String ERROR_CODE_AdMOB_AD_UNKNOW_MESSAGE =
      "admob ad error unknown reasion";

  public static final String ERROR_CODE_AdMOB_AD_MESSAGE = "admob ad error ";

  public static final String ERROR_CODE_NULL_OBJECT = "null ad object";

  /**
   * Defaults to 0 and only the (message, errorCode) constructor sets it, e.g.
   * ERROR_CODE_NETWORK_MESSAGE with ERROR_CODE_NETWORK yields code 10000; the other constructors
   * leave it at 0.
   */
  public int errorCode;

  public AdException() {
  }

  public AdException(String detailMessage) {
    super(detailMessage);
  }

  public AdException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public AdException(Throwable throwable) {
    super(throwable);
  }

  public AdException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }
}
