/*
 * Checks the navigation drawer on the home screen, which setUp launches afresh before each test.
 * Selecting the entry of the screen already shown must do nothing. Selecting another entry must
 * start that screen with the entry's id and finish the current one. With no user logged in at
 * launch, the account-only entries are hidden.
 */
package fr.evviro.lacentrale.core;

import android.content.Intent;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.quotation.search.QuotationSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of every main screen: its entries, the current one, and the account-only ones. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerRuleTest {

    /**
     * A new home screen for each test, so one test's finished activity never leaks into the next.
     */
    private NavigationActivity home;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        home = (NavigationActivity) AppHost.launch(null);
    }

    @Test
    public void theCurrentEntryNeitherStartsNorClosesAScreen() {
        // The search entry is the one already shown by the home screen.
        home.getNavigationView().getMenu().performIdentifierAction(R.id.nav_search, 0);
        // Idling runs anything the selection posted, so a start would have been recorded before
        // the null check below.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void anotherEntryReplacesTheScreenAndAccountEntriesShowOnlyWhenLoggedIn() {
        // No one is logged in right after launch, so both account-only entries start hidden.
        assertFalse(home.getNavigationView().getMenu().findItem(R.id.nav_disconnect).isVisible());
        assertFalse(home.getNavigationView().getMenu().findItem(R.id.nav_manage_classified).isVisible());

        home.getNavigationView().getMenu().performIdentifierAction(R.id.nav_quotation, 0);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuotationSearchActivity.class.getName(), next.getComponent().getClassName());
        // EXTRA_NAV_ID carries the chosen entry's id to the screen being started; 0 is the
        // fallback when the extra is missing, so it would fail the comparison.
        assertEquals(R.id.nav_quotation, next.getIntExtra(NavigationActivity.EXTRA_NAV_ID, 0));
        // The home screen finishes, so the new screen replaces it instead of stacking above it.
        assertTrue(home.isFinishing());
    }
}
