// Stand-in for the outside push service client: it only records the alias the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String alias;

    /**
     * Only stores the alias; unlike the real client, it makes no server call and sends no result
     * callback.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** The alias last set (for tests). */
    public static String getAlias() {
        return alias;
    }
}
