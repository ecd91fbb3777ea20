/*
 * Checks that a user type set through one UserBillingUseCase is read back by a second one built on
 * a new User and a new UserLocalRepository over the same context, so the value can only come from
 * local storage.
 */
package com.selrorex.model;

import android.content.Context;

import com.selrorex.app.Backend;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserBillingRemoteRepository;
import com.selrorex.model.user.UserBillingUseCase;
import com.selrorex.model.user.UserLocalRepository;
import com.selrorex.model.user.UserType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UseCasesTest {
    private final Context context = Backend.app();

    @Test
    public void userTypeIsKeptForTheNextStart() {
        UserBillingRemoteRepository remote = new UserBillingRemoteRepository(new Crypt(), "test_app", "device", "user", "os", "model", "1.0");
        // Both use cases share the one remote repository, which leaves local storage as the only
        // way the type could carry over.
        new UserBillingUseCase(new User(), new UserLocalRepository(context), remote).setType(UserType.TRIAL);
        assertEquals(UserType.TRIAL, new UserBillingUseCase(new User(), new UserLocalRepository(context), remote).getUser().getType());
    }
}
