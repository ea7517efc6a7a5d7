/*
 * Counts versions per value of one optional field without a network call.
 * getQuotationCriteriaAnswerArrayListObservable defers buildAnswers until subscription, and
 * buildAnswers maps each version to a key and label for the field named by the criteria's value,
 * gathering one answer per key in a TreeMap.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;

import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaAnswerArrayList;
import fr.evviro.lacentrale.service.request.response.QuotationVersionArrayList;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observable;

/**
 * Builds the answers of the optional quotation criteria (puissance, cylindree, portes, energie,
 * boite_vitesse) locally, from the versions already downloaded: one answer per distinct value,
 * its count being the number of versions having it. Values are written as filterVersion compares
 * them: Integer.toString for numbers, String.valueOf for texts. Unknown values (0 or null) give no
 * answer.
 */
public class QuotationOptionalCriteriaAnswerRequestFactory {

    private Context mContext;

    @Inject
    public QuotationOptionalCriteriaAnswerRequestFactory(Context context) {
        mContext = context;
    }

    public Observable<QuotationCriteriaAnswerArrayList> getQuotationCriteriaAnswerArrayListObservable(final QuotationCriteria criteria,
                                                                                                    final QuotationVersionArrayList versions) {
        // fromCallable runs the build on each subscription, on the subscribing thread, and
        // delivers any exception as onError.
        return Observable.fromCallable(() -> buildAnswers(criteria.getValue(), versions));
    }

    private QuotationCriteriaAnswerArrayList buildAnswers(String field, QuotationVersionArrayList versions) {
        // Numbers are sorted numerically, texts alphabetically.
        Map<Comparable, QuotationCriteriaAnswer> answers = new TreeMap<>();

        for (QuotationVersion version : versions) {
            // A field name outside the five leaves key null for every version, giving an empty
            // list; one call only ever takes one branch, so all keys in the TreeMap share one type
            // and compare with each other.
            Comparable key = null;
            String label = null;
            if ("puissance".equals(field) && version.getPower() > 0) {
                key = version.getPower();
                label = version.getPower() + " CV";
            } else if ("cylindree".equals(field) && version.getCylindree() > 0) {
                key = version.getCylindree();
                label = version.getCylindree() + " cm³";
            } else if ("portes".equals(field) && version.getDoors() > 0) {
                key = version.getDoors();
                label = version.getDoors() + " portes";
            } else if ("energie".equals(field) && version.getEnergy() != null) {
                key = version.getEnergy();
                label = version.getEnergy();
            } else if ("boite_vitesse".equals(field) && version.getGearBox() != null) {
                key = version.getGearBox();
                label = version.getGearBox();
            }
            if (key == null) {
                continue;
            }
            // Example: powers 90, 90 and 110 give the answer 90 CV with value 90 and count 2, then
            // 110 CV with value 110 and count 1.
            QuotationCriteriaAnswer answer = answers.get(key);
            if (answer == null) {
                answer = new QuotationCriteriaAnswer(label, key.toString());
                answer.setCount("0");
                answers.put(key, answer);
            }
            // The count is held as text, so it is parsed, incremented and written back on every
            // matching version.
            answer.setCount(Integer.toString(Integer.parseInt(answer.getCount()) + 1));
        }

        QuotationCriteriaAnswerArrayList list = new QuotationCriteriaAnswerArrayList();
        // values() yields the answers in key order, which becomes the list order.
        list.addAll(answers.values());
        return list;
    }
}
