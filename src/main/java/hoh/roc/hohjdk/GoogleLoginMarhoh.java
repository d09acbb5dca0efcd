/*
 * Runs Google Sign-In and reports the result to a named callback. login_hoh stores the callback
 * and builds the client on first use, then takes one of three paths. With no saved account it
 * launches the sign-in activity, whose result returns through onActivityResult with RC_SIGN_IN. An
 * expired saved account tries a silent sign-in, and a valid one is used directly. Every path ends
 * in updateUI, which posts through runOnGLThread and calls the callback with true and the ID
 * token, or with false.
 */
package hoh.roc.hohjdk;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginMarhoh {

    private static final String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Request code tying the launched sign-in activity to onActivityResult; results with other
     * codes are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    public static GoogleSignInClient mGoogleSignInClient;

    /**
     * Only the callback from the latest login_hoh call is kept, and every later result is reported
     * to it.
     */
    public static String callback;

    @Keep
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("GoogleLogin", "onActivityResultr.");
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private static void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(ApiException.class) rethrows a failed sign-in as ApiException, which
            // routes it to the false callback.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, show authenticated UI.
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }

    public static void init() {
        Log.i("GoogleLoginMar", "init=========");
        // Requesting the ID token for the server client ID is what makes getIdToken return a value
        // in updateUI.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(gmutMarhoh.app,gso);
    }

    @Keep
    public static void login_hoh(String c) {
        Log.i("GoogleLoginMar", "login=========");
        callback = c;

        // The client is built lazily, so login works without an explicit init call.
        if (mGoogleSignInClient == null){
            init();
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(gmutMarhoh.app); // 尝试获取上次 保存的登录 account
        if (account == null) {
            Log.e("GoogleLogin", "未授权");
            // 需要 授权 登录
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            gmutMarhoh.app.startActivityForResult(signInIntent, RC_SIGN_IN);

        } else {
            Log.e("GoogleLogin", " :" + account.isExpired());

            //判断是否过期，如果过期重新授权
            if (account.isExpired()) {
                Log.e("GoogleLogin", " 静默授权" );
                // Silent sign-in refreshes the expired account without UI; either outcome reaches
                // updateUI.
                Task<GoogleSignInAccount> task = mGoogleSignInClient.silentSignIn();
                task.addOnCompleteListener(gmutMarhoh.app, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.e("GoogleLogin", " 静默授权成功" );
                            // 如果 成功 更新UI
                            updateUI(task.getResult());
                        } else {
                            Log.e("GoogleLogin", " 静默授权失败" );
                            updateUI(null);
                        }
                    }
                });
            } else {
                Log.e("GoogleLogin", "======授权" );
                // 没过期直接就使用
                updateUI(account);
            }
        }
    }

    public static void updateUI(final GoogleSignInAccount acct) {
        Log.e("GoogleLogin", "account: " + acct);
        gmutMarhoh.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A non-null account reports true with its ID token; null reports only false.
                if (acct != null) {
                    String personId = acct.getId();
                    String token = acct.getIdToken();
                    Log.e("GoogleLogin", " personId :" + personId);
                    JsMarhoh.call(callback,true,token);
                } else {
                    JsMarhoh.call(callback,false);
                }
            }
        });
    }
}
