/*
 * Checks Flags.getIcon: null and unknown codes, including a lower-case "us", fall back to the
 * earth drawable, while "US" maps to its own drawable, which the app's resources must be able to
 * load. The plain Application in the config keeps the app's own application class out of these
 * tests.
 */
package com.selrorex.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlagsTest {

    @Test
    public void nullAndUnknownCodesGiveTheEarth() {
        assertEquals(R.drawable.ic_earth, Flags.getIcon(null));
        // lookup is case-sensitive
        assertEquals(R.drawable.ic_earth, Flags.getIcon("us"));
    }

    @Test
    public void knownCodeGivesItsOwnLinkedFlag() {
        int flag = Flags.getIcon("US");
        assertEquals(R.drawable.ic_location_united_states_of_america, flag);
        // Loading the drawable shows that the resource id points at a real drawable and not only
        // at a generated constant.
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(flag, null));
    }
}
