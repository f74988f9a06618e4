// Stand-in for ShareSDK's Platform (Mob's share SDK, which needs the platforms' client apps): no client is installed
// on this device, so every share ends in the listener's onError.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String address;

        public void setShareType(int shareType) { this.shareType = shareType; }

        public void setTitle(String title) { this.title = title; }

        public void setText(String text) { this.text = text; }

        public void setUrl(String url) { this.url = url; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public void setImagePath(String imagePath) { this.imagePath = imagePath; }

        public void setAddress(String address) { this.address = address; }
    }

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    /**
     * ShareSDK's Platform shares the content given in params, but this stub never reads params, so
     * every ShareParams value set goes unused.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, name.startsWith("Wechat")
                    ? new WechatClientNotExistException() : new IllegalStateException(name + " client not installed"));
        }
    }
}
