package fr.evviro.lacentrale.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.answers.model.SelectableItem;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the search tests: rows tapped, the answer screen started for result and left as the OS does. */
final class SearchSteps {

    private static ShadowActivity.IntentForResult request;
    private static ActivityController<CriteriaAnswersActivity> answers;

    private SearchSteps() {
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /** Position of the row whose criterion, answer, brand or category has this label. */
    static int row(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            String itemLabel = item instanceof Criteria ? ((Criteria) item).getLabel()
                    : item instanceof CriteriaAnswer ? ((CriteriaAnswer) item).getLabel()
                    : item instanceof SelectableItem ? ((SelectableItem<?>) item).getLabel()
                    : item instanceof Category ? ((Category) item).getLabel() : null;
            if (label.equals(itemLabel)) {
                return i;
            }
        }
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            items.append(' ').append(list.getItemAtPosition(i));
        }
        throw new AssertionError("No row " + label + " in" + items);
    }

    /** The list of a sticky-headers list view, which holds the rows. */
    static ListView rows(Activity activity, int id) {
        return ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) activity.findViewById(id)).getWrappedList();
    }

    static void tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The answer screen the criteria list started for result, started as the OS does (the caller paused). */
    static CriteriaAnswersActivity answerScreen(Activity caller) {
        request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller.getApplication()).getNextStartedActivity(); // the same start, taken here
        controller(caller).pause();
        answers = Robolectric.buildActivity(CriteriaAnswersActivity.class, request.intent).setup();
        controller(caller).stop();
        shadowOf(Looper.getMainLooper()).idle();
        return answers.get();
    }

    /** Taps the answer screen's "Valider" action. */
    static void validate(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if ("Valider".contentEquals(item.getTitle())) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError("No Valider action");
    }

    /** The answer screen finished: its result goes back to the caller, which comes to the front again. */
    static void returnFrom(Activity screen, Activity caller) {
        if (!screen.isFinishing()) {
            throw new AssertionError("The answer screen did not finish");
        }
        answers.pause();
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller(caller).restart().resume();
        answers.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> controller(Activity activity) {
        return (ActivityController<Activity>) ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Starts the answer screen of one criterion as the criteria list does. */
    static CriteriaAnswersActivity openAnswers(Criteria criteria) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CriteriaAnswersActivity.class)
                .putExtra(CriteriaAnswersActivity.EXTRA_CRITERIA, criteria)
                .putExtra(CriteriaAnswersActivity.EXTRA_CATEGORY, criteria.getCategory());
        answers = Robolectric.buildActivity(CriteriaAnswersActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return answers.get();
    }
}
