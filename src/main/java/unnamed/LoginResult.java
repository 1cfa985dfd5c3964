package unnamed;

import com.meituan.passport.pojo.User;

/**
 * The passport server's answer to a sign-in: the signed-in user.
 */
public class LoginResult {
    public User user;
}
