/*
 * Shows one remedy either as a playing video with its like count or as an HTML page with a
 * horizontal strip of the other remedies in its family, and runs the Like and Download menu
 * actions for it. onActivityCreated finds its views in the host activity's layout, decodes the
 * remedy from the "RemedyData" JSON argument and branches on "SelectionMode": MY_CONTENT goes to
 * LoadVideoUI, any other mode to LoadWebView plus LoadHorizontalList. The host also calls
 * LoadVideoUI, LoadMenu, handleMenuClick and stopVideo directly, and all of them share
 * remedyInfoEntity. LoadMenu fills the menu item fields only once the host has set menu.
 */
package com.solvifen.mmlivelite.fragments;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.solvifen.mmlivelite.ActivityListForFregment;
import com.solvifen.mmlivelite.R;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.adapters.NetworkAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.download.DownloadHelper;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.LikeDetails;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;
import com.solvifen.mmlivelite.utilities.HorizontalView;
import com.solvifen.mmlivelite.utilities.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnClickListener so the fragment itself handles taps on the two arrow images that open
 * and close the horizontal list.
 */
public class RemedyVideoFragment extends SherlockFragment implements
		View.OnClickListener {

	/**
	 * A new controller is created on every LoadVideoView call and anchored to the video view.
	 */
	private MediaController mediaController;

	private VideoView videoTabView;
	private WebView webvTabHtmlContent;
	/**
	 * Assigned only in LoadHorizontalList, when the family has more than one remedy, so it stays
	 * null otherwise.
	 */
	private HorizontalView horizontalView;

	private View lnl_horizontal_list;
	private View progressView;
	private TextView txtlikedetail;

	private ImageView arrow_up, arrow_dwn;
	private Animation animation_show, animation_hide;
	public Menu menu;
	boolean isListHidden = false;

	private DataProvider dataProvider;
	/**
	 * Read from the arguments, while LoadMenu tests the static
	 * ActivityListForFregment.selected_mode instead of this field.
	 */
	public CustomListAdapter.ListMode selected_mode;

	/**
	 * The remedy the menu actions work on; set from the arguments and replaced by LoadVideoUI and
	 * LoadMenu, but not by LoadWebView.
	 */
	private RemedyInfoEntity remedyInfoEntity;

	/**
	 * Null until LoadMenu looks them up by id, so LoadVideoUI and LoadWebView check them before
	 * use.
	 */
	private MenuItem menudownload, menubuy, menulike;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		// Keeps this fragment instance, and its fields, across configuration changes, while
		// onActivityCreated still runs again for the new activity.
		setRetainInstance(true);
		return inflater.inflate(R.layout.temp, parent, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created before any like count is loaded, since LoadLikeCount reads from it.
		dataProvider = new DataProvider(getSherlockActivity());

		animation_show = AnimationUtils.loadAnimation(getSherlockActivity(),
				R.anim.slide_up);
		animation_hide = AnimationUtils.loadAnimation(getSherlockActivity(),
				R.anim.slide_down);

		// These views are looked up in the activity rather than in the inflated view, so they must
		// already exist in the activity's layout when this runs.
		lnl_horizontal_list = getSherlockActivity().findViewById(
				R.id.lnl_horizontal_list);
		webvTabHtmlContent = (WebView) getSherlockActivity().findViewById(
				R.id.webv_contentpage_info);
		videoTabView = (VideoView) getSherlockActivity().findViewById(
				R.id.videoViewInfo);
		progressView = getSherlockActivity().findViewById(
				R.id.lnl_progress);

		txtlikedetail = (TextView) getSherlockActivity().findViewById(
				R.id.txt_likedetail);
		arrow_dwn = (ImageView) getSherlockActivity().findViewById(
				R.id.imgv_testarrow);
		arrow_up = (ImageView) getSherlockActivity().findViewById(
				R.id.imgv_testarrowup);

		arrow_dwn.setOnClickListener(this);
		arrow_up.setOnClickListener(this);

		// Without arguments nothing is loaded and remedyInfoEntity stays null until LoadVideoUI or
		// LoadMenu sets it.
		Bundle extras = getArguments();
		if (extras != null) {
			if (extras.containsKey("RemedyData")) {
				Gson gson = new Gson();
				String remedyjsondata = extras.getString("RemedyData");
				remedyInfoEntity = gson.fromJson(remedyjsondata,
						RemedyInfoEntity.class);
				getSherlockActivity().getSupportActionBar().setTitle(
						remedyInfoEntity.RemedyName);

			}
			// This branch dereferences remedyInfoEntity, so it relies on "RemedyData" having been
			// supplied as well.
			if (extras.containsKey("SelectionMode")) {
				selected_mode = (CustomListAdapter.ListMode) extras.get("SelectionMode");
				// Owned content hides the footer holding the sibling list and goes straight to
				// video playback.
				if (selected_mode == CustomListAdapter.ListMode.MY_CONTENT) {

					(getSherlockActivity().findViewById(R.id.rel_footerlayout))
							.setVisibility(View.GONE);
					LoadVideoUI(remedyInfoEntity);

				} else {
					// FamilyID counts from 1 and tabIndex from 0, so family 3 selects tab 2.
					RemedyListFragment.tabIndex = remedyInfoEntity.FamilyID - 1;
					LoadWebView(remedyInfoEntity.RemedyName);
					LoadHorizontalList(remedyInfoEntity.RemedyName);
				}
			}

		} else {
			(getSherlockActivity().findViewById(R.id.rel_footerlayout))
					.setVisibility(View.GONE);
		}

	}

	public void LoadVideoUI(RemedyInfoEntity remedyInfo) {

		remedyInfoEntity = remedyInfo;
		// Same FamilyID-to-tab mapping as in onActivityCreated, repeated so whichever entry point
		// runs keeps the list tab in step.
		RemedyListFragment.tabIndex = remedyInfoEntity.FamilyID - 1;
		LoadLikeCount(remedyInfoEntity.RemedyName);
		if (menulike != null)
			menulike.setVisible(true);
		// The flag is a string compared case-insensitively. A downloaded remedy plays from its
		// local Location, any other streams from Constants.VideoURL with RemedyId substituted in.
		if (remedyInfoEntity.RemedyDownloaded.equalsIgnoreCase("true")) {
			LoadVideoView(remedyInfoEntity.Location);
		} else {
			LoadVideoView(String.format(Constants.VideoURL,
					remedyInfoEntity.RemedyId));
		}
	}

	/**
	 * Reads the stored count from the local database and does no network access. A count of 12
	 * shows "Video liked by 12 users.", and zero or less hides the text.
	 */
	public void LoadLikeCount(String remedyName) {
		long likeCount = dataProvider.getLikeCountByRemedyName(remedyName);
		if (likeCount > 0) {
			txtlikedetail.setText(String.format("Video liked by %d users.", likeCount));
			txtlikedetail.setVisibility(View.VISIBLE);
		} else {
			txtlikedetail.setVisibility(View.GONE);
		}
	}

	/**
	 * Used both for the first page and for taps on the sibling strip. It hides the video view and
	 * shows the HTML page for the given name.
	 */
	public void LoadWebView(String remedyName) {

		getSherlockActivity().getSupportActionBar().setTitle(remedyName);

		if (menubuy != null)
			menubuy.setVisible(true);

		// The HTML page does not use the progress overlay, so it is cleared in case a video left
		// it showing.
		progressView.setVisibility(View.GONE);
		LoadLikeCount(remedyName);
		webvTabHtmlContent.loadUrl(Constants.GetHtmlFilePathByName(remedyName));
		webvTabHtmlContent.getSettings().setBuiltInZoomControls(true);

		videoTabView.setVisibility(View.GONE);
		webvTabHtmlContent.setVisibility(View.VISIBLE);

	}

	/**
	 * The progress overlay stays up until onPrepared hides it. The start() call here only asks
	 * VideoView to play, and onPrepared calls start again once the player is ready.
	 */
	public void LoadVideoView(String path) {

		progressView.setVisibility(View.VISIBLE);
		videoTabView.setVisibility(View.VISIBLE);

		mediaController = new MediaController(getSherlockActivity());
		mediaController.setAnchorView(videoTabView);

		videoTabView.setVideoPath(path);
		videoTabView.start();
		videoTabView.setMediaController(mediaController);
		videoTabView.setKeepScreenOn(true);
		videoTabView.requestFocus();

		// listener for any onCompletion() events
		videoTabView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		videoTabView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				progressView.setVisibility(View.GONE);
				videoTabView.start();
			}
		});
		// Stops playback, then picks a message by testing extra for an I/O error first, what for a
		// dead server next, and extra for the remaining codes. Returning false leaves VideoView to
		// apply its own default error handling as well.
		videoTabView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				videoTabView.stopPlayback();
				if (extra == MediaPlayer.MEDIA_ERROR_IO) {
					Toast.makeText(getSherlockActivity(),
							"File or network related operation errors.",
							Toast.LENGTH_SHORT).show();

				} else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {

					// stopPlayback above has released the player already, so it can't be reset.
					mp.release();

				} else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {

					Toast.makeText(getSherlockActivity(),
							"Media error malformed.", Toast.LENGTH_SHORT)
							.show();

				} else if (extra == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {

					Toast.makeText(getSherlockActivity(),
							"Media error not valid for progressive playback.",
							Toast.LENGTH_SHORT).show();

				} else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {

					Toast.makeText(getSherlockActivity(),
							"Media error time out exception.",
							Toast.LENGTH_SHORT).show();

				} else if (extra == MediaPlayer.MEDIA_ERROR_UNKNOWN) {

					Toast.makeText(getSherlockActivity(),
							"Unknown error ouccred.", Toast.LENGTH_SHORT)
							.show();

				} else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {

					Toast.makeText(getSherlockActivity(),
							"Unsupported file format.", Toast.LENGTH_SHORT)
							.show();
				}

				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {

		// isListHidden is false while the list is shown and true while it is hidden.
		if (v == arrow_dwn) {

			// Shows the list with the slide-up animation and hides the down arrow, which hideView
			// shows again.
			lnl_horizontal_list.startAnimation(animation_show);
			lnl_horizontal_list.setVisibility(View.VISIBLE);
			horizontalView.setVisibility(View.VISIBLE);
			arrow_dwn.setVisibility(View.GONE);
			isListHidden = false;
		}

		if (v == arrow_up) {
			hideView();
		}

	}

	/**
	 * Finds the family of the named remedy and loads every remedy in it as rows of maps. With two
	 * or more rows it binds the name and "ImgID" keys to each row's text and image. With one row
	 * or none the footer is hidden, since there is nothing to switch to. A null name does nothing.
	 */
	public void LoadHorizontalList(String RemedyName) {

		if (RemedyName != null) {

			String familyId = dataProvider
					.getFamilyIDByremedyName(RemedyName);

			ArrayList<HashMap<String, Object>> data = dataProvider
					.getAllRemedyByFamilyInHashMap(familyId);
			if (data.size() > 1) {
				horizontalView = (HorizontalView) getSherlockActivity()
						.findViewById(R.id.horizontallistview);
				horizontalView.setAdapter(new SimpleAdapter(
						getSherlockActivity(), data,
						R.layout.model_horizontal_list_row, new String[] {
								Constants.COL1_REMEDY_INFO_REMEDYNAME, "ImgID" },
						new int[] { R.id.icon_text, R.id.hlist_imgv_remedy }));

				horizontalView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// The rows are built as HashMap<String, Object>. The unchecked cast has no
						// effect at run time, and only the name value is read.
						@SuppressWarnings("unchecked")
						HashMap<String, String> item = (HashMap<String, String>) horizontalView
								.getItemAtPosition(position);
						LoadWebView(item.get(Constants.COL1_REMEDY_INFO_REMEDYNAME));
					}
				});
			} else {
				(getSherlockActivity().findViewById(R.id.rel_footerlayout))
						.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Animates only when the list is on screen, so hiding an already hidden list does not replay
	 * the animation. The visibility and the flag are set either way.
	 */
	public void hideView() {

		if (lnl_horizontal_list.isShown()) {

			lnl_horizontal_list.startAnimation(animation_hide);
		}
		lnl_horizontal_list.setVisibility(View.GONE);
		arrow_dwn.setVisibility(View.VISIBLE);
		isListHidden = true;

	}

	/**
	 * Needs menu to be set by the host first and picks items by numeric id. The in-progress check
	 * runs second and overrides the first, so downloaded "false" with progress "true" shows and
	 * then hides Download. Items 704 and 705 are hidden on phones, and other modes show only the
	 * buy item.
	 */
	public void LoadMenu(RemedyInfoEntity remedyInfo) {

		remedyInfoEntity = remedyInfo;
		RemedyListFragment.tabIndex = remedyInfoEntity.FamilyID - 1;
		if (menu != null) {

			if (ActivityListForFregment.selected_mode == CustomListAdapter.ListMode.MY_CONTENT) {
				menulike = menu.findItem(701);
				menudownload = menu.findItem(702);
				if (!remedyInfoEntity.RemedyDownloaded.equalsIgnoreCase("true"))
					menudownload.setVisible(true);
				if (remedyInfoEntity.IsDownloadProgress.equalsIgnoreCase("true")) {
					menudownload.setVisible(false);
				}
				if (!ActivityListForFregment.mIsTablet) {
					menu.findItem(704).setVisible(false);
					menu.findItem(705).setVisible(false);
				}

			} else {
				menubuy = menu.findItem(703);
				menubuy.setVisible(true);
			}
		}

	}

	/**
	 * Dispatches on the item's title text, compared case-insensitively. Like starts the background
	 * like update for the current remedy. Download needs a network: it stops the video, starts the
	 * download from the same stream URL LoadVideoUI uses, then either refreshes the list pane or
	 * pops back to the list.
	 */
	public void handleMenuClick(MenuItem item) {
		if (item.getTitle().toString().equalsIgnoreCase("Like")) {
			LoadLikeCount likecount = new LoadLikeCount();
			likecount.execute(remedyInfoEntity);

		} else if (item.getTitle().toString().equalsIgnoreCase("Download")) {
			if (Util.isNetworkAvailable(getSherlockActivity())) {
				progressView.setVisibility(View.GONE);
				videoTabView.stopPlayback();
				videoTabView.setVisibility(View.GONE);
				txtlikedetail.setVisibility(View.GONE);
				DownloadHelper downloadHelper = new DownloadHelper(
						getSherlockActivity());
				downloadHelper.download(
						String.format(Constants.VideoURL,
								remedyInfoEntity.RemedyId),
						remedyInfoEntity.RemedyName);

				// Video pane present: refresh the list in place
				if (getSherlockActivity().getSupportFragmentManager()
						.findFragmentById(R.id.videofrg) != null) {
					item.setVisible(false);
					RemedyListFragment remedyListFragment = (RemedyListFragment) getSherlockActivity()
							.getSupportFragmentManager().findFragmentById(
									R.id.listfrg);
					remedyListFragment.updateList();
				} else {
					getSherlockActivity().getSupportFragmentManager()
							.popBackStack();
				}
			} else {
				Toast.makeText(getSherlockActivity(),
						"Internet connection is required to download video.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Posts a like to the server off the UI thread, then stores the returned count locally and
	 * refreshes the text. An empty result string means there was no network or no response. Inside
	 * this class, LoadLikeCount(remName) resolves to the fragment's method, not to a constructor.
	 */
	class LoadLikeCount extends AsyncTask<RemedyInfoEntity, Void, String> {

		int id = 0;
		String remName = "";

		@Override
		protected String doInBackground(RemedyInfoEntity... params) {

			if (Util.isNetworkAvailable(getSherlockActivity())) {

				// Captured here so onPostExecute can update the right database row and label.
				id = params[0].RemedyId;
				remName = params[0].RemedyName;
				LikeDetails likes = NetworkAdapter
						.UpdateLikeCounts(params[0].RemedyId);
				if (likes != null)
					return String.valueOf(likes.updateCount);

			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals(""))
				Toast.makeText(getSherlockActivity(),
						"Could not connect to the server.\n Try again later.",
						Toast.LENGTH_LONG).show();
			else {
				// The count string, for example "7", is stored under the remedy id and then reread
				// by name to redraw the label.
				dataProvider.updateRemedyInfoSetLikeCount(id, result);
				LoadLikeCount(remName);
			}
		}
	}

	/**
	 * Called by the host to end playback and hide the video view.
	 */
	public void stopVideo() {
		videoTabView.stopPlayback();
		videoTabView.setVisibility(View.GONE);

	}
}
