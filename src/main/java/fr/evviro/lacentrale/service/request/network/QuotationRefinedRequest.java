/*
 * Fetches a personalised quotation for one vehicle version, year and set of options from the
 * quotation service's "cotePerso" resource, and turns the JSON reply into a Quotation. The longer
 * constructor stores the brand, model, commercial model and version strings and derives the family
 * from the version's category. buildUrl reads those fields and the options to form the query
 * parameters. onDataDownloaded then stamps the year on the result and, when family, brand and
 * model are all known, a photo URL. With the shorter constructor the string fields stay null, so
 * no photo is ever set.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;

import com.google.gson.Gson;

import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.service.request.network.NetworkGetRequest;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.Quotation;
import fr.evviro.lacentrale.core.quotation.QuotationOptions;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class QuotationRefinedRequest extends NetworkGetRequest<Quotation> {

    private static final String RESOURCE = "cotePerso";
    private Gson gson = LaCentraleApplication.GSON;

    /**
     * Yields only the two-digit month of the options' date, for example "03" for a March date,
     * which becomes the middle part of the "mec" parameter.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM", Locale.FRANCE);

    private QuotationOptions mQuotationOptions;
    private QuotationVersion mQuotationVersion;
    private int mQuotationYear;

    private String mBrand;
    private String mModel;
    private String mVersion;
    private String mModelCom;
    private String mFamily;

    public QuotationRefinedRequest(Context context, QuotationOptions quotationOptions, QuotationVersion quotationVersion,
                                   int quotationYear) {
        super(context, LaCentraleApplication.QUOTE_URL, RESOURCE);

        mQuotationOptions = quotationOptions;
        mQuotationVersion = quotationVersion;
        mQuotationYear = quotationYear;
    }

    public QuotationRefinedRequest(Context context, QuotationOptions quotationOptions, QuotationVersion quotationVersion,
                                   int quotationYear, String brand, String model, String modelCom, String version) {
        super(context, LaCentraleApplication.QUOTE_URL, RESOURCE);

        mQuotationOptions = quotationOptions;
        mQuotationVersion = quotationVersion;
        mQuotationYear = quotationYear;

        mBrand = brand;
        mModel = model;
        mModelCom = modelCom;
        mVersion = version;

        // getQuotationCategoryValue returns its argument unchanged, so the family is the
        // category's raw value. The version and its category must be non-null here, or
        // construction fails.
        mFamily = QuotationVersionRequest.getQuotationCategoryValue(mQuotationVersion.getQuotationCategory().getValue());
    }


    @Override
    protected Quotation onDataDownloaded(InputStream inputStream) throws Exception {
        // Gson returns null when the stream is at its end, so an empty body still yields an empty
        // Quotation that can take the year and photo.
        Quotation quotation = gson.fromJson(new InputStreamReader(inputStream), Quotation.class);
        if (quotation == null) {
            quotation = new Quotation();
        }
        quotation.setYear(mQuotationYear);
        // Family "auto" picks the car photo template and any other value picks the motorbike one.
        // Brand and model are inserted with spaces turned into hyphens and then lower-cased, so
        // "Land Rover" becomes "land-rover".
        if (mFamily != null && mBrand != null && mModel != null) {
            quotation.setPhoto(mFamily.equals("auto") ?
                    getContext().getResources().getString(
                            R.string.quotation_auto_photo_url, mBrand.replace(" ", "-")
                            .toLowerCase(), mModel.replace(" ",
                                    "-").toLowerCase())
                    : getContext().getResources().getString(
                            R.string.quotation_moto_photo_url, mBrand.replace(" ", "-")
                            .toLowerCase(), mModel.replace(" ",
                                    "-").toLowerCase()));
        }

        return quotation;
    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) {
        addHeader("x-api-key", "YOUR_COTE_PERSO_API_KEY");
        urlBuilder
                .addParameter("brand", mBrand)
                .addParameter("family", mFamily)
                .addParameter("mec", mQuotationYear + "" + mSimpleDateFormat.format(mQuotationOptions.getQuotationDate()) + "02")
                .addParameter("model", mModel)
                .addParameter("modelCom", mModelCom)
                .addParameter("version", mVersion);
        // Any negative mileage, such as -1, means none is given, and the parameter is then left
        // out.
        if (mQuotationOptions.getRealMileage() > -1) {
            urlBuilder.addParameter("mileage", String.valueOf(mQuotationOptions.getRealMileage()));
        }
        // The zip code is sent only when one is set.
        if (mQuotationOptions.getZipCode() != null) {
            urlBuilder.addParameter("zipcode", String.valueOf(mQuotationOptions.getZipCode()));
        }
    }
}
