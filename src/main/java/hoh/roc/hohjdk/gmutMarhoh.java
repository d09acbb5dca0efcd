package hoh.roc.hohjdk;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity. The bridges reach it through app, so it is set before Firebase starts.
 */
public class gmutMarhoh extends Cocos2dxActivity {

    public static gmutMarhoh app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        FirebaseMarhoh.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in answers here.
        GoogleLoginMarhoh.onActivityResult(requestCode, resultCode, data);
    }
}
