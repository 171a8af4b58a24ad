/*
 * Gives the app one shared SQLite database, seeded from a bundled asset file. getInstance copies
 * quraan_image_db/<name> from the app assets into the app's database path when no file there can
 * be opened. It then builds the helper and keeps its writable database in a static field. Later
 * getInstance calls return that first instance, whatever name they pass. insertBookmark, rawQuery
 * and execute all use the static database, so getInstance must run before any of them.
 */
package com.galvenia.takbeer.DB;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QuraanImageDBHelper extends SQLiteOpenHelper {

    /**
     * Set once by initialize; the permission callback below resets it to null and then rebuilds
     * it.
     */
    private static QuraanImageDBHelper instance;
    /**
     * Writable handle used by every static operation; rawQuery and execute replace it with a
     * freshly opened one on each call.
     */
    private static SQLiteDatabase sqliteDb;
    private Context context;

    public static final String KEY_ID = "id";
    public static final String KEY_ARABIC_NAME = "arabicName";
    public static final String KEY_ENG_NAME = "engName";
    public static final String KEY_ENG_TRANS = "engTranslation";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PAGE_NUM = "pageNo";
    public static final String KEY_X_AXIS = "X_axis";
    public static final String KEY_Y_AXIS = "Y_axis";


    static Cursor cursor;
    /**
     * If this is higher than the version stored in an existing file, the helper runs onUpgrade on
     * that file when it first opens it.
     */
    private static final int DATABASE_VERSION = 2;

    QuraanImageDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;

    }

    /**
     * Left empty: the schema comes in the asset file that copyDataBase copies, so nothing is built
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * The existence test opens the file itself, and the asset is copied only when that open fails.
     * A failed copy is only printed. The helper is still built, and getWritableDatabase then opens
     * whatever is at that path or creates an empty database there.
     */
    private static void initialize(Context ctx, String dataBaseName) {
        if (instance == null) {

            boolean isExists = checkDatabase(ctx, dataBaseName);
            if (!isExists) {
                try {
                    copyDataBase(ctx, dataBaseName);
                } catch (IOException e) {
                    System.out.println(dataBaseName + " does not exists ");
                }

            }
            instance = new QuraanImageDBHelper(ctx, dataBaseName, null, DATABASE_VERSION);
            sqliteDb = instance.getWritableDatabase();

            System.out.println("instance of  " + dataBaseName + " created ");

        }
    }

    public static final QuraanImageDBHelper getInstance(Context ctx, String dataBaseName) {
        initialize(ctx, dataBaseName);
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return sqliteDb;
    }

    /**
     * Any existing BookMarks table and its rows are dropped before the empty table is made again,
     * so bookmarks do not survive this step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 2) {
            db.execSQL("DROP TABLE IF EXISTS BookMarks");
            createBookmarkTable(db);
        }

    }

    /**
     * Names and page number are required, while type and the X and Y positions may be null. The
     * page column has TEXT affinity, so the int that insertBookmark passes is stored as text: 12
     * becomes "12".
     */
    public static void createBookmarkTable(SQLiteDatabase database) {

        String CREATE_BOOKMARKS_TABLE = "CREATE TABLE " + "BookMarks"
                + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_ARABIC_NAME + " TEXT NOT NULL,"
                + KEY_ENG_NAME + " TEXT NOT NULL,"
                + KEY_ENG_TRANS + " TEXT NOT NULL,"
                + KEY_TYPE + " TEXT,"
                + KEY_PAGE_NUM + " TEXT NOT NULL,"
                + KEY_X_AXIS + " INTEGER,"
                + KEY_Y_AXIS + " INTEGER"
                + ");";
        database.execSQL(CREATE_BOOKMARKS_TABLE);

    }

    /**
     * Streams the asset in 1024-byte chunks to the database path, creating missing parent folders
     * first and overwriting any file already there. Any IOException goes up to initialize.
     */
    private static void copyDataBase(Context ctx, String dataBaseName) throws IOException {

        InputStream mInput = ctx.getAssets().open("quraan_image_db/"+dataBaseName);
        String outFileName = getDatabasePath(ctx, dataBaseName);
        File file = new File(outFileName).getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
        System.out.println(dataBaseName + " copied");
    }

    /**
     * Counts the database as present only if SQLite can open it read-write. A missing or
     * unreadable file throws SQLiteException, which leaves checkDB null and returns false.
     */
    public static boolean checkDatabase(Context ctx, String dataBaseName) {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = getDatabasePath(ctx, dataBaseName);
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            checkDB.close();

        } catch (SQLiteException e) {
            System.out.println(dataBaseName + " does not exists");
        }
        return checkDB != null;
    }

    private static String getDatabasePath(Context ctx, String dataBaseName) {
        return ctx.getDatabasePath(dataBaseName).getPath();
    }

    /**
     * Writes one BookMarks row on the shared handle and returns the new row id, or -1 as
     * SQLiteDatabase.insert reports on failure.
     */
    public static long insertBookmark(String arabicName,String engName,String engTranslation,
                                      String type,int pageNo,int X_axis,int Y_axis){
        ContentValues contentValues=new ContentValues();
        contentValues.put(KEY_ARABIC_NAME,arabicName);
        contentValues.put(KEY_ENG_NAME,engName);
        contentValues.put(KEY_ENG_TRANS,engTranslation);
        contentValues.put(KEY_TYPE,type);
        contentValues.put(KEY_PAGE_NUM,pageNo);
        contentValues.put(KEY_X_AXIS,X_axis);
        contentValues.put(KEY_Y_AXIS,Y_axis);

         return sqliteDb.insert("BookMarks",null,contentValues);

    }

    /**
     * Closes and reopens the shared handle before each query, then runs the query with no bind
     * arguments. Exceptions are printed and swallowed, so callers may receive null.
     */
    public static Cursor rawQuery(String query) {
        try {
            if(sqliteDb.isOpen()){
                sqliteDb.close();
            }
            sqliteDb = instance.getWritableDatabase();
            // Cleared first, so a failure in the query itself returns null rather than the cursor
            // from an earlier call.
            cursor = null;
          
            cursor = sqliteDb.rawQuery(query, null);
        } catch (Exception e) {
            System.out.println("DB ERROR  "+e.getMessage());
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Uses the same close-and-reopen steps as rawQuery, for a statement that returns no rows.
     * Failures are only printed, so a caller cannot tell whether the statement ran.
     */
    public static void execute(String statement) {
        try {
            if(sqliteDb.isOpen()){
                sqliteDb.close();
            }
            sqliteDb = instance.getWritableDatabase();

            sqliteDb.execSQL(statement);
        } catch (Exception e) {
            System.out.println("DB ERROR  "+e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Casts the stored context to Activity for Dexter, so the helper must have been built from an
     * Activity. When the permission is granted, it deletes QURAAN_DB.db and clears the singleton.
     * It then runs initialize again, which finds no file and copies a fresh one from assets.
     */
    private void checkStoragePerm() {
        Dexter.withActivity((Activity) context)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        context.deleteDatabase("QURAAN_DB.db");
                        instance = null;
                        initialize(context, "QURAAN_DB.db");
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        response.isPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Lets the system permission prompt go ahead without showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
