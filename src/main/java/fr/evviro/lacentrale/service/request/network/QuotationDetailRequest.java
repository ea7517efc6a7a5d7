package fr.evviro.lacentrale.service.request.network;

import android.content.Context;

import com.google.gson.Gson;

import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.service.request.network.NetworkGetRequest;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.Quotation;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.converter.QuotationCategoryConverter;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * GET on the "cote" resource: the raw quotation of a version for a model year. Parses a Quotation,
 * then stamps the requested year and a photo URL on it, like QuotationRefinedRequest.
 */
public class QuotationDetailRequest extends NetworkGetRequest<Quotation> {

    private static final String RESOURCE = "cote";
    private Gson gson = LaCentraleApplication.GSON;

    private QuotationResearchManager mQuotationResearchManager;
    private QuotationCategoryDao mQuotationCategoryDao;
    private String mCategoryValue;
    private int mQuotationYear;

    private String mBrand;
    private String mModel;
    private String mVersion;
    private String mModelCom;
    private String mFamily;

    /**
     * Brand and model are read, before loading, from the "marque" and "modele" answers of the
     * research of the category whose value is given. No version is sent.
     */
    public QuotationDetailRequest(Context context, QuotationResearchManager quotationResearchManager,
                                  QuotationCategoryDao quotationCategoryDao, String categoryValue, int quotationYear) {
        super(context, LaCentraleApplication.QUOTE_URL, RESOURCE);

        mQuotationResearchManager = quotationResearchManager;
        mQuotationCategoryDao = quotationCategoryDao;
        mCategoryValue = categoryValue;
        mQuotationYear = quotationYear;

        // Family comes from the category value and picks the photo template below.
        mFamily = QuotationVersionRequest.getQuotationCategoryValue(categoryValue);
    }

    public QuotationDetailRequest(Context context, QuotationResearchManager quotationResearchManager,
                                  QuotationCategoryDao quotationCategoryDao, String categoryValue, int quotationYear,
                                  String brand, String model, String modelCom, String version) {
        this(context, quotationResearchManager, quotationCategoryDao, categoryValue, quotationYear);

        mBrand = brand;
        mModel = model;
        mModelCom = modelCom;
        mVersion = version;
    }

    @Override
    protected void beforeDataDownloaded() throws Exception {
        if (mBrand == null || mModel == null) {
            readResearchAnswers();
        }
    }

    /**
     * Finds the stored category with the given value, then its research, and takes the brand and
     * model answers that are still missing.
     */
    private void readResearchAnswers() throws Exception {
        for (PersistableQuotationCategory persistableQuotationCategory : mQuotationCategoryDao.queryForAll()) {
            if (!mCategoryValue.equals(persistableQuotationCategory.getValue())) {
                continue;
            }
            QuotationResearch quotationResearch = mQuotationResearchManager.getQuotationResearch(
                    QuotationCategoryConverter.convertToQuotationCategory(persistableQuotationCategory));
            if (quotationResearch == null) {
                return;
            }
            for (QuotationCriteria quotationCriteria : quotationResearch.getQuotationCriteriasAsList()) {
                QuotationCriteriaAnswer quotationCriteriaAnswer = quotationResearch.getQuotationCriteriaAnswer(quotationCriteria);
                if (quotationCriteriaAnswer == null) {
                    continue;
                }
                if (mBrand == null && "marque".equals(quotationCriteria.getValue())) {
                    mBrand = quotationCriteriaAnswer.getValue();
                }
                if (mModel == null && "modele".equals(quotationCriteria.getValue())) {
                    mModel = quotationCriteriaAnswer.getValue();
                }
            }
            return;
        }
    }

    @Override
    protected Quotation onDataDownloaded(InputStream inputStream) throws Exception {
        // Gson returns null for an empty body; an empty Quotation stands in so year and photo are
        // still set.
        Quotation quotation = gson.fromJson(new InputStreamReader(inputStream), Quotation.class);
        if (quotation == null) {
            quotation = new Quotation();
        }
        quotation.setYear(mQuotationYear);
        // Same photo templates as QuotationRefinedRequest; without brand and model there is no photo.
        if (mBrand != null && mModel != null) {
            quotation.setPhoto(getContext().getResources().getString(
                    "auto".equals(mFamily) ? R.string.quotation_auto_photo_url : R.string.quotation_moto_photo_url,
                    mBrand.replace(" ", "-").toLowerCase(), mModel.replace(" ", "-").toLowerCase()));
        }
        return quotation;
    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) {
        addHeader("x-api-key", "YOUR_COTE_PERSO_API_KEY");
        // Values left unknown are not sent.
        urlBuilder.addParameter("family", mFamily)
                .addParameter("year", mQuotationYear);
        if (mBrand != null) {
            urlBuilder.addParameter("brand", mBrand);
        }
        if (mModel != null) {
            urlBuilder.addParameter("model", mModel);
        }
        if (mModelCom != null) {
            urlBuilder.addParameter("modelCom", mModelCom);
        }
        if (mVersion != null) {
            urlBuilder.addParameter("version", mVersion);
        }
    }
}
