/*
 * Shows one page of a four-page slider, with a background, a title, a text and an image all chosen
 * by the page position. newInstance stores the position in the fragment's arguments and onCreate
 * reads it back. onViewCreated then uses it to index four parallel resource arrays.
 */
package com.talrenix.islamculturegenerale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SliderItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SliderItemFragment extends Fragment {

    /**
     * Bundle key under which newInstance saves the position and onCreate reads it.
     */
    private static final String ARG_POSITION = "slider-position";

    /**
     * The four arrays are parallel: index i in each one describes page i. They must keep the same
     * length and order as each other and as the pager's page count.
     */
    private static final int[] PAGE_TITLES = {
        R.string.discover,
        R.string.shop,
        R.string.offers,
        R.string.rewards
    };

    private static final int[] PAGE_TEXT = {
        R.string.discover_text,
        R.string.shop_text,
        R.string.offers_text,
        R.string.rewards_text
    };

    private static final int[] PAGE_IMAGE = {
        R.drawable.ic_icg,
        R.drawable.ic_joker,
        R.drawable.ic_partage,
        R.drawable.ic_documentationbis
    };

    private static final int[] BG_IMAGE = {
        R.drawable.ic_bg_red,
        R.drawable.ic_bg_blue,
        R.drawable.ic_bg_green,
        R.drawable.ic_bg_purple
    };

    /**
     * Passing the position through setArguments rather than a constructor lets the framework
     * restore it when it recreates the fragment with the empty constructor.
     */
    public static SliderItemFragment newInstance(int position) {
        SliderItemFragment fragment = new SliderItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private int position;

    public SliderItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the position stays at its default of 0 and the first page is shown.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slider_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // position must be 0 to 3, or these array reads throw ArrayIndexOutOfBoundsException. For
        // position 2, the page gets ic_bg_green, the offers title and text, and ic_partage.
        view.setBackground(requireActivity().getDrawable(BG_IMAGE[position]));

        TextView title = view.findViewById(R.id.textView);
        TextView text = view.findViewById(R.id.textView2);
        ImageView image = view.findViewById(R.id.imageView);

        title.setText(PAGE_TITLES[position]);
        text.setText(PAGE_TEXT[position]);
        image.setImageResource(PAGE_IMAGE[position]);
    }
}
