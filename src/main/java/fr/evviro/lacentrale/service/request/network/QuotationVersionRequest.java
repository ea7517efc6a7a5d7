/*
 * Loads the list of vehicle versions that match the answers a user has given in a quotation
 * research. The constructor walks the research's answers once, building a path under "makes" and
 * capturing brand, model and year. buildUrl then adds family and year as query parameters, and
 * onDataDownloaded reads the "content" member of the JSON reply into a QuotationVersionArrayList.
 * Because the path is fixed at construction, answers changed later are not reflected in an
 * existing request.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;
import android.text.TextUtils;

import fr.evviro.common.core.json.parser.JsonParser;
import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.service.request.network.NetworkGetRequest;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.service.request.response.QuotationVersionArrayList;

import java.io.InputStream;

public class QuotationVersionRequest extends NetworkGetRequest<QuotationVersionArrayList> {

    private static final String RESOURCE = "makes";

    private QuotationResearchManager mQuotationResearchManager;
    private QuotationCategory mQuotationCategory;

    private String mBrand;
    private String mModel;
    private String mYear;

    public QuotationVersionRequest(Context context, QuotationResearchManager quotationResearchManager, QuotationCategory quotationCategory) {
        super(context, LaCentraleApplication.QUOTE_SEARCH_URL, RESOURCE, true);

        mQuotationResearchManager = quotationResearchManager;
        mQuotationCategory = quotationCategory;

        // Must run here, before buildUrl, because it also fills mYear, which buildUrl sends.
        setResourceUrl(buildResource());
    }


    @Override
    protected QuotationVersionArrayList onDataDownloaded(InputStream inputStream) throws Exception {
        return JsonParser.parseJson(inputStream, "content" , QuotationVersionArrayList.class);
    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) throws Exception {
        addHeader("x-api-key", "YOUR_QUOTE_SEARCH_API_KEY");
        // The family is upper-cased, for example "auto" becomes "AUTO". The year stays null when
        // no "millesime" answer was found.
        urlBuilder.addParameter("family", getQuotationCategoryValue(mQuotationCategory.getValue()).toUpperCase());
        urlBuilder.addParameter("year", mYear);
    }

    private String buildResource() {
        StringBuilder resource = new StringBuilder(RESOURCE);
        QuotationResearch quotationResearch = mQuotationResearchManager.getQuotationResearch(mQuotationCategory);

        // Steps run from 0 through getMaxStep inclusive, so path segments follow step order. Only
        // answers that exist and are non-empty count. A brand "Peugeot" at an earlier step and a
        // model "208" later give "makes/Peugeot/models/208/versions".
        for (int step = 0; step <= quotationResearch.getMaxStep(); step++) {
            for (QuotationCriteria quotationCriteria : quotationResearch.getQuotationCriteriasByStep(step)) {
                QuotationCriteriaAnswer quotationCriteriaAnswer = quotationResearch.getQuotationCriteriaAnswer(quotationCriteria);
                if (quotationCriteriaAnswer != null && !TextUtils.isEmpty(quotationCriteriaAnswer.getValue())) {

                    // Only the criteria "marque", "modele" and "millesime" are used; any other
                    // criterion is skipped. A criterion answered at two steps appends its segment
                    // twice, and the later value wins in the field.
                    if (quotationCriteria.getValue().equals("marque")) {
                        mBrand = quotationCriteriaAnswer.getValue();
                        resource.append("/");
                        resource.append(mBrand);
                        resource.append("/models");
                    }
                    if (quotationCriteria.getValue().equals("modele")) {
                        mModel = quotationCriteriaAnswer.getValue();
                        resource.append("/");
                        resource.append(mModel);
                        resource.append("/versions");
                    }
                    if (quotationCriteria.getValue().equals("millesime")) {
                        mYear = quotationCriteriaAnswer.getValue();
                    }
                }
            }
        }
        return resource.toString();
    }

    /**
     * Returns the value unchanged. QuotationRefinedRequest uses it too, to derive its family.
     */
    public static String getQuotationCategoryValue(String quotationCategoryValue){
        return quotationCategoryValue;
    }
}
