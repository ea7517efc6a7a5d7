package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.BaseFragment;

/**
 * Base of the answer screens where the user picks or types, then confirms: a "Valider" action in
 * the toolbar calls computeAnswer, which writes the answer into the research and tells the host
 * activity.
 */
public abstract class BaseOkCriteriaAnswerFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem okItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.criteria_answer_ok);
        okItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        okItem.setOnMenuItemClickListener(item -> {
            computeAnswer();
            return true;
        });
    }

    /**
     * Writes the current selection or input into the research, then calls
     * CriteriaAnswerContract.onChangeAnswer on the host (unless the input is refused).
     */
    protected abstract void computeAnswer();
}
