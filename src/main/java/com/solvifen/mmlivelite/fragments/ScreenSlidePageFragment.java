/*
 * Builds one page of a remedy slider from a list held in a static field shared by all pages.
 * create stores that list and puts the page number in the arguments, and onCreateView reads the
 * entry at that index. The page shows a random tag line, the name, an image found by name, the
 * description and a Play or Buy button chosen by RemedyStatus. The button serializes the entry to
 * JSON and starts ActivityListForFregment with "RemedyData" and "SelectionMode", MY_CONTENT for
 * Play and SEARCH_CONTENT for Buy, the keys RemedyVideoFragment reads.
 */
package com.solvifen.mmlivelite.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.gson.Gson;
import com.solvifen.mmlivelite.ActivityListForFregment;
import com.solvifen.mmlivelite.R;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * One page of the remedy slider: shows a remedy's name, image, description
 * and a Play or Buy button.
 */
public class ScreenSlidePageFragment extends SherlockFragment {
	/**
	 * The argument key for the page number this fragment represents.
	 */
	public static final String ARG_PAGE = "page";

	/**
	 * The fragment's page number, which is set to the argument value for
	 * {@link #ARG_PAGE}.
	 */
	private int mPageNumber = 0;
	private TextView txtv_remedyname;
	private TextView txtv_option;
	private ImageView imgv_remedyImg;
	private TextView txtv_remedydesc;

	/**
	 * Exactly four lines, matching the bound passed to nextInt(4) in onCreateView.
	 */
	String tag_lines[] = {
			"Get a multidimensional perspective just like a live human being!",
			"Enhance your knowledge of Materia Medica & become the perfect prescriber!",
			"Visualize the Similimum easier when your patient is in front of you!",
			"Demystify the Core Essence of remedies for better retention and recollection!" };

	/**
	 * Static, so each create call replaces the list for every page, including pages already built.
	 */
	public static ArrayList<RemedyInfoEntity> sliderlist;

	/**
	 * Factory method for this fragment class. Constructs a new fragment for the
	 * given page number.
	 */
	public static ScreenSlidePageFragment create(int pageNumber,
			ArrayList<RemedyInfoEntity> slidelist) {

		sliderlist = slidelist;
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Android recreates fragments through this no-argument constructor, with the page number
	 * restored from the arguments.
	 */
	public ScreenSlidePageFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Used as an index into sliderlist, so it must be below the list's size.
		mPageNumber = getArguments().getInt(ARG_PAGE);
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.sliderfragmentlayout, container, false);
		// A fresh Random per view, so the tag line can change each time the page view is
		// recreated.
		Random r = new Random();

		// A null entry leaves the inflated page empty.
		if (sliderlist.get(mPageNumber) != null) {

			String tag_line = tag_lines[r.nextInt(4)];

			if (!TextUtils.isEmpty(tag_line)) {

				TextView txt_Tagline = (TextView) rootView
						.findViewById(R.id.txt_tagline);
				txt_Tagline.setText(tag_line);
			}
			txtv_remedyname = (TextView) rootView
					.findViewById(R.id.txtv_slider_remedyname);
			txtv_remedyname.setText(sliderlist.get(mPageNumber).RemedyName);

			txtv_option = (TextView) rootView
					.findViewById(R.id.btn_slider_option);

			// The status match is case-sensitive. "owned" or "free" gives Play, while any other
			// value, null included, gives Buy.
			List<String> list = Arrays.asList("owned", "free");

			if (list.contains(sliderlist.get(mPageNumber).RemedyStatus)) {
				txtv_option.setText("Play");
				txtv_option.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.play_new, 0, 0, 0);

			} else {

				txtv_option.setText("Buy");
				txtv_option.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.cart_new, 0, 0, 0);

			}

			TextView btn_option = (TextView) rootView
					.findViewById(R.id.btn_slider_option);
			btn_option.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Gson gson = new Gson();
					// Serialized at click time from the static list, so it reflects whatever list
					// the latest create call stored.
					String jsondata = gson.toJson(sliderlist.get(mPageNumber));

					Intent remedylistactivity = new Intent(
							getSherlockActivity(),
							ActivityListForFregment.class);

					// The mode is chosen from the button's label text, so it must match the labels
					// set above.
					if (((TextView) v).getText().toString()
							.equalsIgnoreCase("Play")) {
						remedylistactivity.putExtra("SelectionMode",
								CustomListAdapter.ListMode.MY_CONTENT);
						remedylistactivity.putExtra("RemedyData", jsondata);

					} else {
						remedylistactivity.putExtra("SelectionMode",
								CustomListAdapter.ListMode.SEARCH_CONTENT);
						remedylistactivity.putExtra("RemedyData", jsondata);
					}
					getSherlockActivity().startActivity(remedylistactivity);
				}
			});

			// The image resource name drops spaces and lowercases the name, so "Arnica Montana"
			// looks up "arnicamontana". getIdentifier returns 0 when no drawable matches.
			String imagename = sliderlist.get(mPageNumber).RemedyName
					.replaceAll(" ", "").toLowerCase();

			int resID = getSherlockActivity().getResources().getIdentifier(
					imagename, "drawable",
					getSherlockActivity().getPackageName());
			imgv_remedyImg = (ImageView) rootView.findViewById(R.id.imgv_remedy);
			imgv_remedyImg.setImageResource(resID);
			txtv_remedydesc = (TextView) rootView
					.findViewById(R.id.txtv_description);
			txtv_remedydesc
					.setText(sliderlist.get(mPageNumber).RemedyDescription);
		}

		return rootView;
	}

	/**
	 * Returns the page number represented by this fragment object.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}
}
