/*
 * SQLite helper for Config.db that keeps a one-row config table with a ver column. onCreate
 * inserts that row with ver 0, and getVersion reads it and rewrites ver to 3 whenever it differs.
 * onUpgrade does nothing, so raising the version number leaves the table unchanged.
 */
package pr.game.HamburgerTycoon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Config extends SQLiteOpenHelper {
	public Config(Context context) {
		super(context, "Config.db", null, 110);
	}

	// 테이블 만들기
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE config(_id INTEGER PRIMARY KEY AUTOINCREMENT, ver INTEGER);");

		ContentValues ver = new ContentValues();
		ver.put("ver", 0);

		db.insert("config", null, ver);
	}

	// version이 변경될시
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// 저장된 버전 가져오기 (3이 아니면 3으로 갱신)
	public int getVersion() {
		int nId = 0;
		int ver = 0;

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM config", null);

		// If several rows exist, the loop keeps the id and ver of the last row.
		while (cursor.moveToNext()) {

			nId = cursor.getInt(0);
			ver = cursor.getInt(1);

		}
		cursor.close();
		db.close();

		if( ver != 3)
		{
			db = getReadableDatabase();

			ContentValues existRecord = new ContentValues();
			existRecord.put("ver", 3);

			db.update("config", existRecord, "_id =" + nId, null);

			db.close();
		}


		// Returns the value read before the update, so the first call after install returns 0 and
		// later calls return 3.
		return ver;

	}

}
