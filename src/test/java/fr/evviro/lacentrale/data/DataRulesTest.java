/*
 * Checks the data the first-start load depends on. A criterion and an answer are built field by
 * field, converted to their database rows and back, and compared as Gson JSON, so every field is
 * checked without relying on equals. The other two tests run Observables.loadDataFromDatabase on a
 * context whose resources hide one raw definition file. A missing search answer file must fail the
 * load, while a missing quotation answer file must only leave its criterion without answers.
 */
package fr.evviro.lacentrale.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Calendar;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.criteria.CriteriaAnswerSection;
import fr.evviro.common.core.criteria.CriteriaSection;
import fr.evviro.common.core.criteria.CriteriaViewParams;
import fr.evviro.common.core.criteria.Type;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.db.converter.CriteriaAnswerConverter;
import fr.evviro.common.db.converter.CriteriaConverter;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** What the first-start load rests on: rows converted both ways, and which definition files it needs. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void criteriaAndAnswersComeBackWholeFromTheirRowsWithAYearRangeKeptRelative() {
        // Bounds built from the current year let the converter store them relative to "now", so
        // the test stays valid from one year to the next.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Criteria criteria = new Criteria();
        criteria.setId(7);
        criteria.setValue("yearMin__yearMax");
        criteria.setLabel("Année");
        criteria.setCategory(category());
        CriteriaSection section = new CriteriaSection();
        section.setId(2);
        section.setLabel("INFORMATIONS PRINCIPALES");
        criteria.setSection(section);
        CriteriaViewParams params = new CriteriaViewParams();
        params.setMin(thisYear - 30);
        params.setMax(thisYear);
        params.setStep(1);
        params.setSeparator(" ");
        params.setUnit("");
        params.setUnitShort("");
        criteria.setViewParams(params);
        // A checkList view type is what makes the row allow multiple answers, as the assertion on
        // isAllowMultipleAnswer checks.
        criteria.setViewType(Criteria.ViewType.checkList);
        criteria.setResName("year");
        criteria.setDefaultValue("2000");
        criteria.setAggregationParam("YEAR");
        CriteriaAnswer answer = new CriteriaAnswer();
        answer.setId(11);
        answer.setLabel("Diesel");
        answer.setValue("DIESEL");
        answer.setIcon("ic_diesel");
        answer.setCriteria(criteria);
        CriteriaAnswerSection answerSection = new CriteriaAnswerSection();
        answerSection.setId(3);
        answerSection.setLabel("DIN");
        answer.setSection(answerSection);

        // The row keeps the year range as text relative to now: a max equal to this year becomes
        // "now", and this year minus 30 becomes "now-30".
        PersistableCriteria row = CriteriaConverter.convertToPersistableCriteria(criteria);
        assertEquals("now", row.getViewParams().getMax());
        assertEquals("now-30", row.getViewParams().getMin());
        assertTrue(row.isAllowMultipleAnswer());
        Gson gson = new Gson();
        // Converting back must turn "now" and "now-30" into the same years, or the JSON strings
        // would differ.
        assertEquals(gson.toJson(criteria), gson.toJson(CriteriaConverter.convertToCriteria(row)));
        assertEquals(gson.toJson(answer), gson.toJson(CriteriaAnswerConverter.convertToCriteriaAnswer(
                CriteriaAnswerConverter.convertToPersistableCriteriaAnswer(answer))));
    }

    @Test
    public void aMissingSearchAnswerFileFailsTheLoad() throws Exception {
        // The energies file is the answer file for a search criterion, and the load cannot go on
        // without it.
        Context context = hiding("energies");

        // toBlocking().single() rethrows the observable's error on this thread, so assertThrows
        // sees the NotFoundException raised by the load.
        assertThrows(Resources.NotFoundException.class,
                () -> Observables.loadDataFromDatabase(FirstStartLoadTest.jsonLoad(context)).toBlocking().single());
    }

    @Test
    public void aMissingQuotationAnswerFileOnlyLeavesItsCriterionWithoutAnswers() throws Exception {
        // Hiding the quotation categories file must still let the load complete.
        Observables.loadDataFromDatabase(FirstStartLoadTest.jsonLoad(hiding("quotation_categ"))).toBlocking().single();

        Dao<PersistableQuotationCriteria, Long> criteria = DatabaseHelperProvider.getDatabaseHelper().getDao(PersistableQuotationCriteria.class);
        Dao<PersistableQuotationCriteriaAnswer, Long> answers = DatabaseHelperProvider.getDatabaseHelper().getDao(PersistableQuotationCriteriaAnswer.class);
        // Both the auto and moto quotation criteria whose value is categ are stored, even though
        // their answers are missing.
        assertEquals(2, criteria.queryForEq("value", "categ").size()); // auto and moto keep it
        // No quotation answer rows exist at all, because that file is their only source.
        assertEquals(0, answers.countOf()); // quotation_categ holds the only quotation answers
    }

    private static Category category() {
        TypeCategory type = new TypeCategory();
        type.setId(1);
        type.setType(Type.LC_AUTO);
        type.setOrder(0);
        type.setIcon("ic_tab_auto");
        Category category = new Category();
        category.setId(1);
        category.setLabel("AUTO");
        category.setValue("auto");
        category.setType(type);
        return category;
    }

    /** The application as it would be if its package lacked the raw file of that name. */
    private static Context hiding(String rawName) {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        @SuppressWarnings("deprecation")
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                return name.equals(rawName) && "raw".equals(defType) ? 0 : base.getIdentifier(name, defType, defPackage);
            }

            @Override
            public InputStream openRawResource(int id) {
                // Raw files are read through the application's own resources, so any id still
                // found by getIdentifier opens the same file as before.
                return base.openRawResource(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
