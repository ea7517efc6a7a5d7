/*
 * A confirmation dialog that lists the current search criteria as bullet lines. When the user
 * validates, it posts a CreateAlertEvent on the RxBus, records the click and closes. The criteria
 * map and the tracking helper come through the constructor, while rxBus is injected from the
 * application graph inside the constructor, so it is set before any click can occur. onCreate
 * builds the summary text once, after ButterKnife has bound the two text views.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.event.CreateAlertEvent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CreateAlertDialog extends Dialog {
	private final Map<String, List<CriteriaAnswer>> mCriterias;
	private TrackingHelper trackingHelper;

	@Inject
	RxBus rxBus;

	@BindView(R.id.dialog_create_alert_text_container)
	TextView textContainer;
	@BindView(R.id.dialog_create_alert_more_text)
	TextView textMore;

	/**
	 * Package-private, so only classes in this package can create the dialog. Injection runs after
	 * both fields are assigned and needs LaCentraleApplication.GRAPH to be non-null at that point.
	 */
	CreateAlertDialog(Context context, Map<String, List<CriteriaAnswer>> criterias, TrackingHelper trackingHelper) {
		super(context);
		mCriterias = criterias;
        this.trackingHelper = trackingHelper;
        LaCentraleApplication.GRAPH.inject(this);
	}

	@OnClick(R.id.dialog_create_alert_validate)
	void buttonValidate() {
		// Posts the event, then tracks the click, then dismisses; cancel only dismisses, so a
		// cancelled dialog sends no event and no tracking.
		rxBus.post(new CreateAlertEvent());
		trackingHelper.trackNewAlertClick();
		dismiss();
	}

	@OnClick(R.id.dialog_create_alert_cancel)
	void buttonCancel() {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_create_alert);
		// Binding must come after setContentView, since the views are looked up in the content
		// just set.
		ButterKnife.bind(this);

        // Builds one line per criterion that has answers: a single answer shows its value, several
        // answers show the multiple-selection string, and null or empty lists are skipped. For
        // example, {Brand: [X], Fuel: [A, B]} gives two bullet lines joined by one newline, in the
        // map's iteration order.
        String criteriasText = "";
        if (mCriterias != null) {
            for (Map.Entry<String,List<CriteriaAnswer>> entry : mCriterias.entrySet()) {
                if (entry.getValue() != null) {
                    if (entry.getValue().size() != 0) {
                        // The newline is added before every line except the first, so it falls
                        // between lines rather than after each one.
                        if(!"".equals(criteriasText)) {
                            criteriasText += "\n";
                        }
                        if (entry.getValue().size() == 1) {
                            if (entry.getKey() != null
                                    && entry.getValue() != null
                                    && entry.getValue().get(0) != null) {
                                criteriasText += "\u2022 " + entry.getKey() + " : " + entry.getValue().get(0).toString();
                            }
                        } else {
                            criteriasText += "\u2022 " + entry.getKey() + " : " + getContext().getString(R.string.multiple_selection);
                        }
                    }
                }
            }
            // Only reached when the map is non-null; a null map leaves both text views as the
            // layout defines them.
            textContainer.setText(criteriasText);
            // Four or more newlines means at least five lines, which is when the extra hint is
            // made visible; nothing here hides it again.
            if(StringUtils.countMatches(criteriasText, "\n") >= 4){
                textMore.setVisibility(View.VISIBLE);
            }
        }
    }

}
