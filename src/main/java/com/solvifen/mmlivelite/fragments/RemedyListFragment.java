/*
 * Shows remedies in a list split across four tabs in one of two modes taken from the host
 * activity's intent: MY_CONTENT ("My Remedies") or search. Each tab change asks ListItemDetails
 * for an adapter keyed by the tab's one-based number, then shows either the list or a message view
 * when the list is empty. Item taps go to the activity through RemedySelectedListener, which the
 * activity must implement along with CustomListListener. Menu items with fixed ids toggle a delete
 * mode on the adapter or reload the list. The static tabIndex carries the chosen tab into setup
 * and is reset in onDestroy.
 */
package com.solvifen.mmlivelite.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solvifen.mmlivelite.ActivityListForFregment;
import com.solvifen.mmlivelite.R;
import com.solvifen.mmlivelite.adapters.CustomListAdapter;
import com.solvifen.mmlivelite.adapters.ListItemDetails;
import com.solvifen.mmlivelite.interfaces.CustomListListener;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

public class RemedyListFragment extends SherlockFragment  implements android.widget.TabHost.OnTabChangeListener {
	
	private ProgressDialog progressView;
	private TabHost mTabHost;
	private ListView listView;
	private ListItemDetails listItemDetails;
	/**
	 * Assigned from outside; LoadMenu and onTabChanged leave menu items alone while this is null.
	 */
	public Menu menu;
	private MenuItem menuDone,menuEdit ; 
	private TextView textMsg;
	/**
	 * Static and zero-based, so every instance of the fragment shares it.
	 */
	public static int tabIndex = 0;
	private CustomListAdapter customListAdapter;
	private CustomListListener customListListener;
	/**
	 * Stays null when the intent carries no extras.
	 */
	public CustomListAdapter.ListMode selected_mode ;
	RemedySelectedListener onRemedySelectedListener;
	boolean flag = false;
	
	@SuppressWarnings("deprecation")
	private void setupTabHost() {
		 mTabHost = (TabHost) getSherlockActivity().findViewById(android.R.id.tabhost);
	     mTabHost.setup();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Keeps this instance, with its adapter and dialog fields, across activity re-creation.
		setRetainInstance(true);
		
		return inflater.inflate(R.layout.xml_remedy_list, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getSherlockActivity().getIntent().getExtras();
		
		if(bundle != null)
		{
			selected_mode = (CustomListAdapter.ListMode) bundle.get("SelectionMode");
			
			if(selected_mode == CustomListAdapter.ListMode.MY_CONTENT)
			{
				getSherlockActivity().getSupportActionBar().setTitle("My Remedies");
			}
			else{
				
				// Any mode other than MY_CONTENT, including a missing SelectionMode extra, is
				// treated as search.
				getSherlockActivity().getSupportActionBar().setTitle("Search Remedies"); 
                //init
				progressView = new ProgressDialog(getSherlockActivity());
				progressView.setCancelable(false);
				progressView.setMessage("Loading, Please wait...");
				
				// The loading dialog is shown only while the first-search flag is set.
				// HideProgress dismisses it when updateList runs.
				if(Constants.isSearchContentLoadFirstTime)
				progressView.show();
             }
		}

		listView = (ListView) getSherlockActivity().findViewById(R.id.listView1);
		textMsg = (TextView) getSherlockActivity().findViewById(R.id.txtv_showmsg);
		// customListListener has already been set by onAttach, which runs before this method.
		listItemDetails = new ListItemDetails(getSherlockActivity(),customListListener);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			RemedyInfoEntity	remedyInfoEntity = (RemedyInfoEntity) listView.getItemAtPosition(position);
				
				onRemedySelectedListener.OnRemedySelected(remedyInfoEntity);
			}
		});
		LoadMenu();
		setupTabHost();
		// The listener is set before the tabs are added, so tab switches made during setup below
		// also load a list.
		mTabHost.setOnTabChangedListener(this);
		
		// Tab order fixes the keys: Plants is "1", Animals "2", Minerals "3", Nosode "4".
		setupTab(new TextView(getSherlockActivity())  ,"Plants");
		setupTab(new TextView(getSherlockActivity()),"Animals");
		setupTab(new TextView(getSherlockActivity()),"Minerals");
		setupTab(new TextView(getSherlockActivity())  ,"Nosode");
	
		if(bundle != null)
		{
			if(bundle.containsKey("TabIndex"))
			{
				// The TabIndex extra is one-based.
				LoadTabIndex(bundle.getInt("TabIndex"));
			}
		}
		// Selects tabIndex, which is 0 unless LoadTabIndex or an earlier instance has set it.
		mTabHost.setCurrentTab(tabIndex);

	}
	
	
	private void setupTab(final View view, String tag) {

        View tabview = createTabView(mTabHost.getContext(), tag);

       TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new TabHost.TabContentFactory() {

            public View createTabContent(String tag) {

                // The factory returns the passed empty TextView; the list shown is listView, which
                // is found on the activity.
                return view; 

            }

        });

        mTabHost.addTab(tabSpec);

    }

    private static View createTabView(final Context context, final String text) {

        View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);

        TextView tv = (TextView) view.findViewById(R.id.tabsText);

        tv.setText(text);

        return view;

    }
    
    /*
     * For Activity to perform callback operation
     */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			// The host activity must implement both interfaces; if either cast fails, attaching
			// ends in a ClassCastException.
			onRemedySelectedListener = (RemedySelectedListener)getSherlockActivity();
			customListListener = (CustomListListener)getSherlockActivity();
		} catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
            + " must implement OnConditionSelectedListener");
		}
	}

	public void LoadMenu()
	{
		if(menu != null)
		{
			// In MY_CONTENT mode the edit item is shown, and on phones items 701 and 702 are
			// hidden; in any other mode item 703 is hidden if present.
			if(selected_mode == CustomListAdapter.ListMode.MY_CONTENT)
		    { 
				menuEdit = menu.findItem(704);
				menuDone = menu.findItem(705);
				menuEdit.setVisible(true);
				
				if(ActivityListForFregment.mIsTablet == false){
		    	  menu.findItem(701).setVisible(false);
		    	  menu.findItem(702).setVisible(false);
		    	  }
		    }
		    else{
		    	  if(menu.findItem(703) != null)
		    	  menu.findItem(703).setVisible(false);
		    }
		}
	}
	
	/*
	 * Calls when any menu item selected in activity.
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// 704 enters delete mode and 705 leaves it, each hiding itself and showing the other; 702
		// reloads the list.
		if(item.getItemId() == 704)
		{
			item.setVisible(false);
			// menuDone is set only when LoadMenu ran in MY_CONTENT mode with a menu present.
			menuDone.setVisible(true);
			
			customListAdapter.showDelete(true);
			customListAdapter.notifyDataSetChanged();
		}
		else if(item.getItemId() == 705)
		{
			menuEdit.setVisible(true);
			item.setVisible(false);
			customListAdapter.showDelete(false);
			customListAdapter.notifyDataSetChanged();
		}
		else if(item.getItemId() == 702)
		{
			updateList();
		}
		
		
		// The super result is returned in every case, so the activity can handle the same item
		// too.
		return super.onOptionsItemSelected(item);
	}

	public void updateList()
	{
		// Dismisses the search loading dialog before the list is rebuilt.
		HideProgress();
		
		int current_tab = 0;
		
		if ( mTabHost != null )
		{
			current_tab = mTabHost.getCurrentTab();
		}
		
		 // Uses the activity's static selected_mode rather than this fragment's field; tab
		 // position 0 becomes key "1".
		 customListAdapter = listItemDetails.getListAdapter(String.valueOf(current_tab + 1) , ActivityListForFregment.selected_mode );
		
		
		// A null adapter leaves the previous adapter on the list.
		if(customListAdapter != null)
		{
			//Set List Adapter
			listView.setAdapter(customListAdapter);
		}
		
	}
	
	public void HideProgress()
	{
		if(  progressView != null)
			progressView.dismiss();
	}
	
	
	/*
	 * Callback method when any tab is clicked
	 * */
	@Override
	public void onTabChanged(String tabId) {
		// The old adapter is emptied before it is replaced with the new tab's adapter.
		if(customListAdapter != null)
		customListAdapter.clear();
		
		customListAdapter = listItemDetails.getListAdapter( String.valueOf(mTabHost.getCurrentTab()+1) , selected_mode);
			// An empty tab, or a first tab with no adapter yet, hides the list and shows the
			// message view instead.
			if(customListAdapter != null && customListAdapter.getCount() > 0)
				{
				listView.setVisibility(View.VISIBLE);
				textMsg.setVisibility(View.GONE);
				listView.setAdapter(customListAdapter);
			    }
			else{
				listView.setVisibility(View.GONE);
				textMsg.setVisibility(View.VISIBLE);
			}
				  // Any tab change puts a MY_CONTENT menu back into edit state.
				  if(menu != null && selected_mode == CustomListAdapter.ListMode.MY_CONTENT)
                  {
					  menuEdit.setVisible(true);
					  menuDone.setVisible(false);
                  }
	}
	
	/*
	 * Load Selected Tab Index
	 * */
	public void LoadTabIndex(int index)
	{
		// Converts the one-based index to TabHost's zero-based position. The shared tabIndex
		// takes it too, since onActivityCreated selects tabIndex after this.
		tabIndex = index -1;
		mTabHost.setCurrentTab(tabIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting the shared index lets the next instance start on the first tab unless a
		// TabIndex extra is passed.
		tabIndex = 0;
	}
	
	/**
	 * All activity Must implement this interface so that when an remedy is selected
	 * its information can be passed onto interface method implementer
	 */
	public interface RemedySelectedListener
	{
		/**
		 * 
		 * @param remedy(Contains selected remedy information)
		 */
		void OnRemedySelected(RemedyInfoEntity remedy);
	}

}
