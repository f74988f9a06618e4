// Stand-in for ShareSDK (Mob's share SDK): the platform of a name (SinaWeibo, Wechat, WechatMoments, ShortMessage, ...).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
