/*
 * Builds list rows for remedy entries, showing name, image, like count and, in search mode, the
 * price. Each row's state comes from the entry's download fields. Downloaded entries get the play
 * and optional delete controls. Entries with a download id are checked against the system
 * DownloadManager, and their database state is updated to match. The rest are shown as
 * online-only. A delete or a failed download writes to DataProvider and then calls
 * notifyDataSetChanged, which reloads the list from the database for the family and the mode
 * selected in ActivityListForFregment.
 */
package com.solvifen.mmlivelite.adapters;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvifen.mmlivelite.ActivityListForFregment;
import com.solvifen.mmlivelite.R;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.download.DownloadHelper;
import com.solvifen.mmlivelite.interfaces.CustomListListener;
import com.solvifen.mmlivelite.model.RemedyInfoEntity;

import java.io.File;
import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<RemedyInfoEntity> {
    View mainView;
    private String FamilyID;
    private ListMode listMode;
    private Context context;
    private CustomListListener customListListener;
    private DataProvider dataProvider;
    private int resource;
    private ArrayList<RemedyInfoEntity> results;
    /**
     * These view fields point at the row currently being built in getView and are overwritten for
     * every row, so the show helpers must only be called from getView after they are assigned.
     */
    private TextView price,like, delete, downloadstatus,remedyname;
    private TypedValue typedValue;
    private ImageView remedyImg;
    /**
     * Read by showdeleteOption; stays false until showDelete sets it.
     */
    private boolean isDeleteShow=false;
    private View view_indicator;

    /**
     * MY_CONTENT hides the price and shows the colour indicator; SEARCH_CONTENT fills in the
     * price.
     */
    public enum ListMode
    {
        MY_CONTENT,
        SEARCH_CONTENT
    }

    public CustomListAdapter(Context context, ArrayList<RemedyInfoEntity> data,
                             int resource, String FamilyID,ListMode listMode,CustomListListener customListListener) {
        super(context, resource, data);
        this.context = context;
        this.results = data;
        this.resource = resource;
        this.listMode=listMode;
        this.customListListener=customListListener;
        this.FamilyID = FamilyID;
        this.dataProvider = new DataProvider(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        // A recycled row keeps its earlier contents, so every view that depends on the entry has
        // to be set again below.
        if (v == null) {
            LayoutInflater vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(resource, null);
        }
        // The activated background indicator attribute exists from API 11 on and lets a row show a
        // selected state.
        if(Build.VERSION.SDK_INT >= 11)
        {
            typedValue = new TypedValue();        
            context.getTheme().resolveAttribute(android.R.attr.activatedBackgroundIndicator, typedValue, true);
            v.setBackgroundResource(typedValue.resourceId);
        }


        final RemedyInfoEntity remedyInfoEntity = results.get(position);
        view_indicator = v.findViewById(R.id.view_indicator);
        delete=(TextView) v.findViewById(R.id.txtv_delete);
        remedyname = (TextView) v.findViewById(R.id.txtv_remedy_caption);
        remedyImg = (ImageView)v.findViewById(R.id.imgView_list_item);
        price = (TextView)v.findViewById(R.id.textViewPrice);
        like = (TextView) v.findViewById(R.id.textViewLike1);
        downloadstatus = (TextView) v.findViewById(R.id.txtvDownloadStatus);
        mainView = v;
        if(listMode==ListMode.MY_CONTENT)
        {
            price.setVisibility(View.GONE);
            view_indicator.setVisibility(View.VISIBLE);
        }
        else
        {
            price.setText(remedyInfoEntity.IABProductPrice);
        }
        // For example, a LikeCount of 12 shows as "12 likes".
        like.setText(remedyInfoEntity.LikeCount+" likes");
        remedyname.setText(remedyInfoEntity.RemedyName);
        // The drawable name is the remedy name with spaces removed and lower-cased, e.g. "Head
        // Pain" looks up a drawable named "headpain"; an empty name leaves the image as it was.
        if(!remedyInfoEntity.RemedyName.equalsIgnoreCase("")){
            String path = remedyInfoEntity.RemedyName.replaceAll(" ", "").toLowerCase();
            int resID = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
            remedyImg.setImageResource(resID);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(context)
                        .setTitle("Delete Video")
                        .setMessage(
                                "Are you sure you want to delete this video?\nYou will have to re-download it again if you need")
                        .setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {

                                        // The database fields are reset before the refresh below,
                                        // so the reloaded rows show the entry as not downloaded.
                                        dataProvider.updateDownloadStatus(
                                                remedyInfoEntity.RemedyName,
                                                false);
                                        dataProvider.updateIsDownloadProgress(
                                                remedyInfoEntity.RemedyName,
                                                false);
                                        dataProvider.updateDownloadIDByRemedyName(0,
                                                remedyInfoEntity.RemedyName);
                                        // The file path comes from the location stored for this
                                        // remedy.
                                        File file=new File(dataProvider.selectLocationFromRemedyInfo(remedyInfoEntity.RemedyName));
                                        file.delete();

                                        notifyDataSetChanged();

                                        customListListener.onDeleteClick();
                                    }
                                }).setNegativeButton("No", null).create().show();

            }
        });
        // The comparison ignores case, so "TRUE" also counts as downloaded.
        if(remedyInfoEntity.RemedyDownloaded.equalsIgnoreCase("true"))
        {
            // showPlayOption makes delete visible and showdeleteOption then overrides it, so this
            // order gives isDeleteShow the final say.
            showPlayOption();
            showdeleteOption();
        }
        else if(remedyInfoEntity.DownloadID!=0)
        {
            // A nonzero download id means a download was started, and its current system status
            // decides the row state.
            DownloadManager.Query query   = new DownloadManager.Query();
            query.setFilterById(remedyInfoEntity.DownloadID);
            DownloadManager downloadManager = new DownloadHelper(context).getDownloadManager();
            Cursor cursor = downloadManager.query(query);
            if(cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                switch(status){
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        showProgressOption();
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Stores the entry's location, marks it downloaded and no longer in
                        // progress, so later bindings take the downloaded branch; an entry not
                        // flagged as in progress gets no state helper here.
                        if(remedyInfoEntity.IsDownloadProgress.equalsIgnoreCase("true"))
                        {
                            dataProvider.updateLocationByRemedyName(remedyInfoEntity.RemedyName,
                                    remedyInfoEntity.Location);
                            dataProvider.updateDownloadStatus(remedyInfoEntity.RemedyName,
                                    true);
                            dataProvider.updateIsDownloadProgress(remedyInfoEntity.RemedyName,
                                    false);
                            showPlayOption();
                            showdeleteOption();	
                        }
                        break;

                    // A failed download is reset to id 0 and not in progress, and after the reload
                    // the row shows as online-only.
                    case DownloadManager.STATUS_FAILED:                       
                        dataProvider.updateIsDownloadProgress(remedyInfoEntity.RemedyName,
                                false);
                        dataProvider.updateDownloadIDByRemedyName(0,
                                remedyInfoEntity.RemedyName);
                        notifyDataSetChanged();	
                        break;
                }
            }
            else
            {
                // When no row matches the id, the download is reset the same way as a failure.
                dataProvider.updateIsDownloadProgress(remedyInfoEntity.RemedyName,
                        false);
                dataProvider.updateDownloadIDByRemedyName(0,
                        remedyInfoEntity.RemedyName);
                notifyDataSetChanged();	
            }
            cursor.close();
        }
        else
        {
            showPlayOnlineOption();
        }
        return v;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The rows are reloaded in the list that the adapter counts and hands out. A cleared
        // adapter stays empty.
        if (ActivityListForFregment.selected_mode != null && !results.isEmpty()) {
            results.clear();
            results.addAll(dataProvider.getAllRemedy(FamilyID,ActivityListForFregment.selected_mode));
        }
        notifyDataSetInvalidated();
    }

    /**
     * Downloaded state: downloaded colour on the indicator, with the status and like count hidden.
     */
    private void showPlayOption()
    {
        downloadstatus.setVisibility(View.GONE);
        view_indicator.setBackgroundColor(context.getResources().getColor(R.color.downloaded_indicator));
        delete.setVisibility(View.VISIBLE);
        like.setVisibility(View.GONE);
    }

    /**
     * Online-only state: default indicator, with no status, like count or delete shown.
     */
    private void showPlayOnlineOption()
    {
        downloadstatus.setVisibility(View.GONE);
        view_indicator.setBackgroundColor(context.getResources().getColor(R.color.default_indicator));
        like.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
    }

    /**
     * Download in progress: the status text is shown, and the like count and delete are hidden.
     */
    private void showProgressOption()
    {
        downloadstatus.setVisibility(View.VISIBLE);
        view_indicator.setBackgroundColor(context.getResources().getColor(R.color.default_indicator));
        like.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
    }

    private void showdeleteOption() {
        if(isDeleteShow){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the flag; rows change on their next getView, so the caller has to refresh the
     * list.
     */
    public void showDelete(boolean isDeleteShow) {
        this.isDeleteShow = isDeleteShow;
    }

}
