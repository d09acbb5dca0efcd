package hoh.roc.hohjdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Runs script in the engine. Scripts must be evaluated on the GL thread.
 */
public class JsMarhoh {

    public static void eval(final String script) {
        gmutMarhoh.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Evaluates cb(args): strings as script string literals, booleans and numbers as they are.
     */
    public static void call(String cb, Object... args) {
        StringBuilder js = new StringBuilder(cb).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            if (args[i] instanceof String) {
                String s = (String) args[i];
                js.append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r")).append('"');
            } else {
                js.append(args[i]);
            }
        }
        eval(js.append(')').toString());
    }
}
