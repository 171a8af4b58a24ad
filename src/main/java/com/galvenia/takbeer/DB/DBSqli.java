/*
 * Stores and reads two SQLite tables, Duas and Quraan, turning their rows into Duas and DBQuran
 * objects and writing new rows from individual field values. A caller constructs DBSqli with a
 * Context, calls open() to build the DbHelper and keep its writable database in ourDatabase, then
 * uses the insert, delete, update, query and count methods, and finally calls close(). Every data
 * method works through ourDatabase, so calling one before open() fails with a
 * NullPointerException. DbHelper creates both tables on first open and, when DATABASE_VERSION
 * rises, drops and recreates them by version threshold, discarding their rows.
 */
package com.galvenia.takbeer.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvenia.takbeer.model.DBQuran;
import com.galvenia.takbeer.model.Duas;

import java.util.ArrayList;

public class DBSqli {
	
	private static final String DATABASE_NAME = "MuslimDB";
	/**
	 * Raising this number makes SQLiteOpenHelper call DbHelper.onUpgrade on the next open for any
	 * device holding a lower version; onUpgrade then decides which tables to rebuild.
	 */
	private static final int DATABASE_VERSION = 9;

	// Table Names
	private static final String DATABASE_TABLE_1 = "Duas";
	private static final String DATABASE_TABLE_2 = "Quraan";
	// Common Keys
	public static final String KEY_ID = "id";

	// DUA Table -Columns names
	public static final String KEY_CONTENT_ID = "content_id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ARABIC = "arabic";
	public static final String KEY_ENG_TRANS = "eng_trans";
	public static final String KEY_COUNT = "count";
	public static final String KEY_COUNT_TYPE = "count_type";
	public static final String KEY_COUNTED = "counted";
	public static final String KEY_REF = "ref";
	/**
	 * Shared by both tables: it is TEXT in Duas and written there as a String, but INTEGER in
	 * Quraan and written as an int, so the two favourite-update methods take different types.
	 */
	public static final String KEY_IS_FAV= "is_fav";
	public static final String KEY_IS_DELETED = "is_deleted";
	public static final String KEY_ORDER_BY = "order_by";

	// Quraan table - column names
	public static final String KEY_TOTAL_NUM_OF_SURAH_IN_AYAH = "total_num_of_surah_in_ayah";
	public static final String KEY_SURAH_NAME_AR = "surah_name_ar";
	public static final String KEY_SURAH_NAME_EN = "surah_name_en";
	public static final String KEY_SURAH_NAME_EN_TRANS = "surah_name_en_trans";
	public static final String KEY_AYAH_AR = "ayah_ar";
	public static final String KEY_AYAH_EN_TRANS = "ayah_en_trans";
	public static final String KEY_REVE_TYPE = "reve_type";
	public static final String KEY_SAJDA = "sajda";
	public static final String KEY_JUZ_NUM = "juz_num";
	public static final String KEY_SURAH_NUM = "surah_num";
	public static final String KEY_AYAH_NUM_IN_SURAH = "ayah_num_in_surah";
	public static final String KEY_AYAH_NUM = "ayah_num";
	public static final String KEY_RUKU = "ruku";
	public static final String KEY_MANZIL = "manzil";
	public static final String KEY_JUZ_NAME_EN = "juz_name_en";
	public static final String KEY_JUZ_NAME_AR = "juz_name_ar";

	// Create table syntax
	private static final String CREATE_TABLE_DUAS = "CREATE TABLE "
            + DATABASE_TABLE_1 + "(" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CONTENT_ID
            + " TEXT NOT NULL," + KEY_TITLE + " TEXT NOT NULL," + KEY_TYPE
            + " TEXT NOT NULL," + KEY_ARABIC + " TEXT NOT NULL,"
            + KEY_ENG_TRANS + " TEXT NOT NULL," + KEY_COUNT + " TEXT NOT NULL,"+ KEY_COUNT_TYPE + " INTEGER NOT NULL,"+ KEY_COUNTED + " INTEGER NOT NULL,"+ KEY_IS_FAV + " TEXT NOT NULL," + KEY_IS_DELETED + " TEXT NOT NULL,"+ KEY_REF + " TEXT NOT NULL," + KEY_ORDER_BY + " TEXT NOT NULL" + ");";

	/**
	 * As in the Duas table, every column except id is NOT NULL, so an insert whose ContentValues
	 * holds a null for any of them fails, and SQLiteDatabase.insert reports that by returning -1
	 * rather than throwing. The id column is filled by AUTOINCREMENT, so neither entry method
	 * supplies it.
	 */
	private static final String CREATE_TABLE_QURAAN = "CREATE TABLE "
			+ DATABASE_TABLE_2 + "(" + KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_JUZ_NUM
			+ " INTEGER NOT NULL," + KEY_SURAH_NUM + " INTEGER NOT NULL,"
			+ KEY_AYAH_NUM_IN_SURAH + " INTEGER NOT NULL,"
			+ KEY_TOTAL_NUM_OF_SURAH_IN_AYAH + " INTEGER NOT NULL,"
			+ KEY_AYAH_NUM + " INTEGER NOT NULL," + KEY_RUKU
			+ " INTEGER NOT NULL," + KEY_MANZIL + " INTEGER NOT NULL,"
			+ KEY_JUZ_NAME_EN + " TEXT NOT NULL," + KEY_JUZ_NAME_AR
			+ " TEXT NOT NULL," + KEY_SURAH_NAME_AR + " TEXT NOT NULL,"
			+ KEY_SURAH_NAME_EN + " TEXT NOT NULL," + KEY_SURAH_NAME_EN_TRANS
			+ " TEXT NOT NULL," + KEY_AYAH_AR + " TEXT NOT NULL,"
			+ KEY_AYAH_EN_TRANS + " TEXT NOT NULL," + KEY_REVE_TYPE
			+ " TEXT NOT NULL," + KEY_SAJDA + " INTEGER NOT NULL," + KEY_IS_FAV
			+ " INTEGER NOT NULL" + ");";


    /**
     * Runs a plain CREATE TABLE without IF NOT EXISTS, so it throws if Duas already exists;
     * onUpgrade drops the table before calling it, which keeps it from throwing there. Being
     * public, it can also be called from outside this class.
     */
    public static void creatDuasTable(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_DUAS);
    }

    private static void createQuranTable(SQLiteDatabase database)
    {
        database.execSQL(CREATE_TABLE_QURAAN);
    }
	/**
	 * Used only by open() to build the DbHelper; ourHelper and ourDatabase stay null until open()
	 * runs.
	 */
	private final Context ourContext;
	private DbHelper ourHelper;
	private SQLiteDatabase ourDatabase;

	/**
	 * SQLiteOpenHelper calls onCreate when the database has no schema yet and onUpgrade when the
	 * stored version is lower than DATABASE_VERSION; both run inside getWritableDatabase() in
	 * open().
	 */
	private static class DbHelper extends SQLiteOpenHelper {
		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		// Creating Tables
		@Override
		public void onCreate(SQLiteDatabase db) {
			// creating required tables
            creatDuasTable(db);
			createQuranTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version thresholds decide which tables are rebuilt, and rebuilding drops every
			// existing row: from oldVersion 5 both blocks run, recreating Quraan and Duas; from 7
			// only the second block runs, recreating Duas and keeping Quraan. A device already at
			// version 9 reaches neither block.
			if (oldVersion < 6) {
				db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_2);
				createQuranTable(db);
			}
			if (oldVersion <= 8)
			{
				db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_1);
                creatDuasTable(db);
			}

		}

	}

	public DBSqli(Context c) {
		ourContext = c;
	}

	/**
	 * Returns this so a caller can write new DBSqli(context).open() in one expression. Each call
	 * builds a new DbHelper and replaces both fields.
	 */
	public DBSqli open() {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	// closing database connection.
	public void close() {
		// Closes the database opened by the helper; ourDatabase still points at the closed
		// instance, so data methods used afterwards need another open() first. Called before
		// open(), ourHelper is null and this throws.
		ourHelper.close();
	}

	// ------------------------------ DUAS METHODS ---------------------------------

	/*
	 * Creating a DUA entry
	 */
	public long DuaEntry(String content_id, String title, String type,
						 String arabic, String eng_trans, String count, int count_type, int counted, String ref, String is_fav, String is_deleted, String order) {

		// Puts every column except id; count_type and counted go in as ints for their INTEGER
		// columns, the rest as Strings. Returns the new row id, or -1 when the insert fails, for
		// example because a null String breaks a NOT NULL rule.
		ContentValues cv = new ContentValues();
		cv.put(KEY_CONTENT_ID, content_id);
		cv.put(KEY_TITLE, title);
		cv.put(KEY_TYPE, type);
		cv.put(KEY_ARABIC, arabic);
		cv.put(KEY_ENG_TRANS, eng_trans);
		cv.put(KEY_COUNT, count);
		cv.put(KEY_COUNT_TYPE, count_type);
		cv.put(KEY_COUNTED, counted);
		cv.put(KEY_REF, ref);
		cv.put(KEY_IS_FAV, is_fav);
		cv.put(KEY_IS_DELETED, is_deleted);
		cv.put(KEY_ORDER_BY, order);
		return ourDatabase.insert(DATABASE_TABLE_1, null, cv);

	}

	// deleting single Dua
	public int delete(int delRow) {
		// The id is joined straight into the where clause, so delRow 12 gives id=12; returns the
		// number of rows removed, 0 when no row has that id.
		return ourDatabase.delete(DATABASE_TABLE_1, KEY_ID + "=" + delRow, null);
	}

	// delete all Duas from db
	public int deleteAll() {
		// A null where clause makes delete remove every row and return how many it removed.
		return ourDatabase.delete(DATABASE_TABLE_1, null, null);
	}

	/*
	 * getting duas whose given column matches the value
	 */

	public ArrayList<Duas> getDuasByType(String colum, String value) {
		// colum is joined into the SQL as a column name, so it must be one of the KEY_ constants,
		// while value is bound to the ? placeholder: getDuasByType(KEY_TYPE, "x") runs WHERE
		// type=? with "x". No sort order is passed, so rows are not sorted by order_by.
		ArrayList<Duas> allTitles = new ArrayList<>();

		String[] columns = new String[] { KEY_ID, KEY_CONTENT_ID, KEY_TITLE,
				KEY_TYPE, KEY_ARABIC, KEY_ENG_TRANS, KEY_COUNT, KEY_COUNT_TYPE, KEY_COUNTED, KEY_REF, KEY_IS_FAV, KEY_IS_DELETED , KEY_ORDER_BY };


		Cursor c = ourDatabase.query(DATABASE_TABLE_1, columns, colum + "=?", new String[]{value}, null, null, null);
		// Indexes are looked up once and reused for every row; a new column has to be added to the
		// columns array, here and in the loop.
		int iRow = c.getColumnIndex(KEY_ID);
		int iContentId = c.getColumnIndex(KEY_CONTENT_ID);
		int iTitle = c.getColumnIndex(KEY_TITLE);
		int iType = c.getColumnIndex(KEY_TYPE);
		int iArabicName = c.getColumnIndex(KEY_ARABIC);
		int iEnTranslation = c.getColumnIndex(KEY_ENG_TRANS);
		int iCount = c.getColumnIndex(KEY_COUNT);
		int iCountType = c.getColumnIndex(KEY_COUNT_TYPE);
		int iCounted = c.getColumnIndex(KEY_COUNTED);
		int iRef = c.getColumnIndex(KEY_REF);
		int iIS_FAV = c.getColumnIndex(KEY_IS_FAV);
		int iIS_DELETED = c.getColumnIndex(KEY_IS_DELETED);
		int iOrderBy = c.getColumnIndex(KEY_ORDER_BY);

		// Unlike getDuas, an exception while reading rows is printed and swallowed, so the caller
		// gets the rows read up to that point; finally closes the cursor on both paths.
		try {
			// On an empty result moveToFirst leaves the cursor after the last row, so the body
			// never runs and an empty list is returned.
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

				Duas duas = new Duas();

				duas.setId(c.getInt(iRow));
				duas.setContentId(c.getString(iContentId));
				duas.setTitle(c.getString(iTitle));
				duas.setType(c.getString(iType));
				duas.setArabicName(c.getString(iArabicName));
				duas.setEngTranslation(c.getString(iEnTranslation));
				duas.setCount(c.getString(iCount));
				duas.setCountType(c.getInt(iCountType));
				duas.setCounted(c.getInt(iCounted));
				duas.setRef(c.getString(iRef));
				duas.setIs_fav(c.getString(iIS_FAV));
				duas.setIs_deleted(c.getString(iIS_DELETED));
				duas.setOrder_By(c.getString(iOrderBy));

				allTitles.add(duas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			c.close();
		}
		return allTitles;

	}


	/**
	 * Reads the whole Duas table with the same mapping as getDuasByType, but without a catch: an
	 * exception while reading reaches the caller after finally closes the cursor.
	 */
	public ArrayList<Duas> getDuas() {
		ArrayList<Duas> allTitles = new ArrayList<Duas>();

		String[] columns = new String[] { KEY_ID, KEY_CONTENT_ID, KEY_TITLE,
				KEY_TYPE, KEY_ARABIC, KEY_ENG_TRANS, KEY_COUNT, KEY_COUNT_TYPE, KEY_COUNTED, KEY_REF, KEY_IS_FAV, KEY_IS_DELETED , KEY_ORDER_BY };


		Cursor c = ourDatabase.query(DATABASE_TABLE_1, columns, null, null, null, null, null);
		int iRow = c.getColumnIndex(KEY_ID);
		int iContentId = c.getColumnIndex(KEY_CONTENT_ID);
		int iTitle = c.getColumnIndex(KEY_TITLE);
		int iType = c.getColumnIndex(KEY_TYPE);
		int iArabicName = c.getColumnIndex(KEY_ARABIC);
		int iEnTranslation = c.getColumnIndex(KEY_ENG_TRANS);
		int iCount = c.getColumnIndex(KEY_COUNT);
		int iCountType = c.getColumnIndex(KEY_COUNT_TYPE);
		int iCounted = c.getColumnIndex(KEY_COUNTED);
		int iRef = c.getColumnIndex(KEY_REF);
		int iIS_FAV = c.getColumnIndex(KEY_IS_FAV);
		int iIS_DELETED = c.getColumnIndex(KEY_IS_DELETED);
		int iOrderBy = c.getColumnIndex(KEY_ORDER_BY);
		try {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

				Duas duas = new Duas();

				duas.setId(c.getInt(iRow));
				duas.setContentId(c.getString(iContentId));
				duas.setTitle(c.getString(iTitle));
				duas.setType(c.getString(iType));
				duas.setArabicName(c.getString(iArabicName));
				duas.setEngTranslation(c.getString(iEnTranslation));
				duas.setCount(c.getString(iCount));
				duas.setCountType(c.getInt(iCountType));
				duas.setCounted(c.getInt(iCounted));
				duas.setRef(c.getString(iRef));
				duas.setIs_fav(c.getString(iIS_FAV));
				duas.setIs_deleted(c.getString(iIS_DELETED));
				duas.setOrder_By(c.getString(iOrderBy));

				allTitles.add(duas);
			}
		} finally {
			c.close();
		}
		return allTitles;

	}

	/*
	 * Update the dua record in DB according to given Id
	 */

	public long duaUpdate(int lRow, String content_id, String title,
						  String type, String arabic, String ref, String eng_trans, String count, int count_type, int counted) {
		// Writes only these nine columns; is_fav, is_deleted and order_by keep their stored
		// values. KEY_ID + '=' + lRow concatenates as a String because the left operand is already
		// one, giving id=5 for lRow 5. Returns the count of rows changed, 0 when no row has that
		// id.
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(KEY_CONTENT_ID, content_id);
		cvUpdate.put(KEY_TITLE, title);
		cvUpdate.put(KEY_TYPE, type);
		cvUpdate.put(KEY_ARABIC, arabic);
		cvUpdate.put(KEY_REF, ref);
		cvUpdate.put(KEY_ENG_TRANS, eng_trans);
		cvUpdate.put(KEY_COUNT, count);
		cvUpdate.put(KEY_COUNT_TYPE, count_type);
		cvUpdate.put(KEY_COUNTED, counted);

		return ourDatabase.update(DATABASE_TABLE_1, cvUpdate, KEY_ID + '=' + lRow, null);

	}

	/*
	 * Update the dua record isfav according to its Id
	 */

	public long duaUpdateIsFav(int lRow, String isFav) {
		// Changes only is_fav, as a String to match its TEXT column in Duas; returns the number of
		// rows updated.
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(KEY_IS_FAV, isFav);
		return ourDatabase.update(DATABASE_TABLE_1, cvUpdate, KEY_ID + '=' + lRow, null);

	}

	/*
	 * Get total count of DUAS
	 */

	public int getDuaTotalCounts()
	{

		// Counts by selecting every row and reading Cursor.getCount(), which walks the full
		// result; an empty table gives 0.
		String countQuery = " SELECT * FROM " + DATABASE_TABLE_1;


		Cursor cursor = ourDatabase.rawQuery(countQuery,null);

		int total_count = cursor.getCount();
		cursor.close();
		return total_count;
	}

    // ------------------------------ QURAAN DB QUERIES ---------------------------------
    public long quranEntry(int juz_num, int surah_num, int ayah_num_in_surah,
                           int manzil, int ruku, int total_num_of_surah_in_ayah, int ayah_num,
                           String surah_name_ar, String surah_name_en,
                           String surah_name_en_trans, String ayah_ar, String ayah_en_trans,
                           String reve_type, String juz_name_ar, String juz_name_en, int isFav,
                           int sajda)
    {

        // Parameter order differs from column order (manzil before ruku, juz_name_ar before
        // juz_name_en), so arguments must be matched to parameters by name. Returns the new row
        // id, or -1 when the insert fails.
        ContentValues cv = new ContentValues();
        cv.put(KEY_JUZ_NUM, juz_num);
        cv.put(KEY_SURAH_NUM, surah_num);
        cv.put(KEY_AYAH_NUM_IN_SURAH, ayah_num_in_surah);
        cv.put(KEY_TOTAL_NUM_OF_SURAH_IN_AYAH, total_num_of_surah_in_ayah);
        cv.put(KEY_AYAH_NUM, ayah_num);
        cv.put(KEY_RUKU, ruku);
        cv.put(KEY_MANZIL, manzil);
        cv.put(KEY_JUZ_NAME_EN, juz_name_en);
        cv.put(KEY_JUZ_NAME_AR, juz_name_ar);
        cv.put(KEY_SURAH_NAME_AR, surah_name_ar);
        cv.put(KEY_SURAH_NAME_EN, surah_name_en);
        cv.put(KEY_SURAH_NAME_EN_TRANS, surah_name_en_trans);
        cv.put(KEY_AYAH_AR, ayah_ar);
        cv.put(KEY_AYAH_EN_TRANS, ayah_en_trans);
        cv.put(KEY_REVE_TYPE, reve_type);
        cv.put(KEY_SAJDA, sajda);
        cv.put(KEY_IS_FAV, isFav);
        return ourDatabase.insert(DATABASE_TABLE_2, null, cv);

    }

    // deleting single Quraan row
    public int deleteQuraan(int delRow) {

        // Joins the id into the where clause as delete does for Duas; returns 0 when no row
        // matches.
        return ourDatabase.delete(DATABASE_TABLE_2, KEY_ID + "=" + delRow,null);
    }

    // delete all Quraan from db
    public int deleteQuraanAll() {
        // Removes every Quraan row and returns how many were removed; the table itself remains.
        return ourDatabase.delete(DATABASE_TABLE_2, null, null);
    }


	/*
	 * getting quraan rows whose given column matches the value
	 */

	public ArrayList<DBQuran> getQuraanByType(String colum, String value) {
		// colum is joined in as a column name and value bound as a parameter, as in getDuasByType,
		// but here an exception while reading reaches the caller; finally closes the cursor either
		// way. Integer columns are read with getInt and text columns with getString, matching the
		// schema.
		ArrayList<DBQuran> allTitles = new ArrayList<>();

		String[] columns = new String[]{KEY_ID, KEY_JUZ_NUM, KEY_SURAH_NUM,
				KEY_AYAH_NUM_IN_SURAH, KEY_TOTAL_NUM_OF_SURAH_IN_AYAH, KEY_AYAH_NUM, KEY_RUKU, KEY_MANZIL,
				KEY_JUZ_NAME_EN, KEY_JUZ_NAME_AR, KEY_SURAH_NAME_AR, KEY_SURAH_NAME_EN, KEY_SURAH_NAME_EN_TRANS,
				KEY_AYAH_AR, KEY_AYAH_EN_TRANS, KEY_REVE_TYPE, KEY_SAJDA, KEY_IS_FAV};


		Cursor c = ourDatabase.query(DATABASE_TABLE_2, columns,colum + "=?", new String[]{value}, null, null, null);
		int iRow = c.getColumnIndex(KEY_ID);
		int iJuzNum = c.getColumnIndex(KEY_JUZ_NUM);
		int iSurahNum = c.getColumnIndex(KEY_SURAH_NUM);
		int iAyahNumInSurah = c.getColumnIndex(KEY_AYAH_NUM_IN_SURAH);
		int iTotalNumOfAyahInSurah = c.getColumnIndex(KEY_TOTAL_NUM_OF_SURAH_IN_AYAH);
		int iAyahNum = c.getColumnIndex(KEY_AYAH_NUM);
		int iRuku = c.getColumnIndex(KEY_RUKU);
		int iManzil = c.getColumnIndex(KEY_MANZIL);
		int iJuzNameEN = c.getColumnIndex(KEY_JUZ_NAME_EN);
		int iJuzNameAr = c.getColumnIndex(KEY_JUZ_NAME_AR);
		int iSurahNameAr = c.getColumnIndex(KEY_SURAH_NAME_AR);
		int iSurahNameEn = c.getColumnIndex(KEY_SURAH_NAME_EN);
		int iSurahNameEnTrans = c.getColumnIndex(KEY_SURAH_NAME_EN_TRANS);
		int iAyahAr = c.getColumnIndex(KEY_AYAH_AR);
		int iAyahEnTrans = c.getColumnIndex(KEY_AYAH_EN_TRANS);
		int iReveType = c.getColumnIndex(KEY_REVE_TYPE);
		int iSajda = c.getColumnIndex(KEY_SAJDA);
		int iIsFav = c.getColumnIndex(KEY_IS_FAV);

		try {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

				DBQuran quran = new DBQuran();

				quran.setId(c.getInt(iRow));
				quran.setJuzNum(c.getInt(iJuzNum));
				quran.setSurahNum(c.getInt(iSurahNum));
				quran.setAyahNumInSurah(c.getInt(iAyahNumInSurah));
				quran.setTotalNumOfAyahInSurah(c.getInt(iTotalNumOfAyahInSurah));
				quran.setAyahNum(c.getInt(iAyahNum));
				quran.setRuku(c.getInt(iRuku));
				quran.setManzil(c.getInt(iManzil));
				quran.setJuzNameAr(c.getString(iJuzNameAr));
				quran.setJuzNameEn(c.getString(iJuzNameEN));
				quran.setSurahNameAr(c.getString(iSurahNameAr));
				quran.setSurahNameEn(c.getString(iSurahNameEn));
				quran.setSurahNameEnTrans(c.getString(iSurahNameEnTrans));
				quran.setAyahAr(c.getString(iAyahAr));
				quran.setAyahEnTrans(c.getString(iAyahEnTrans));
				quran.setReveType(c.getString(iReveType));
				quran.setSajda(c.getInt(iSajda));
				quran.setIsFav(c.getInt(iIsFav));

				allTitles.add(quran);
			}
		} finally {
			c.close();
		}
		return allTitles;

	}



    /**
     * Reads every Quraan row, unfiltered and unsorted, with the same mapping as getQuraanByType;
     * an empty table returns an empty list.
     */
    public ArrayList<DBQuran> getQuraan() {
        ArrayList<DBQuran> allTitles = new ArrayList<>();

        String[] columns = new String[]{KEY_ID, KEY_JUZ_NUM, KEY_SURAH_NUM,
                KEY_AYAH_NUM_IN_SURAH, KEY_TOTAL_NUM_OF_SURAH_IN_AYAH, KEY_AYAH_NUM, KEY_RUKU, KEY_MANZIL,
                KEY_JUZ_NAME_EN, KEY_JUZ_NAME_AR, KEY_SURAH_NAME_AR, KEY_SURAH_NAME_EN, KEY_SURAH_NAME_EN_TRANS,
                KEY_AYAH_AR, KEY_AYAH_EN_TRANS, KEY_REVE_TYPE, KEY_SAJDA, KEY_IS_FAV};


        Cursor c = ourDatabase.query(DATABASE_TABLE_2, columns, null, null, null, null, null);
        int iRow = c.getColumnIndex(KEY_ID);
        int iJuzNum = c.getColumnIndex(KEY_JUZ_NUM);
        int iSurahNum = c.getColumnIndex(KEY_SURAH_NUM);
        int iAyahNumInSurah = c.getColumnIndex(KEY_AYAH_NUM_IN_SURAH);
        int iTotalNumOfAyahInSurah = c.getColumnIndex(KEY_TOTAL_NUM_OF_SURAH_IN_AYAH);
        int iAyahNum = c.getColumnIndex(KEY_AYAH_NUM);
        int iRuku = c.getColumnIndex(KEY_RUKU);
        int iManzil = c.getColumnIndex(KEY_MANZIL);
        int iJuzNameEN = c.getColumnIndex(KEY_JUZ_NAME_EN);
        int iJuzNameAr = c.getColumnIndex(KEY_JUZ_NAME_AR);
        int iSurahNameAr = c.getColumnIndex(KEY_SURAH_NAME_AR);
        int iSurahNameEn = c.getColumnIndex(KEY_SURAH_NAME_EN);
        int iSurahNameEnTrans = c.getColumnIndex(KEY_SURAH_NAME_EN_TRANS);
        int iAyahAr = c.getColumnIndex(KEY_AYAH_AR);
        int iAyahEnTrans = c.getColumnIndex(KEY_AYAH_EN_TRANS);
        int iReveType = c.getColumnIndex(KEY_REVE_TYPE);
        int iSajda = c.getColumnIndex(KEY_SAJDA);
        int iIsFav = c.getColumnIndex(KEY_IS_FAV);

        try {
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                DBQuran quran = new DBQuran();

                quran.setId(c.getInt(iRow));
                quran.setJuzNum(c.getInt(iJuzNum));
                quran.setSurahNum(c.getInt(iSurahNum));
                quran.setAyahNumInSurah(c.getInt(iAyahNumInSurah));
                quran.setTotalNumOfAyahInSurah(c.getInt(iTotalNumOfAyahInSurah));
                quran.setAyahNum(c.getInt(iAyahNum));
                quran.setRuku(c.getInt(iRuku));
                quran.setManzil(c.getInt(iManzil));
                quran.setJuzNameAr(c.getString(iJuzNameAr));
                quran.setJuzNameEn(c.getString(iJuzNameEN));
                quran.setSurahNameAr(c.getString(iSurahNameAr));
                quran.setSurahNameEn(c.getString(iSurahNameEn));
                quran.setSurahNameEnTrans(c.getString(iSurahNameEnTrans));
                quran.setAyahAr(c.getString(iAyahAr));
                quran.setAyahEnTrans(c.getString(iAyahEnTrans));
                quran.setReveType(c.getString(iReveType));
                quran.setSajda(c.getInt(iSajda));
                quran.setIsFav(c.getInt(iIsFav));

                allTitles.add(quran);
            }
        } finally {
            c.close();
        }
        return allTitles;

    }

    /*
     * Update the quraan record isfav according to its Id
     */

    public long quraanUpdateIsFav(int lRow, int isFav) {
        // Writes is_fav as an int for its INTEGER column in Quraan; the row's other columns are
        // untouched and the count of rows updated is returned.
        ContentValues cvUpdate = new ContentValues();
        cvUpdate.put(KEY_IS_FAV, isFav);

        return ourDatabase.update(DATABASE_TABLE_2, cvUpdate, KEY_ID + '=' + lRow, null);

    }

    /*
     * Get total count of QURAAN rows
     */

    public int getTotalQuraanRows()
    {

        // Same counting approach as getDuaTotalCounts: every row is selected only to read the
        // cursor's row count.
        String countQuery = " SELECT * FROM " + DATABASE_TABLE_2;


        Cursor cursor = ourDatabase.rawQuery(countQuery,null);

        int total_count = cursor.getCount();
        cursor.close();
        return total_count;
    }

}
