/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.fendaren.yominote.utils.jiguang;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {}
