/*
 * Gathers the app's shared values in static fields: status-code messages, service settings, SQLite
 * table and column names, the table definitions built from those names, seed INSERT statements for
 * the remedy, family and country tables, and mutable screen state. The CREATE strings are
 * assembled by String.format while the class initializes, and Java runs static field initializers
 * in textual order, so every name field must stay declared above the string that uses it. The
 * three seed getters build a fresh array on each call. The statements they return insert by table
 * name, so the matching CREATE string must already have run on the same database.
 */
package com.solvifen.mmlivelite.model;

import android.net.Uri;

/**
 * Every member is static, so callers reach them through the class name. The public fields without
 * final can be reassigned by any code in the process, and every later reader sees the new value.
 */
public class Constants {
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    /**
     * Each status pair holds the code as text at index 0 and the user message at index 1. Only the
     * field reference is final; the array itself can still be changed, so an element assigned
     * anywhere changes the pair for every reader.
     */
    public static final String CODE_5001[] = { "5001", "Registered Successfully" };
    /**
     * The message holds a newline escape, so a multi-line text view shows it on two lines; a
     * single-line view may cut it after the first line.
     */
    public static final String CODE_5002[] = { "5002",
            "Could Not Register.\nPlease try again." };
    /**
     * Unlike the 5001 and 5002 pairs, the 4001 and 4002 entries are bare messages with no code
     * element, so callers use the string itself instead of indexing into an array.
     */
    public static final String CODE_4001 = "Could Not Connect To Internet";
    public static final String CODE_4002 = "Unexpected Error Occured.\nPlease register again.";
    
    public static final String PRODUCT_CODE = "68";
    
    /**
     * The value ends in a slash, so a caller can append an operation name directly without
     * inserting a separator.
     */
    public static final String SERVICE_URL = "http://app-host.example/service/MobileAppService.svc/";
    
    /**
     * The table and column names below are not final, so they are not compile-time constants. The
     * CREATE strings read them once, during class initialization. If one of these fields is
     * assigned later, the CREATE strings keep the old name, but getRemedyInfoArray and
     * getRemedyFamiliesArray format on every call and would pick up the new one. The two sets of
     * SQL would then name different tables.
     */
    public static String TABLE_REMEDY_INFO = "RemdeyInformation";
    public static String TABLE_REMEDY_FAMILY = "RemedyFamilies";
    public static String TABLE_COUNTRY = "CountryCode";
    public static String TABLE_REGISTRATION = "Registration";
    
    /**
     * The number after COL gives the column's zero-based position in CREATE_TABLE_REMEDY_INFO, not
     * its place in this list. Positional inserts in getRemedyInfoArray depend on that table order.
     */
    public static String COL0_REMEDY_INFO_ID = "RemedyID";
    public static String COL2_REMEDY_INFO_STATUS = "RemedyStatus";
    public static String COL1_REMEDY_INFO_REMEDYNAME = "RemdeyName";
    /**
     * Declared among the early columns but numbered 12 because it is the last argument to
     * CREATE_TABLE_REMEDY_INFO, so it is the thirteenth column. Seed rows therefore end with the
     * description text.
     */
    public static String COL12_REMEDY_DESCRIPTION = "RemdeyDiscription";
    public static String COL3_REMEDY_INFO_DOWNLOAD = "IsDownload";
    /**
     * Holds the same text as COL0_REMEDY_FAMILY_ID. The remedy row's family value matches the id
     * column of the family table by name as well as by content.
     */
    public static String COL4_REMEDY_INFO_FAMILY_ID = "RemedyFamliyID";
    public static String COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS = "IsDownloadIsProgrss";
    public static String COL6_REMEDY_INFO_LIKE_COUNT = "LikeCount";
    public static String COL7_REMEDY_INFO_LOCATION = "Location";
    public static String COL8_REMEDY_INFO_DOWNLOADID = "DownloadId";
    public static String COL9_REMEDY_INFO_IABPRODUCTID = "RemedyProductID";
    public static String COL10_REMEDY_INFO_IABCONSUMESTATUS = "ProductConsumeStatus";
    public static String COL11_REMEDY_INFO_IABPRICE = "Price";
    
    /**
     * Because this name equals COL4_REMEDY_INFO_FAMILY_ID, a query that joins the remedy and
     * family tables must qualify the column with its table name, or SQLite reports an ambiguous
     * column.
     */
    public static String COL0_REMEDY_FAMILY_ID = "RemedyFamliyID";
    public static String COL1_REMEDY_FAMILY_NAME = "RemedyFamilyName";

    /**
     * Android's CursorAdapter requires a column named _id in any cursor it binds, which makes this
     * table usable directly as an adapter source for a country picker.
     */
    public static String COL0_COUNTRY_CODE_ROW_ID = "_id";
    public static String COL1_COUNTRY_CODE_NAME = "Name";
    public static String COL2_COUNTRY_CODE_MOBILE_CODE = "MobileCode";
    
    
    /**
     * As an INTEGER PRIMARY KEY this column aliases SQLite's rowid. An insert that leaves it out,
     * such as INSERT_REGISTRATION, gets the next id: 1 on an empty table.
     */
    public static String COL0_REGISTRATION_ROW_ID = "_id";
    public static String COL1_REGISTRATION_NAME = "UserName";
    public static String COL2_REGISTRATION_COUNTRY = "Country";
    public static String COL3_REGISTRATION_MOBILE = "Mobile";
    public static String COL4_REGISTRATION_EMAIL_ID = "EmailID";
    public static String COL5_REGISTRATION_DEVICE_ID = "DeviceID";
    public static String COL6_REGISTRATION_REG_ID = "RegID";
    public static String COL7_REGISTRATION_PRODUCT_ID = "ProductID";
    public static String COL8_REGISTRATION_CITY = "City";
    
    /**
     * The template has 14 placeholders, one for the table name and thirteen for columns, and the
     * argument list supplies 14 names in the same order. If a column is added, the template and
     * the arguments must grow together. Too few arguments makes String.format throw
     * MissingFormatArgumentException during class initialization, which fails every use of the
     * class. Extra arguments are silently ignored, which would drop the column.
     */
    public static String CREATE_TABLE_REMEDY_INFO = String.format("CREATE TABLE %s ( %s INTEGER PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT)",
			TABLE_REMEDY_INFO, COL0_REMEDY_INFO_ID, COL1_REMEDY_INFO_REMEDYNAME, 
			COL2_REMEDY_INFO_STATUS, COL3_REMEDY_INFO_DOWNLOAD, COL4_REMEDY_INFO_FAMILY_ID,
			COL5_REMEDY_INFO_IS_DOWNLOAD_IN_PROGRESS, COL6_REMEDY_INFO_LIKE_COUNT, COL7_REMEDY_INFO_LOCATION,
			COL8_REMEDY_INFO_DOWNLOADID, COL9_REMEDY_INFO_IABPRODUCTID, COL10_REMEDY_INFO_IABCONSUMESTATUS,
			COL11_REMEDY_INFO_IABPRICE, COL12_REMEDY_DESCRIPTION);
    
    /**
     * Two columns, the family id and its name. getRemedyFamiliesArray seeds ids 1 to 4, and the
     * remedy seed rows refer to those ids.
     */
    public static String CREATE_TABLE_REMEDY_FAMILY = String
			.format("CREATE TABLE %s ( %s INTEGER PRIMARY KEY, %s TEXT)",
					TABLE_REMEDY_FAMILY, COL0_REMEDY_FAMILY_ID, COL1_REMEDY_FAMILY_NAME);
    
    /**
     * SQLite treats keywords and type names without regard to case, so the lowercase integer
     * primary key and text here mean the same as the uppercase forms elsewhere. MobileCode is
     * TEXT, so codes keep their leading plus sign.
     */
    public static String CREATE_TABLE_COUNTRY = String
			.format("CREATE TABLE %s ( %s integer primary key, %s TEXT, %s text )",
					TABLE_COUNTRY, COL0_COUNTRY_CODE_ROW_ID,
					COL1_COUNTRY_CODE_NAME, COL2_COUNTRY_CODE_MOBILE_CODE);
    
    /**
     * One integer key followed by eight TEXT columns. The template has ten placeholders and
     * receives the table name plus nine column names. The doubled space before the last column has
     * no effect on the SQL.
     */
    public static final String CREATE_REGISTRATION = String.format(
			"CREATE TABLE %s ( %s INTEGER PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT,  %s TEXT)",
			TABLE_REGISTRATION, COL0_REGISTRATION_ROW_ID, COL1_REGISTRATION_NAME,
			COL2_REGISTRATION_COUNTRY, COL3_REGISTRATION_MOBILE, COL4_REGISTRATION_EMAIL_ID,
			COL5_REGISTRATION_DEVICE_ID, COL6_REGISTRATION_REG_ID, COL7_REGISTRATION_PRODUCT_ID,
			COL8_REGISTRATION_CITY);
    
    /**
     * Adds one row in which every text column is an empty string, while _id is filled in by
     * SQLite. The column list puts ProductID before RegID, unlike the table order. Because all
     * eight values are identical, the swap changes nothing; it starts to matter only if real
     * values replace the empty strings. Each execution adds another blank row, since nothing here
     * checks for an existing one.
     */
    public static final String INSERT_REGISTRATION = String.format(
			"Insert into %s ( %s,%s,%s,%s,%s,%s,%s,%s) values ('', '', '', '', '', '', '' , '');", TABLE_REGISTRATION, 
			COL1_REGISTRATION_NAME, COL2_REGISTRATION_COUNTRY, COL3_REGISTRATION_MOBILE,
			COL4_REGISTRATION_EMAIL_ID, COL5_REGISTRATION_DEVICE_ID, COL7_REGISTRATION_PRODUCT_ID, 
			COL6_REGISTRATION_REG_ID, COL8_REGISTRATION_CITY);
    
    /**
     * Returns four INSERT statements that give values by position (id, name), so they match
     * CREATE_TABLE_REMEDY_FAMILY only while that table keeps exactly those two columns in that
     * order. Running them a second time against the same table fails on the primary key, because
     * ids 1 to 4 already exist.
     */
    public static String[] getRemedyFamiliesArray() {
		// The array size is fixed. A fifth family needs this size raised as well as a new element,
		// or the assignment throws ArrayIndexOutOfBoundsException.
		String[] str_arr_remedy_families = new String[4];
		str_arr_remedy_families[0] = String.format("insert into %s values(1, 'Plants')",
				TABLE_REMEDY_FAMILY);
		str_arr_remedy_families[1] = String.format("insert into %s values(2, 'Animals')",
				TABLE_REMEDY_FAMILY);
		str_arr_remedy_families[2] = String.format("insert into %s values(3, 'Minerals')",
				TABLE_REMEDY_FAMILY);
		str_arr_remedy_families[3] = String.format("insert into %s values(4, 'Nosode')",
				TABLE_REMEDY_FAMILY);
		return str_arr_remedy_families;
	}
    
    /**
     * Returns 22 INSERT statements without column lists, so each must supply thirteen values in
     * table order: id, name, status, download flag, family id, in-progress flag, like count,
     * location, download id, product id, consume status, price, description. In these templates a
     * literal percent sign must be written as %% or String.format throws. A straight apostrophe
     * inside a name or description must be doubled, or it ends the SQL string early.
     */
    public static String[] getRemedyInfoArray(){
    	// The size must equal the number of assignments below. A smaller size throws
    	// ArrayIndexOutOfBoundsException on the extra element. A larger one leaves null entries at
    	// the end, which a caller that executes every element would pass to the database.
    	String[] str_arr_remedy_info = new String[22];
		// Traced against the table: id 1, name, status 'paid', download 'false', family 1,
		// in-progress 'false', like count 0, location '', download id 0, product id string,
		// consume status '', price '', description. SQLite applies column affinity rather than
		// strict types: family 1 in a TEXT column is stored as '1', and 'false' in the INTEGER
		// in-progress column stays text. A cursor therefore returns those stored forms.
		str_arr_remedy_info[0] = String
				.format("insert into %s values(1, 'Agaricus Muscarius', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.agar','','','How does this unique personality develop into a schizophrenic mind and what causes such a state?')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[1] = String
				.format("insert into %s values(2, 'Cannabis Indica', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.canni','','','Exaggeration is the key to Cannabis Indica. Delve into the nature of this remedy and understand it to the core.')",
						TABLE_REMEDY_INFO);

		// The only seed row whose status is 'free'; the other 21 rows are 'paid'.
		str_arr_remedy_info[2] = String
				.format("insert into %s values(3, 'Cannabis Sativa', 'free', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.canns','','','Observe how this overactive person reacts to various situations and get the remedy clearer in YOUR mind!')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[3] = String
				.format("insert into %s values(4, 'China Officinalis', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.chin','','','Periodicity, Debility, Flatulence, Intermittence. See how these disconnected words become a beautiful blend of the China personality!')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[4] = String
				.format("insert into %s values(5, 'Elaterium Ecbalium', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.elat','','','How does suppression of Malaria lead to the various mental & physical manifestations of this lesser-known constitutional remedy?')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[5] = String
				.format("insert into %s values(6, 'Gratiola Officinalis', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.grat','','','Study the web of emotions of this lesser-known constitutional remedy and you will understand why it is called the “Female Nux Vomica”.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[6] = String
				.format("insert into %s values(7, 'Oenanthe Crocata', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.oena','','','Perceive the “escapist” personality of Oenanthe, and how this projects in his delusions, thoughts, gestures and behaviour.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[7] = String
				.format("insert into %s values(8, 'Opium', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.op','','','Visualise the manifestation of the Insensitivity of this multi-faceted remedy at every level of existence to get a complete picture!')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[8] = String
				.format("insert into %s values(9, 'Stramonium', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.stram','','','Why is Stramonium so anxious, so fearful, so frustrated? Decode the Stramonium persona in a matter of minutes!')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[9] = String
				.format("insert into %s values(10, 'Veratrum Album', 'paid', 'false', 1,'false',0,'',0,'com.solvifen.mmlivelite.verat','','','Did you think that Platina was the haughtiest remedy? Well, here is another which gives it competition.')",
						TABLE_REMEDY_INFO);

		// Family ids climb in blocks. Ids 1 to 10 use family 1, and this row begins family 2,
		// which covers ids 11 to 13.
		str_arr_remedy_info[10] = String
				.format("insert into %s values(11, 'Moschus', 'paid', 'false', 2,'false',0,'',0,'com.solvifen.mmlivelite.mosch','','','Understand this hysterical remedy and watch the detailed evolution of this selfish child into an egoistic and quarrelsome adult.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[11] = String
				.format("insert into %s values(12, 'Tarentula Cubensis', 'paid', 'false', 2,'false',0,'',0,'com.solvifen.mmlivelite.tarentc','','','You know the worth of this remedy in angry, restless states. But did you know that it is an extremely compassionate remedy?')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[12] = String
				.format("insert into %s values(13, 'Tarentula Hispanica', 'paid', 'false', 2,'false',0,'',0,'com.solvifen.mmlivelite.tarent','','','Understand the revengeful & spiteful nature of this extremely irritable & disobedient remedy in an unforgettable way!')",
						TABLE_REMEDY_INFO);

		// Family 3 starts here and covers ids 14 to 21, eight rows in all.
		str_arr_remedy_info[13] = String
				.format("insert into %s values(14, 'Germanium Metallicum', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.germ','','','Watch how this remedy becomes the prisoner of his own emotions and how his own pursuit for perfection leads to hopelessness.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[14] = String
				.format("insert into %s values(15, 'Manganum Aceticum', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.mang','','','Watch how this friendly, yet anxious and clairvoyant personality evolves into the complete Manganum individual.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[15] = String
				.format("insert into %s values(16, 'Niccolum', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.nicc','','','Get acquainted with this intelligent personality who masks his emotions giving a typical “plastic” look to his face.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[16] = String
				.format("insert into %s values(17, 'Palladium', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.pall','','','Get an insight into the remedy which loves to be flattered and longs for the good opinion of others')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[17] = String
				.format("insert into %s values(18, 'Platina', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.plat','','','Let the Megalomaniacal traits of the classic Platina personality take you on a fascinating journey of the Materia Medica.')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[18] = String
				.format("insert into %s values(19, 'Selenium', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.sel','','','How does Premature Senility set in, in this sexually debilitated personality? Watch as the constitution unfolds in front of you!')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[19] = String
				.format("insert into %s values(20, 'Tellurium', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.tel','','','Picture the creativity of this personality with its vivid imagination. Had you ever thought of it beyond its Ear Symptoms?')",
						TABLE_REMEDY_INFO);

		str_arr_remedy_info[20] = String
				.format("insert into %s values(21, 'Vanadium', 'paid', 'false', 3,'false',0,'',0,'com.solvifen.mmlivelite.vanad','','','Vanadium is often called the “Ideal Personality”. But what are its dynamics, its drawbacks, its essence? Watch it here!')",
						TABLE_REMEDY_INFO);

		// The only row with family 4, so that family has a single remedy. It matches the fourth
		// statement of getRemedyFamiliesArray.
		str_arr_remedy_info[21] = String
				.format("insert into %s values(22, 'Medorrhinum', 'paid', 'false', 4,'false',0,'',0,'com.solvifen.mmlivelite.med','','','Is Medorrhinum sensitive or cruel? Anxious or violent? Self-centred or loving? Open your mind to Extremeness of the remedy.')",
						TABLE_REMEDY_INFO);
		// A new array is built and returned on every call, so a caller may change its elements
		// without affecting later calls.
		return str_arr_remedy_info;
    }
    
    /**
     * This stays null until getCountryCodeArray is first called. Each later call replaces
     * it with a new array.
     */
    public static String[] str_arr_country;
    
    /**
     * Builds 233 INSERT statements with ids 1 to 233, stores the array in str_arr_country and
     * returns it. Unlike the other seed getters, these statements spell the table and column names
     * out literally. They stay in step with TABLE_COUNTRY and the COL*_COUNTRY_CODE fields only
     * while those fields keep their current values. The statements name their columns, so they do
     * not depend on the column order of CREATE_TABLE_COUNTRY.
     */
    public static String[] getCountryCodeArray() {
        // MobileCode is not unique across rows: '+1' appears for Canada, Puerto Rico and United
        // States, '+7' for Kazakhstan and Russia, '+44' for Isle of Man and United Kingdom, and
        // '+61' for Australia, Christmas Island and Cocos (Keeling) Islands. A lookup by code can
        // therefore match several rows, so the _id identifies one country. Each statement ends
        // with a semicolon and a trailing space.
        str_arr_country = new String[] {
                "insert into CountryCode (_id , Name, MobileCode) values (1,'Afghanistan', '+93'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (2,'Albania', '+355'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (3,'Algeria', '+213'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (4,'American Samoa', '+1684'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (5,'Andorra', '+376'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (6,'Angola', '+244'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (7,'Anguilla', '+1264'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (8,'Antarctica', '+672'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (9,'Antigua and Barbuda', '+1268'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (10,'Argentina', '+54'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (11,'Armenia', '+374'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (12,'Aruba', '+297'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (13,'Australia', '+61'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (14,'Austria', '+43'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (15,'Azerbaijan', '+994'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (16,'Bahamas', '+1242'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (17,'Bahrain', '+973'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (18,'Bangladesh', '+880'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (19,'Barbados', '+1246'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (20,'Belarus', '+375'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (21,'Belgium', '+32'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (22,'Belize', '+501'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (23,'Benin', '+229'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (24,'Bermuda', '+1441'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (25,'Bhutan', '+975'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (26,'Bolivia', '+591'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (27,'Bosnia and Herzegovina', '+387'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (28,'Botswana', '+267'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (29,'Brazil', '+55'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (30,'British Virgin Islands', '+1284'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (31,'Brunei', '+673'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (32,'Bulgaria', '+359'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (33,'Burkina Faso', '+226'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (34,'Burma (Myanmar)', '+95'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (35,'Burundi', '+257'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (36,'Cambodia', '+855'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (37,'Cameroon', '+237'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (38,'Canada', '+1'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (39,'Cape Verde', '+238'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (40,'Cayman Islands', '+1345'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (41,'Central African Republic', '+236'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (42,'Chad', '+235'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (43,'Chile', '+56'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (44,'China', '+86'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (45,'Christmas Island', '+61'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (46,'Cocos (Keeling) Islands', '+61'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (47,'Colombia', '+57'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (48,'Comoros', '+269'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (49,'Cook Islands', '+682'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (50,'Costa Rica', '+506'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (51,'Croatia', '+385'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (52,'Cuba', '+53'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (53,'Cyprus', '+357'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (54,'Czech Republic', '+420'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (55,'Democratic Republic of the Congo', '+243'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (56,'Denmark', '+45'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (57,'Djibouti', '+253'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (58,'Dominica', '+1767'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (59,'Dominican Republic', '+1809'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (60,'Ecuador', '+593'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (61,'Egypt', '+20'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (62,'El Salvador', '+503'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (63,'Equatorial Guinea', '+240'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (64,'Eritrea', '+291'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (65,'Estonia', '+372'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (66,'Ethiopia', '+251'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (67,'Falkland Islands', '+500'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (68,'Faroe Islands', '+298'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (69,'Fiji', '+679'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (70,'Finland', '+358'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (71,'France', '+33'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (72,'French Polynesia', '+689'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (73,'Gabon', '+241'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (74,'Gambia', '+220'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (75,'Gaza Strip', '+970'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (76,'Georgia', '+995'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (77,'Germany', '+49'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (78,'Ghana', '+233'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (79,'Gibraltar', '+350'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (80,'Greece', '+30'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (81,'Greenland', '+299'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (82,'Grenada', '+1473'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (83,'Guam', '+1671'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (84,'Guatemala', '+502'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (85,'Guinea', '+224'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (86,'Guinea-Bissau', '+245'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (87,'Guyana', '+592'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (88,'Haiti', '+509'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (89,'Holy See (Vatican City)', '+39'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (90,'Honduras', '+504'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (91,'Hong Kong', '+852'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (92,'Hungary', '+36'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (93,'Iceland', '+354'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (94,'India', '+91'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (95,'Indonesia', '+62'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (96,'Iran', '+98'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (97,'Iraq', '+964'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (98,'Ireland', '+353'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (99,'Isle of Man', '+44'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (100,'Israel', '+972'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (101,'Italy', '+39'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (102,'Ivory Coast', '+225'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (103,'Jamaica', '+1876'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (104,'Japan', '+81'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (105,'Jordan', '+962'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (106,'Kazakhstan', '+7'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (107,'Kenya', '+254'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (108,'Kiribati', '+686'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (109,'Kosovo', '+381'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (110,'Kuwait', '+965'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (111,'Kyrgyzstan', '+996'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (112,'Laos', '+856'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (113,'Latvia', '+371'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (114,'Lebanon', '+961'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (115,'Lesotho', '+266'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (116,'Liberia', '+231'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (117,'Libya', '+218'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (118,'Liechtenstein', '+423'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (119,'Lithuania', '+370'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (120,'Luxembourg', '+352'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (121,'Macau', '+853'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (122,'Macedonia', '+389'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (123,'Madagascar', '+261'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (124,'Malawi', '+265'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (125,'Malaysia', '+60'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (126,'Maldives', '+960'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (127,'Mali', '+223'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (128,'Malta', '+356'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (129,'Marshall Islands', '+692'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (130,'Mauritania', '+222'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (131,'Mauritius', '+230'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (132,'Mayotte', '+262'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (133,'Mexico', '+52'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (134,'Micronesia', '+691'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (135,'Moldova', '+373'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (136,'Monaco', '+377'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (137,'Mongolia', '+976'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (138,'Montenegro', '+382'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (139,'Montserrat', '+1664'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (140,'Morocco', '+212'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (141,'Mozambique', '+258'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (142,'Namibia', '+264'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (143,'Nauru', '+674'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (144,'Nepal', '+977'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (145,'Netherlands', '+31'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (146,'Netherlands Antilles', '+599'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (147,'New Caledonia', '+687'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (148,'New Zealand', '+64'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (149,'Nicaragua', '+505'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (150,'Niger', '+227'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (151,'Nigeria', '+234'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (152,'Niue', '+683'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (153,'Norfolk Island', '+672'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (154,'North Korea', '+850'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (155,'Northern Mariana Islands', '+1670'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (156,'Norway', '+47'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (157,'Oman', '+968'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (158,'Pakistan', '+92'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (159,'Palau', '+680'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (160,'Panama', '+507'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (161,'Papua New Guinea', '+675'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (162,'Paraguay', '+595'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (163,'Peru', '+51'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (164,'Philippines', '+63'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (165,'Pitcairn Islands', '+870'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (166,'Poland', '+48'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (167,'Portugal', '+351'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (168,'Puerto Rico', '+1'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (169,'Qatar', '+974'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (170,'Republic of the Congo', '+242'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (171,'Romania', '+40'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (172,'Russia', '+7'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (173,'Rwanda', '+250'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (174,'Saint Barthelemy', '+590'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (175,'Saint Helena', '+290'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (176,'Saint Kitts and Nevis', '+1869'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (177,'Saint Lucia', '+1758'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (178,'Saint Martin', '+1599'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (179,'Saint Pierre and Miquelon', '+508'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (180,'Saint Vincent and the Grenadines', '+1784'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (181,'Samoa', '+685'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (182,'San Marino', '+378'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (183,'Sao Tome and Principe', '+239'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (184,'Saudi Arabia', '+966'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (185,'Senegal', '+221'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (186,'Serbia', '+381'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (187,'Seychelles', '+248'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (188,'Sierra Leone', '+232'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (189,'Singapore', '+65'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (190,'Slovakia', '+421'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (191,'Slovenia', '+386'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (192,'Solomon Islands', '+677'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (193,'Somalia', '+252'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (194,'South Africa', '+27'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (195,'South Korea', '+82'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (196,'Spain', '+34'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (197,'Sri Lanka', '+94'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (198,'Sudan', '+249'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (199,'Suriname', '+597'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (200,'Swaziland', '+268'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (201,'Sweden', '+46'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (202,'Switzerland', '+41'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (203,'Syria', '+963'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (204,'Taiwan', '+886'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (205,'Tajikistan', '+992'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (206,'Tanzania', '+255'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (207,'Thailand', '+66'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (208,'Timor-Leste', '+670'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (209,'Togo', '+228'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (210,'Tokelau', '+690'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (211,'Tonga', '+676'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (212,'Trinidad and Tobago', '+1868'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (213,'Tunisia', '+216'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (214,'Turkey', '+90'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (215,'Turkmenistan', '+993'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (216,'Turks and Caicos Islands', '+1649'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (217,'Tuvalu', '+688'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (218,'Uganda', '+256'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (219,'Ukraine', '+380'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (220,'United Arab Emirates', '+971'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (221,'United Kingdom', '+44'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (222,'United States', '+1'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (223,'Uruguay', '+598'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (224,'US Virgin Islands', '+1340'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (225,'Uzbekistan', '+998'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (226,'Vanuatu', '+678'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (227,'Venezuela', '+58'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (228,'Vietnam', '+84'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (229,'Wallis and Futuna', '+681'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (230,'West Bank', '+970'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (231,'Yemen', '+967'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (232,'Zambia', '+260'); ",
                "insert into CountryCode (_id , Name, MobileCode) values (233,'Zimbabwe', '+263'); " };
        // The value returned is the same array reference now held in the static field. A caller
        // that changes an element also changes str_arr_country until the next call replaces it.
        return str_arr_country;
    }

    /**
     * This and the fields below are process-wide state with no owner. A value written by one
     * screen is seen by every other reader, and it returns to these initial values only when the
     * class is loaded again in a new process.
     */
    public static boolean isSearchContentLoadFirstTime = true;
    /**
     * Starts at -1, outside every valid zero-based index, so any code indexing a list with it must
     * check for that value first.
     */
    public static int ListIndex = -1;
    /**
     * Has no initializer, so it holds null until some code assigns it. Readers must allow for
     * null.
     */
    public static String ListFileStatus;
    /**
     * These three hold key strings rather than data. Code that stores a grid item's values and
     * code that reads them must use the same field, so that both sides agree on each key.
     */
    public static String GridItemCaption = "caption";
    public static String GridItemImageName = "imgName";
    public static String GridItemID = "familyID";
    /**
     * The template holds one %d placeholder, so it is meant for String.format with a single
     * integer argument. Passing a String or another non-integer value throws
     * IllegalFormatConversionException. Passing no argument throws MissingFormatArgumentException.
     */
    public static String VideoURL = "http://www.app-host.example/Downloads/mobilemml/1234567%d.mp4";
    
    /**
     * Unlike most fields here these two are final, so they are compile-time constants and cannot
     * be reassigned.
     */
    public static final String SELECTION_MODE_EXTRA = "SelectionMode";
    public static final String FILTER_NAME = "mmlive_message";
    
    /**
     * The template takes one %s, the page name. The field is not final, so assigning a new
     * template redirects every later call to GetHtmlFilePathByName.
     */
    public static String Raw_Html_File_Path = "file:///android_asset/MMLiveMobile/%s.html";
    /**
     * Removes every space from the page name with replaceAll, whose pattern here matches only the
     * space character, so tabs and other whitespace remain. It then substitutes the result into
     * Raw_Html_File_Path and passes the text through Uri.parse and back to a String. For example,
     * Cannabis Indica becomes CannabisIndica, giving CannabisIndica.html inside the template's
     * asset folder. A null pageName throws NullPointerException at replaceAll.
     */
    public static String GetHtmlFilePathByName(String pageName) {
		return Uri.parse(
				String.format(Raw_Html_File_Path, pageName.replaceAll(" ", ""))).toString();
	}
}
