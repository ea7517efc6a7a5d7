package fr.evviro.lacentrale.ui.announce.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.utils.GlideApp;

/**
 * One page of the detail photo carousel: shows the photo at URL and starts INTENT (the
 * full-screen viewer) when tapped.
 */
public class ImageFragment extends Fragment {
    private static final String ARG_INTENT = "INTENT";
    private static final String ARG_URL = "URL";
    private static final String ARG_WIDTH = "WIDTH";
    private static final String ARG_HEIGHT = "HEIGHT";

    /**
     * width and height are the page size in pixels.
     */
    public static ImageFragment newInstance(Intent intent, String url, int width, int height) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        args.putString(ARG_URL, url);
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ImageView imageView = view.findViewById(R.id.image);

        // The photo takes the page size it was given; 0 (the pager was not measured yet) keeps
        // the layout's full size.
        int width = args.getInt(ARG_WIDTH);
        int height = args.getInt(ARG_HEIGHT);
        if (width > 0 && height > 0) {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }

        GlideApp.with(this)
                .load(args.getString(ARG_URL))
                .centerCrop()
                .into(imageView);

        Intent intent = args.getParcelable(ARG_INTENT);
        if (intent != null) {
            imageView.setOnClickListener(v -> startActivity(intent));
        }
    }
}
