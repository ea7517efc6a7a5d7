package fr.evviro.lacentrale.ui.announce.detail;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the seller's phone numbers and opens the dialer on the one chosen. Built with
 * PhoneDialogFragmentBuilder.newPhoneDialogFragment(numbers); the list may be empty.
 */
@FragmentWithArgs
public class PhoneDialogFragment extends DialogFragment {

    @Arg
    ArrayList<String> numbers;

    @Inject
    TrackingHelper trackingHelper;

    /**
     * Origin of the detail screen this dialog is shown over, read from the host activity's
     * EXTRA_TRACK_FROM like NewAnnounceDetailFragment does; null when the host has none.
     */
    private ATInternet.From from;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DialogFragment is not a BaseFragment, so the arguments are read here.
        PhoneDialogFragmentBuilder.injectArguments(this);
        LaCentraleApplication.GRAPH.inject(this);
        if (getActivity() != null) {
            from = (ATInternet.From) getActivity().getIntent().getSerializableExtra("EXTRA_TRACK_FROM");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.phone_dialog_title)
                .setNegativeButton(R.string.phone_dialog_cancel, (dialog, which) -> dialog.dismiss());
        if (numbers == null || numbers.isEmpty()) {
            builder.setMessage(R.string.phone_dialog_no_number);
        } else {
            builder.setItems(numbers.toArray(new String[0]), (dialog, which) -> dial(numbers.get(which)));
        }
        return builder.create();
    }

    /**
     * ACTION_DIAL only fills the dialer in; the user still confirms the call there, so no call
     * permission is needed.
     */
    private void dial(String number) {
        // The button on the detail is the first conversion level; choosing a number is the second.
        if (from != null) {
            trackingHelper.trackClickAnnounceCall(from, false, false);
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", "")));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.phone_dialog_no_dialer, Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
