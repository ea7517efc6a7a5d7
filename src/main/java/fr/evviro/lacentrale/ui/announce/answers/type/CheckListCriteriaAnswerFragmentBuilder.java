/*
 * Creates CheckListCriteriaAnswerFragment instances that carry their category and criteria as
 * fragment arguments, and copies those arguments back into the fragment's fields. The constructor
 * fills the Bundle. build, or the static newCheckListCriteriaAnswerFragment, attaches it to a
 * fragment, and injectArguments later reads it back.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;

public final class CheckListCriteriaAnswerFragmentBuilder {
  /**
   * The keys "category" and "criteria" written here must match the keys that injectArguments
   * reads.
   */
  private final Bundle mArguments;

  public CheckListCriteriaAnswerFragmentBuilder(@NonNull Category category, @NonNull Criteria criteria) {
    mArguments = new Bundle();
        mArguments.putParcelable("category", category);
            mArguments.putParcelable("criteria", criteria);
        }

        @NonNull 
        public static CheckListCriteriaAnswerFragment newCheckListCriteriaAnswerFragment(@NonNull Category category,@NonNull Criteria criteria) {
            return new CheckListCriteriaAnswerFragmentBuilder(category,criteria).build();
        }

        public static final void injectArguments(@NonNull CheckListCriteriaAnswerFragment fragment) {
            Bundle args = fragment.getArguments();
			// Without arguments no field can be set, so the fragment fails early with a message
			// that points to this builder.
			if (args == null) {
            	throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        	}

            // containsKey only checks that the key is present, so a key stored with a null value
            // passes and leaves the field null.
            if (!args.containsKey("criteria")) {
                throw new IllegalStateException("required argument criteria is not set");
            }
            fragment.criteria = (Criteria) args.getParcelable("criteria");
                    
            if (!args.containsKey("category")) {
                throw new IllegalStateException("required argument category is not set");
            }
            fragment.category = (Category) args.getParcelable("category");
        }

        @NonNull 
        public CheckListCriteriaAnswerFragment build() {
            CheckListCriteriaAnswerFragment fragment = new CheckListCriteriaAnswerFragment();
            fragment.setArguments(mArguments);
            return fragment;
        }

        @NonNull 
        public <F extends CheckListCriteriaAnswerFragment> F build(@NonNull F mockFragment) {
            mockFragment.setArguments(mArguments);
            return mockFragment;
        }
        }
