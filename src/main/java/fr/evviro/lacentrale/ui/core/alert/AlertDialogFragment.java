/*
 * Shows a confirmation dialog with a title, a message and validate/cancel buttons. A caller builds
 * it with one of the newInstance factories, which fill the fields that onCreateDialog later copies
 * into the inflated alert_dialog layout. The positive button calls validate, which runs the
 * success callback if one is set and then dismisses. The negative button calls cancel, which only
 * dismisses. Set the fields before the dialog is created, because later setter calls do not update
 * a view that is already built.
 */
package fr.evviro.lacentrale.ui.core.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import fr.evviro.lacentrale.R;

public class AlertDialogFragment extends DialogFragment {

    String mTitle;
    String mContent;
    boolean mLightTheme;

    /**
     * Run by validate before dismissal. It is null when the dialog is built through the lightTheme
     * factory, so confirming then only closes the dialog.
     */
    private Runnable mSuccessCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a configuration change such as a rotation, so the title, content and
        // callback set before it was shown stay with the recreated dialog.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Get the layout inflater.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.alert_dialog, null);

        TextView title = v.findViewById(R.id.alert_title);
        // The content id comes from the common module's R class, while the title id comes from
        // this app's R.
        TextView content = v.findViewById(fr.evviro.common.R.id.alert_content);

        // A null title or content shows as empty text, because TextView treats null as an empty
        // string.
        title.setText(mTitle);
        content.setText(mContent);

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());

        // Inflate and set the layout for the dialog.
        // Pass null as the parent view because its going in the dialog layout.

        builder.setView(v)
                .setPositiveButton(R.string.validate, (dialog, id) -> this.validate())
                .setNegativeButton(R.string.cancel, (dialog, id) -> this.cancel());

        // Create the AlertDialog object and return it.
        return builder.create();
    }

    public void setSuccessCallback(Runnable onSuccessCallback) {
        mSuccessCallBack = onSuccessCallback;
    }

    public void validate() {
        if (mSuccessCallBack != null) {
            mSuccessCallBack.run();
        }
        dismiss();
    }

    public void cancel() {
        dismiss();
    }

    public boolean isLightTheme() {
        return mLightTheme;
    }

    public void setLightTheme(boolean lightTheme) {
        mLightTheme = lightTheme;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Confirmation factory: the callback runs when the validate button is pressed, and the theme
     * flag stays false.
     */
    public static AlertDialogFragment newInstance(String title, String content, Runnable callback) {
        AlertDialogFragment alert = new AlertDialogFragment();
        alert.setTitle(title);
        alert.setContent(content);
        alert.setSuccessCallback(callback);
        return alert;
    }

    /**
     * Factory without a callback, so both buttons only close the dialog.
     */
    public static AlertDialogFragment newInstance(String title, String content, boolean lightTheme) {
        AlertDialogFragment alert = new AlertDialogFragment();
        alert.setTitle(title);
        alert.setContent(content);
        alert.setLightTheme(lightTheme);
        return alert;
    }

}
