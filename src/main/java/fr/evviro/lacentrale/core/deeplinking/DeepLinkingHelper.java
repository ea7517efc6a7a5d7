/*
 * Routes an incoming deep-link Intent to the first handler that accepts it and holds the static
 * helpers those handlers share. execute trims the Intent's URI to a context string, then asks the
 * handlers, in the order given to with, until one's isSupportedUri returns true, and runs only
 * that one; if none matches, an error toast closes the activity. The static helpers map a URL type
 * word to a search or quotation category, decode query parameters into a map, and start or abandon
 * the target screen.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.criteria.Type;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class DeepLinkingHelper {

    public static final String AUTO = "auto";
    public static final String MOTO = "moto";
    public static final String SCOOTER = "scooter";
    public static final String QUAD = "quad";
    public static final String UTILITAIRE = "utilitaire";
    public static final String LOISIRS = "camping_car-caravane";
    public static final String VOITURE = "voiture";
    public static final String VOITURES = "voitures";
    public static final String MOTOS = "motos";


    private List<DeepLinkingHandler> deepLinkingHandlers;


    /**
     * Copies the varargs into a new list, so later changes to the caller's array do not affect
     * routing.
     */
    private DeepLinkingHelper(DeepLinkingHandler... deepLinkingHandlers) {
        this.deepLinkingHandlers = new ArrayList<>(Arrays.asList(deepLinkingHandlers));
    }

    public void execute(Activity activity, Intent intent) {
        String uri = extractUriContext(intent.getData());
        if (!TextUtils.isEmpty(uri)) {
            // filter runs lazily and first stops the stream at the first match, so handlers after
            // the winner are never asked; since isSupportedUri stores state on the handler, the
            // handler order matters.
            Observable.from(deepLinkingHandlers)
                    .filter(handler -> {
                        return handler.isSupportedUri(activity, uri);
                    })
                    .first()
                    .forEach(DeepLinkingHandler::execute, throwable -> {
                        // With no matching handler, first signals an error that lands in this
                        // callback and shows the error message.
                        displayError(activity);
                    });
        }
    }

    public static void startActivity(Activity activity, Intent intent) {
        // Suppresses the opening animation; finishing right after the start removes the routing
        // activity from the back stack, and overridePendingTransition(0, 0) after finish also
        // drops the closing animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public static void displayError(Activity activity) {
        // Any exception while showing the toast or finishing is printed and swallowed, so it does
        // not propagate to the caller.
        try {
            Toast.makeText(activity.getApplicationContext(), R.string.deeplinking_error, Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Category getCategory(CategoryRegistryManager categoryRegistryManager, String type) {
        // The empty Category is returned for a type not in the switch, such as "voitures", or when
        // no label matches in the loops below; a null type makes the switch throw.
        Category category = new Category();
        switch (type) {
            case AUTO:
            case VOITURE:
                // get(0) takes the first category of that type and throws if the list is empty.
                category = categoryRegistryManager.getCategories(categoryRegistryManager.getTypeCategory(Type.LC_AUTO)).get(0);
                break;
            case UTILITAIRE:
            // Utility vehicles and caravans both map to the first LC_LOISIR category.
            case LOISIRS:
                category = categoryRegistryManager.getCategories(categoryRegistryManager.getTypeCategory(Type.LC_LOISIR)).get(0);
                break;
            case MOTO:
                for (Category c : categoryRegistryManager.getCategories(categoryRegistryManager.getTypeCategory(Type.LC_MOTO))) {
                    if (Type.LC_MOTO.getLabel().equals(c.getLabel())) {
                        category = c;
                        break;
                    }
                }
                break;
            case SCOOTER:
                // Scooters and quads sit among the LC_MOTO categories and are picked by the label
                // of their own Type.
                for (Category c : categoryRegistryManager.getCategories(categoryRegistryManager.getTypeCategory(Type.LC_MOTO))) {
                    if (Type.LC_SCOOTER.getLabel().equals(c.getLabel())) {
                        category = c;
                        break;
                    }
                }
                break;
            case QUAD:
                for (Category c : categoryRegistryManager.getCategories(categoryRegistryManager.getTypeCategory(Type.LC_MOTO))) {
                    if (Type.LC_QUAD.getLabel().equals(c.getLabel())) {
                        category = c;
                        break;
                    }
                }
                break;
        }
        return category;
    }

    public static QuotationCategory getQuotationCategory(QuotationCategoryManager quotationCategoryManager, String type) {
        // Stays null for a type outside the switch or when no quotation category carries the
        // matching label; the plural forms "voitures" and "motos" are accepted here but not in
        // getCategory.
        QuotationCategory quotationCategory = null;
        ArrayList<QuotationCategory> allQuotationCategories = quotationCategoryManager.getAllQuotationCategories();

        switch (type) {
            case AUTO:
            case VOITURE:
            case VOITURES:
                for (QuotationCategory q : allQuotationCategories) {
                    if (Type.LC_AUTO.getLabel().equals(q.getLabel())) {
                        quotationCategory = q;
                        break;
                    }
                }
                break;
            case MOTO:
            case MOTOS:
                for (QuotationCategory q : allQuotationCategories) {
                    if (Type.LC_MOTO.getLabel().equals(q.getLabel())) {
                        quotationCategory = q;
                        break;
                    }
                }
                break;
        }
        return quotationCategory;
    }

    public static void setCriteriaAnswer(VehicleResearch vehicleResearch, Criteria item,
                                         CriteriaAnswer criteriaAnswer) {
        vehicleResearch.resetAnswersForCriteria(item);
        vehicleResearch.addAnswerToCriteria(item, criteriaAnswer);
    }

    public boolean hasDeepLinkingData(Intent intent) {
        // Only VIEW intents count as deep links; the data URI itself is not checked here.
        return Intent.ACTION_VIEW.equals(intent.getAction());
    }

    public static String cleanParam(String param) {
        try {
            // Decoding runs first, so "%2B" becomes "+" and then a space. The later swaps map '_'
            // to '-', '~' to '+' and '*' to '/', e.g. "a_b~c*d" becomes "a-b+c/d"; '+' is replaced
            // before '~', so pluses made from tildes survive.
            param = URLDecoder.decode(param, Charset.defaultCharset().name());
            param = param.replaceAll("\\+", " ").replaceAll("_", "-").replaceAll("~", "+").replaceAll("\\*", "/");
        } catch (Exception ignore) {
        }
        // If decoding throws, for instance on a null or a malformed percent escape, the param is
        // returned as it came in.
        return param;
    }

    private String extractUriContext(Uri uri) {
        Matcher m = Pattern.compile("http://(www.|m.)?carlistings.example(.*)").matcher(uri.toString());
        if (m.matches()) {
            return m.group(2);
        }
        m = Pattern.compile("lacentrale://(.*)").matcher(uri.toString());
        if (m.matches()) {
            return m.group(0);
        }
        // Any other URI yields null, which execute treats as no deep link.
        return null;
    }

    /**
     * The order of the handlers passed here is the matching order used by execute.
     */
    public static DeepLinkingHelper with(DeepLinkingHandler... deepLinkingHandlers) {
        return new DeepLinkingHelper(deepLinkingHandlers);
    }

    public static void extractParams(String uriStr, Map<String, String> params) {
        Uri uri = Uri.parse(uriStr);
        // Uri.parse accepts the relative context string; each query parameter is cleaned and
        // stored, and an exception is printed, leaving params with whatever was added before it.
        Observable.just(uri)
                .map(Uri::getQueryParameterNames)
                .flatMap(Observable::from)
                .forEach(p -> addParam(uri, params, p), Throwable::printStackTrace);
    }

    private static void addParam(Uri uri, Map<String, String> params, String p) {
        String value = cleanParam(uri.getQueryParameter(p));
        // A missing parameter gives null, which cleanParam hands back and isEmpty drops, the same
        // as an empty value.
        if (!TextUtils.isEmpty(value)) {
            params.put(p, value);
        }
    }
}
