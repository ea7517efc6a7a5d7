/*
 * Fetches the answers of the brand, model or year step from the quote search service, choosing the
 * path once in the constructor from the answers already given in the category's research.
 * buildResource walks the earlier steps for the marque and modele answers, buildUrl adds the API
 * key header and the upper-cased family, and onDataDownloaded unwraps the list or fails.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;
import android.text.TextUtils;

import fr.evviro.common.core.json.parser.JsonParser;
import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.service.request.network.NetworkGetRequest;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaAnswerArrayList;

import java.io.IOException;
import java.io.InputStream;

/**
 * GET the answers (label, value, count) of the brand, model or year criteria under "makes",
 * narrowed by the answers of the earlier steps: "makes" for "marque", "makes/X/models" for
 * "modele" and "makes/X/models/Y/years" for "millesime".
 */
public class QuotationCriteriaAnswerRequest extends NetworkGetRequest<QuotationCriteriaAnswerArrayList> {

    private static final String RESOURCE = "makes";

    private QuotationResearchManager mQuotationResearchManager;
    private QuotationCriteria mQuotationCriteria;

    private String mBrand;
    private String mModel;

    public QuotationCriteriaAnswerRequest(Context context, QuotationResearchManager quotationResearchManager, QuotationCriteria quotationCriteria) {
        // Starts on the bare resource, which setResourceUrl replaces below once the path is built.
        super(context, LaCentraleApplication.QUOTE_SEARCH_URL, RESOURCE, true);

        mQuotationResearchManager = quotationResearchManager;
        mQuotationCriteria = quotationCriteria;

        // The path is fixed here, so answers changed after construction do not reach this request.
        setResourceUrl(buildResource());
    }

    @Override
    protected QuotationCriteriaAnswerArrayList onDataDownloaded(InputStream inputStream) throws Exception {
        // The list is read from the "content" field of the response.
        QuotationCriteriaAnswerArrayList list = JsonParser.parseJson(inputStream, "content", QuotationCriteriaAnswerArrayList.class);
        // Throwing turns a missing content field into a request error instead of a null result.
        if (list == null) {
            throw new IOException("No content in the quotation criteria answers");
        }
        return list;
    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) throws Exception {
        // The header is added each time the URL is built, alongside the family parameter.
        addHeader("x-api-key", "YOUR_QUOTE_SEARCH_API_KEY");
        // Like the versions, this endpoint takes the family upper-cased.
        urlBuilder.addParameter("family", QuotationVersionRequest.getQuotationCategoryValue(mQuotationCriteria.getCategory().getValue()).toUpperCase());
    }

    /**
     * Brand and model come from the answers of the steps before this criteria's step.
     */
    private String buildResource() {
        QuotationResearch quotationResearch = mQuotationResearchManager.getQuotationResearch(mQuotationCriteria.getCategory());

        // Only steps before this criteria's step are read; if several criteria carry marque or
        // modele, the last one met wins, and answers with an empty value are skipped.
        for (int step = 0; step < mQuotationCriteria.getStep(); step++) {
            for (QuotationCriteria quotationCriteria : quotationResearch.getQuotationCriteriasByStep(step)) {
                QuotationCriteriaAnswer quotationCriteriaAnswer = quotationResearch.getQuotationCriteriaAnswer(quotationCriteria);
                if (quotationCriteriaAnswer != null && !TextUtils.isEmpty(quotationCriteriaAnswer.getValue())) {
                    if (quotationCriteria.getValue().equals("marque")) {
                        mBrand = quotationCriteriaAnswer.getValue();
                    }
                    if (quotationCriteria.getValue().equals("modele")) {
                        mModel = quotationCriteriaAnswer.getValue();
                    }
                }
            }
        }

        StringBuilder resource = new StringBuilder(RESOURCE);
        // Example: for millesime with answers PEUGEOT and 208, the brand branch gives
        // makes/PEUGEOT/models and the model branch makes/PEUGEOT/models/208/years; for marque the
        // path stays makes, and for modele it stops after models.
        if (!"marque".equals(mQuotationCriteria.getValue())) {
            resource.append("/").append(mBrand).append("/models");
            if (!"modele".equals(mQuotationCriteria.getValue())) {
                resource.append("/").append(mModel).append("/years");
            }
        }
        return resource.toString();
    }
}
