// Stands in for ShareSDK: hands out platforms that share nothing and sign nobody in.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
