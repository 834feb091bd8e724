package com.talrivel.wechatpayment;

/**
 * 微信支付基本信息
 */
public class Constants {

	/**
	 * appId
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 商户号
	 */
	public static final String MCH_ID = "YOUR_MCH_ID";
	/**
	 * API密钥，在商户平台设置
	 */
	public static final String API_KEY = "YOUR_API_KEY";

}
