/*
 * Saves a screen object's annotated fields into a Bundle with PayBundlePersister, then restores
 * them into a fresh object of the same class and checks which fields came through. The chain
 * Screen, Base, Outside tests where the walk up the class hierarchy stops. Holder tests a field
 * that a Bundle cannot take, and an empty bundle tests that restore leaves existing values alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A pay screen's @MTPayNeedToPersist fields go into its saved state and come back in the recreated
 * screen, for its own class and its bases up to the @MTPayBaseClass one.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBundlePersisterTest {

    static class Outside {
        @MTPayNeedToPersist
        String outside = "outside";
    }

    /**
     * Base is the last class whose fields are saved; its own destroyed field is still included.
     */
    @MTPayBaseClass
    static class Base extends Outside {
        @MTPayNeedToPersist
        boolean destroyed;
    }

    static class Screen extends Base {
        @MTPayNeedToPersist
        String tradeNo;
        @MTPayNeedToPersist
        Integer retries;
        /**
         * Not annotated, so it stays null in the recreated screen.
         */
        String notPersisted;
    }

    static class Holder extends Base {
        /**
         * A plain Object fits no Bundle value type, so saving this class is expected to throw
         * IllegalStateException.
         */
        @MTPayNeedToPersist
        Object notSerializable = new Object();
    }

    @Test
    public void fieldsComeBackInTheRecreatedScreen() {
        Screen before = new Screen();
        before.tradeNo = "T100";
        before.retries = 2;
        before.destroyed = true;
        before.notPersisted = "x";
        Bundle state = new Bundle();
        // The class argument names where the field walk starts, here the screen's own class.
        PayBundlePersister.saveAnnotatedFields(before, Screen.class, state);

        Screen after = new Screen();
        PayBundlePersister.restoreAnnotatedFields(after, Screen.class, state);

        assertEquals("T100", after.tradeNo);
        assertEquals(Integer.valueOf(2), after.retries);
        assertEquals(true, after.destroyed);
        assertNull(after.notPersisted);
        // No entry under the name "outside" may appear in the saved state.
        assertFalse(state.containsKey("outside"));
    }

    @Test
    public void missingEntryKeepsTheFieldValue() {
        Screen after = new Screen();
        after.tradeNo = "kept";
        // An empty bundle has no entries, so restore leaves the field's existing value as it is.
        PayBundlePersister.restoreAnnotatedFields(after, Screen.class, new Bundle());

        assertEquals("kept", after.tradeNo);
    }

    @Test(expected = IllegalStateException.class)
    public void aFieldThatCannotBeSavedIsRefused() {
        PayBundlePersister.saveAnnotatedFields(new Holder(), Holder.class, new Bundle());
    }
}
