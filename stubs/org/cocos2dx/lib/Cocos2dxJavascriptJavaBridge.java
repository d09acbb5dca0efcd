// Stand-in for the Cocos engine's script bridge: logs each script and keeps them in order.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        scripts.add(value);
    }
}
