/*
 * Creates and refreshes the CustomListAdapter for a remedy family and list mode, keeping one
 * adapter across calls. Data comes from DataProvider, and an empty result clears the existing
 * adapter instead of replacing it.
 */
package com.solvifen.mmlivelite.adapters;

import android.content.Context;

import com.solvifen.mmlivelite.R;
import com.solvifen.mmlivelite.adapters.CustomListAdapter.ListMode;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.interfaces.CustomListListener;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.util.ArrayList;

public class ListItemDetails {
    private Context context;
    String fileStatus;
    int listIndex;
    private ArrayList<RemedyInfoEntity> remedyData;
    private CustomListListener customListListener;
    private DataProvider dataProvider;
    public ListItemDetails(Context context, CustomListListener customListListener) {
        this.context = context;
        this.customListListener=customListListener;
        this.dataProvider = new DataProvider(context);
    }

    /**
     * Null until the first non-empty fetch, so getListAdapter can return null when nothing has
     * been found yet.
     */
    private CustomListAdapter listAdapter = null;
    public CustomListAdapter getListAdapter(String familyID,ListMode listMode) {
        remedyData = dataProvider.getAllRemedy(familyID,listMode);
        // A non-empty result always builds a fresh adapter over the new list, replacing the kept
        // one.
        if ((remedyData != null) && (remedyData.size() > 0)) {
            listAdapter = new CustomListAdapter(context,
                    remedyData, R.layout.model_list_row,familyID,listMode,customListListener);
        } else if (listAdapter != null) {
            // The old adapter is emptied in place, so a list view already showing it goes blank.
            listAdapter.clear();
        }
        return listAdapter;
    }

    /**
     * The fetched data is only checked for emptiness, because the adapter reloads itself in
     * notifyDataSetChanged. Without an adapter yet, or with a cleared one, getListAdapter makes
     * one; no data left clears it.
     */
    public CustomListAdapter updateList(String familyID,ListMode listMode) {
        if (listAdapter == null || listAdapter.isEmpty()) {
            return getListAdapter(familyID, listMode);
        }
        remedyData = dataProvider.getAllRemedy(familyID,listMode);
        if ((remedyData != null) && (remedyData.size() > 0)) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.clear();
        }
        return listAdapter;
    }
}
