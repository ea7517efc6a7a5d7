/*
 * Shows a dialog that lists the current search criteria as bullet lines and lets the user confirm
 * saving the search, optionally together with an alert. The constructor stores the criteria and
 * the visibility flag, then injects the bus and the tracking helper. onCreate inflates the layout,
 * binds the views and builds the criteria text. The validate handler posts events on the bus,
 * records tracking and then closes the dialog.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.event.CreateAlertEvent;
import fr.evviro.lacentrale.ui.announce.listing.event.SaveSearchEvent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SaveSearchDialog extends Dialog {

    @BindView(R.id.dialog_save_search_text_container)
    TextView textContainer;

    @BindView(R.id.dialog_save_search_enable_notifications)
    SwitchCompat enableNotificationsSwitch;

    @BindView(R.id.dialog_save_search_notification_container)
    ViewGroup notificationContainer;

    @BindView(R.id.dialog_save_search_more_text)
    TextView textMore;

    @Inject
    RxBus       rxBus;

    @Inject
    TrackingHelper trackingHelper;

    /**
     * Each key is printed as a line label; its list holds the chosen answers and may be null or
     * empty.
     */
    private final Map<String, List<CriteriaAnswer>> mCriterias;
    private final boolean mShowNotificationContainer;

    /**
     * Injection runs here, before onCreate, so rxBus and trackingHelper are already set by the
     * time a button can be clicked.
     */
    SaveSearchDialog(Context context, Map<String, List<CriteriaAnswer>> criterias, boolean showNotificationContainer) {
        super(context);
        mCriterias = criterias;
        mShowNotificationContainer = showNotificationContainer;
        LaCentraleApplication.GRAPH.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_save_search);
        // Binding must follow setContentView, since the lookup searches the window's decor view
        // that the layout has just filled.
        ButterKnife.bind(this);

        if(!mShowNotificationContainer) {
            notificationContainer.setVisibility(View.GONE);
        }

        if(mCriterias != null){
            String textField = "";
            // Lines follow the map's own entry order; an entry whose list is null or empty
            // produces no line.
            for (Map.Entry<String, List<CriteriaAnswer>> entry : mCriterias.entrySet()) {
                if(entry.getValue() != null && entry.getValue().size() != 0){
                    // The newline goes only between lines, so n lines carry n-1 separators.
                    if(!"".equals(textField)) {
                        textField += "\n";
                    }
                    // One answer prints through its toString; two or more collapse to the
                    // multiple-selection string, giving "• key : " followed by that string.
                    if(entry.getValue().size() == 1) {
                        if (entry.getKey() != null && entry.getValue() != null && entry.getValue().get(0) != null) {
                            textField += "• " + entry.getKey() + " : " + entry.getValue().get(0).toString();
                        }
                    } else {
                        textField += "• " + entry.getKey() + " : " + getContext().getString(R.string.multiple_selection);
                    }
                }
            }
            textContainer.setText(textField);
            // Four separators mean five lines, so the "more" text appears from five listed
            // criteria upward; four lines leave it hidden.
            if(org.apache.commons.lang3.StringUtils.countMatches(textField, "\n") >= 4){
                textMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.dialog_save_search_validate)
    void buttonValidate() {
        // The save event is posted before the alert event, so listeners receive them in that
        // order.
        rxBus.post(new SaveSearchEvent());
        if (enableNotificationsSwitch.isChecked()) {
            rxBus.post(new CreateAlertEvent());
            trackingHelper.trackNewAlertResearchBundledClick();
        }
        trackingHelper.trackClickSaveSearchOk();
        // Dismissal comes last, after both events and both tracking calls.
        dismiss();
    }
    @OnClick(R.id.dialog_save_search_cancel)
    void buttonCancel() {
        dismiss();
    }

}
