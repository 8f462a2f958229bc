/*
 * Subclass of JCommonService that adds no code of its own.
 */
package com.allarel.couplepets.sdk.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
