/*
 * Tracks the answers of one step-by-step quotation search for a single category. Each criteria is
 * held twice: in a linked map from criteria to answer, kept in insertion order, and in a sparse
 * array that groups criteria by their step. addQuotationCriteria and removeQuotationCriteria must
 * therefore always update both. Resetting sets answers to null rather than removing criteria, so
 * the steps stay populated. A current-step counter, optionally capped by the highest required
 * step, decides which steps are activated.
 */
package fr.evviro.lacentrale.core.research;

import fr.evviro.common.core.parcelable.ParcelableLinkedHashMap;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.utils.LinkedListSparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuotationResearch {
    private final QuotationCategory mCategory;
    private final int               mMaxStep;
    /**
     * Starts true and is cleared by addQuotationCriteria; resetStep sets it back only at step 0,
     * and isResearchReset may recompute it.
     */
    private       boolean           mResearchReset          = true;
    /**
     * Starts at 1; reset moves it to 0 through resetStep.
     */
    private       int               step                    = 1;
    private       boolean           mLockAboveMandatorySteps;

    private ParcelableLinkedHashMap<QuotationCriteria, QuotationCriteriaAnswer> mQuotationCriteriaAnswerMap   = new ParcelableLinkedHashMap<>();
    private LinkedListSparseArray<QuotationCriteria>                            mQuotationCriteriaByStepSparseArray = new LinkedListSparseArray<>();

    QuotationResearch(QuotationCategory category, int maxStep) {
        mCategory = category;
        mMaxStep = maxStep;
    }

    public void reset() {
        resetStep(0);
    }

    /**
     * Reset all answers from the specified step (included)
     *
     * @param step Step to reset
     */
    public void resetStep(int step) {
        this.step = step;
        // Set to null instead of just removing the key
        // so the criteria stays registered
        Set<QuotationCriteria> keys = new HashSet<>(mQuotationCriteriaAnswerMap.keySet());
        for (QuotationCriteria criteria : keys) {
            if (criteria.getStep() >= step) {
                mQuotationCriteriaAnswerMap.put(criteria, null);
            }
        }
        // Only step 0 marks the search as reset; for any other step the flag keeps its previous
        // value.
        mResearchReset = step == 0 || mResearchReset;
    }

    public void clearAll(int step) {
        resetStep(0);
        // resetStep(0) overwrites the step, so the requested step has to be set after it.
        this.step = step;
    }

    /**
     * Has the search started?
     *
     * @return true if research hasn't started yet (or if the current step is below 2 and the first criteria
     * is unanswered or answered "Indifférent")
     */
    public boolean isResearchReset() {
        // Recomputed only while the flag is false and the step is 0 or 1, using the first criteria
        // registered at step 0; that step's list must exist and hold at least one criteria.
        if (!mResearchReset && step < 2) {
            QuotationCriteriaAnswer quotationCriteriaAnswer = mQuotationCriteriaAnswerMap.get(mQuotationCriteriaByStepSparseArray.get(0).get(0));
            mResearchReset = quotationCriteriaAnswer == null || "Indiff\u00e9rent".equalsIgnoreCase(quotationCriteriaAnswer.getLabel());
        }
        return mResearchReset;
    }

    public void removeQuotationCriteria(QuotationCriteria quotationCriteria) {
        mQuotationCriteriaAnswerMap.remove(quotationCriteria);
        mQuotationCriteriaByStepSparseArray.get(quotationCriteria.getStep()).remove(quotationCriteria);
    }

    public void addQuotationCriteria(QuotationCriteria quotationCriteria, QuotationCriteriaAnswer answer) {
        mQuotationCriteriaByStepSparseArray.add(quotationCriteria.getStep(), quotationCriteria);
        mQuotationCriteriaAnswerMap.put(quotationCriteria, answer);
        // Adding any criteria, even with a null answer, marks the search as started.
        mResearchReset = false;
    }

    public ArrayList<QuotationCriteria> getQuotationCriteriasByStep(int step) {
        // Returns a copy, so callers can change the list without touching the registered criteria.
        return new ArrayList<>(mQuotationCriteriaByStepSparseArray.get(step));
    }

    public QuotationCriteriaAnswer getQuotationCriteriaAnswer(QuotationCriteria quotationCriteria) {
        return mQuotationCriteriaAnswerMap.get(quotationCriteria);
    }

    public QuotationCategory getQuotationCategory() {
        return mCategory;
    }

    public int getMaxStep() {
        return mMaxStep;
    }

    public int getCurrentStep() {
        return step;
    }

    public boolean isLastStep() {
        return getCurrentStep() == getMaxStep();
    }

    public List<QuotationCriteria> getQuotationCriteriasAsList() {
        return new ArrayList<>(mQuotationCriteriaAnswerMap.keySet());
    }

    public void lockAboveMandatorySteps(boolean lock) {
        mLockAboveMandatorySteps = lock;
    }

    /**
     * Highest step of any required criteria, or 0 if none is required; for example, required
     * criteria at steps 1 and 3 give 3.
     */
    public int getLastMandatoryStep() {
        int r = 0;
        Set<QuotationCriteria> keys = new HashSet<>(mQuotationCriteriaAnswerMap.keySet());
        for (QuotationCriteria criteria : keys) {
            if (criteria.isRequired() && r < criteria.getStep()) {
                r = criteria.getStep();
            }
        }
        return r;
    }

    /**
     * A step is activated when it is not beyond the current step; while locked, it also must not
     * exceed the last mandatory step. With current step 4 and last mandatory step 2, step 3 is
     * inactive and step 2 is active.
     */
    public boolean isActivated(int step) {
        boolean activated = getCurrentStep() >= step;
        if (mLockAboveMandatorySteps) {
            return !(step > getLastMandatoryStep()) && activated;
        }
        return activated;
    }
}
