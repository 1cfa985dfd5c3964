package unnamed;

import android.content.Context;

import com.meituan.passport.pojo.User;

/**
 * The app's login for a web page's sign-in link: the login screen opens; a login answers the
 * session's token and user id, a cancelled one a failure.
 */
public class UserAuthProvider implements AuthProvider {
    private final Context context;

    public UserAuthProvider(Context context) {
        this.context = context;
    }

    @Override
    public void login(final AuthCallback callback) {
        UserController.loginWithCallback(context, new LoginCallback() {
            @Override
            public void onLogin() {
                User user = UserController.getInstance().getUser();
                callback.onLoginSuccess(user.token, (int) user.id);
            }

            @Override
            public void onCancel() {
                callback.onLoginFail();
            }
        });
    }
}
