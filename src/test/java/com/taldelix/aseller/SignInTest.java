/*
 * Signs in through the shared helper, then checks the email sent to account/login, the token
 * UserInfo now holds, and that a navigation screen opened.
 */
package com.taldelix.aseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taldelix.aseller.common.UserInfo;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void signInWithEmailSavesTheLoginAndOpensNavigation() {
        NavigationActivity navigation = signIn();
        assertEquals("demo.seller@example.com", sent("account/login").get("e_email"));
        assertEquals("sample-token-5f2c9a7e41", UserInfo.getToken());
        assertNotNull(navigation);
    }
}
