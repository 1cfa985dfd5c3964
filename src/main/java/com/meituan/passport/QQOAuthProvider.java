/*
 * Offers one QQ login entry and builds the intent that opens the QQ SDK's AuthActivity with this
 * app's id. When that activity returns, parseIntent reads the open id and access token from its
 * result into an OAuthResult tagged with the qq type.
 */
package com.meituan.passport;

import android.content.Context;
import android.content.Intent;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.tencent.tauth.AuthActivity;

import java.util.Collections;
import java.util.List;

import unnamed.OAuthProvider;

/**
 * The QQ login: the QQ SDK's authorize screen, started for its result.
 */
public class QQOAuthProvider extends OAuthProvider {

    static final String TYPE = "qq";
    private static final String APP_ID = "100000001";

    private final Context context;

    public QQOAuthProvider(Context context) {
        // The application context is kept, so the provider holds no reference to the activity that
        // made it.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<OAuthItem> getOAuthItems() {
        return Collections.singletonList(new OAuthItem(TYPE, context.getString(R.string.passport_oauth_qq)));
    }

    @Override
    public Intent buildIntent(String type) {
        // The type argument is not read: this provider has only the one item.
        return new Intent(context, AuthActivity.class).putExtra(AuthActivity.EXTRA_APP_ID, APP_ID);
    }

    @Override
    public OAuthResult parseIntent(Intent intent) {
        OAuthResult result = new OAuthResult();
        result.type = TYPE;
        // getStringExtra gives null for a missing extra, so either field can come back null.
        result.openId = intent.getStringExtra(AuthActivity.EXTRA_OPEN_ID);
        result.accessToken = intent.getStringExtra(AuthActivity.EXTRA_ACCESS_TOKEN);
        return result;
    }
}
