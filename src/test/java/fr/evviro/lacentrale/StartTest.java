/*
 * Robolectric tests of start-up against the local server from AppHost. A first launch must land on
 * the search home screen with three vehicle-type tabs and store 28 as the last database version
 * used. A second launch, with that version current, must keep the stored definitions instead of
 * loading them again.
 */
package fr.evviro.lacentrale;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import fr.evviro.common.base.BaseApplication;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;

/** The launcher activity, the first-start load, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartLoadsTheDefinitionsThenShowsOneTabPerVehicleType() {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);

        assertEquals(AnnounceSearchActivity.class, home.getClass());
        assertEquals(3, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        assertEquals(28, new PreferencesUtils(RuntimeEnvironment.getApplication()).getLastDatabaseVersionUsed());
    }

    @Test
    public void secondStartKeepsTheStoredDefinitionsWhenTheirVersionIsCurrent() {
        AppHost.ensureServer();
        AppHost.launch(null);
        // A row gone from the stored definitions stays gone unless the start loads them again.
        DatabaseHelperProvider.getDatabaseHelper().getWritableDatabase()
                .execSQL("DELETE FROM type_category WHERE type = ?", new Object[]{"LC_LOISIR"});
        ((BaseApplication) RuntimeEnvironment.getApplication()).setManagersAlreadyInitialized(false);

        // Because the initialised flag was cleared just before, this launch runs start-up again
        // over the stored version and the edited table.
        Activity home = AppHost.launch(null);

        // Three tabs minus the deleted LC_LOISIR row leaves two, which holds only if the start did
        // not reload the definitions.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
    }
}
