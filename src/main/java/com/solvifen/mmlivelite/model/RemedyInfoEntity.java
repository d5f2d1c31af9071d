/*
 * Public-field holder whose field names become the JSON keys when Gson serializes it, so renaming
 * a field changes the JSON in RemedyData extras and arguments; status is plain text such as owned.
 */
package com.solvifen.mmlivelite.model;

/**
 * One row of the remedy table. Gson carries it between screens as JSON.
 */
public class RemedyInfoEntity {
    public int RemedyId;
    public String RemedyName;
    public String RemedyStatus;
    public String RemedyDownloaded;
    public String IsDownloadProgress;
    public int LikeCount;
    public long DownloadID;
    public String Location;
    public String IABProductID;
    public String IABProductPrice;
    public String RemedyDescription;
    public int FamilyID;
}
