// Stand-in for MobSDK (Mob's share platform, which needs its own apps and keys): initialising is accepted.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
