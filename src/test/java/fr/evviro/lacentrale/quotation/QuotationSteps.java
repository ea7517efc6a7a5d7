/*
 * Shares steps for the quotation tests. They start the app, reach the quotation search from the
 * drawer and answer its criteria the way a user does. Robolectric records started activities
 * without running them, so each step takes the started intent and builds or follows the next
 * screen itself. The answer screen is built from the captured intent, an answer row is clicked,
 * and its result code is handed back to the search screen. waitFor and home poll conditions with
 * 50 ms sleeps between passes, and each pass runs the tasks queued on the main looper so that
 * network replies get delivered.
 */
package fr.evviro.lacentrale.quotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.quotation.answers.QuotationCriteriaAnswerActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the quotation tests: the drawer entry, the criteria and their answer screens. */
final class QuotationSteps {

    private QuotationSteps() {
    }

    /** Starts the app, then opens the quotation search from the drawer. */
    static Activity openQuotationSearch() {
        NavigationActivity home = (NavigationActivity) home();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_quotation));
        // The drawer starts the search through the application context, so the intent is taken
        // from the application shadow and followed for up to 10 s.
        return AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);
    }

    /** The home screen, once the first-start load (slow on a busy machine) is over. */
    static Activity home() {
        AppHost.ensureServer();
        Activity screen = AppHost.launch(null);
        // The loop allows up to 60 s for the first-start load. Each pass runs queued tasks,
        // follows any newly started screen with a 20 s wait, and then sleeps. If the deadline
        // passes, the last screen is returned as it is, and the callers' cast to
        // NavigationActivity then fails.
        long end = System.currentTimeMillis() + 60_000;
        while (!(screen instanceof NavigationActivity) && System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screen = AppHost.follow(next, 20_000);
            }
            sleep();
        }
        return screen;
    }

    /** Taps the criterion with this label, picks the answer with this label on its screen, and comes back. */
    static void answer(Activity search, String criteriaLabel, String answerLabel) {
        ListView criteria = search.findViewById(R.id.criteria_list);
        int position = find(criteria.getAdapter(), criteriaLabel);
        // No row view is passed; position is used as the row id too.
        criteria.performItemClick(null, position, position);
        Intent request = shadowOf(search).getNextStartedActivity();
        // setup takes the activity through create, start and resume so that its list is ready to
        // be queried.
        Activity answers = Robolectric.buildActivity(QuotationCriteriaAnswerActivity.class, request).setup().get();
        // The answer list is either a sticky-headers view or a plain ListView, depending on the
        // criterion. With the sticky view, clicks go to the ListView it wraps, while the labels
        // are searched in the sticky view's adapter.
        StickyListHeadersListView sectioned = answers.findViewById(R.id.answers_list) instanceof StickyListHeadersListView
                ? answers.findViewById(R.id.answers_list) : null;
        ListView list = sectioned != null ? sectioned.getWrappedList() : answers.findViewById(R.id.answers_list);
        if (sectioned != null) {
            // Once the answers are loaded, the user types the start of the one looked for in the search field.
            waitFor(() -> sectioned.getVisibility() == View.VISIBLE);
            ((SearchView) answers.findViewById(R.id.searchView)).setQuery(answerLabel, false);
        }
        waitFor(() -> find(sectioned != null ? sectioned.getAdapter() : list.getAdapter(), answerLabel) >= 0);
        // The position is looked up again because the lambda passed to waitFor only returns a
        // boolean.
        int answer = find(sectioned != null ? sectioned.getAdapter() : list.getAdapter(), answerLabel);
        list.performItemClick(null, answer, answer);
        // Picking an answer must finish the answer screen at once, with no separate validation.
        assertTrue(answers.isFinishing());
        // The result code goes back with no data intent, and idle then lets the search screen
        // handle it before the next step.
        shadowOf(search).receiveResult(request, shadowOf(answers).getResultCode(), null);
        idle();
    }

    static String searchButtonText(Activity search) {
        return ((TextView) search.findViewById(R.id.search_button_text)).getText().toString();
    }

    /** Position of the criterion or answer with this label, -1 when absent. */
    static int find(Adapter adapter, String label) {
        // A null adapter, which can occur before the data arrives, gives -1 instead of a
        // null-pointer failure.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Criteria and answers are matched on their label and any other item on its string
            // form. The match is exact and case-sensitive, and the first matching position is
            // returned.
            String text = item instanceof QuotationCriteria ? ((QuotationCriteria) item).getLabel()
                    : item instanceof QuotationCriteriaAnswer ? ((QuotationCriteriaAnswer) item).getLabel() : String.valueOf(item);
            if (label.equals(text)) {
                return i;
            }
        }
        return -1;
    }

    static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after the condition fails, so a condition that already
        // holds returns without running the looper.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and lets the polling loop go on.
            Thread.currentThread().interrupt();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
