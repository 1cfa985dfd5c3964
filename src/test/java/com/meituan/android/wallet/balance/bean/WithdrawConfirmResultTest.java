/*
 * Checks that a WithdrawConfirmResult parsed by Gson from withdraw-confirm JSON yields an SMS
 * verification page config: the title and submit URL come straight from the page_title and
 * submit_url fields, and the tip text embeds the masked mobile.
 */
package com.meituan.android.wallet.balance.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawConfirmResultTest {

    @Test
    public void smsPageConfigCarriesThePageAndPutsTheMobileInTheTip() {
        // The JSON also carries smscode_url and resultUrl, which nothing here asserts; only the
        // tip, title and submit URL are checked.
        WithdrawConfirmResult result = new Gson().fromJson("{\"mobile\":\"138****0000\",\"page_title\":\"提现验证\","
                + "\"smscode_url\":\"/balance/withdrawSmsCode\",\"submit_url\":\"/balance/withdrawVerifySms\",\"resultUrl\":\"/r\"}",
                WithdrawConfirmResult.class);

        WithdrawVerifySmsPageConfig config = result.getVerifySmsPageConfig(RuntimeEnvironment.getApplication());

        assertEquals("验证码已发送至 138****0000", config.getPageTip());
        assertEquals("提现验证", config.getPageTitle());
        assertEquals("/balance/withdrawVerifySms", config.getSubmitUrl());
    }
}
