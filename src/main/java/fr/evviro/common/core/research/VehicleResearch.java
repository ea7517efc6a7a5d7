/*
 * Models a vehicle search as a category plus an insertion-ordered map from each criterion to the
 * set of answers chosen for it, with an optional database id, uuid and sort configuration. Answers
 * come in through addAnswerToCriteria or addAnswerToCriteriaFromDb. While the clear-announce flag
 * is set, the next add first empties the "new_annonce" and "age" criteria. Single-answer criteria
 * have their set emptied before the new answer goes in, and a change to "categories" empties the
 * first brand/model criterion. mResearchReset caches whether any criterion holds a real value;
 * adds set it false and isResearchReset recomputes it.
 */
package fr.evviro.common.core.research;

import com.google.gson.Gson;

import fr.evviro.common.base.BaseApplication;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableHashSet;
import fr.evviro.common.core.parcelable.ParcelableLinkedHashMap;
import fr.evviro.common.core.parcelable.ParcelableLinkedHashSet;
import fr.evviro.common.core.parcelable.ParcelableMap;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.sort.SortConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import timber.log.Timber;

public class VehicleResearch {
    private Long id = null;
    private String uuid = null;
    private final Category mCategory;
    private SortConfiguration sortConfiguration;
    /**
     * Used only to deep-copy the category and criteria through a JSON round trip in
     * newVehicleResearch.
     */
    private final Gson gson = BaseApplication.GSON;
    /**
     * Starts true and is set true again by reset(); each add sets it false, after which
     * isResearchReset rescans the answers.
     */
    private boolean mResearchReset = true;
    /**
     * Starts true, so the first add after construction clears the announce and age criteria.
     * reset() sets it false, so after a reset nothing is cleared until setClearAnnounceFlag(true).
     */
    private boolean mClearAnnounceFlag = true;


    /**
     * Map CriteriaValue + Value(AnswerValue)
     */
    private ParcelableMap<Criteria, ParcelableSet<CriteriaAnswer>> mCriteriaAnswerMap = new ParcelableLinkedHashMap<>();

    public VehicleResearch(Category category){
        mCategory = category;
        sortConfiguration = null;
    }

    /**
     * The category and every criterion key are copied through Gson, so the new research shares
     * none of those objects with this one. Each copied criterion gets an empty answer set, and
     * reset() then clears id, uuid and sort configuration.
     */
    public VehicleResearch newVehicleResearch() {
        VehicleResearch newResearch = new VehicleResearch(gson.fromJson(gson.toJson(mCategory),Category.class));
        for ( Map.Entry<Criteria, ParcelableSet<CriteriaAnswer>> entry: mCriteriaAnswerMap.entrySet()){
            newResearch.addCriteria(gson.fromJson(gson.toJson(entry.getKey()),Criteria.class), new ParcelableHashSet<CriteriaAnswer>());
        }
        newResearch.reset();
        return newResearch;
    }

    /**
     * Empties every answer set in place but keeps every criterion as a key, so the research still
     * lists its criteria.
     */
    public void reset() {
        HashSet<Criteria> results = new HashSet<>(mCriteriaAnswerMap.keySet());
        for (Criteria criteria : results) {
            resetAnswersForCriteria(criteria);
        }
        id = null;
        uuid = null;
        sortConfiguration = null;
        mResearchReset = true;
        mClearAnnounceFlag = false;
    }

    public boolean shouldClearAnnounceFlag() {
        return mClearAnnounceFlag;
    }

    public void setClearAnnounceFlag(boolean flag) {
        mClearAnnounceFlag = flag;
    }

    /**
     * Rescans only while the cached flag is false. A criterion with two or more answers, or with
     * one answer whose value is non-null, makes the result false. Empty or null sets and a lone
     * null-valued answer are skipped. Example: {color:[answer with null value], price:[answer
     * "5000"]} gives false; {color:[answer with null value]} gives true.
     */
    public boolean isResearchReset() {
        if (!mResearchReset) {
            boolean reset = true;
            for (Criteria c : mCriteriaAnswerMap.keySet()) {
                Set<CriteriaAnswer> answerSet = mCriteriaAnswerMap.get(c);
                if (answerSet == null || answerSet.isEmpty())
                    continue;
                // ici liste d'answer sup à 2 signifie que l'on a forcément une valeur donc recherche
                if (answerSet.size() != 1) {
                    reset = false;
                    break;
                }
                // ici taille est de 1
                CriteriaAnswer answer = answerSet.iterator().next();
                // A lone answer with a null value is a placeholder, so it does not count as a
                // search.
                if (answer != null && answer.getValue() != null) {
                    reset = false;
                } else {
                    reset = true;
                }
                if (!reset) {
                    break;
                }
            }
            // Caching true means later calls skip the scan until an add sets the flag false again.
            mResearchReset = reset;
        }
        return mResearchReset;
    }

    /**
     * Looks up by exact key and clears that set in place; a criterion absent from the map is
     * ignored.
     */
    public void resetAnswersForCriteria(Criteria criteria) {
        Set<CriteriaAnswer> list = mCriteriaAnswerMap.get(criteria);
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Matches on value and label rather than object equality, through getCriteriaAnswers, so
     * non-brand criteria are found by their value string. Stored answers with a null value or
     * label never match, and a null criteriaAnswer gives false.
     */
    public boolean doesCriteriaHaveAnswer(Criteria criteria, CriteriaAnswer criteriaAnswer) {
        if (criteriaAnswer != null) {
            Set<CriteriaAnswer> checkList = getCriteriaAnswers(criteria);
            if (checkList != null) {
                for (CriteriaAnswer a : checkList) {
                    if (a != null && a.getValue() != null && a.getLabel()!=null
                            && a.getValue().equals(criteriaAnswer.getValue())
                            && a.getLabel().equals(criteriaAnswer.getLabel())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Differs from addAnswerToCriteria only in that brand/model criteria keep every answer even
     * when they do not allow multiple answers.
     */
    public void addAnswerToCriteriaFromDb(Criteria criteria, CriteriaAnswer criteriaAnswer) {
        // The flag is consumed before cleaning, so only the first add after it is set clears the
        // announce and age answers.
        if (mClearAnnounceFlag) {
            mClearAnnounceFlag = false;
            tryCleanAnnounceAnswer();
        }
        // Looks up by exact key, unlike getCriteriaAnswers, which matches non-brand criteria by
        // value; a missing key gets a new empty set.
        ParcelableSet<CriteriaAnswer> criteriaAnswers = mCriteriaAnswerMap.get(criteria);
        if (criteriaAnswers == null) {
            criteriaAnswers = new ParcelableHashSet<>();
            mCriteriaAnswerMap.put(criteria, criteriaAnswers);
        }

        // A single-answer criterion keeps only the latest answer, but brand/model criteria are
        // exempt so that several stored brand/model answers are all restored.
        if (!criteria.allowMultipleAnswer() && !criteria.getViewType().equals(Criteria.ViewType.brandModelSearch)) {
            criteriaAnswers.clear();
        }
        criteriaAnswers.add(criteriaAnswer);

        // Reset brand if we modify the category
        if (criteria.getValue().equalsIgnoreCase("categories")) {
            // Stops at the first brandModelSearch criterion in map order, so only that one is
            // emptied.
            for (Criteria c : mCriteriaAnswerMap.keySet()) {
                if (c.getViewType().equals(Criteria.ViewType.brandModelSearch)) {
                    resetAnswersForCriteria(c);
                    break;
                }
            }
        }

        mResearchReset = false;
    }

    /**
     * Every single-answer criterion, brand/model included, has its set emptied before the new
     * answer is added.
     */
    public void addAnswerToCriteria(Criteria criteria, CriteriaAnswer criteriaAnswer) {
        if (mClearAnnounceFlag) {
            mClearAnnounceFlag = false;
            tryCleanAnnounceAnswer();
        }
        ParcelableSet<CriteriaAnswer> criteriaAnswers = mCriteriaAnswerMap.get(criteria);
        if (criteriaAnswers == null) {
            criteriaAnswers = new ParcelableHashSet<>();
            mCriteriaAnswerMap.put(criteria, criteriaAnswers);
        }

        if (!criteria.allowMultipleAnswer()) {
            criteriaAnswers.clear();
        }
        criteriaAnswers.add(criteriaAnswer);

        // Reset brand if we modify the category
        if (criteria.getValue().equalsIgnoreCase("categories")) {
            for (Criteria c : mCriteriaAnswerMap.keySet()) {
                if (c.getViewType().equals(Criteria.ViewType.brandModelSearch)) {
                    resetAnswersForCriteria(c);
                    break;
                }
            }
        }

        mResearchReset = false;
    }

    /**
     * Empties the answer sets of criteria whose value is "new_annonce" or "age"; their keys stay
     * in the map.
     */
    private void tryCleanAnnounceAnswer() {
        List<Criteria> allCriteria = getCriteriasAsList();
        for (Criteria criteria : allCriteria) {
            if ("new_annonce".equals(criteria.getValue()) || "age".equals(criteria.getValue())) {
                resetAnswersForCriteria(criteria);
            }
        }
    }

    /**
     * Adds one answer at a time, so a single-answer criterion ends with just the last answer
     * iterated. For an unordered input such as {A, B}, which one survives depends on iteration
     * order.
     */
    public void addAnswersToCriteria(Criteria criteria, Set<CriteriaAnswer> criteriaAnswers) {
        for (CriteriaAnswer criteriaAnswer : criteriaAnswers) {
            addAnswerToCriteria(criteria, criteriaAnswer);
        }
    }

    public void addAnswersToCriteriaFromDb(Criteria criteria, Set<CriteriaAnswer> criteriaAnswers) {
        for (CriteriaAnswer criteriaAnswer : criteriaAnswers) {
            addAnswerToCriteriaFromDb(criteria, criteriaAnswer);
        }
    }

    /**
     * Returns a copy of the keys in insertion order; adding to or removing from it does not change
     * the research.
     */
    public ParcelableSet<Criteria> getCriterias() {
        return new ParcelableLinkedHashSet<>(mCriteriaAnswerMap.keySet());
    }

    /**
     * Sorts a copy of the keys by ascending criterion id, unlike getCriterias, which keeps
     * insertion order.
     */
    public List<Criteria> getCriteriasAsList() {
        List<Criteria> unsortedList = new ArrayList<>(mCriteriaAnswerMap.keySet());
        Timber.i("Criteria size"+unsortedList.size());
        Collections.sort(unsortedList, (criteria, other) -> (int) (criteria.getId() - other.getId()));
        return unsortedList;
    }

    /**
     * Stores the given set object itself, replacing any set already held for that key, so later
     * changes to it by the caller show up here.
     */
    public void addCriteria(Criteria criteria, ParcelableSet<CriteriaAnswer> criteriaAnswers) {
        mCriteriaAnswerMap.put(criteria, criteriaAnswers);
    }


    /**
     * Counts the brandModelSearch criteria and hands the count to removeBrand; an error is only
     * logged.
     */
    public void deleteBrand() {
        getAllBrandModelCriterias()
                .count()
                .subscribe(this::removeBrand, e -> Timber.e("Failed to get brandModelCriterias", e));
    }

    /**
     * Returns the first criterion in map order whose first answer has a trimmed label of
     * "Indifférent", or null if none has. Blocking is immediate because the source is the
     * in-memory key set.
     */
    public Criteria getRemovableCriteria() {
        return Observable.just(mCriteriaAnswerMap.keySet())
                  .flatMapIterable(criterias -> criterias)
                  .filter(c -> {
                      // Only the first answer in iteration order is checked, so a multi-answer
                      // criterion matches only if that answer is the "Indifférent" one.
                      CriteriaAnswer criteriaAnswer = getUniqueCriteriaAnswer(c);
                      return criteriaAnswer != null && criteriaAnswer.getLabel() != null && criteriaAnswer.getLabel().trim().equals("Indifférent");
                  })
                  .toBlocking()
                  .firstOrDefault(null);
    }

    /**
     * Acts only when more than one brand/model criterion exists. It then removes the whole entry
     * for the criterion found by getRemovableCriteria, whatever that criterion's view type.
     */
    private void removeBrand(int numBrands) {
        if (numBrands > 1) {
            Criteria removableCriteria = getRemovableCriteria();
            if (removableCriteria != null) {
                mCriteriaAnswerMap.remove(removableCriteria);
            }
        }
    }

    /**
     * Emits each brandModelSearch criterion key in map order.
     */
    public Observable<Criteria> getAllBrandModelCriterias() {
        return Observable.just(mCriteriaAnswerMap.keySet())
                         .flatMapIterable(criterias -> criterias)
                         .filter(criteria -> criteria.getViewType().equals(Criteria.ViewType.brandModelSearch));
    }


    /**
     * For a non-brand criterion the first entry whose key has the same value string wins, so a
     * different Criteria instance, such as a Gson copy, still finds the stored set. Brand/model
     * criteria fall through to an exact-key lookup. A found set is returned live, so callers
     * modify the research through it. Otherwise the result is a new empty set that is not added to
     * the map.
     */
    public ParcelableSet<CriteriaAnswer> getCriteriaAnswers(Criteria criteria) {
        if (mCriteriaAnswerMap != null && !mCriteriaAnswerMap.isEmpty()) {
            if (!Criteria.ViewType.brandModelSearch.equals(criteria.getViewType())) {
                // search by criteria value instead of by map key
                for (Map.Entry<Criteria, ParcelableSet<CriteriaAnswer>> entry : mCriteriaAnswerMap.entrySet()) {
                    if (entry.getKey().getValue().equals(criteria.getValue())) {
                        if (entry.getValue() != null) {
                            return entry.getValue();
                        } else {
                            return new ParcelableHashSet<>();
                        }
                    }
                }
            }
            if (mCriteriaAnswerMap.containsKey(criteria))
                return mCriteriaAnswerMap.get(criteria);
        }
        return new ParcelableHashSet<>();
    }

    /**
     * Takes the first answer in the set's iteration order, or null when there is none.
     */
    public CriteriaAnswer getUniqueCriteriaAnswer(Criteria criteria) {
        Set<CriteriaAnswer> c = getCriteriaAnswers(criteria);
        if (c != null && !c.isEmpty()) {
            return c.iterator().next();
        }
        return null;
    }

    public int criteriaNumber() {
        return mCriteriaAnswerMap.size();
    }

    /**
     * Returns the live map, so changes made through it bypass the flags kept by the add methods.
     */
    public ParcelableMap<Criteria, ParcelableSet<CriteriaAnswer>> getCriteriaAnswerMap() {
        return mCriteriaAnswerMap;
    }

    public Category getCategory() {
        return mCategory;
    }

    /**
     * Looks up by exact key, not by value as getCriteriaAnswers does, and removes from the stored
     * set in place.
     */
    public void removeCriteriaAnswer(Criteria c, CriteriaAnswer a) {
        mCriteriaAnswerMap.get(c).remove(a);
    }

    public void removeCriteriaAnswer(Criteria c, Collection<CriteriaAnswer> list) {
        for (CriteriaAnswer a : list) {
            mCriteriaAnswerMap.get(c).remove(a);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public SortConfiguration getSortConfiguration() {
        return sortConfiguration;
    }

    public void setSortConfiguration(SortConfiguration sortConfiguration) {
        this.sortConfiguration = sortConfiguration;
    }


}
