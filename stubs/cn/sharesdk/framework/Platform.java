// Stand-in for Mob ShareSDK (cn.sharesdk, served only from Mob's own repository): the platform a share went to.
// Sharing here goes through the Android share sheet, which is the only platform.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
