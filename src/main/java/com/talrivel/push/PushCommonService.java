/*
 * Extends the JPush common service without adding or overriding anything.
 */
package com.talrivel.push;

import cn.jpush.android.service.JCommonService;

public class PushCommonService extends JCommonService {

}
