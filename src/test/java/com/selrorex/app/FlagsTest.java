package com.selrorex.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlagsTest {

    @Test
    public void nullEmptyLowerCaseAndUnknownCodesGiveTheEarth() {
        assertEquals(R.drawable.ic_earth, Flags.getIcon(null));
        assertEquals(R.drawable.ic_earth, Flags.getIcon(""));
        assertEquals(R.drawable.ic_earth, Flags.getIcon("us"));
        assertEquals(R.drawable.ic_earth, Flags.getIcon("XX"));
    }

    @Test
    public void knownCodeGivesItsOwnLinkedFlag() {
        int flag = Flags.getIcon("US");
        assertEquals(R.drawable.ic_location_united_states_of_america, flag);
        assertNotEquals(R.drawable.ic_earth, flag);
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(flag, null));
    }
}
