/*
 * Keeps the game's saved state in a local SQLite database through SQLiteOpenHelper: one User row,
 * numbered Flag and Item counters, a single bonus row of day stamps, and a TotalMoney row held as
 * text. onCreate builds the five tables and seeds default rows, and logout drops and rebuilds them
 * the same way. Every getter and setter opens the database, runs one query or update keyed by _id,
 * and closes it again, so the add methods read through a getter first and write in a second open.
 * Setters only update existing rows, so an id must be seeded in onCreate before it can hold a
 * value.
 */
package pr.game.HamburgerTycoon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataMgr extends SQLiteOpenHelper{
	
	public DataMgr(Context context) {
		// The schema is built once in onCreate; onUpgrade leaves existing tables as they are, so a
		// version change does not reseed or alter them.
		super(context,"HamburgerTycoon.db",null, 110);
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Seeds 16 Item rows, all at zero: ids 1 to 6, 16, 17 and 20 to 27. Ids in the gaps, such as
	 * 10, have no row, so getItem(10) returns 0 and setItem(10, x) changes nothing.
	 */
	private void __initItem(SQLiteDatabase db) {
		ContentValues row = new ContentValues();
		row.put("_id", 1);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 2);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 3);
		row.put("val", 0);
		db.insert("Item", null, row);		
		row = new ContentValues();
		row.put("_id", 4);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 5);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 6);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 16);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 17);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 20);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 21);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 22);
		row.put("val", 0);
		db.insert("Item", null, row);	
		row = new ContentValues();
		row.put("_id", 23);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 24);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 25);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 26);
		row.put("val", 0);
		db.insert("Item", null, row);
		row = new ContentValues();
		row.put("_id", 27);
		row.put("val", 0);
		db.insert("Item", null, row);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables have no primary key or unique constraint, so a second insert with the same
		// _id adds a duplicate row rather than failing.
		db.execSQL("CREATE TABLE User(_id INTEGER, id TEXT, score INTEGER, exp INTEGER, hiscore INTEGER, today INTEGER);");
		db.execSQL("CREATE TABLE Flag(_id INTEGER, val INTEGER);");
		db.execSQL("CREATE TABLE Item(_id INTEGER, val INTEGER);");
		db.execSQL("CREATE TABLE bonus(_id INTEGER, bonusDate INTEGER, talkDate INTEGER);");
		db.execSQL("CREATE TABLE TotalMoney(_id INTEGER, val TEXT);");
		
		// The bonus row starts both day stamps at 1, so any other day value passed to IsBonusDay
		// or IsTalkDay counts as new on the first call.
		ContentValues row = new ContentValues();
		row.put("_id", 1);
		row.put("bonusDate", 1);
		row.put("talkDate", 1);
		db.insert("bonus", null, row);

		row = new ContentValues();
		row.put("_id", 1);
		row.put("type", 1);
		row.put("clear", 0);
		row.put("clearCnt", 0);
		db.insert("Mission", null, row);

		row = new ContentValues();
		row.put("_id", 1);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 2);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 3);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		// Flags 4 and 5 are the only ones among 1 to 10 that start at 1.
		row = new ContentValues();
		row.put("_id", 4);
		row.put("val", 1);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 5);
		row.put("val", 1);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 6);
		row.put("val", 0);
		db.insert("Flag", null, row);

		row = new ContentValues();
		row.put("_id", 7);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 8);
		row.put("val", 0);
		db.insert("Flag", null, row);

		row = new ContentValues();
		row.put("_id", 9);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		row = new ContentValues();
		row.put("_id", 10);
		row.put("val", 0);
		db.insert("Flag", null, row);
		
		// Flags 11 to 47 go through __initFlag, which picks each starting value, giving 47 Flag
		// rows in total.
		__initFlag(11,db);
		__initFlag(12,db);
		__initFlag(13,db);
		__initFlag(14,db);
		__initFlag(15,db);
		
		__initFlag(16,db);
		__initFlag(17,db);
		__initFlag(18,db);
		__initFlag(19,db);
		__initFlag(20,db);
		
		__initFlag(21,db);
		__initFlag(22,db);
		__initFlag(23,db);
		__initFlag(24,db);
		__initFlag(25,db);
		
		__initFlag(26,db);
		__initFlag(27,db);
		__initFlag(28,db);
		__initFlag(29,db);
		__initFlag(30,db);
		
		__initFlag(31,db);
		__initFlag(32,db);
		__initFlag(33,db);
		__initFlag(34,db);
		__initFlag(35,db);
		
		__initFlag(36,db);
		__initFlag(37,db);
		__initFlag(38,db);
		
		__initFlag(39,db);
		__initFlag(40,db);
		__initFlag(41,db);
		
		__initFlag(42,db);
		__initFlag(43,db);
		__initFlag(44,db);
		__initFlag(45,db);
		__initFlag(46,db);
		__initFlag(47,db);
		
		
		// Money is stored as the text "0" and parsed as a long in getTotalMoney.
		row = new ContentValues();
		row.put("_id", 1);
		row.put("val", "0");
		db.insert("TotalMoney", null, row);
		
		__initItem(db);
	}
	
	/**
	 * Inserts one Flag row whose starting value depends on its id. Ids 18 to 34 and 44 and 45 have
	 * their own values in the chain below, and any other id gets 0.
	 */
	private void __initFlag(int nFlagId,SQLiteDatabase db)
	{
		ContentValues row = new ContentValues();
		row.put("_id", nFlagId);
		if( nFlagId==18 )
			row.put("val", 1);
		else if( nFlagId==19)
			row.put("val", 130);
		else if( nFlagId==20 )
			row.put("val", 4);
		else if( nFlagId==21 )
			row.put("val", 4);
		else if( nFlagId==22 )
			row.put("val", 4);
		else if( nFlagId==23 )
			row.put("val", 6);
		else if( nFlagId==24 )
			row.put("val", 6);
		else if( nFlagId==25 )
			row.put("val", 32);
		else if( nFlagId==26 )
			row.put("val", 32);
		else if( nFlagId==27 )
			row.put("val", 6);
		else if( nFlagId==28 )
			row.put("val", 2);
		else if( nFlagId==29 )
			row.put("val", 12);
		else if( nFlagId==30 )
			row.put("val", 6);
		else if( nFlagId==31 )
			row.put("val", 1);
		else if( nFlagId==32 )
			row.put("val", 7);
		else if( nFlagId==33 )
			row.put("val", 0);
		else if( nFlagId==34 )
			row.put("val", 0);
		else if( nFlagId==44 )
			row.put("val", 1);
		else if( nFlagId==45 )
			row.put("val", 15);
		else
			row.put("val", 0);
		db.insert("Flag", null, row);
	}

	/**
	 * Resets all saved progress. User comes back empty, so isUser returns false until insertUser
	 * runs again.
	 */
	public void logout() {
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("DROP TABLE IF EXISTS User");
		db.execSQL("DROP TABLE IF EXISTS Flag");
		db.execSQL("DROP TABLE IF EXISTS Item");
		db.execSQL("DROP TABLE IF EXISTS bonus");
		db.execSQL("DROP TABLE IF EXISTS TotalMoney");
		
		// Reuses the first-install setup, so the reseeded defaults always match those of a fresh
		// database.
		onCreate(db);
		db.close();
	}

	/**
	 * Reads column 1 (val) of the Flag row with this id. If no row matches it returns 0, and if
	 * duplicate rows exist the last one read wins.
	 */
	public int getFlagVal(int nFlag)
	{
		int nVal=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Flag WHERE _id = " + nFlag, null);
		while(cursor.moveToNext())
		{
			nVal = cursor.getInt(1);
		}
		cursor.close();
		db.close();
		return nVal;
	}

	public void setFlag(int nFlag,int nVal)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("val", nVal);
		// update only touches rows that already exist; an unseeded id is left without a row and
		// without an error.
		db.update("Flag", row, "_id = " + nFlag, null);
		db.close();
	}
	
	/**
	 * Same lookup as getFlagVal, but on the Item table: 0 when the id has no row.
	 */
	public int getItem(int nItemId)
	{
		int nVal=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Item WHERE _id = " + nItemId, null);
		while(cursor.moveToNext())
		{
			nVal = cursor.getInt(1);
		}
		cursor.close();
		db.close();
		return nVal;
	}
	
	public void setItem(int nItemId,int nVal)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("val", nVal);
		db.update("Item", row, "_id = " + nItemId, null);
		db.close();
	}

	/**
	 * Checks the talk stamp (bonus column 2) without storing anything, so calling it repeatedly on
	 * the same day keeps returning true.
	 */
	public boolean IsTalkDayJustGet(int nToday)
	{		
		int talkDate=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM bonus WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			talkDate = cursor.getInt(2);
		}
		cursor.close();
		db.close();
		
		// True when nToday differs from the stored stamp; for example, stored 1 and nToday 5 gives
		// true.
		return (nToday == talkDate) == false;
	}

	/**
	 * Check-and-claim: returns true and stores nToday the first time a new day is passed, so a
	 * second call with the same value returns false. With stored 1, IsTalkDay(5) gives true and
	 * saves 5, then IsTalkDay(5) gives false.
	 */
	public boolean IsTalkDay(int nToday)
	{		
		int talkDate=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM bonus WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			talkDate = cursor.getInt(2);
		}
		cursor.close();
		db.close();

		if( nToday==talkDate )
			return false;
		
		// The database was closed after the read, so it is reopened for the write.
		db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("talkDate", nToday);
		db.update("bonus", row, "_id = 1", null);
		db.close();
		return true;
	}
	
	/**
	 * Same check-and-claim as IsTalkDay, but on bonusDate (column 1), so the bonus and talk stamps
	 * advance independently.
	 */
	public boolean IsBonusDay(int nToday)
	{		
		int bonusDate=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM bonus WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			bonusDate = cursor.getInt(1);
		}
		cursor.close();
		db.close();

		if( nToday==bonusDate )
			return false;
		
		db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("bonusDate", nToday);
		db.update("bonus", row, "_id = 1", null);
		db.close();
		
		return true;
	}
	
	/**
	 * Writes score and today together on the single User row (_id 1); nothing changes if
	 * insertUser has not run.
	 */
	public void setUserData(int nScore,int nToDay)
	{
		
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("score", nScore);
		row.put("today", nToDay);
		db.update("User", row, "_id = 1", null);
		db.close();
	}

	public void setHiScore(int nScore)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("hiscore", nScore);
		db.update("User", row, "_id = 1", null);
		db.close();
	}
	
	public void setExp(int nExp)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("exp", nExp);
		db.update("User", row, "_id = 1", null);
		db.close();
	}
	
	/**
	 * User columns by index: 0 _id, 1 id, 2 score, 3 exp, 4 hiscore, 5 today. Returns null when
	 * there is no User row.
	 */
	public String getUserId() {
		String sId=null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			sId = cursor.getString(1);
		}
		cursor.close();
		db.close();
		return sId;
	}
	
	public int getExp() {
		int nExp=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			nExp = cursor.getInt(3);
		}
		cursor.close();
		db.close();
		return nExp;
	}

	/**
	 * Read-modify-write across two opens: with exp 40, addExp(15) reads 40 through getExp and
	 * stores 55.
	 */
	public void addExp(int nExp) {
		int nCurExp = getExp();
		nCurExp += nExp;
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("exp", nCurExp);
		db.update("User", row, "_id = 1", null);
		db.close();
	}
	
	
	/**
	 * Reads column 5 (today) of the User row, or 0 when there is no user.
	 */
	public int getToday() {
		int nToday=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			nToday = cursor.getInt(5);
		}
		cursor.close();
		db.close();
		return nToday;
	}

	public int getScore() {
		int nScore=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			nScore = cursor.getInt(2);
		}
		cursor.close();
		db.close();
		return nScore;
	}
	
	public int getHiScore() {
		int nHiScore=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null);
		while(cursor.moveToNext())
		{
			nHiScore = cursor.getInt(4);
		}
		cursor.close();
		db.close();
		return nHiScore;
	}
	
	/**
	 * True when at least one User row with _id 1 exists.
	 */
	public boolean isUser() {
		boolean isUser = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM User WHERE _id = 1", null); 
		while(cursor.moveToNext())
			isUser = true;
		cursor.close();
		db.close();
		return isUser;
	}

	/**
	 * The today column is not set here, so it stays empty until setUserData writes it.
	 */
	public void insertUser(String sId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("_id", 1);
		row.put("id",sId);
		row.put("score", 0);
		row.put("exp", 0);
		row.put("hiscore", 0);
		db.insert("User", null, row);
		db.close();
	}

	public long getTotalMoney() {
		String sMoney=null;
		SQLiteDatabase db = this.getReadableDatabase();
		// Reads every TotalMoney row with no filter; the last row's value is the one parsed.
		Cursor cursor = db.rawQuery("SELECT * FROM TotalMoney",null); 
		while(cursor.moveToNext())
			sMoney = cursor.getString(1);
		cursor.close();
		db.close();
		
		// Long.parseLong throws if sMoney is null or not numeric. onCreate seeds "0", so a fresh
		// database parses to 0.
		return Long.parseLong(sMoney);
	}

	/**
	 * The total is kept as a long in text form, so it can exceed the int range. For example,
	 * stored "1200" plus 300 is written back as "1500".
	 */
	public void addTotalMoney(int nMoney) {
		long nTotalMoney = getTotalMoney();
		nTotalMoney += nMoney;
		SQLiteDatabase db = this.getReadableDatabase();
		ContentValues row = new ContentValues();
		row.put("val", ""+nTotalMoney);
		db.update("TotalMoney", row, "_id = 1", null);
		db.close();
	}
}
