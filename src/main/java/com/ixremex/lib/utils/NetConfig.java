/*
 * Hands out the JVM-wide default SSLSocketFactory for callers that build their own connections.
 */
package com.ixremex.lib.utils;

import javax.net.ssl.SSLSocketFactory;

/**
 * 网络安全配置
 */
public class NetConfig {

    /**
     * 平台默认的SSLSocketFactory（系统信任的证书）
     */
    public static SSLSocketFactory getSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
